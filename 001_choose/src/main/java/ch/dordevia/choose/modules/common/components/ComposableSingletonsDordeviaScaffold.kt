package ch.dordevia.choose.modules.common.components

import androidx.compose.runtime.Composable

// Empty slot contents used by the scaffold
internal object ComposableSingletonsDordeviaScaffold {
    /**
     * Each of these renders nothing, so a slot given one draws no content.
     */
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {}
    val lambda3: @Composable () -> Unit = {}
}
