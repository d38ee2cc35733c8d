/*
 * Creates the router that Navigator drives with push and pop, from a component context of its own
 * made at first composition.
 */
package ch.dordevia.choose.modules.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.Router
import com.arkivanov.decompose.router.router
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.parcelable.Parcelable

/**
 * A router kept across recompositions, whose children are their configurations.
 */
@Composable
inline fun <reified C : Parcelable> rememberRouter(initialConfiguration: C): Router<C, C> =
    remember {
        // The context and its LifecycleRegistry sit inside remember, so recomposing neither
        // rebuilds them nor resets the back stack to the initial configuration.
        DefaultComponentContext(LifecycleRegistry()).router(
            initialConfiguration = initialConfiguration,
            childFactory = { configuration, _ -> configuration }
        )
    }
