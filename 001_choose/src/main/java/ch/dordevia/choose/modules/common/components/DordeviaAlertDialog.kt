/*
 * Wraps a Material AlertDialog with a title, a message and one confirm button, and builds a fixed
 * server-error dialog on top of it.
 */
package ch.dordevia.choose.modules.common.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.dordevia.choose.modules.home.components.HomeButton

@Composable
fun DordeviaAlertDialog(
    title: String,
    text: String,
    confirmButtonText: String,
    onConfirm: () -> Unit,
) {
    // The empty onDismissRequest ignores outside taps and back presses, and the dialog takes 60%
    // of the available width.
    return AlertDialog(
        onDismissRequest = { },
        confirmButton = { HomeButton(confirmButtonText, onConfirm) },
        modifier = Modifier.fillMaxWidth(0.6f),
        title = { Text(title) },
        text = { Text(text) },

        )
}

@Composable
fun ServerErrorDialog(onConfirm: () -> Unit) {
    return DordeviaAlertDialog("Error", "Impossible to contact the server", "OK", onConfirm)
}
