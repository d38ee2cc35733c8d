package ch.dordevia.choose

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import org.junit.Assert.assertTrue

/** Waits 10 s of wall time for the text: the test clock stands still while a text field has the focus. */
fun ComposeContentTestRule.waitFor(text: String) {
    val deadline = System.currentTimeMillis() + 10000
    val shown = { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    waitUntil { shown() || System.currentTimeMillis() > deadline }
    assertTrue("\"$text\" not shown", shown())
}
