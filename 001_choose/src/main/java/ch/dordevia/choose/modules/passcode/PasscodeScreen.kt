/*
 * Shows a screen where the user enters a passcode, either for a known room or to look up a room by
 * that passcode. Pressing Enter in the text field or tapping the OK box both launch the same
 * suspend check in a coroutine from the composable's scope. That check reports progress through a
 * shared HTTP state, which drives a full-page spinner or a server error dialog. It reports an
 * empty or rejected passcode through a flag that opens an alert. On success it passes the room and
 * the typed text to the navigation callback.
 */
package ch.dordevia.choose.modules.passcode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import ch.dordevia.choose.models.HttpCallResult
import ch.dordevia.choose.modules.common.components.FullPageSpinner
import ch.dordevia.choose.modules.common.components.GenericTopBar
import ch.dordevia.choose.modules.common.components.DordeviaAlertDialog
import ch.dordevia.choose.modules.common.components.DordeviaScaffold
import ch.dordevia.choose.modules.common.components.ServerErrorDialog
import ch.dordevia.choose.modules.common.ui.theme.DordeviaColor
import ch.dordevia.choose.repositories.RoomRepository
import ch.dordevia.eventsservice.webservices.gen.WSRoom

import kotlinx.coroutines.launch

@Composable
fun PasscodeScreen(
    room: WSRoom? = null,
    onNavToRoom: (WSRoom, String) -> Unit,
    onNavBack: () -> Unit,
) {
    // Holds the field's text and selection. It is passed on as a MutableState so the input field
    // writes to it and the check reads its text.
    val passcode = remember { mutableStateOf(TextFieldValue()) }
    // Set to true by any failed check, including an empty entry. The alert's OK button resets it.
    val passcodeError = remember { mutableStateOf(false) }
    // Starts at DONE so no overlay shows until a check begins.
    val httpCallState = remember { mutableStateOf(HttpCallResult.State.DONE) }
    // Coroutines launched from this scope are cancelled when the screen leaves the composition,
    // which cancels a check that is still in flight.
    val scope = rememberCoroutineScope()

    DordeviaScaffold(
        topBar = {
            GenericTopBar(
                title = "Passcode",
                onNavBack = onNavBack,
            )
        }
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Body
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.95f)
                    .align(Alignment.TopCenter),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight lets the field fill the row width left over beside the fixed 40dp
                // button.
                PasscodeInputField(
                    modifier = Modifier.weight(1f),
                    inputCurrentValue = passcode,
                    onPressEnter = {
                        scope.launch {
                            onValidatePassword(
                                currentRoom = room,
                                password = passcode.value.text,
                                onSuccess = { onNavToRoom(it, passcode.value.text) },
                                onFail = { passcodeError.value = true },
                                onHttpCallStateChange = { httpCallState.value = it }
                            )
                        }
                    }
                )
                ValidatePasscodeButton(
                    onClick = {
                        scope.launch {
                            onValidatePassword(
                                currentRoom = room,
                                password = passcode.value.text,
                                onSuccess = { onNavToRoom(it, passcode.value.text) },
                                onFail = { passcodeError.value = true },
                                onHttpCallStateChange = { httpCallState.value = it }
                            )
                        }
                    }
                )
            }

            // Error
            if (passcodeError.value) {
                // Drawn over the body while the flag is true, so an empty passcode and a rejected
                // passcode show the same message.
                DordeviaAlertDialog(
                    title = "Passcode invalid",
                    text = "The passcode is invalid.",
                    confirmButtonText = "OK",
                    onConfirm = { passcodeError.value = false },
                )
            }
            // Overlay
            when (httpCallState.value) {
                // Covers the screen from the moment a non-empty passcode is submitted until the
                // repository call returns its state.
                HttpCallResult.State.FETCHING ->
                    FullPageSpinner()

                // Confirming sets the state back to DONE, which removes this overlay.
                HttpCallResult.State.ERROR ->
                    ServerErrorDialog(
                        onConfirm = { httpCallState.value = HttpCallResult.State.DONE }
                    )

                else ->
                    Unit
            }
        }
    }
}

