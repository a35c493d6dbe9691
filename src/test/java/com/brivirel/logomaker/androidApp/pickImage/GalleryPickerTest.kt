/*
 * Checks the local gallery picker under Robolectric, using a fake media store registered under
 * MediaStore.AUTHORITY. DeviceMediaStore answers every image query with five rows in two albums.
 * setUp starts Koin if needed, loads the pick-image module and installs the provider. Each test
 * then sets the storage permission, hosts PickLocalImageFragment and checks what it shows: the
 * full list under "Recents" when the permission is granted, and the request bar with no adapter
 * when it is denied.
 */
package com.brivirel.logomaker.androidApp.pickImage

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.pickImage.presentation.local.images.PickLocalImageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app class (LogoMakerApplication) is not in the build yet; Koin is started by ensureKoin.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class GalleryPickerTest {

    /** The device's media store: five images in two albums, newest first. */
    class DeviceMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * The query ignores the URI, selection, arguments and sort order, and always returns the
         * same five rows, newest id first. Each requested column is filled by its name, and any
         * other column gets 100. A null projection would make the non-null assertion throw.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                listOf(5L to "Camera", 4L to "Screenshots", 3L to "Camera", 2L to "Camera", 1L to "Screenshots").forEach { (id, album) ->
                    addRow(projection!!.map { column ->
                        when (column) {
                            MediaStore.Images.Media._ID -> id
                            // The album id comes from the album name's hashCode, so all "Camera"
                            // rows share one bucket id and all "Screenshots" rows share another.
                            MediaStore.Images.Media.BUCKET_ID -> album.hashCode().toLong()
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME -> album
                            else -> 100
                        }
                    }.toTypedArray())
                }
            }
        /**
         * The provider is read-only: inserts return null, and deletes and updates report 0
         * affected rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        // Koin has to be running before loadKoinModules can add the picker's module.
        ensureKoin()
        loadKoinModules(getPickImageModule())
        // Registering under the MediaStore authority routes the fragment's content resolver image
        // queries to DeviceMediaStore.
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() = unloadKoinModules(getPickImageModule())

    @Test
    fun galleryListsTheDeviceImagesUnderRecentsOnceAllowed() {
        // The permission is granted before the fragment is shown, so it is already in place when
        // the fragment starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val fragment = PickLocalImageFragment()
        showFragment(fragment)
        val root = fragment.requireView()
        // A count of 5 means every row from both albums is listed under Recents.
        waitUntil { root.findViewById<RecyclerView>(R.id.list).adapter?.itemCount == 5 }
        assertEquals("Recents", root.findViewById<TextView>(R.id.header).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.bottomBar).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.noPhotosLayout).visibility)
    }

    @Test
    fun deniedPermissionShowsTheRequestState() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val fragment = PickLocalImageFragment()
        showFragment(fragment)
        val root = fragment.requireView()
        // A condition that is always true returns after a single 50 ms idle of the main looper,
        // which lets the fragment's posted work run once.
        waitUntil { true }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.bottomBar).visibility)
        // When access is denied, the list never gets an adapter.
        assertEquals(null, root.findViewById<RecyclerView>(R.id.list).adapter)
    }
}
