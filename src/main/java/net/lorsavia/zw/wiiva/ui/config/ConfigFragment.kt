/*
 * Shows the configuration hub as a Compose screen and wires its callbacks to ConfigViewModel and
 * AuthViewModel. onCreateView fetches both view models through the fragment's wrapped default
 * factory. It collects their flows as lifecycle-aware state and hands the values and lambdas to
 * ConfigScreen. Attaching builds a context wrapper and a lazily created component once. getContext
 * then returns that wrapper, so requireContext in onCreateView yields it.
 */
package net.lorsavia.zw.wiiva.ui.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.findNavController
import app.auth.ui.AuthViewModel
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.config2.ConfigActionHandler
import app.config2.ConfigActionLambda
import app.config2.ConfigUpdateCoroutine
import app.config2.ConfigViewModel
import app.config2.loadAutoCloseSettings
import app.config2.redeemCode
import app.config2.setPosMode
import app.config2.setSelectedPrinterType
import app.pos.ui.DeferredAction
import app.ui.screens.NavigationActions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.Feature
import android.app.Activity
import android.content.Context
import app.config2.TaxMarker
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.printsync.ScreenContainer as WiivaTheme
import app.util.FragmentGetContextFix
import app.util.Preconditions
import dagger.hilt.internal.GeneratedComponentManager