/**
 * Runs the passcode check and reports only through callbacks, never touching Compose state itself.
 * When the repository returns DONE, exactly one of onSuccess or onFail runs. For any other
 * returned state, such as ERROR, neither runs, and only onHttpCallStateChange reports it.
 */
private suspend fun onValidatePassword(
    currentRoom: WSRoom?,
    password: String,
    onSuccess: (WSRoom) -> Unit,
    onFail: () -> Unit,
    onHttpCallStateChange: (HttpCallResult.State) -> Unit,
) {
    // Tests if input string is empty or not
    if (password.isEmpty()) {
        // An empty entry fails locally before any state change, so no spinner appears and no
        // request is made.
        onFail()
        return
    }

    // Set before the network call so the spinner covers the whole wait.
    onHttpCallStateChange(HttpCallResult.State.FETCHING)

    // Checks room passcode if the current room is known
    // Otherwise, the app tries to find a room with the input password
    if (currentRoom != null) {
        val passwordIsValidResponse = RoomRepository.roomPasswordIsValid(
            room = currentRoom,
            password = password,
        )
        // The state is passed on unchanged, so DONE clears the spinner and ERROR replaces it with
        // the server error dialog.
        onHttpCallStateChange(passwordIsValidResponse.state)

        if (passwordIsValidResponse.state == HttpCallResult.State.DONE) {
            // In the DONE state the data is cast to Boolean, so the repository must return a
            // Boolean result for this call.
            if (passwordIsValidResponse.data as Boolean)
                onSuccess(currentRoom)
            else
                onFail()
        }
    }
    else {
        // With no room given, the passcode itself selects the room. A DONE response with null data
        // means no room matched and counts as a failure.
        val roomResponse = RoomRepository.getRoomWithPassword(
            password = password
        )
        onHttpCallStateChange(roomResponse.state)

        if (roomResponse.state == HttpCallResult.State.DONE)
            if (roomResponse.data != null)
                onSuccess(roomResponse.data)
            else
                onFail()
    }
}

@Composable
private fun PasscodeInputField(
    modifier: Modifier = Modifier,
    inputCurrentValue: MutableState<TextFieldValue>,
    onPressEnter: () -> Unit,
) {
    // The transparent background leaves only the indicator line visible, and that line takes the
    // text color when the field is focused.
    val customColors = TextFieldDefaults.textFieldColors(
        textColor = DordeviaColor.textColor,
        cursorColor = DordeviaColor.textColor,
        placeholderColor = DordeviaColor.placeholderTextColor,
        backgroundColor = Color.Transparent,

        focusedIndicatorColor = DordeviaColor.textColor,
    )

    TextField(
        value = inputCurrentValue.value,
        onValueChange = { inputCurrentValue.value = it },
        modifier = modifier.onPreviewKeyEvent {
            // Returning true consumes the Enter event before the TextField receives it, so the
            // field never handles Enter itself. All other keys return false and pass through to
            // the field.
            if ( enterKeyPressed(it) ) {
                onPressEnter()
                true
            }
            else
                false
        },
        placeholder = { Text("Passcode") },
        isError = false,
        maxLines = 1,
        colors = customColors,
    )
}

/**
 * Returns true if the key pressed is the Enter key or the Numpad Enter key on desktop.
 *
 * @param keyEvent The current key pressed event.
 */
private fun enterKeyPressed(keyEvent: KeyEvent): Boolean {
    // Only KeyDown counts, so one press starts a single check instead of one on press and another
    // on release.
    return keyEvent.type == KeyEventType.KeyDown && (
            keyEvent.key == Key.Enter
                    || keyEvent.key == Key.NumPadEnter
            )
}

@Composable
private fun ValidatePasscodeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // A fixed 40dp square whose whole area is clickable, with the label centered inside it.
    Box(
        modifier = modifier
            .size(40.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "OK",
            color = DordeviaColor.textColor,
        )
    }
}
