/*
 * Starts the app as a returning user with one saved design, opens My Designs and exports that
 * design, then checks what the export produced. The content resolver's shadow records the
 * MediaStore insert and collects the image bytes in memory through a registered output stream. The
 * notification shadow records the post, so the checks need no real storage. The network state,
 * start flags, saved design and output stream must all be set up before the activity is built,
 * because the start reads them.
 */
package com.brivirel.logomaker.shell

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.RootActivity
import com.brivirel.logomaker.androidApp.export.ExportFragment
import com.brivirel.logomaker.androidApp.export.ExportQuality
import com.brivirel.logomaker.androidApp.export.ExportViewModel
import com.brivirel.logomaker.androidApp.features.FeaturesKoin
import com.brivirel.logomaker.androidApp.home.HomeFragment
import com.brivirel.logomaker.androidApp.platforms.subs.switcher.SwitcherButtonsOfferFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/** Export from My Designs, in its own JVM as AppStartTest is. */
@RunWith(RobolectricTestRunner::class)
class ExportStartTest {

    private val content = AppStart.contentServer()

    @After
    fun tearDown() {
        content.stop()
        stopKoin()
    }

    /**
     * Export as the app opens it: the app starts for a returning user, Home's My Designs tab, a long
     * press on the design, Export.
     */
    @Test
    fun exportFromMyDesignsShowsThePreviewGatesHighAndSavesTheImage() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.online()
        AppStart.returningUser()
        // Stores design 101 before start; My Designs below waits for exactly this one item.
        FeaturesKoin.saveDesign(content, GlobalContext.get(), 101L, modified = 100)
        val written = ByteArrayOutputStream()
        val resolver = shadowOf(app.contentResolver)
        // Writes opened on this URI land in written, so it must match the URI the export's insert
        // gets back.
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), written)
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

        AppStart.waitUntil("Home") { AppStart.shown(activity) is HomeFragment }
        // Setting selectedItemId switches to the tab just as a tap on it would.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.screenLogo
        AppStart.waitUntil("My Designs") { activity.findViewById<RecyclerView>(R.id.designsList)?.adapter?.itemCount == 1 }
        val grid = activity.findViewById<RecyclerView>(R.id.designsList)
        // A fixed 600 by 1200 measure and layout makes the grid bind position 0, so its view
        // holder exists.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 600, 1200)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The menu's first item is Export.
        (shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(0).performClick()

        AppStart.waitUntil("the export screen") { AppStart.shown(activity) is ExportFragment }
        AppStart.waitUntil("the preview") { activity.findViewById<ImageView>(R.id.previewImageView).drawable != null }
        // Without premium, the preview shows the watermark.
        assertTrue(activity.findViewById<View>(R.id.watermark).isVisible)

        // High needs premium: it opens the "HighResolutionExport" paywall (no store here: its error
        // dialog closes it), and Medium stays.
        activity.findViewById<View>(R.id.qualityValueTextView).performClick()
        activity.findViewById<View>(R.id.highOptionPanel).performClick()
        AppStart.waitUntil("the paywall") {
            (AppStart.shown(activity) as? SwitcherButtonsOfferFragment)?.arguments?.getString("source") == "HighResolutionExport"
        }
        AppStart.waitUntil("the store error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        AppStart.waitUntil("the export screen again") { AppStart.shown(activity) is ExportFragment }
        // Closing the paywall without buying leaves the Medium choice selected.
        assertTrue(activity.findViewById<RadioButton>(R.id.radioButtonMedium).isChecked)

        // Export writes a Medium JPEG through MediaStore, posts the notification and returns Home.
        activity.findViewById<View>(R.id.exportTextView).performClick()
        AppStart.waitUntil("Home after the export") { AppStart.shown(activity) is HomeFragment }
        // single() requires exactly one MediaStore insert.
        val insert = resolver.insertStatements.single().contentValues
        assertEquals("image/jpeg", insert.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures/" + app.getString(R.string.app_name), insert.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The captured bytes decode to an image exactly as wide as the Medium quality.
        assertEquals(ExportQuality.Medium.width, BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).width)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Exactly one notification, posted on the export channel.
        assertEquals(ExportViewModel.EXPORT_CHANNEL_ID, notifications.allNotifications.single().channelId)
    }
}
