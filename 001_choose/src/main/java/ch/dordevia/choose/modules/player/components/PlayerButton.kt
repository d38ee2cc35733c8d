/*
 * Draws the player's play control as an image from a resource path at a fixed height, with no
 * click handler of its own.
 */
package ch.dordevia.choose.modules.player.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.dordevia.choose.modules.common.utils.cursorPointer

/**
 * Play button of the player.
 */
@Composable
fun PlayButton() {
    // Height is fixed at 150 dp, and ContentScale.Fit scales the image into that height without
    // cropping while keeping its aspect ratio.
    Image(
        painter = painterResource("images/player/play.png"),
        contentDescription = "",
        modifier = Modifier
            .height(150.dp).cursorPointer(),
        contentScale = ContentScale.Fit
    )
}
