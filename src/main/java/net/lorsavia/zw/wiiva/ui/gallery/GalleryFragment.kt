/*
 * Runs a test screen with four buttons over a scrolling log. Run test and Reset call runTest and
 * resetKeys on KeyResetViewModel, Print shows the FiscalReceiptSubmitter's label and starts its
 * prepare, and Clear empties the log. Text enters the log through appendLog, either from Print or
 * from the reset events that a CoroutineActionHandler collects, and each append rewrites the
 * TextView and scrolls down. The busy state shows the progress bar and disables the buttons. The
 * binding lives from onCreateView to onDestroyView, while the log and the submitter, fetched from
 * the Hilt component on first attach, last as long as the fragment.
 */
package net.lorsavia.zw.wiiva.ui.gallery

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.util.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.util.Preconditions
import databinding.GalleryBinding
import app.init.AppComponent as FragmentComponentImpl
import app.fiscal2.FiscalReceiptSubmitter
import app.gallery.callbacks.GalleryMarker as GalleryComponent
import app.gallery.callbacks.CoroutineActionHandler
import app.gallery.callbacks.KeyResetViewModel
import app.gallery.callbacks.resetKeys
import app.gallery.callbacks.runTest
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.staging.R

class GalleryFragment : Fragment(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Outside that span binding throws a
     * NullPointerException, and so does appendLog, which reads it through refreshLog.
     */
    private var _binding: GalleryBinding? = null
    val binding get() = _binding!!
    /**
     * Assigned in onAttach, which runs before onViewCreated wires btnPrint, so the click handler
     * finds it set.
     */
    lateinit var dependencies: FiscalReceiptSubmitter
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    private val componentManagerLock = Any()
    private var injected = false
    val viewModel: KeyResetViewModel by viewModels()

    /**
     * Kept on the fragment, so the log text outlives each view.
     */
    private val logBuilder = StringBuilder()

    /**
     * Appends one line and redraws the whole log; for example, appending "ok" to "a\n" leaves
     * "a\nok\n" on screen.
     */
    private fun appendLog(text: String) {
        logBuilder.appendLine(text)
        refreshLog()
    }

    /** Empties the log on screen: Clear, and the start of Run test and Reset. */
    private fun clearLog() {
        logBuilder.setLength(0)
        refreshLog()
    }

    companion object {
        /** The form that CoroutineActionHandler's kind 0 (GalleryLoadCoroutine's collector) calls. */
        fun appendLog(fragment: GalleryFragment, text: String) = fragment.appendLog(text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_gallery, container, false)
        // Tracks the view being looked up so a missing one can be reported by name.
        var id = R.id.btnClear
        val btnClear = ViewBindings.findChildViewById<Button>(view, R.id.btnClear)
        if (btnClear != null) {
            id = R.id.btnPrint
            val btnPrint = ViewBindings.findChildViewById<Button>(view, R.id.btnPrint)
            if (btnPrint != null) {
                id = R.id.btnReset
                val btnReset = ViewBindings.findChildViewById<Button>(view, R.id.btnReset)
                if (btnReset != null) {
                    id = R.id.btnRunTest
                    val btnRunTest = ViewBindings.findChildViewById<Button>(view, R.id.btnRunTest)
                    if (btnRunTest != null) {
                        id = R.id.buttonLayout
                        // buttonLayout, printLayout and textGallery must exist, but they are not
                        // kept in the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonLayout) != null) {
                            id = R.id.printLayout
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.printLayout) != null) {
                                id = R.id.progressBar
                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                                if (progressBar != null) {
                                    id = R.id.scrollView
                                    val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView)
                                    if (scrollView != null) {
                                        id = R.id.textGallery
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textGallery) != null) {
                                            id = R.id.tvLogOutput
                                            val tvLogOutput = ViewBindings.findChildViewById<TextView>(view, R.id.tvLogOutput)
                                            if (tvLogOutput != null) {
                                                // The layout's root must be a ConstraintLayout; any
                                                // other root makes this cast throw
                                                // ClassCastException.
                                                val root = view as ConstraintLayout
                                                _binding = GalleryBinding(
                                                    root, btnClear, btnPrint, btnReset,
                                                    btnRunTest, progressBar, scrollView, tvLogOutput,
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. With btnPrint absent, for example, id still holds
        // R.id.btnPrint, so the message ends with its resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the fragment's reference to the old views; from here binding and appendLog throw
        // until the next onCreateView.
        _binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Run test and Reset start with an empty log, as Clear leaves it.
        binding.btnRunTest.setOnClickListener { clearLog(); viewModel.runTest() }
        // The printer's state, then its test page (the submitter's one print without a receipt).
        binding.btnPrint.setOnClickListener {
            appendLog(dependencies.getLabel())
            // Launched in the view's lifecycle scope, so the coroutine is cancelled if the view is
            // destroyed; the label line is appended before it starts.
            viewLifecycleOwner.lifecycleScope.launch { dependencies.prepare() }
        }
        binding.btnClear.setOnClickListener { clearLog() }
        binding.btnReset.setOnClickListener { clearLog(); viewModel.resetKeys() }

        // Each view gets its own collector: reset events go to a handler of kind 0 bound to this
        // fragment, and collection stops when the view's lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.resetEvents.collect(CoroutineActionHandler(0, this@GalleryFragment)) }

        // LiveData gives a new observer the latest value, so if resetting is already false, a
        // recreated view redraws the kept log at once.
        viewModel.resetting.observe(viewLifecycleOwner) { isBusy ->
            if (!isBusy) refreshLog()
        }

        // All four buttons follow busy, so no second test, print, reset or clear can be started
        // from the screen while work runs.
        viewModel.busy.observe(viewLifecycleOwner) { isBusy ->
            if (isBusy) {
                binding.progressBar.visibility = View.VISIBLE
                binding.btnRunTest.isEnabled = false
                binding.btnPrint.isEnabled = false
                binding.btnClear.isEnabled = false
                binding.btnReset.isEnabled = false
            } else {
                binding.progressBar.visibility = View.GONE
                binding.btnRunTest.isEnabled = true
                binding.btnPrint.isEnabled = true
                binding.btnClear.isEnabled = true
                binding.btnReset.isEnabled = true
            }
        }
    }

    private fun initializeComponentContext() {
        // Runs once; the first wrapper and fix setting are kept for the fragment's lifetime.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun refreshLog() {
        binding.tvLogOutput.text = logBuilder.toString()
        val scrollView = binding.scrollView
        // Posted so the scroll runs after the new text is laid out, and the bottom it scrolls to
        // includes the last line.
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
    }

    override fun generatedComponent(): Any {
        // The second null check runs under the lock, so two threads that both saw null cannot each
        // create a manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * viewModels() reads this factory, so KeyResetViewModel is built by Hilt's fragment factory
     * with the platform default as its base.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    // Hands out the Hilt context wrapper; null only while detached and the get-context fix is on.
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Passes when no wrapper exists yet or the wrapper still leads to this activity; a
        // retained fragment reattached to a new activity fails here.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The component must be both a GalleryComponent and a FragmentComponentImpl, since
            // either cast failing throws ClassCastException; the submitter comes from its session.
            dependencies = (generatedComponent() as GalleryComponent as FragmentComponentImpl)
                .session.fiscalReceiptSubmitter()
        }
    }

    /**
     * The base onAttach(Context) may also call onAttach(Activity), so the injected guard keeps the
     * submitter from being fetched twice.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            dependencies = (generatedComponent() as GalleryComponent as FragmentComponentImpl)
                .session.fiscalReceiptSubmitter()
        }
    }
}
