/*
 * Writes the item form's activity results into its view model: kind 0 turns the fragment's photo
 * file into a FileProvider URI after a successful capture, kind 1 takes a picked image URI, and
 * any other kind reads a barcode extra.
 */
package app.currency.ui

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import net.lorsavia.zw.wiiva.ui.items.ItemFormFragment

/** Activity results of the item form; [kind] selects photo capture, image pick or barcode scan. */
class ItemFormCallback(
    private val fragment: ItemFormFragment,
    private val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the result is null or is not a Boolean.
                val success = (o as Boolean)
                if (success) {
                    if (fragment.photoFile != null) {
                        val context = fragment.requireContext()
                        // The authority is the package name plus ".fileprovider", and
                        // getUriForFile needs a provider registered under it.
                        val authority = "${fragment.requireContext().packageName}.fileprovider"
                        val file = fragment.photoFile!!
                        val uri = FileProvider.getUriForFile(context, authority, file)
                        (fragment.viewModel.value as ItemFormViewModel).imageUri.value = uri
                    }
                }
            }
            1 -> {
                val uri = (o as Uri?)
                // A null URI leaves imageUri as it was.
                if (uri != null) {
                    (fragment.viewModel.value as ItemFormViewModel).imageUri.value = uri
                }
            }
            else -> {
                val activityResult = o as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val stringExtra = activityResult.data?.getStringExtra("barcode")
                    // Only a non-blank barcode is copied, and it goes into both the barcode input
                    // and the selected option.
                    if (stringExtra != null && !stringExtra.isBlank()) {
                        val value = fragment.viewModel.value as ItemFormViewModel
                        if (!stringExtra.isBlank()) {
                            value.barcodeInput.value = stringExtra
                            value.selectedOption.value = stringExtra
                        }
                    }
                }
            }
        }
    }
}
