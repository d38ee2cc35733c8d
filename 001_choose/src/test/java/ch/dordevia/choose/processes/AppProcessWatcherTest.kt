package ch.dordevia.choose.processes

import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test

/** A second instance's watcher brings the first one's window forward. */
class AppProcessWatcherTest {
    @Test
    fun secondInstanceReachesTheFirstInstancesListener() {
        System.setProperty("user.home", Files.createTempDirectory("choose-home").toString())
        val brought = CountDownLatch(1)
        AppProcessWatcher.appProcessWatcher()!!.listenToOtherAppLaunch { brought.countDown() }
        val second = AppProcessWatcher.appProcessWatcher()!!
        // The first watcher starts listening on its own thread: the second launch repeats until heard.
        var heard = false
        for (attempt in 1..50) {
            second.bringMainProcessWindowToForeground()
            heard = brought.await(200, TimeUnit.MILLISECONDS)
            if (heard) break
        }
        assertTrue(heard)
    }
}