@AndroidEntryPoint
class ConfigFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Assigned in every onCreateView; reading it before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ConfigViewModel

    lateinit var authViewModel: AuthViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider(this) returns the instance already stored for the fragment, so a
        // recreated view reuses the same ConfigViewModel and its state; only the first request
        // goes through the factory getter below.
        viewModel = ViewModelProvider(this)[ConfigViewModel::class.java]
        authViewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // requireContext goes through the overridden getContext, so the ComposeView is built on
        // the FragmentContextWrapper, not the raw host context.
        return ComposeView(requireContext()).apply {
            // Disposal follows the fragment's view lifecycle: the composition and its collectors
            // end when the view is destroyed, while the view models stay.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WiivaTheme {

                    // Each collector runs only while the view lifecycle is at least STARTED, and
                    // every new value recomposes ConfigScreen.
                    val state by viewModel.uiState.collectAsStateWithLifecycle()

                    val isAdmin by authViewModel.isAdmin.collectAsStateWithLifecycle()
                    val activationStatus by viewModel.deviceActivationStatus.collectAsStateWithLifecycle()
                    val redeem by viewModel.businessProfileState.collectAsStateWithLifecycle()
                    val printerType by viewModel.themeModeState.collectAsStateWithLifecycle()
                    val autoPrint by viewModel.redeemSuccessState.collectAsStateWithLifecycle()
                    val feedback by viewModel.settingsState.collectAsStateWithLifecycle()
                    val posMode by viewModel.businessTypeState.collectAsStateWithLifecycle()
                    val autoClose by viewModel.accountState.collectAsStateWithLifecycle()
                    val autoCloseStatus by viewModel.statusMessage.collectAsStateWithLifecycle()
                    val autoCloseLastAttempt by viewModel.lastAttemptInfo.collectAsStateWithLifecycle()
                    val syncMessage by viewModel.selectedItemState.collectAsStateWithLifecycle()
                    val deviceActivated by viewModel.autoCloseScheduled.collectAsStateWithLifecycle()
                    val deviceConfig by viewModel.offStandData.collectAsStateWithLifecycle()

                    // Navigation lambdas find the NavController from the ComposeView (the apply
                    // receiver) at click time. Writes launch in viewModelScope, so they outlive
                    // the view and stop only when the view model is cleared. For redeem, Success
                    // shows data.toString(), ErrorStatus and LoadingStatus show their message, and
                    // anything else shows nothing. For feedback, only Success and ErrorStatus give
                    // text. The Loading guards read .value at click time, not the collected
                    // snapshot.
                    ConfigScreen(
                        state = state,
                        onBusinessNameChange = viewModel::onBusinessNameChange,
                        onTagNameChange = viewModel::onTagNameChange,
                        onAddTag = viewModel::addTag,
                        onRemoveTag = viewModel::removeTag,
                        onTextColorChange = viewModel::onTextColorChange,
                        onBackgroundColorChange = viewModel::onBackgroundColorChange,
                        onLogoColorChange = viewModel::onLogoColorChange,
                        onPlanColorChange = viewModel::onPlanColorChange,
                        onPrinterWidthChange = viewModel::onPrinterWidthChange,
                        onShowProductIdChange = viewModel::onShowProductIdChange,
                        onSave = viewModel::save,
                        onDismiss = { findNavController().navigateUp() },
                        onNavigateToTaxConfig = { findNavController().navigate(R.id.action_config_to_taxConfig) },
                        onNavigateToUsers = { findNavController().navigate(R.id.action_config_to_userList) },
                        onAddNewDepartmentClick = { findNavController().navigate(R.id.action_configFragment_to_departmentFormFragment) },
                        isAdmin = isAdmin,
                        onOpen = { NavigationActions(findNavController(), it)() },
                        activationStatus = activationStatus,
                        deviceActivated = deviceActivated,
                        onRefreshActivation = viewModel::refreshDeviceStatus,
                        onNavigateToActivate = { findNavController().navigate(R.id.nav_activate) },
                        redeemMessage = when (val outcome = redeem) {
                            is Success<*> -> outcome.data.toString()
                            is ErrorStatus -> outcome.message
                            is LoadingStatus -> outcome.message
                            else -> null
                        },
                        // A code or feedback being sent is not sent again (the hub's dialogs were busy while it ran).
                        onRedeem = { code -> if (viewModel.businessProfileState.value !is LoadingStatus) viewModel.viewModelScope.launch { viewModel.redeemCode(code) } },
                        printerType = printerType,
                        onPrinterTypeChange = { type -> viewModel.viewModelScope.launch { viewModel.setSelectedPrinterType(type) } },
                        autoPrint = autoPrint,
                        onAutoPrintChange = { on -> viewModel.viewModelScope.launch { ConfigUpdateCoroutine(viewModel, 3, on).run() } },
                        posMode = posMode,
                        onPosModeChange = { mode -> viewModel.viewModelScope.launch { viewModel.setPosMode(mode) } },
                        autoClose = autoClose,
                        autoCloseStatus = autoCloseStatus,
                        autoCloseLastAttempt = autoCloseLastAttempt,
                        // Without the entitlement the switch shows what loading shows (off, "Auto-close requires premium").
                        onAutoCloseChange = { on -> viewModel.viewModelScope.launch { if (viewModel.featureEntitlementRepository.isFeatureUnlocked(Feature.AUTO_DAY_CLOSE)) ConfigUpdateCoroutine(viewModel, 2, on).run() else viewModel.loadAutoCloseSettings() } },
                        onAutoCloseTimeChange = { hour, minute -> ConfigActionHandler(viewModel, 2).invoke(hour, minute) },
                        // The hub's account card (AccountSignInContent), which the sign-in screen shows.
                        onSignIn = { findNavController().navigate(R.id.nav_auth) },
                        onSignOut = { ConfigActionLambda(viewModel, 1).invoke() },
                        // The texts of the hub's feedback snackbar (FeedbackSubmitLambda).
                        feedbackMessage = when (val sent = feedback) {
                            is Success<*> -> "Feedback submitted successfully!"
                            is ErrorStatus -> sent.message
                            else -> null
                        },
                        onSendFeedback = { email, comment -> if (viewModel.settingsState.value !is LoadingStatus) ConfigActionHandler(viewModel, 1).invoke(email, comment) },
                        onExportDatabase = { DeferredAction(viewModel, 15, requireContext()).invoke() },
                        onSyncNow = { ConfigActionLambda(viewModel, 6).invoke() },
                        syncMessage = syncMessage,
                        deviceConfig = deviceConfig
                    )
                }
            }
        }
    }

    // The fragment's Hilt component: view models come from its factory, and the component is
    // only cast to TaxMarker (nothing is injected into the fragment).
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    /**
     * Once ensureComponentContext sets this to true, getContext keeps returning the wrapper even
     * when the fragment has no context of its own.
     */
    var hasParentContext = false
    /**
     * Set before the cast in inject, so a repeated inject during one attach does nothing.
     */
    var injected = false

    override fun generatedComponent(): Any {
        // The unlocked check skips locking once the manager exists, and the second check inside
        // the lock stops two racing threads from each creating one; @Volatile makes the write
        // visible across threads.
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null) componentManager = ComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * ViewModelProvider(this) uses this getter, so the fragment's view models are created through
     * the factory that FragmentGetContextFix wraps.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Views inflated through the fragment's inflater see a FragmentContextWrapper around the
     * inflater's context; the ComposeView above is constructed directly rather than inflated.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    override fun getContext(): Context? {
        // Before attach, the parent context is null and null is returned, unless hasParentContext
        // was set earlier.
        if (super.getContext() == null && !hasParentContext) return null
        ensureComponentContext()
        return contextWrapper
    }

    /**
     * Builds the wrapper once per instance from the context present at that moment; later calls
     * leave the wrapper and hasParentContext unchanged.
     */
    fun ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        // super.onAttach must run first so super.getContext() is non-null when the wrapper is
        // built. With an activity host, Fragment.onAttach(Context) also calls the
        // onAttach(Activity) below. The wrapper and injection are then already done, so the next
        // two lines do nothing.
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // On a repeated attach, the existing wrapper must unwrap to this same activity. An
        // instance reattached to a different activity fails the check with the message below.
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrap(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }

    fun inject() {
        if (!injected) {
            injected = true
            // The cast forces generatedComponent to build the component; a component that is not a
            // TaxMarker throws ClassCastException out of onAttach. The result is discarded.
            generatedComponent() as TaxMarker
        }
    }
}
