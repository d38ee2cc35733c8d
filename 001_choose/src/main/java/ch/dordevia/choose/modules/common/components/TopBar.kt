/*
 * Builds the app's top bars on one private wrapper that draws a 50 dp black app bar and places
 * whatever each public bar supplies inside a full-width box. The public bars only arrange images
 * and an optional title inside that slot and hold no state. Taps reach the caller solely through
 * the onNavBack and onClose callbacks, which run on the click of their 40 dp box.
 */
package ch.dordevia.choose.modules.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier is first in the chain, and full width plus a 50 dp height are added after
 * it.
 */
@Composable
private fun TopBar(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    return TopAppBar(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp),
        backgroundColor = Color.Black,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The content lambda has no BoxScope receiver, so children cannot call align here;
                // each public bar opens its own full-width Box to get alignment.
                content()
            }
        }
    )
}

@Composable
fun HomeTopBar() {
    TopBar {
        // The size of 40 dp fixes the box at 40 by 40 before fillMaxHeight and aspectRatio apply.
        // The padding then leaves 20 dp wide by 30 dp tall for the image, for example, and Fit
        // scales the logo to lie inside that area without cropping.
        Box(
            modifier = Modifier
                .size(40.dp)
                .fillMaxHeight()
                .aspectRatio(1f)
                .padding(
                    horizontal = 10.dp,
                    vertical = 5.dp
                )
        ) {
            Image(
                painter = painterResource("images/brand/c.png"),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
fun GenericTopBar(title: String?, onNavBack: () -> Unit) {
    TopBar {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The whole 40 dp box is the touch target, so a tap anywhere around the 20 dp tall
            // arrow calls onNavBack.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterStart)
                    .clickable(onClick = onNavBack)
            ) {
                Image(
                    painter = painterResource("images/topbar/left-icon.png"),
                    contentDescription = "",
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }

            // With a null title no Text is emitted. Otherwise it is centred over the full bar
            // width, not over the space left of the icon.
            title?.let { titleStr ->
                Text(
                    text = titleStr,
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = 20.sp
                )
            }
        }
    }
}

@Composable
fun RoomTopBar(title: String?, flagResourcePath: String, onClose: () -> Unit) {
    TopBar {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterStart)
            ) {
                // The flag comes from the caller's path and is looked up by painterResource.
                // Unlike the back arrow, this box has no click handler.
                Image(
                    painter = painterResource(flagResourcePath),
                    contentDescription = "",
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }

            title?.let { titleStr ->
                Text(
                    text = titleStr,
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = 20.sp
                )
            }

            // It is aligned to CenterEnd so it mirrors the flag, and a tap anywhere in the 40 dp
            // box calls onClose.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onClose)
            ) {
                Image(
                    painter = painterResource("images/topbar/cross-icon.png"),
                    contentDescription = "",
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
