/*
 * Drives BigFoot end to end under Robolectric against a local BigFootServer on a fixed port. An
 * activity opens the session, BigFootFacade.logEvent stores events, and the uploader posts them in
 * batches to the server. The test reads the Room event store on one background thread and polls
 * with awaitValue until uploads and store state settle. Midway it changes how the server behaves,
 * first with refuseWith and then by stopping it and starting a new one on the same port, to show
 * that unsent events survive both kinds of failure.
 */
package com.brivirel.bigfoot

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.awaitValue
import com.brivirel.bigfoot.local.db.DatabaseHolder
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.stubs.BigFootServer
import com.google.gson.JsonObject
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The events of every payload the stand-in accepted, in arrival order. */
internal fun BigFootServer.events(): List<JsonObject> =
    payloads.flatMap { payload -> payload.getAsJsonArray("events").map { it.asJsonObject } }

/**
 * BigFoot as the app's start installs it (LogoMakerApplication, platforms_config.json pointing at
 * the loopback stand-in): events are stored, uploaded in batches and marked sent; a payload the
 * server refuses leaves its events unsent until a later upload succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class BigFootUploadTest {

    /**
     * Started when the test instance is created, so it is already listening before the test body
     * logs anything; tearDown stops it.
     */
    private val server = BigFootServer(port = 18434).start()

    @After
    fun tearDown() {
        // The test stops this server itself partway through, so a second stop here is wrapped to
        // keep its outcome from failing the teardown.
        runCatching { server.stop() }
        // Clears the global Koin the application started, so the next Robolectric test can start
        // it again.
        stopKoin()
    }

    @Test
    fun uploadEmptiesTheStoreAndRefusedEventsStayUntilSent() {
        val store = DatabaseHolder(RuntimeEnvironment.getApplication()).eventDao
        // Room refuses the main thread; the store is read off it, as the SDK does.
        val io = Executors.newSingleThreadExecutor()
        // Blocks on the single-thread executor's future, so the check sees the store after any
        // work submitted earlier; a match is any unreported event whose params text contains the
        // string.
        fun unsent(permission: String) = io.submit<Boolean> {
            store.findUnreportedWithSeries().any { it.event.params.contains(permission) }
        }.get()
        // Returns the first accepted payload whose JSON text contains the string, or null, which
        // keeps awaitValue waiting.
        fun uploaded(permission: String) = server.payloads.firstOrNull { it.toString().contains(permission) }

        // An activity starts the session; the session start is uploaded at once.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        awaitValue("session upload") { server.payloads.firstOrNull() }

        // Below the batch size, the event waits in the store for the reporter's next tick.
        BigFootFacade.logEvent(PermissionEvent("Location", true))
        val payload = awaitValue("batch upload") { uploaded("Location") }
        assertTrue(payload.toString().contains("granted"))
        // The predicate gives true or null, never false, because only a null result keeps
        // awaitValue waiting.
        awaitValue("store emptied") { if (io.submit<Boolean> { store.findUnreportedWithSeries().isEmpty() }.get()) true else null }

        // The server refuses: the event stays stored, unsent.
        server.refuseWith = 500
        BigFootFacade.logEvent(PermissionEvent("Camera", false))
        awaitValue("refused upload") { server.refused.firstOrNull { it.toString().contains("Camera") } }
        assertTrue(unsent("Camera"))

        // The server is down: still unsent, and the next upload carries it.
        server.stop()
        // Six seconds with nothing listening give the uploader time to try the server and fail to
        // connect; the event must still be unsent afterwards.
        Thread.sleep(6_000)
        assertTrue(unsent("Camera"))
        // The new server listens on the same port the uploader already targets; the stopped
        // instance's payloads are no longer read.
        val again = BigFootServer(port = 18434).start()
        try {
            awaitValue("upload after failure") { again.payloads.firstOrNull { it.toString().contains("Camera") } }
            awaitValue("store emptied after retry") { if (!unsent("Camera")) true else null }
        } finally {
            again.stop()
        }
    }
}
