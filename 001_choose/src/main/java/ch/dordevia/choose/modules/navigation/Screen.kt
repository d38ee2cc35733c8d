package ch.dordevia.choose.modules.navigation

import ch.dordevia.choose.models.LanguageItem
import ch.dordevia.eventsservice.webservices.gen.WSRoom
import com.arkivanov.essenty.parcelable.Parcelable

/**
 * The Navigator's configurations. A Passcode with no room looks the room up by its passcode.
 */
sealed class Screen : Parcelable {
    object Home : Screen()
    object RoomList : Screen()
    data class Passcode(val room: WSRoom? = null) : Screen()
    object Languages : Screen()
    data class Player(val language: LanguageItem) : Screen()
}
