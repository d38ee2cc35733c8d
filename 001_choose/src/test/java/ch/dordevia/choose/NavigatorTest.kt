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

/** Jobs 4 to 8 through the Navigator, against the events-service stand-in at CHOOSE_WS_URL. */
@OptIn(ExperimentalTestApi::class)
class NavigatorTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(text: String) = rule.waitUntil(10000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun field() = rule.onNode(hasSetTextAction())

    private fun click(text: String) {
        waitFor(text)
        rule.onNodeWithText(text).performClick()
    }

    @Test
    fun roomsListsTheCurrentEventsRoomsAndAPublicRoomOpensItsLanguages() {
        rule.setContent { Navigator() }
        click("Find your conference room")
        waitFor("Press Room")
        rule.onNodeWithText("Board Room").assertExists()
        rule.onNodeWithText("Old Hall").assertDoesNotExist()
        click("Main Hall")
        waitFor("日本語")
        click("English")
        waitFor("Main Hall")
        rule.onNodeWithText("Play").assertDoesNotExist()
    }

    @Test
    fun privateRoomChecksItsPasscodeWithOkAndEnter() {
        rule.setContent { Navigator() }
        click("Find your conference room")
        click("Board Room")
        field().performTextInput("0000")
        click("OK")
        waitFor("Passcode invalid")
        rule.onAllNodes(hasText("OK"))[1].performClick()
        field().performTextClearance()
        field().performTextInput("1234")
        field().performKeyInput { pressKey(Key.Enter) }
        waitFor("Deutsch")
    }

    @Test
    fun passcodeFromHomeFindsItsRoom() {
        rule.setContent { Navigator() }
        click("Enter a passcode")
        field().performTextInput("5678")
        click("OK")
        waitFor("Español")
    }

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
