/*
 * The seed file path is relative to the working directory. ExternalResource calls after even when
 * a test fails, so the port is freed for the next test.
 */
package testing

import org.junit.rules.ExternalResource
import standin.StandInServer
import java.net.URI
import java.nio.file.Paths

/** A fresh stand-in server for each test, on the port the app was pointed at (pru.backend). */
class Backend : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer.start(URI(System.getProperty("pru.backend")).port, Paths.get("stubs/server/seed.json"))
    }

    override fun after() = server.stop()
}
