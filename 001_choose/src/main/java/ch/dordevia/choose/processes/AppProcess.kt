/*
 * Reports whether another process started from this process's executable command is running, by
 * scanning all visible processes except the current one.
 */
package ch.dordevia.choose.processes

import java.util.stream.Stream

object AppProcess {
    fun isAlreadyOtherAppActive(): Boolean {
        return otherAppProcesses().findAny().isPresent
    }

    private fun otherAppProcesses(): Stream<ProcessHandle> {
        // get() throws when this process's command is unavailable.
        val currentProcessCommand = ProcessHandle.current().info().command().get()
        return ProcessHandle.allProcesses()
                .filter { it.pid() != ProcessHandle.current().pid() }
                .filter { it.info().command().filter { processCommand -> currentProcessCommand == processCommand }.isPresent }
    }
}
