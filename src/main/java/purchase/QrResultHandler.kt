/*
 * Routes an activity result to the purchase fragment's view model. The branch is chosen by the
 * source given at construction, not by the result's type, so source must match the launcher this
 * handler was registered with or the cast fails.
 */
package purchase

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Handles results depending on source:
// source=0 -> scanner result carrying a QR code URL
// any other source -> a picked image Uri
internal class QrResultHandler(
    private val fragment: net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptFragment,
    private val source: Int,
) : ActivityResultCallback<Any?>
{
    override fun onActivityResult(result: Any?)
    {
        when (source)
        {
            0 ->
                {
                    val activityResult = result as ActivityResult
                    // Cancelled or failed scans, and an OK result without the qr_code_url extra,
                    // are ignored and show no message.
                    if (activityResult.resultCode == Activity.RESULT_OK)
                    {
                        val qrCodeUrl = activityResult.data?.getStringExtra("qr_code_url")
                        qrCodeUrl?.let { url ->
                            fragment.viewModel.handleReceiptInput(url)
                        }
                    }
                }
            else ->
                {
                    (result as Uri?)?.let { uri ->
                        val viewModel = fragment.viewModel
                        // Handling the picked image is a suspend call, so it runs in
                        // viewModelScope. A null Uri, as from a cancelled pick, does nothing.
                        viewModel.viewModelScope.launch {
                            viewModel.handleQrCodeImage(uri)
                        }
                    }
                }
        }
    }
}
