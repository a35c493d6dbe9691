package com.brivirel.logomaker.shell

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.pixabay.PixabayStandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The image picker's Pixabay searches, from the editor as Home opens it, in its own JVM as AppStartTest is. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PickImageStartTest {

    private val content = AppStart.contentServer()
    /**
     * Started as the instance is built; tearDown stops it with the content server and Koin.
     */
    private val pixabay = PixabayStandInServer().start()

    @After
    fun tearDown() {
        content.stop()
        pixabay.stop()
        stopKoin()
    }

    @Test
    fun eachSearchReplacesTheImagesOnArtworkAndOnPhoto() {
        val activity = AppStart.editorFromHome(pixabay.baseUrl)

        // Artwork (vectors), then Photo: the newest images, then each search's own, or "Nothing found". The
        // search is changed once while the adapter compares the old and new results (its diff worker held).
        for ((button, query, found) in listOf(Triple(R.id.centerIcon, "flower", 4), Triple(R.id.leftIcon, "cat", 8))) {
            activity.findViewById<View>(button).performClick()
            // The picker is taken as the last child fragment of the nav host; the !! and the cast
            // throw if the host is missing or that fragment is not a dialog.
            val picker = { activity.supportFragmentManager.findFragmentById(R.id.rootNavHostFragment)!!.childFragmentManager.fragments.last() as DialogFragment }
            val grid = { picker().requireView().findViewById<RecyclerView>(R.id.list) }
            // Counts laid-out children holding an R.id.image view, so it measures the cells on
            // screen, not the adapter's item count.
            val images = { (0 until grid().childCount).count { grid().getChildAt(it).findViewById<View>(R.id.image) != null } }
            val nothingFound = { picker().requireView().findViewById<View>(R.id.gridEmptyText).visibility == View.VISIBLE }
            val search = { text: String -> picker().requireView().findViewById<EditText>(R.id.searchEditText).setText(text) }
            AppStart.waitUntil("the newest images") { grid().isShown && images() > 0 }
            // A whitespace-only search must bring back the newest images, as the wait after it
            // requires.
            search("   ")
            AppStart.waitUntil("the newest images again") { grid().isShown && images() > 0 }
            // Taken after the newest images are shown and before the query, so only the diffs that
            // follow are held.
            val held = holdDiffWorkers()
            search(query)
            idle(1000) // the query's images come, and wait for the held diff
            search("zzzqqq")
            idle(1000) // the new search replaces the query's while its diff is held
            // Freeing the workers lets the held comparisons finish; the grid must still end at
            // "Nothing found", the last text set, not at the query's older results.
            held.countDown()
            AppStart.waitUntil("nothing found") { nothingFound() }
            search(query)
            AppStart.waitUntil("the images for '$query'") { grid().isShown && !nothingFound() && images() == found }
            assertEquals(found, images())
            // Closes the picker as a back press would; the wait below then keeps the next round
            // from clicking its button before the editor is shown again.
            @Suppress("DEPRECATION") picker().requireDialog().onBackPressed()
            AppStart.waitUntil("the editor again") { activity.navController.currentDestination?.id == R.id.editorFragment }
        }
    }

    /** Drives the main looper and the clock for this long, as AppStart.waitUntil does. */
    private fun idle(millis: Long) = repeat((millis / 40).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /** Occupies every Dispatchers.Default worker until the latch is released. */
    private fun holdDiffWorkers(): CountDownLatch {
        val release = CountDownLatch(1)
        // Dispatchers.Default has as many threads as CPU cores, at least two, so this many
        // blocking coroutines occupy every one of them.
        val workers = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
        val started = CountDownLatch(workers)
        repeat(workers) { CoroutineScope(Dispatchers.Default).launch { started.countDown(); release.await() } }
        // Returns only once every coroutine runs and blocks, so no Default thread is left free
        // when the caller goes on.
        started.await()
        return release
    }
}
