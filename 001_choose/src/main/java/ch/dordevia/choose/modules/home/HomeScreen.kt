/*
 * Builds the home screen inside the shared scaffold. A black bottom bar shows a centred logo.
 * Above it, one box layers a world map image, two centred action buttons split by "or", a tagline
 * and a "Terms of use" link. HomeScreen passes its three click callbacks straight down to the
 * buttons and the link, and each defaults to doing nothing.
 */
package ch.dordevia.choose.modules.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.dordevia.choose.modules.common.components.DordeviaScaffold
import ch.dordevia.choose.modules.common.ui.theme.DordeviaColor
import ch.dordevia.choose.modules.home.components.HomeButton

@Composable
fun HomeScreen(
    onFindYourConferenceRoomClick: () -> Unit = {},
    onEnteredPasscodeClick: () -> Unit = {},
    onTermsOfUseClick: () -> Unit = {}
) {
    // One value sets both the bar's height and the content box's bottom padding, so with 35.dp the
    // content ends exactly where the bar begins.
    val bottomBarHeight = 35.dp

    DordeviaScaffold(
        homeTopBar,
        bottomBar = {
            HomeBottomBar(bottomBarHeight)
        },
    ) {
        // Box draws its children in declaration order, so the map is drawn first and the buttons
        // and texts are drawn over it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomBarHeight)
        ) {
            HomeBackgroundImage(modifier = Modifier.align(Alignment.Center))

            // The buttons and the map are both aligned to Center, so the buttons sit over the
            // middle of the map.
            ConferenceOrPasscodeButtons(modifier = Modifier.align(Alignment.Center),
                onFindYourConferenceRoomClick = onFindYourConferenceRoomClick,
                onEnteredPasscodeClick = onEnteredPasscodeClick
            )

            // The fixed 200.dp width makes the sentence wrap into several centred lines. The 50.dp
            // bottom padding lifts it above the corner link.
            Text(
                text = "Listen the conference translated in the language you choose.",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 50.dp)
                    .width(200.dp),
                color = DordeviaColor.textColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            // Padding comes before clickable, so only the text itself reacts to taps, not the
            // 15.dp margin around it.
            Text(
                text = "Terms of use",
                modifier = Modifier
                    .padding(15.dp)
                    .align(Alignment.BottomEnd)
                    .clickable {
                        onTermsOfUseClick()
                    },
                color = DordeviaColor.textColor,
                fontSize = 12.sp,
            )
        }
    }
}

@Composable
private fun HomeBottomBar(height: Dp) {
    Box(
        modifier = Modifier
            .background(Color.Black)
            .height(height)
            .fillMaxWidth()
    ) {
        // With a fixed 12.dp height and Fit, the logo is scaled to that height while keeping its
        // aspect ratio.
        Image(
            painter = painterResource("images/home/logo-by-dordevia.png"),
            contentDescription = "",
            modifier = Modifier
                .height(12.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun HomeBackgroundImage(modifier: Modifier = Modifier) {
    // The fractions apply to the space left after padding. For example, a 600.dp tall parent gives
    // 0.9 × 565 = 508.5.dp of height, and the bottom padding moves the centred map 17.5.dp upward.
    Box(
        modifier = modifier
            .padding(bottom = 35.dp)
            .fillMaxHeight(0.9f)
            .fillMaxWidth(0.9f)
    ) {
        Image(
            painter = painterResource("images/home/world_map_with_points.png"),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun ConferenceOrPasscodeButtons(
    modifier: Modifier = Modifier,
    onFindYourConferenceRoomClick: () -> Unit = {},
    onEnteredPasscodeClick: () -> Unit = {}
) {
    // The column does not fill its height, so it wraps its content, and the parent's Center
    // alignment centres the whole group.
    Column(
        modifier = modifier.fillMaxWidth(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        HomeButton(
            title = "Find your conference room",
            onClick = onFindYourConferenceRoomClick
        )

        Text(
            text = "or",
            modifier = Modifier.padding(vertical = 10.dp),
            color = DordeviaColor.textColor
        )

        HomeButton(
            title = "Enter a passcode",
            onClick = onEnteredPasscodeClick
        )

    }
}
