package ch.dordevia.choose

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import org.junit.Assert.assertTrue

fun ComposeContentTestRule.waitFor(text: String) = waitFor(hasText(text))

/** Waits 10 s of wall time for a node: the test clock stands still while a text field has the focus. */
fun ComposeContentTestRule.waitFor(matcher: SemanticsMatcher) {
    val deadline = System.currentTimeMillis() + 10000
    val shown = { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    waitUntil { shown() || System.currentTimeMillis() > deadline }
    assertTrue("${matcher.description} not shown", shown())
}
