/*
 * Maps a language item's code to the asset path of its flag image through a companion method, so
 * callers need no instance.
 */
package ch.dordevia.choose.modules.common.utils

import ch.dordevia.choose.models.LanguageItem

class FlagResourceManager {

    companion object {

        /** Get the resource path of the international language flag */
        fun getLanguageFlagResourcePath(language: LanguageItem): String {
            val internationalFlagBasePath = "images/topbar/flags/"

            // Exact, case-sensitive match: "fr" yields images/topbar/flags/fr.png, while "FR" or
            // any unlisted code gets default-flag.png.
            return when (language.wsLanguage.code) {
                "en",
                "es",
                "fr",
                "it",
                "de",
                "ru",
                "nl",
                "zh",
                "ar",
                "pt" -> internationalFlagBasePath + language.wsLanguage.code + ".png"

                else -> "images/topbar/flags/default-flag.png"
            }
        }
    }
}
