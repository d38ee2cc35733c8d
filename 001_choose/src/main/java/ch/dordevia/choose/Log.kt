package ch.dordevia.choose

import java.util.logging.Level
import java.util.logging.Logger

/**
 * The logger is named by the caller's simple class name, so same-named classes share one logger.
 */
fun log(caller: Any, level: Level, message: String) {
    Logger.getLogger(caller::class.java.simpleName).log(level, message)
}

fun log(caller: Any, level: Level, message: String, throwable: Throwable) {
    Logger.getLogger(caller::class.java.simpleName).log(level, message, throwable)
}
