/*
 * Builds the app's screen stack with a router that starts at Home, paints a gray gradient behind
 * it and crossfades between screens. Each screen configuration maps to a wrapper that turns that
 * screen's callbacks into router pushes and pops and into calls on the shared LanguageRepository
 * and AudioPlayer objects. The usual path is Home, then RoomList, then Passcode for non-public
 * rooms, then Languages, then Player. LanguageRepository.updateLanguages runs before every push of
 * Languages, because that screen gets no room argument.
 */
package ch.dordevia.choose.modules.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

import ch.dordevia.choose.Config
import ch.dordevia.choose.audio.AudioPlayer
import ch.dordevia.choose.modules.common.ui.theme.DordeviaColor
import ch.dordevia.choose.modules.home.HomeScreen
import ch.dordevia.choose.modules.language.LanguagesScreen
import ch.dordevia.choose.modules.passcode.PasscodeScreen
import ch.dordevia.choose.modules.player.PlayerScreen
import ch.dordevia.choose.modules.roomlist.RoomListScreen
import ch.dordevia.choose.repositories.LanguageRepository
import ch.dordevia.eventsservice.webservices.gen.WSRoom

import com.arkivanov.decompose.extensions.compose.jetbrains.Children
import com.arkivanov.decompose.extensions.compose.jetbrains.animation.child.crossfade
import com.arkivanov.decompose.router.Router
import com.arkivanov.decompose.router.pop
import com.arkivanov.decompose.router.push

import java.awt.Desktop
import java.net.URI

@Composable
fun Navigator() {
    val router = rememberRouter<Screen>(
        initialConfiguration = Screen.Home
    )
    // The start color appears twice, so with three evenly spaced stops the top half stays the
    // start color and only the lower half fades to the end color.
    Box(Modifier.fillMaxSize().background(brush = Brush.verticalGradient(listOf(DordeviaColor.grayBackgroundStartColor, DordeviaColor.grayBackgroundStartColor, DordeviaColor.grayBackgroundEndColor)))) { Children(router.state, animation = crossfade()) {
        // Only Passcode and Player pass their configuration on, because only those two carry data:
        // an optional room and a chosen language.
        when (val screen = it.configuration) {
            is Screen.Home -> HomeScreenNav(router)
            is Screen.RoomList -> RoomListScreenNav(router)
            is Screen.Passcode -> PasscodeScreenNav(screen, router)
            is Screen.Languages -> LanguagesScreenNav(router)
            is Screen.Player -> PlayerScreenNav(screen, router)
        }
    } }
}

@Composable
private fun HomeScreenNav(router: Router<Screen, *>) {
    // Passcode opened from Home has no room, so the passcode screen gets a null room here. Terms
    // of use opens in the system browser through AWT Desktop.
    HomeScreen(
        onFindYourConferenceRoomClick = { router.push(Screen.RoomList) },
        onEnteredPasscodeClick = { router.push(Screen.Passcode()) },
        onTermsOfUseClick = {
            Desktop.getDesktop().browse(URI(Config.termsOfUseUrl))
        }
    )
}

@Composable
private fun RoomListScreenNav(router: Router<Screen, *>) {
    RoomListScreen(onRoomClick = { room: WSRoom ->
        if (room.isPublicAccess) {
            // Public rooms need no passcode, so an empty password is passed.
            LanguageRepository.updateLanguages(room, "")
            router.push(Screen.Languages)
        } else {
            router.push(Screen.Passcode(room = room))
        }
    },
        onNavBack = { router.pop() })
}

@Composable
private fun PasscodeScreenNav(
    screen: Screen.Passcode, router: Router<Screen, *>
) {
    PasscodeScreen(
        room = screen.room, onNavToRoom = { room: WSRoom, password: String ->
            LanguageRepository.updateLanguages(room, password)
            router.push(Screen.Languages)
        },
        onNavBack = { router.pop() })
}

@Composable
private fun LanguagesScreenNav(router: Router<Screen, *>) {
    LanguagesScreen(onLanguageClick = {
        router.push(Screen.Player(it))
    }, onNavBack = {
        router.pop()
    })
}

@Composable
private fun PlayerScreenNav(screen: Screen.Player, router: Router<Screen, *>) {
    // Pausing and going back both stop the stream. Going back stops it before popping, so audio
    // does not keep playing after Player leaves the stack.
    PlayerScreen(audioPlayerState = AudioPlayer.state,
        isErrorConnecting = AudioPlayer.error,
        clearErrorConnecting = { AudioPlayer.error.value = false },
        onAudioPlay = {
            AudioPlayer.startAudioStream(screen.language)
        },
        onAudioPause = { AudioPlayer.stopAudioStream() },
        language = screen.language,
        onNavBack = {
            AudioPlayer.stopAudioStream()
            router.pop()
        })
}
