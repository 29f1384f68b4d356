/*
 * Drives the categories screen opened from the items list. A name is added through the add
 * button's dialog, renamed by tapping its row, then deleted, and each change is checked in the
 * view model's categories flow. A second database handle and repository, built beside the
 * activity, let the test read the stored category directly for its version number. The
 * organisation id setting is written before the activity starts, since the added category is
 * expected to carry it.
 */
package app.currency.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.awaitMain
import app.awaitScreen
import app.tapText
import app.windowNodes
import app.network.AppDatabaseProvider
import app.repository.CategoryRepositoryImpl
import app.repository.PreferencesStore
import app.screenViewModel
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.unconnectedSupabase

/** Through the start: categories of the organisation are added, renamed and deleted on nav_edit_categories. */
@RunWith(RobolectricTestRunner::class)
class CategoriesViewModelTest {
    /**
     * Taken from the provider's shared instance, so this repository reads the rows the screen
     * writes.
     */
    private val database = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val repository = CategoryRepositoryImpl(database.getTagSyncWorker(), database.getOrderDao(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), preferences, unconnectedSupabase())

    @After
    fun close() {
        database.close()
        // Clearing the singleton makes the next test's getDatabase build a fresh database instead
        // of returning this closed one.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun addRenameAndDeleteShowInTheList() {
        runBlocking { preferences.deleteProduct("org-1") } // the organisation id setting
        // Opened from the items list's Edit Categories.
        val activity = startMain()
        // The items list screen must be shown first, since Edit Categories is tapped on it.
        activity.screenViewModel(R.id.nav_items_list, ItemsListViewModel::class.java)
        tapText("Edit Categories")
        val viewModel = activity.screenViewModel(0, CategoriesViewModel::class.java)
        // Added on the screen: its add button opens the dialog, whose Save adds the name typed.
        awaitScreen { windowNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "addCategoryFab" }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true }
        // The name is typed with spaces around it; the saved name is "Drinks", so Save trims it.
        awaitScreen { windowNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "categoryNameField" }
            ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(" Drinks ")) == true }
        tapText("Save")
        awaitMain { viewModel.categories.value.isNotEmpty() }
        val drinks = viewModel.categories.value.single()
        // The category takes its organisation id from the setting written at the start.
        assertEquals("Drinks" to "org-1", drinks.name to drinks.organisationId)
        assertEquals("Category added", viewModel.successMessage.value)

        // Renamed and deleted on the screen: a tap on the row opens its dialog.
        tapText("Drinks")
        awaitScreen { windowNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "categoryNameField" }
            ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("Cold drinks")) == true }
        tapText("Save")
        awaitMain { viewModel.categories.value.single().name == "Cold drinks" }
        // One add and one rename leave the stored version at 2.
        assertEquals(2, runBlocking { repository.getCategory("Cold drinks") }!!.version)

        tapText("Cold drinks")
        // Delete is tapped in the dialog opened from the row.
        tapText("Delete")
        awaitMain { viewModel.categories.value.isEmpty() }
    }
}
