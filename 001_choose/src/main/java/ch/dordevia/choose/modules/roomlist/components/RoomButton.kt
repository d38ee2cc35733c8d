/*
 * Renders one room-list entry as a button row. The title sits at the start, preceded by a lock
 * image when the room is private, and a right-icon image is pinned to the end edge. All content is
 * placed inside BaseButton, which receives the caller's onClick.
 */
package ch.dordevia.choose.modules.roomlist.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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

/**
 * roomIsPublic defaults to false, so callers that omit it get the lock icon; only an explicit true
 * hides it.
 */
@Composable
fun RoomButton(title: String, roomIsPublic: Boolean = false, onClick: () -> Unit) {
    BaseButton(onClick = onClick) {
        // The Box fills the button inside 10 dp of horizontal padding, so the Row and the trailing
        // image can each be aligned on their own within the same area.
        Box(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Keeping the lock and title in one Row puts the title right after the lock when it is
            // shown, or at the start edge when it is not.
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Lock icon marks private rooms
                if (!roomIsPublic) {
                    // The 10 dp end padding separates the lock from the title; its 20 dp height
                    // matches the trailing image.
                    Image(
                        painter = painterResource("images/room-list/lock-icon.png"),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .height(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // The colour comes from the shared DordeviaColor theme rather than a local value.
                Text(
                    text = title,
                    color = DordeviaColor.textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Light
                )
            }
            // Aligned CenterEnd in the Box, so it sits at the end edge for every room, public or
            // private.
            Image(
                painter = painterResource("images/room-list/right-icon.png"),
                contentDescription = "",
                modifier = Modifier
                    .height(20.dp)
                    .align(Alignment.CenterEnd),
                contentScale = ContentScale.Fit
            )
        }
    }
}
