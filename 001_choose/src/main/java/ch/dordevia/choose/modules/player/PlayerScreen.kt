/*
 * Renders the audio player page for one language room: a top bar with the room name and flag, and
 * a centered control chosen by the player state. Clicks only call the passed callbacks; the screen
 * never writes audioPlayerState or isErrorConnecting, so the caller must update those states for
 * the view to change. The error dialog stays until clearErrorConnecting resets the flag.
 */
package ch.dordevia.choose.modules.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ch.dordevia.choose.audio.AudioPlayer
import ch.dordevia.choose.models.LanguageItem
import ch.dordevia.choose.modules.common.components.LoadingSpinnerWithText
import ch.dordevia.choose.modules.common.components.DordeviaAlertDialog
import ch.dordevia.choose.modules.common.components.DordeviaScaffold
import ch.dordevia.choose.modules.common.components.RoomTopBar
import ch.dordevia.choose.modules.common.utils.FlagResourceManager
import ch.dordevia.choose.modules.common.utils.cursorPointer
import ch.dordevia.choose.modules.common.utils.noHoverClickable

@Composable
fun PlayerScreen(
    audioPlayerState: MutableState<AudioPlayer.State>,
    isErrorConnecting: MutableState<Boolean>,
    clearErrorConnecting: () -> Unit,
    onAudioPlay: () -> Unit,
    onAudioPause: () -> Unit,
    language: LanguageItem,
    onNavBack: () -> Unit
) {
    // remember keeps the name from the first composition, so a different language passed later
    // still shows the old name, while the flag path below is read again.
    val roomName = remember { language.wsRoom.name }

    DordeviaScaffold(topBar = {
        roomName.let {
            // The flag path is computed from the current language on every recomposition of the
            // top bar.
            val iconFilePath = FlagResourceManager.getLanguageFlagResourcePath(language)
            RoomTopBar(it, iconFilePath, onNavBack)
        }
    }, content = {
        Box(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                // Reading value subscribes this composable, so a change to CONNECTING swaps the
                // button for the spinner on the next recomposition.
                when (audioPlayerState.value) {
                    // Disconnected shows the play image; a click calls onAudioPlay.
                    AudioPlayer.State.DISCONNECTED ->
                        Image(
                            painter = painterResource("images/player/play.png"),
                            contentDescription = "",
                            modifier = Modifier.height(150.dp)
                                .noHoverClickable(onAudioPlay)
                                .cursorPointer(),
                            contentScale = ContentScale.Fit
                        )
                    AudioPlayer.State.CONNECTED ->
                        Image(
                            painter = painterResource("images/player/pause.png"),
                            contentDescription = "",
                            modifier = Modifier.height(150.dp)
                                .noHoverClickable(onAudioPause)
                                .cursorPointer(),
                            contentScale = ContentScale.Fit
                        )
                    // Any other state falls through to the empty branch and draws nothing in the
                    // center.
                    AudioPlayer.State.CONNECTING ->
                        LoadingSpinnerWithText(text = "Connecting")
                    else -> {}
                }
                // The dialog does not depend on the player state, so it can appear over the play
                // button or the spinner.
                if (isErrorConnecting.value) {
                    DordeviaAlertDialog(
                        title = "Connection error",
                        text = "Error while connecting to the server",
                        confirmButtonText = "OK",
                        onConfirm = clearErrorConnecting
                    )
                }
            }
        }
    })
}
