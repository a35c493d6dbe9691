/*
 * Drives the whole onboarding by taps on a Robolectric RootActivity, using the server from
 * AppStart.contentServer: consent, a category, a style, generation, the paywall and its store
 * error, the template selection and the editor. Every tap waits first on a condition: the nav
 * destination, the fragment AppStart.shown reports, a view's visibility or the latest dialog. So
 * the steps must stay in the order the screens appear. tapItem does the list taps by laying each
 * RecyclerView out by hand. tearDown stops the server and Koin so the next test can start both
 * again.
 */
package com.brivirel.logomaker.shell

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.RootActivity
import com.brivirel.logomaker.androidApp.editor.EditorFragment
import com.brivirel.logomaker.androidApp.logoGeneration.presentation.LogoGenerationFragment
import com.brivirel.logomaker.androidApp.logoOptions.category.PickCategoryFragment
import com.brivirel.logomaker.androidApp.logoOptions.style.PickStyleFragment
import com.brivirel.logomaker.androidApp.logoSelection.LogoSelectionFragment
import com.brivirel.logomaker.androidApp.platforms.subs.switcher.SwitcherButtonsOfferFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Onboarding walked by taps from the app's start, in its own JVM as AppStartTest is. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {

    /**
     * Built with the test instance, which JUnit creates once per test method, so each test has its
     * own server and tearDown stops it.
     */
    private val content = AppStart.contentServer()

    @After
    fun tearDown() {
        content.stop()
        // Clears Koin's global context, which would otherwise stay set in this JVM for the next
        // test that starts the app.
        stopKoin()
    }

    @Test
    fun categoryStyleGenerationThePaywallAndATemplateOpenTheEditor() {
        // Called before the activity is built, so it already holds when the app starts.
        AppStart.online()
        // setup() runs the activity through create, start, resume and visible, so its first
        // destination is being reached when this returns.
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        AppStart.waitUntil("the consent screen") { activity.navController.currentDestination?.id == R.id.consentFragment }
        activity.findViewById<View>(R.id.continueButton).performClick()

        // A category shows Next; Next leads to the styles, where a style shows Next again.
        AppStart.waitUntil("the category step") { AppStart.shown(activity) is PickCategoryFragment }
        // Index 1 is the second category, and the lambda taps the whole item view rather than a
        // child of it.
        tapItem(activity, R.id.categoriesRecyclerView, 1) { it }
        AppStart.waitUntil("Next") { activity.findViewById<View>(R.id.nextButton).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.nextButton).performClick()
        AppStart.waitUntil("the style step") { AppStart.shown(activity) is PickStyleFragment }
        tapItem(activity, R.id.stylesRecyclerView, 1) { it }
        AppStart.waitUntil("Next") { activity.findViewById<View>(R.id.nextButton).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.nextButton).performClick()

        // Generation loads the category's templates (shown for 3 s at least), then the "OnStart"
        // paywall, whose store error closes it into the selection.
        AppStart.waitUntil("generation") { AppStart.shown(activity) is LogoGenerationFragment }
        AppStart.waitUntil("the paywall") { AppStart.shown(activity) is SwitcherButtonsOfferFragment }
        // getLatestDialog is null until Robolectric has seen a dialog, hence the safe call, and
        // isShowing keeps an already dismissed one from passing.
        AppStart.waitUntil("the store error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Non-null here because the wait above passed; dismissing it is what lets the paywall
        // close into the selection.
        ShadowDialog.getLatestDialog().dismiss()

        // A generated template opens the editor, and onboarding is done.
        AppStart.waitUntil("the selection") { AppStart.shown(activity) is LogoSelectionFragment }
        // Here the click goes to the item's templateImage child, not to the item view as in the
        // category and style lists.
        tapItem(activity, R.id.templatesRecyclerView, 0) { it.findViewById(R.id.templateImage) }
        AppStart.waitUntil("the editor") { AppStart.shown(activity) is EditorFragment }
        // Mode 0 is Context.MODE_PRIVATE; with the default false, a missing key fails the
        // assertion just as a false value does.
        val settings = RuntimeEnvironment.getApplication().getSharedPreferences("start_settings", 0)
        assertTrue(settings.getBoolean("isOnboardingDone", false))

        // Back saves the design and returns to the selection, which stays shown.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.waitUntil("the selection again") { AppStart.shown(activity) is LogoSelectionFragment }
        // Advances the looper clock a second and runs what falls due, so a delayed navigation away
        // from the selection would happen before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(AppStart.shown(activity) is LogoSelectionFragment)
    }

    /** Waits for the list's items, lays it out and taps the view [target] picks in item [index]. */
    private fun tapItem(activity: RootActivity, listId: Int, index: Int, target: (View) -> View) {
        // Precondition: index must lie among the children that fit in the 600 by 3000 px layout,
        // since getChildAt counts laid-out children from the list's first one.
        val list = activity.findViewById<RecyclerView>(listId)
        // A null adapter counts as zero items, so the wait goes on until one is set and has more
        // than index items.
        AppStart.waitUntil("the list's items") { (list.adapter?.itemCount ?: 0) > index }
        // The list gets no child views until it is measured and laid out, so it is given a fixed
        // size here rather than relying on a layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 3000)
        target(list.getChildAt(index)).performClick()
    }
}
