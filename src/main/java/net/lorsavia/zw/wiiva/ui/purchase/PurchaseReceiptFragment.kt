package net.lorsavia.zw.wiiva.ui.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.components.ComponentManager
import app.components.FragmentContextWrapper
import app.components.GeneratedComponentManager
import app.fragments.BaseHiltFragment
import app.util.FragmentGetContextFix
import app.util.Preconditions
import composeinterop.invokeContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import purchase.PurchaseEvents
import purchase.PurchaseReceiptFragmentContent
import purchase.PurchaseReceiptViewModel
import purchase.QrResultHandler

/**
 * Captures a purchase receipt (nav_purchase_receipt): by scanning its QR code, from its URL, from
 * a PDF, or by manual entry, and shows it once saved. The arguments name what to open: receipt_url
 * (a scanned code, from the home screen), receipt_uuid (a saved receipt, from the list) or pdf_uri
 * (a PDF opened with the app); the first and last need the premium bundle.
 */
@Suppress("UNCHECKED_CAST")
class PurchaseReceiptFragment : BaseHiltFragment(), GeneratedComponentManager {

    val viewModel: PurchaseReceiptViewModel by viewModels()

    /** Starts QRScannerActivity; a scanned code goes to the view model (QrResultHandler 0). */
    @JvmField
    val openDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), QrResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    /** Picks a PDF document; its QR code goes to the view model (QrResultHandler 1). */
    @JvmField
    val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), QrResultHandler(this, 1) as ActivityResultCallback<Uri?>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved receipt is read while the view model hasn't it: first, and when the app is restored
        // after the system stopped it (a new view model).
        if (viewModel.savedReceiptId == null) arguments?.getString("receipt_uuid")?.let { viewModel.loadReceipt(it) }
        // What else the caller handed in is opened once, not again when the fragment is recreated.
        if (savedInstanceState == null) {
            val args = arguments
            // A scanned code and a PDF are fetched, as the capture card offers them, only once the
            // premium bundle is active.
            viewModel.viewModelScope.launch {
                viewModel.entitlement.first { it }
                args?.getString("receipt_url")?.let { viewModel.handleReceiptInput(it) }
                args?.getString("pdf_uri")?.let { pdfUri -> viewModel.handleQrCodeImage(Uri.parse(pdfUri)) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        ComposeView(requireContext()).apply {
            setContent { invokeContent(PurchaseReceiptFragmentContent(this@PurchaseReceiptFragment, 0), currentComposer) }
        }

    // The Hilt fragment members: the view model comes from the fragment component's factory.

    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    var injected = false

    override fun generatedComponent(): Any {
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null) componentManager = ComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.fragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) return null
        ensureContextWrapper()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        calledSuper = true
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapContext(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        inject()
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // The component is only checked to be this fragment's injector; nothing is injected.
            generatedComponent() as PurchaseEvents
        }
    }
}
