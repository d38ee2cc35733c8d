/*
 * Drives the whole Navigator in a Compose test against the seeded EventsServiceStandIn, one server
 * shared by every test in the class: from Home to the room list, into a public and a private room,
 * and by passcode from Home. Each step waits on its text by wall time before acting.
 */
package ch.dordevia.choose

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import ch.dordevia.choose.modules.navigation.Navigator
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import stubs.EventsServiceStandIn

/** Rooms, passcodes and languages through the Navigator, against the stand-in at CHOOSE_WS_URL. */
@OptIn(ExperimentalTestApi::class)
class NavigatorTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The passcode field is found as the node that accepts text input.
     */
    private fun field() = rule.onNode(hasSetTextAction())

    /**
     * Waiting first matters because screens fill in only after their server calls return.
     */
    private fun click(text: String) {
        rule.waitFor(text)
        rule.onNodeWithText(text).performClick()
    }

    @Test
    fun roomsListsTheCurrentEventsRoomsAndAPublicRoomOpensItsLanguages() {
        rule.setContent { Navigator() }
        click("Find your conference room")
        rule.waitFor("Press Room")
        rule.onNodeWithText("Board Room").assertExists()
        // Old Hall is expected to be absent, since the list shows only the current event's rooms.
        rule.onNodeWithText("Old Hall").assertDoesNotExist()
        click("Main Hall")
        rule.waitFor("日本語")
        click("English")
        // The player's top bar names the room.
        rule.waitFor("Main Hall")
    }

    @Test
    fun privateRoomChecksItsPasscodeWithOkAndEnter() {
        rule.setContent { Navigator() }
        click("Find your conference room")
        click("Board Room")
        field().performTextInput("0000")
        click("OK")
        rule.waitFor("Passcode invalid")
        // Two nodes read OK while the error dialog is up; the second one dismisses it.
        rule.onAllNodes(hasText("OK"))[1].performClick()
        field().performTextClearance()
        field().performTextInput("1234")
        // Enter submits the field just as the OK button did.
        field().performKeyInput { pressKey(Key.Enter) }
        rule.waitFor("Deutsch")
    }

    @Test
    fun passcodeFromHomeFindsItsRoom() {
        rule.setContent { Navigator() }
        click("Enter a passcode")
        field().performTextInput("5678")
        click("OK")
        rule.waitFor("Español")
    }

    /**
     * JUnit 4 needs class-level hooks to be static, hence the companion with JvmStatic; the server
     * starts once before all tests and stops after them.
     */
    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic
        fun startStandIn() {
            server = EventsServiceStandIn.seeded().serve(10265)
        }

        @AfterClass @JvmStatic
        fun stopStandIn() = server.stop(0)
    }
}
