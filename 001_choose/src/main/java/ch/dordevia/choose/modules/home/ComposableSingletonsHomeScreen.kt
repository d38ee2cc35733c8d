/*
 * Keeps the home top bar as one stored composable lambda for reuse.
 */
package ch.dordevia.choose.modules.home

import androidx.compose.runtime.Composable
import ch.dordevia.choose.modules.common.components.HomeTopBar

internal val homeTopBar: @Composable () -> Unit = @Composable { HomeTopBar() }
