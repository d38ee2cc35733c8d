/*
 * Fixed Compose colors for the start and end background grays, the button gray, body text and
 * placeholder text.
 */
package ch.dordevia.choose.modules.common.ui.theme

import androidx.compose.ui.graphics.Color

object DordeviaColor {

    // Background
    val grayBackgroundStartColor: Color = Color(0xFF283238)
    val grayBackgroundEndColor: Color = Color(0xFF363133)
    /**
     * Alpha below FF makes this button gray partly see-through.
     */
    val grayButtonColor: Color = Color(0xD92B2B2B)

    // Font color
    val textColor: Color = Color(0xFFCFCFCF)
    val placeholderTextColor: Color = Color(0xFF7C7E7E)
}
