/*
 * Starts a desktop Compose application with one non-resizable window that shows the Navigator.
 * When Config.manageMultipleProcesses is true, the window content first runs the single-instance
 * check. If another instance is already active, its window is raised and this process exits.
 * Otherwise a listener is registered that raises this window when a later launch is reported.
 */
import androidx.compose.runtime.remember
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ch.dordevia.choose.Config
import ch.dordevia.choose.modules.navigation.Navigator
import ch.dordevia.choose.processes.AppProcess
import ch.dordevia.choose.processes.AppProcessWatcher
import java.awt.Dimension
import java.awt.EventQueue
import java.awt.Frame
import kotlin.system.exitProcess

fun main() {
    application {
        val applicationScope = this

        // Keyed on the scope, so recompositions reuse one callback.
        val onCloseRequest = remember(applicationScope) { applicationScope::exitApplication }

        val appIconPainter = painterResource("logos/app-icon.ico")

        Window(
            onCloseRequest = onCloseRequest,
            title = "Acme",
            icon = appIconPainter,
            resizable = false,
            state = rememberWindowState(size = DpSize(400.dp, 800.dp))
        ) {
            if (Config.manageMultipleProcesses) {
                manageMultipleProcess(window)
            }

            // Sets the AWT frame size in pixels, alongside the dp size held in the window state.
            window.size = Dimension(400, 800)
            window.minimumSize = Dimension(320, 480)
            Navigator()
        }
    }
}

// Keeps a single running instance: a second launch brings the first window forward and exits.
private fun manageMultipleProcess(window: ComposeWindow) {
    // With no watcher available, single-instance handling is skipped.
    val dordeviaAppProcessWatcher = AppProcessWatcher.appProcessWatcher() ?: return

    if (AppProcess.isAlreadyOtherAppActive()) {
        dordeviaAppProcessWatcher.bringMainProcessWindowToForeground()
        exitProcess(0)
    }

    dordeviaAppProcessWatcher.listenToOtherAppLaunch {
        // Window changes are queued onto the AWT event thread.
        EventQueue.invokeLater {
            window.toFront()
            // NORMAL restores the frame if it was minimized.
            window.state = Frame.NORMAL
        }
    }
}
