/*
 * Passes top bar, bottom bar and content slots to a Material Scaffold; each slot renders nothing
 * by default.
 */
package ch.dordevia.choose.modules.common.components

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun DordeviaScaffold(
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // The transparent background lets whatever is drawn behind the scaffold show through.
    Scaffold(
        topBar = topBar,
        bottomBar = bottomBar,
        backgroundColor = Color.Transparent,
        content = { content() },
    )
}
