/*
 * Suspend function over a coroutine scope that ignores the scope, casts target to the type its
 * kind expects and runs one short action. Kind 3 prepares a timestamped photo file for an item
 * form and passes its content URI to the form's image launcher. Kind 4 logs the current category
 * list. Kind 8 raises a purchase-receipt loading flag. A target of the wrong type makes its cast
 * throw ClassCastException.
 */
package app.tasks

import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import app.print.BridgeSettingsViewModel
import purchase.PurchaseReceiptViewModel
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.ui.items.ItemFormFragment
import app.bridge2.y0_2
import u6.a

import java.io.File

/**
 * Coroutine body shared by several launch sites; [kind] selects which body runs against [target].
 * The library kinds that R8 merged in (0, 1, 2) stand in LibrarySuspendBodies, and the own kinds
 * that nothing builds (5, 6, 7) in UnbuiltSuspendActions; both throw here.
 */
class SuspendAction(
    val target: Any,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /** The suspend-lambda form the launch sites build: target, continuation slot, kind. */
    constructor(target: Any, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(target, kind)
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            3 -> {
                val itemFormFragment = target as ItemFormFragment
                try {
                    // The name carries the current time in milliseconds, e.g. item_photo_1000.jpg;
                    // if getExternalFilesDir returns null, File treats that name as a relative
                    // path.
                    val file =
                        File(
                            itemFormFragment.Q().getExternalFilesDir(null),
                            "item_photo_" + System.currentTimeMillis() + ".jpg"
                        )
                    // The file is stored on the fragment before the URI is built, so it stays set
                    // even if the steps below throw.
                    itemFormFragment.photoFile = file
                    // getUriForFile throws IllegalArgumentException when no provider with the
                    // package-name-plus-.fileprovider authority covers the file's path.
                    val uriForFile: Uri =
                        FileProvider.getUriForFile(
                            itemFormFragment.Q(),
                            itemFormFragment.Q().getPackageName() + ".fileprovider",
                            file
                        )
                    itemFormFragment.imageLauncher.a(uriForFile)
                } catch (e: Exception) {
                    Log.e("ItemFormFragment", "Error taking photo", e)
                }
                Unit
            }

            4 -> {
                // A non-list value fails its cast before any log line, and an element that is not
                // a Category throws inside the loop after the count is logged.
                val categoriesState = target as y0_2<Any?>
                Log.d(
                    "ItemFormScreen",
                    "Categories changed: " + (categoriesState.value as List<*>).size + " categories"
                )
                for (next in categoriesState.value as List<Category>) {
                    Log.d(
                        "ItemFormScreen",
                        "  - Category: " + next.name + " (" + next.uuid + ")"
                    )
                }
                Unit
            }

            8 -> {
                val `mutableLiveData2` =
                    (target as PurchaseReceiptViewModel).mutableLoading
                // The flag is only ever set to true here; nothing in this body resets it.
                val valueOf: Boolean = true
                `mutableLiveData2`.value = valueOf
                Unit
            }

            0, 1, 2 -> throw IllegalArgumentException("SuspendAction kind $kind")
            5, 6, 7 -> throw IllegalArgumentException("SuspendAction kind $kind")
            else -> {
                (target as BridgeSettingsViewModel).refreshSync()
                // The else branch takes every kind outside 0 to 8, negatives included, so an
                // unknown kind triggers refreshSync instead of throwing.
                Unit
            }
        }
    }
}
