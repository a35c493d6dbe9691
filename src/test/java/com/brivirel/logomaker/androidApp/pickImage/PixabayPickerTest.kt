package com.brivirel.logomaker.androidApp.pickImage

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.pickImage.data.remote.PixabayApi
import com.brivirel.logomaker.androidApp.pickImage.domain.ImageFileLoader
import com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.RemoteImagesFragment
import com.pixabay.PixabayStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlin.concurrent.thread

// The app class (LogoMakerApplication) is not in the build yet; Koin is started by ensureKoin.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class PixabayPickerTest {

    /**
     * This is a var because the retry test stops this server and starts a new one on the same
     * port.
     */
    private var server = PixabayStandInServer().start()

    @Before
    fun setUp() {
        ensureKoin()
        loadKoinModules(getPickImageModule())
        // The base URL property points PixabayApi at the local server. It is set in setUp, before
        // any fragment or loader resolves the API.
        GlobalContext.get().setProperty(PixabayApi.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        unloadKoinModules(getPickImageModule())
    }

    /**
     * Only the rows currently attached to the RecyclerView are read, so this returns the visible
     * authors, not every item in the adapter.
     */
    private fun View.authors(): List<String> {
        val list = findViewById<RecyclerView>(R.id.list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.author)?.text?.toString() }
    }

    /**
     * The expected labels come from the server's own filter with the same query parameters. The
     * first count matches are taken and each gets the "by " prefix the rows show.
     */
    private fun expectedAuthors(params: Map<String, String>, count: Int) =
        server.select(params).take(count).map { "by ${it.user}" }

    @Test
    fun blankQueryPagesTheNewestEditorsChoiceAndSearchListsTheMatches() {
        val fragment = RemoteImagesFragment()
        showFragment(fragment)
        val root = fragment.requireView()
        waitUntil { root.authors().isNotEmpty() }
        val newest = mapOf("image_type" to "photo", "editors_choice" to "1")
        // The comparison uses as many expected entries as rows are visible, so it checks order and
        // content without depending on page size.
        assertEquals(expectedAuthors(newest, root.authors().size), root.authors())

        // The wait below needs the rows to equal the "cat" results, not just be non-empty, because
        // the editors' choice rows are still showing at first.
        root.findViewById<EditText>(R.id.searchEditText).setText("cat")
        val matches = mapOf("image_type" to "photo", "q" to "cat")
        waitUntil { root.authors().isNotEmpty() && root.authors() == expectedAuthors(matches, root.authors().size) }
        assertTrue(server.select(matches).all { "cat" in it.tags })
    }

    @Test
    fun serverErrorShowsRetryAndRetryLoads() {
        val port = server.baseUrl.substringAfter("127.0.0.1:").substringBefore('/').toInt()
        server.stop()
        val fragment = RemoteImagesFragment()
        showFragment(fragment)
        val root = fragment.requireView()
        waitUntil { root.findViewById<View>(R.id.buttonLayout).visibility == View.VISIBLE }
        assertTrue(root.authors().isEmpty())

        // The restarted server listens on the same port, so the retry reaches it without changing
        // the base URL property.
        server = PixabayStandInServer(port).start()
        root.findViewById<View>(R.id.button).performClick()
        waitUntil { root.authors().isNotEmpty() }
        assertEquals(View.GONE, root.findViewById<View>(R.id.buttonLayout).visibility)
    }

    @Test
    fun addedImageIsCappedAt1920AndSavedAsPngInTheAppDir() {
        // The first picture wider than 1920 forces the loader to scale the image down.
        val large = server.pictures.first { it.width > 1920 }
        val loader = GlobalContext.get().get<ImageFileLoader>()
        var saved: com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage? = null
        // join waits up to 20,000 ms. If loadImage has not finished by then, saved is still null
        // and requireNotNull fails the test.
        thread {
            // The image URL is made from the API URL by swapping "/api" for the server's image
            // path for this picture.
            saved = runBlocking { loader.loadImage(server.baseUrl.replace("/api", "/images/${large.id}_large.png")) }
        }.join(20_000)
        val image = requireNotNull(saved)
        assertEquals(1920, image.width)
        // The height scales by the same factor as the width, using integer division. For example,
        // 3840×2160 becomes 1920×(2160×1920/3840) = 1920×1080.
        assertEquals(large.height * 1920 / large.width, image.height)
        // The saved image's uri is parsed and its path used to locate the file on disk.
        val file = File(android.net.Uri.parse(image.uri).path!!)
        assertTrue(file.exists() && file.parentFile!!.name.endsWith("Loaded_External_Images") && file.name.endsWith(".png"))
    }
}
