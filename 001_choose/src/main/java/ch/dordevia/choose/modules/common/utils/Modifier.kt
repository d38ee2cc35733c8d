package ch.dordevia.choose.modules.common.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon

/** Shows the hand cursor over the element. */
fun Modifier.cursorPointer(): Modifier = pointerHoverIcon(PointerIcon.Hand)

/** A click with no hover or press indication drawn. */
fun Modifier.noHoverClickable(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}
