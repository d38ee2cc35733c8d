/*
 * Renders a language-choice button that forwards clicks unchanged to BaseButton and lays out a
 * small flag image at the left edge with the title centred over the full button width.
 */
package ch.dordevia.choose.modules.language.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.dordevia.choose.modules.common.components.BaseButton
import ch.dordevia.choose.modules.common.ui.theme.DordeviaColor

@Composable
fun LanguageButton(title: String, flagResourcePath: String, onClick: () -> Unit) =
  BaseButton(onClick = onClick) {

    // Both children set their own align, so the TopStart default never takes effect here.
    Box(
      contentAlignment = Alignment.TopStart,
      modifier = Modifier.padding(horizontal = 10.dp).fillMaxSize()
    ) {

      // The height is fixed at 20.dp and ContentScale.Fit keeps the image's aspect ratio, so the
      // flag's drawn width follows from the image itself.
      Image(
        painterResource(flagResourcePath),
        "",
        contentScale = ContentScale.Fit,
        modifier =
          Modifier.padding(start = 10.dp)
            .height(20.dp)
            .align(Alignment.CenterStart),
      )

      // Centring uses the whole Box rather than the space beside the flag, so titles line up
      // across buttons whatever the flag's width.
      Text(
        text = title,
        color = DordeviaColor.textColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.Light,
        modifier = Modifier.align(Alignment.Center),
      )
    }
  }
