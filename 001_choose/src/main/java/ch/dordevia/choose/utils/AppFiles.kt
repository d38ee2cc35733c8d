/*
 * Resolves the per-user Dordevia/Choose folder and creates it when absent. It returns null if the
 * folder cannot be created.
 */
package ch.dordevia.choose.utils

import java.io.File

object AppFiles {
    /*** The user folder for AppData Local : Dordevia/Choose */
    fun chooseLocalUserFolder() : File? {
        // Falls back to the home directory when LOCALAPPDATA is unset, as outside Windows.
        val localAppData = System.getenv("LOCALAPPDATA") ?: System.getProperty("user.home")
        val localAppDataFolder = File(localAppData)
        val dordeviaLocalUserFolder = File(localAppDataFolder, "Dordevia")
        val chooseLocalUserFolder = File(dordeviaLocalUserFolder, "Choose")
        if (!chooseLocalUserFolder.exists()) {
            try {
                if (!chooseLocalUserFolder.mkdirs()) {
                    return null
                }
            } catch (e : SecurityException) {
                return null
            }
        }
        return chooseLocalUserFolder
    }


}
