package net.lorsavia.zw.wiiva.ui.items

import app.runMainTasks
import app.nodeTexts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.awaitMain
import app.closeDatabase
import app.currency.ui.ItemFormViewModel
import app.network.AppDatabaseProvider
import app.repository.CategoryRepositoryImpl
import app.repository.PreferencesStore
import app.screenViewModel
import app.startMain
import app.typeText
import app.windowNodes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.unconnectedSupabase
import android.app.Activity
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import java.io.File

/**
 * Through the start: tapping the item form's Category field lists the categories, and the one picked is the item's.
 * The barcode that the scanner hands back is the item's and is offered for look-up.
 * A picture picked from the gallery is copied into the app's own files as the item's image.
 */
@RunWith(RobolectricTestRunner::class)
class ItemFormFragmentTest {
    private val activity = startMain()

    @After
    fun close() = closeDatabase()

    /**
     * Runs the main looper task by task for a while: while the category menu's popup is open it
     * asks for frame after frame under Robolectric, so the looper is never idle and idle() would
     * not return (it is idle again once the menu closes).
     */
    private fun step() = runMainTasks(200)

    /** Taps the innermost control that shows [label]. */
    private fun tap(label: String) {
        step()
        windowNodes().last { it.config.contains(SemanticsActions.OnClick) && SemanticsProperties.Disabled !in it.config && label in nodeTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        step()
    }

    @Test
    fun categoryPickedFromTheFieldIsTheItems() {
        val database = AppDatabaseProvider.getDatabase(activity)
        runBlocking {
            PreferencesStore(database.getOrderActivityDao()).deleteProduct("org-1") // the organisation id setting
            CategoryRepositoryImpl(database.getTagSyncWorker(), database.getOrderDao(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), PreferencesStore(database.getOrderActivityDao()), unconnectedSupabase()).saveCategory(Category("cat-1", "org-1", "Bakery")).getOrThrow()
        }
        // Opened by the items list's add button.
        activity.screenViewModel(R.id.nav_items_list, app.currency.ui.ItemsListViewModel::class.java)
        awaitMain { windowNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "addItemFab" }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true }
        val form = activity.screenViewModel(0, ItemFormViewModel::class.java)
        awaitMain { form.categories.value.isNotEmpty() }
        tap("Category")
        tap("Bakery")
        assertEquals("cat-1", form.categoryId.value)
        // Named and saved on the form, the new item is in that category.
        typeText("Name", "Bread")
        tap("Save")
        awaitMain { form.saveSucceededFlow.value }
        assertEquals("Bread" to "cat-1", runBlocking { form.itemRepository.observeItems().first() }.single().let { it.receiptLineName to it.categoryId })
    }

    @Test
    fun barcodeFromTheScannerIsTheItemsAndIsOfferedForLookUp() {
        val form = activity.screenViewModel(R.id.nav_item_form, ItemFormViewModel::class.java)
        while (shadowOf(activity).nextStartedActivityForResult != null) continue // the start's permission request
        tap("Scan")
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BarcodeScannerActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("barcode", "6001234000028"))
        step()
        assertEquals("6001234000028" to "6001234000028", form.barcodeInput.value to form.selectedOption.value)
        assertEquals(true, windowNodes().any { "Barcode 6001234000028" in nodeTexts(it) })
        // Saved, the new item has that barcode.
        form.nameInput.value = "Maize meal"
        form.saveItem()
        awaitMain { form.saveSucceededFlow.value }
        assertEquals("6001234000028", runBlocking { form.itemRepository.observeItems().first() }.single().barcode)
    }

    @Test
    fun picturePickedFromTheGalleryIsCopiedAsTheItemsImage() {
        val form = activity.screenViewModel(R.id.nav_item_form, ItemFormViewModel::class.java)
        while (shadowOf(activity).nextStartedActivityForResult != null) continue // the start's permission request
        tap("Image")
        tap("Pick image")
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity.application.contentResolver).registerInputStream(picked, "picture".byteInputStream())
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        step()
        form.nameInput.value = "Bread"
        form.saveItem()
        awaitMain { form.saveSucceededFlow.value }
        val image = runBlocking { form.itemRepository.observeItems().first() }.single().imageUrl!!
        assertEquals("picture", File(Uri.parse(image).path!!).readText())
    }
}
