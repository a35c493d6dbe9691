/*
 * Drives the onboarding flow end to end through view models resolved from the container that
 * FeaturesKoin owns: pick a category, pick a style, generate templates, then pick a template and
 * check that a draft document is stored for the editor. Each view model is fetched in the order
 * the flow uses them, and its observable state is polled with FeaturesKoin's await until the
 * expected state appears. StartSettings passes the chosen category and the generated templates
 * from one step to the next. The second test shows that a failed generation leaves nothing saved
 * in StartSettings.
 */
package com.brivirel.logomaker.androidApp.features

import android.app.Application
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditorScreen
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesLoaded
import com.brivirel.logomaker.androidApp.features.FeaturesKoin.Companion.await
import com.brivirel.logomaker.androidApp.logoGeneration.presentation.LogoGenerationViewModel
import com.brivirel.logomaker.androidApp.logoGeneration.presentation.LogoGenerationViewModel.LogoGenerationResult
import com.brivirel.logomaker.androidApp.logoOptions.category.PickCategoryViewModel
import com.brivirel.logomaker.androidApp.logoOptions.style.Loaded
import com.brivirel.logomaker.androidApp.logoOptions.style.PickStyleViewModel
import com.brivirel.logomaker.androidApp.logoSelection.LogoSelectionLoaded
import com.brivirel.logomaker.androidApp.logoSelection.LogoSelectionViewModel
import com.brivirel.logomaker.androidApp.startNavigation.StartSettings
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateDataEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingFeatureTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own container,
     * and tearDown stops it.
     */
    private val features = FeaturesKoin()
    private val koin get() = features.koin

    @After
    fun tearDown() = features.stop()

    @Test
    fun categoryThenStylesThenGenerationThenSelectionSavesADraftForTheEditor() {
        val categories = koin.get<PickCategoryViewModel>()
        val loaded = await(categories.categories) { it is CategoriesLoaded } as CategoriesLoaded
        assertEquals(setOf("Business", "Food", "Sports", "Technology"), loaded.categories.map { it.name }.toSet())
        // Generation reads the category from StartSettings, as the second test shows with an
        // unknown id. So the test writes it there as well as selecting it on the view model.
        categories.selectCategory(1L)
        assertEquals(1L, categories.selectedId.value)
        koin.get<StartSettings>().selectedCategoryId = 1L

        val styles = koin.get<PickStyleViewModel>()
        val shown = await(styles.state) { it is Loaded } as Loaded
        assertEquals(10, shown.styles.size)
        // Next stays hidden until a style is picked, and hides again when it is unpicked.
        assertEquals(false, styles.hasSelection.value)
        // Clicking the same style again toggles the selection off. Index 3 is simply one of the
        // ten styles shown.
        styles.onStyleClicked(shown.styles[3].nameResId)
        assertTrue(await(styles.hasSelection) { it })
        styles.onStyleClicked(shown.styles[3].nameResId)
        // The predicate waits for false, and assertFalse then checks the value that await
        // returned.
        assertFalse(await(styles.hasSelection) { !it })

        val generation = koin.get<LogoGenerationViewModel>()
        generation.generateTemplates()
        // The predicate accepts the first result that await observes, so the assertion checks the
        // first outcome, not a later one.
        assertEquals(LogoGenerationResult.GoToNextScreen, await(generation.result) { true })

        val selection = koin.get<LogoSelectionViewModel>()
        selection.loadTemplates()
        val templates = await(selection.state) { it is LogoSelectionLoaded } as LogoSelectionLoaded
        // The check uses containsAll, not equality, so the list may also hold other templates.
        assertTrue(templates.templates.map { it.id }.containsAll(listOf(101L, 102L, 103L)))
        assertFalse(templates.templates.single { it.id == 102L }.isFree)

        selection.onTemplateClick(102L)
        val event = await(selection.templateResult) { it is TemplateDataEvent } as TemplateDataEvent
        // launchSourceId carries the ordinal of the EditorScreen entry that launched the editor.
        assertEquals(EditorScreen.Onboarding.ordinal, event.launchSourceId)
        assertTrue(koin.get<StartSettings>().isOnboardingDone)
        // The event points at the stored document. The non-null assertion fails the test if no
        // draft was written.
        val draft = runBlocking { koin.get<ElementRepository>().getById(event.templateIdsData.documentId) }!!
        assertTrue(draft.isDraft)
        assertEquals(102L, draft.externalId)
    }

    @Test
    fun aGenerationErrorStoresNothing() {
        // 999 is not one of the categories the server lists, so generation has nothing to build
        // and must report DisplayError.
        koin.get<StartSettings>().selectedCategoryId = 999L
        val generation = koin.get<LogoGenerationViewModel>()
        generation.generateTemplates()
        assertEquals(LogoGenerationResult.DisplayError, await(generation.result) { true })
        // An empty templatesJson means the failed generation wrote no templates.
        assertEquals("", koin.get<StartSettings>().templatesJson)
    }
}
