/*
 * Lets app instances signal each other through a marker file in the local user folder: a later
 * launch rewrites the file, and the running instance watches the folder for modifications and runs
 * a listener. The companion factory yields null when that folder cannot be found.
 */
package ch.dordevia.choose.processes

import ch.dordevia.choose.log
import ch.dordevia.choose.utils.AppFiles
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.file.FileSystems
import java.nio.file.StandardWatchEventKinds
import java.util.logging.Level

class AppProcessWatcher private constructor(private val bringToForegroundFile: File) {

    fun bringMainProcessWindowToForeground() {
        try {
            // Truncating the file with a new writer modifies it, which fires the other instance's
            // watch event.
            FileWriter(bringToForegroundFile).close()
        } catch (e: IOException) {
           log(this, Level.WARNING, "Couldn't open foreground file", e)
        }
    }

    fun listenToOtherAppLaunch(listener: Runnable) {
        // The endless watch loop needs its own thread.
        Thread { waitChangeOnBringToForegroundFile(listener) }.start()
    }

    private fun waitChangeOnBringToForegroundFile(listener: Runnable) {
        try {
            bringToForegroundFile.createNewFile()
            val watchService = FileSystems.getDefault().newWatchService()
            // Only directories can be watched, so events are filtered below by file name.
            bringToForegroundFile.parentFile.toPath().register(watchService,StandardWatchEventKinds.ENTRY_MODIFY)
            while (true) {
                val watchKey = watchService.take()
                val events = watchKey.pollEvents()
                events.filter { it.kind() == StandardWatchEventKinds.ENTRY_MODIFY }
                        .filter { it.context().toString() == bringToForegroundFile.name }
                        .forEach { listener.run() }
                // Without reset the key stays signalled and no further events arrive.
                watchKey.reset()
            }
        } catch (e: IOException) {
            log(this, Level.WARNING, "Couldn't listen to foreground file changes", e)
        }
    }

    companion object {
        fun appProcessWatcher(): AppProcessWatcher? {
            val folder = AppFiles.chooseLocalUserFolder() ?: return null
            val bringToForegroundFile = File(folder, "app.foreground")
            return AppProcessWatcher(bringToForegroundFile)
        }
    }
}
