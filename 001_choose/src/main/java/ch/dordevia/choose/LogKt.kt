package ch.dordevia.choose

import java.util.logging.Level
import java.util.logging.Logger

/**
 * The logger is named by the receiver's simple class name, so same-named classes share one logger.
 */
fun Any.log(level: Level, message: String) {
    Logger.getLogger(this::class.java.simpleName).log(level, message)
}

fun Any.log(level: Level, message: String, throwable: Throwable) {
    Logger.getLogger(this::class.java.simpleName).log(level, message, throwable)
}
