/*
 * Draws one home-screen button: BaseButton supplies the shape and the click, and inside it a Box
 * filling that button holds the title, set in 18 sp light text of the theme's text color and
 * centred in the whole button area.
 */
package ch.dordevia.choose.modules.home.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ch.dordevia.choose.modules.common.components.BaseButton
import ch.dordevia.choose.modules.common.ui.theme.DordeviaColor

@Composable
fun HomeButton(
    title: String,
    onClick: () -> Unit
) {
    BaseButton(onClick = onClick) {
        // Filling the whole button area lets the title centre within the full button, not just its
        // own size.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The Text's own align modifier overrides the Box's TopStart content alignment, so
            // only this centring applies.
            Text(
                modifier = Modifier.align(alignment = Alignment.Center),
                text = title,
                color = DordeviaColor.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Light
            )
        }
    }
}
