/*
 * Draws a clickable gray panel that is 50 dp tall, spans the full width, has slightly rounded
 * corners and a thin border in the text color, and shows the caller's content inside it.
 */
package ch.dordevia.choose.modules.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ch.dordevia.choose.modules.common.ui.theme.DordeviaColor

@Composable
fun BaseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(5.dp)
    val grayButtonColor = DordeviaColor.grayButtonColor
    val stroke = BorderStroke(0.05f.dp, DordeviaColor.textColor)
    // The caller's modifier is applied first, then the fixed height, full width and click
    // handling, so the whole panel responds to taps.
    Surface(
        modifier = modifier
            .height(50.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = shape,
        color = grayButtonColor,
        border = stroke
    ) {
        content()
    }
}
