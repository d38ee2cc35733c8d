/*
 * Shows the rooms from RoomRepository as a list, choosing between a spinner, an error dialog, an
 * empty message and room buttons by the fetch state. The repository's rooms flow is collected as
 * Compose state. Tapping a room hands its WSRoom to onRoomClick, and the top bar's back action
 * calls onNavBack. Dismissing the error dialog sets the collected result's own state to DONE, so
 * that result is then drawn with whatever data it holds.
 */
package ch.dordevia.choose.modules.roomlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.dordevia.choose.models.HttpCallResult
import ch.dordevia.choose.modules.common.components.FullPageSpinner
import ch.dordevia.choose.modules.common.components.GenericTopBar
import ch.dordevia.choose.modules.common.components.LazyListLayout
import ch.dordevia.choose.modules.common.components.DordeviaScaffold
import ch.dordevia.choose.modules.common.components.ServerErrorDialog
import ch.dordevia.choose.modules.common.ui.theme.DordeviaColor
import ch.dordevia.choose.modules.roomlist.components.RoomButton
import ch.dordevia.choose.repositories.RoomRepository
import ch.dordevia.eventsservice.webservices.gen.WSRoom

@Composable
fun RoomListScreen(
    onRoomClick: (WSRoom) -> Unit,
    onNavBack: () -> Unit
) {

    // Until the repository emits, the screen shows a FETCHING result with an empty list, so the
    // spinner appears first.
    val results by RoomRepository.rooms.collectAsState(HttpCallResult(HttpCallResult.State.FETCHING, emptyList()))

    // Kept across recompositions by remember; it controls whether the error dialog is shown.
    val errorFetchingData = remember { mutableStateOf(false) }

    DordeviaScaffold(
        topBar = { GenericTopBar("Rooms", onNavBack)},
        content = {
            when (results.state) {
                HttpCallResult.State.FETCHING -> {
                    FullPageSpinner()
                }
                HttpCallResult.State.ERROR -> {
                    errorFetchingData.value = true
                    if(errorFetchingData.value) ServerErrorDialog {
                        errorFetchingData.value = false
                        // Writes DONE onto the shared result object itself, so the next
                        // composition that reads it takes the DONE branch.
                        results.state = HttpCallResult.State.DONE
                    }
                }
                HttpCallResult.State.DONE -> {
                    // Empty data, for example after an error is dismissed with no rooms loaded,
                    // shows the message instead of a list.
                    if(results.data.isEmpty()){
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(text = "No events available now", color = DordeviaColor.textColor, fontSize = 18.sp, fontWeight = FontWeight.Light)
                        }
                    } else {
                        LazyListLayout {
                            items(results.data) { room ->
                                RoomButton(room.name, room.isPublicAccess) { onRoomClick(room) }
                                // Adds a 10 dp gap after every room button, including the last
                                // one.
                                Spacer(Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }
        }
    )
}
