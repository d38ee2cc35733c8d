/*
 * Holds one shared composable that draws the logo image centered across the full available width,
 * so it can be reused as top-bar content.
 */
package ch.dordevia.choose.modules.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsTopBar {
    val logoContent: @Composable () -> Unit = { Box(modifier = Modifier.fillMaxWidth()) {
      // Fit scales the image to lie within its bounds and keeps its aspect ratio, and the Box
      // keeps it horizontally centered.
      Image(
        painter = painterResource(resourcePath = "images/home/logo-choose.png"), contentDescription = "",
            modifier = Modifier.align(alignment = Alignment.Center),
        contentScale = ContentScale.Fit
      )
    } }
}
