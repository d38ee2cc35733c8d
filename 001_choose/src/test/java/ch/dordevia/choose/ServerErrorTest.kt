/*
 * Exercises the app's error paths with no server, or with a bare server on port 10265 that answers
 * every request with an empty JSON object. With no server the screens show the contact error and
 * the repositories report ERROR. With an empty reply the room list and languages come back DONE
 * and empty, and the password check comes back DONE and false. The passcode lookup from Home still
 * shows the contact error.
 */
package ch.dordevia.choose

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import ch.dordevia.choose.models.HttpCallResult
import ch.dordevia.choose.modules.navigation.Navigator
import ch.dordevia.choose.repositories.LanguageRepository
import ch.dordevia.choose.repositories.RoomRepository
import ch.dordevia.eventsservice.webservices.gen.WSRoom
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** Error paths of the rooms, passcode and languages screens: no server or a bare one at CHOOSE_WS_URL. */
class ServerErrorTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun unreachableServerShowsTheErrorDialogThenTheEmptyMessage() {
        rule.setContent { Navigator() }
        rule.onNodeWithText("Find your conference room").performClick()
        rule.waitFor("Impossible to contact the server")
        rule.onNodeWithText("OK").performClick()
        // Dismissing the dialog leaves the room list's empty message.
        rule.waitFor("No events available now")
        val room = WSRoom().apply { id = 12 }
        // The repository calls suspend, so runBlocking waits for each result on the test thread.
        runBlocking {
            assertEquals(HttpCallResult.State.ERROR, RoomRepository.roomPasswordIsValid(room, "1234").state)
            assertEquals(HttpCallResult.State.ERROR, RoomRepository.getRoomWithPassword("1234").state)
        }
    }

    @Test
    fun emptyPasscodeIsInvalidWithoutARequest() {
        rule.setContent { Navigator() }
        rule.onNodeWithText("Enter a passcode").performClick()
        rule.waitFor("OK")
        rule.onNodeWithText("OK").performClick()
        rule.waitFor("Passcode invalid")
        // The absent contact error shows that no request was tried.
        rule.onNodeWithText("Impossible to contact the server").assertDoesNotExist()
    }

    /** A server that answers every request, after the delay, with no "response" object. */
    private fun bareServer(delayMs: Long = 0): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 10265), 0)
        server.createContext("/events") { exchange ->
            Thread.sleep(delayMs)
            // The declared length 2 is the byte count of the body {}.
            exchange.sendResponseHeaders(200, 2)
            // Closing the body through use ends the exchange.
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        return server
    }

    @Test
    fun passcodeCheckShowsTheSpinnerWhileTheServerAnswers() {
        // The 2000 ms delay keeps the lookup pending long enough to catch the spinner.
        val server = bareServer(delayMs = 2000)
        try {
            rule.setContent { Navigator() }
            rule.onNodeWithText("Enter a passcode").performClick()
            rule.onNode(hasSetTextAction()).performTextInput("1234")
            rule.onNodeWithText("OK").performClick()
            // The spinner has no text, so it is matched by its progress semantics.
            rule.waitFor(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            // No room comes back, and getRoomWithPassword reads the null response as an error.
            rule.waitFor("Impossible to contact the server")
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun repliesWithoutAResponseAreNullResponses() {
        val server = bareServer()
        try {
            val room = WSRoom().apply { id = 12 }
            runBlocking {
                // first() takes the flow's first emission, which the test expects already to be
                // DONE.
                val rooms = RoomRepository.rooms.first()
                assertEquals(HttpCallResult.State.DONE, rooms.state)
                assertTrue(rooms.data.isEmpty())
                val valid = RoomRepository.roomPasswordIsValid(room, "1234")
                assertEquals(HttpCallResult.State.DONE, valid.state)
                assertEquals(false, valid.data)
                // The outcome is read from the languages flow afterwards, not from this call.
                LanguageRepository.updateLanguages(room, "1234")
                val languages = LanguageRepository.languages.first()
                assertEquals(HttpCallResult.State.DONE, languages.state)
                assertTrue(languages.data.isEmpty())
            }
        } finally {
            server.stop(0)
        }
    }
}
