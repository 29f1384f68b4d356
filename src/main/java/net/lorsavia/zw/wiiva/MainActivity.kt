/*
 * Hosts the app's single navigation graph and sends everything that arrives at launch into it.
 * Hilt field injection goes through a component manager that is created lazily and runs before
 * onCreate's body. onCreate then sets up the splash screen, the layout, the navigation listener, a
 * menu refresh driven by the cashier session, the notification permission request and, on devices
 * other than Sunmi, an update check. Each incoming intent, at first launch or through onNewIntent,
 * passes through four handlers: OAuth results, navigate_to extras, push notification extras and
 * PDF views. These handlers move the nav controller and keep the action bar visibility in step.
 */
package net.lorsavia.zw.wiiva

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings
import app.balance.FiscalCoordinator
import app.certificates.NotificationPermissionManager
import app.dispatch3.MultiModeHolder
import app.fiscal4.CheckFailed
import app.fiscal4.IdleState2
import app.fiscal4.UpdateAvailable
import app.init.DialogClickHandler
import app.init.NavigationListener
import app.init.PermissionDeclineListener
import app.init.UrlClickListener
import app.integrations.IntegrationSetupViewModel
import app.update.DirectUpdateCheckUseCase
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PrinezoApi2
import app.repository.SupabaseUserRepository
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.InvocationTargetException
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.staging.R

/**
 * Implements GeneratedComponentManager so Hilt can reach the activity component through
 * generatedComponent, which delegates to getComponentManager.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Set in initSavedStateHandleHolder and cleared in onDestroy, so it stays null until onCreate
     * has run.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that the unlocked null check in getComponentManager sees an instance that
     * another thread has fully published.
     */
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val lock = Any()
    /**
     * Makes injection happen at most once per instance, even if the context listener is called
     * more than once.
     */
    private var componentInjected = false

    // Field injection runs as soon as a context is available.
    init {
        addOnContextAvailableListener {
            if (!componentInjected) {
                componentInjected = true
                (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
            }
        }
    }

    @Inject
    lateinit var directUpdateCheckUseCase: DirectUpdateCheckUseCase

    @Inject
    lateinit var notificationPermissionManager: NotificationPermissionManager

    @Inject
    lateinit var notificationIntentHandler: FiscalCoordinator

    @Inject
    lateinit var sessionStore: MultiModeHolder

    @Inject
    lateinit var cashierSessionManager: CashierSessionManager

    @Inject
    lateinit var purchaseReceiptNavigator: SupabaseUserRepository

    @Inject
    lateinit var updateDialogBuilder: FeatureEntitlementRepository

    @Inject
    lateinit var pdfIntentHandler: PrinezoApi2

    /**
     * Resolved lazily through the Hilt-aware factory below. The activity only touches it while
     * handling OAuth results.
     */
    private val integrationsViewModel: IntegrationSetupViewModel by viewModels()
    /**
     * Registered in a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires. The grant or denial is only logged.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Log.d("MainActivity", "Notification permission granted")
        } else {
            Log.d("MainActivity", "Notification permission denied")
        }
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun generatedComponent(): Any = this.getComponentManager().generatedComponent()

    /**
     * Wraps the default factory so that Hilt view models get their injected dependencies and other
     * view models fall back to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked creation: the first caller builds the manager under the lock, and later calls
     * return it without locking.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        // Non-null here because the block above assigns it whenever it was null.
        return activityComponentManager!!
    }

    // Calls super.onCreate and prepares the retained saved-state holder.
    private fun initSavedStateHandleHolder(savedInstanceState: Bundle?) {
        // super.onCreate is called here and nowhere else, so onCreate must keep calling this
        // helper once and early; the holder is read only after the superclass has run.
        super.onCreate(savedInstanceState)
        val holder = getComponentManager().savedStateHandleHolder
        savedStateHandleHolder = holder
        // Creation extras are supplied only when the holder reports itself invalid; a valid holder
        // is left as it is.
        if (holder.isInvalid()) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, which runs inside the next call.
        installSplashScreen()
        initSavedStateHandleHolder(savedInstanceState)
        // Inflated without a parent, so the root's own layout params are applied only once
        // setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Checks the app bar exists and throws with the resource name if it is missing. The cast
        // below throws if the view is not a CoordinatorLayout.
        val appBarMain = ViewBindings.findChildViewById<View>(view, R.id.app_bar_main)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.app_bar_main)
            )
        appBarMain as CoordinatorLayout
        setContentView(view as FrameLayout)
        // Works only after setContentView, because the nav host fragment lives in the inflated
        // layout.
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        navController.addOnDestinationChangedListener(NavigationListener(this, navController))
        // Each emission of the current cashier invalidates the menu, so onPrepareOptionsMenu runs
        // again and the switch-cashier item follows the session. Collection stops when
        // lifecycleScope is cancelled at destroy.
        lifecycleScope.launch {
            cashierSessionManager.currentCashier.collect {
                invalidateOptionsMenu()
            }
        }
        val sdkInt = Build.VERSION.SDK_INT
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older devices, or when
        // it is already granted, only the log in the else branch runs.
        if (sdkInt >= 33 && ContextCompat.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d("MainActivity", "Requesting notification permission...")
            val shouldShowRationale =
                if (sdkInt >= 33 && (sdkInt >= 33 || !TextUtils.equals(
                        "android.permission.POST_NOTIFICATIONS",
                        "android.permission.POST_NOTIFICATIONS"
                    ))
                ) {
                    if (sdkInt >= 32) {
                        shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                    } else if (sdkInt == 31) {
                        try {
                            PackageManager::class.java.getMethod(
                                "shouldShowRequestPermissionRationale",
                                String::class.java
                            ).invoke(
                                application.packageManager,
                                "android.permission.POST_NOTIFICATIONS"
                            ) as Boolean
                        } catch (e: NoSuchMethodException) {
                            shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                        } catch (e: InvocationTargetException) {
                            shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                        } catch (e: IllegalAccessException) {
                            shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                        }
                    } else {
                        shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                    }
                } else {
                    false
                }
            // When a rationale is due, an explanatory dialog is shown, and its buttons decide what
            // happens next. Otherwise the system prompt is launched directly and its result
            // arrives in notificationPermissionLauncher.
            if (shouldShowRationale) {
                if (Build.VERSION.SDK_INT >= 33) {
                    AlertDialog.Builder(this)
                        .setTitle("Notification Permission Required")
                        .setMessage("This app needs notification permission to send you important updates and announcements about your fiscal operations.")
                        .setPositiveButton("Allow Notifications", DialogClickHandler(this, 0))
                        .setNegativeButton("Not Now", PermissionDeclineListener(0))
                        .setCancelable(false)
                        .show()
                }
            } else {
                notificationPermissionLauncher.launch(
                    "android.permission.POST_NOTIFICATIONS"
                )
            }
        } else {
            Log.d(
                "MainActivity",
                "Notification permission not needed or already granted"
            )
        }
        // Any one match is enough, and case is ignored. For example, MANUFACTURER "sunmi" with any
        // model counts as Sunmi, and so does a MODEL such as "V2 SUNMI Pro".
        val isSunmiDevice = Build.MANUFACTURER.equals(
            "SUNMI",
            ignoreCase = true
        ) || Build.MODEL.contains(
            "SUNMI",
            ignoreCase = true
        ) || Build.BRAND.equals("SUNMI", ignoreCase = true)
        if (isSunmiDevice) {
            Log.d(
                "MainActivity",
                "Running on Sunmi device - initializing Sunmi services"
            )
        } else {
            Log.d(
                "MainActivity",
                "Running on standard Android device"
            )
            // The update check runs only off Sunmi devices. It suspends in lifecycleScope, so its
            // dialog appears on the main thread once the result returns.
            lifecycleScope.launch {
                handleDirectUpdateCheck()
            }
        }
        // The handlers run in this order: OAuth, then navigation, then notification, then PDF.
        // Each one that navigates pushes a new destination, so when one intent carries several
        // kinds of extras, the last navigation ends on top. onNewIntent keeps the same order.
        // A recreated activity finds them handled: its nav host restores what they opened.
        if (savedInstanceState != null) return
        handleOAuthResult(getIntent())
        handleNavigationIntent(getIntent())
        handleNotificationIntent(getIntent())
        handlePdfIntent(getIntent())
    }

    /**
     * Lets the nav controller pop its back stack first. The superclass handles Up only when there
     * is nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.nav_host_fragment_content_main).navigateUp() || super.onSupportNavigateUp()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The action bar is hidden before navigating, because nav_config is among the destinations
        // that hide it.
        if (id == R.id.action_settings) {
            updateActionBarVisibility(R.id.nav_config)
            findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_config, null, null)
            return true
        } else if (id == R.id.action_switch_cashier) {
            // Logout is launched without being awaited, so the navigation to cashier login below
            // happens while logout may still be running.
            lifecycleScope.launch {
                cashierSessionManager.logout()
            }
            updateActionBarVisibility(R.id.nav_cashier_login)
            findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_cashier_login, null, null)
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every listed destination hides the action bar. nav_gallery and all other destinations show
     * it. Callers set this before navigating, and NavigationListener on each destination change.
     */
    fun updateActionBarVisibility(destinationId: Int) {
        when (destinationId) {
            R.id.nav_home, R.id.nav_receipt, R.id.nav_receipt_detail, R.id.nav_activate, R.id.nav_credit_items, R.id.nav_debit_items, R.id.nav_integrations, R.id.nav_config, R.id.nav_tax_config, R.id.nav_purchase_receipt, R.id.nav_purchase_receipt_list, R.id.nav_vat_return, R.id.nav_auth, R.id.nav_history, R.id.nav_items_list, R.id.nav_item_form, R.id.nav_cashier_login, R.id.nav_manage_cashiers, R.id.nav_cashier_form -> {
                supportActionBar?.hide()
            }
            R.id.nav_gallery -> {
                supportActionBar?.show()
            }
            else -> {
                supportActionBar?.show()
            }
        }
    }

    /**
     * Does nothing unless the intent carries a navigate_to extra. A value other than the three
     * known strings, or a null value, falls through both when blocks.
     */
    private fun handleNavigationIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("navigate_to")) {
            val handler = notificationIntentHandler
            val scope = handler.scope
            val navigateTo = intent.getStringExtra("navigate_to")
            val missedDate = intent.getStringExtra("missed_date")
            Log.d(
                "NotificationIntentHandler",
                "Handling notification intent: navigateTo=$navigateTo, missedDate=$missedDate"
            )
            // Hands background work to FiscalCoordinator on its own scope. For example,
            // navigate_to "close_fiscal_day" with missed_date "X" launches
            // handleCloseFiscalDay("X"), and the next block moves the UI.
            when (navigateTo) {
                "close_fiscal_day" -> scope.launch { handler.handleCloseFiscalDay(missedDate) }
                "fiscal_status" -> scope.launch { handler.refreshFiscalStatus() }
                "config" -> Log.d("NotificationIntentHandler", "Navigating to config from notification")
            }
            when (intent.getStringExtra("navigate_to")) {
                "close_fiscal_day" -> {
                    val missedDateExtra = intent.getStringExtra("missed_date")
                    try {
                        val navController = findNavController(R.id.nav_host_fragment_content_main)
                        val bundle = Bundle()
                        // missed_date is passed on only when present; otherwise nav_home receives
                        // an empty bundle.
                        if (missedDateExtra != null) {
                            bundle.putString("missed_date", missedDateExtra)
                        }
                        updateActionBarVisibility(R.id.nav_home)
                        navController.navigate(R.id.nav_home, bundle, null)
                    } catch (e: Exception) {
                        Log.e("MainActivity", "Failed to navigate to fiscal day management", e)
                    }
                }
                "fiscal_status" -> navigateToFiscalStatus()
                "config" -> navigateToConfig()
            }
        }
    }

    /**
     * Reacts if either extra is present. The destination is chosen by notification_type alone, and
     * notification_action is only logged.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        val notificationAction =
            intent?.getStringExtra("notification_action")
        val notificationType =
            intent?.getStringExtra("notification_type")
        if (notificationAction != null || notificationType != null) {
            Log.d(
                "MainActivity",
                "Handling push notification intent - action: $notificationAction, type: $notificationType"
            )
            if (notificationType != null) {
                // fiscal_alert opens nav_gallery, announcement opens home and update opens config.
                // Each of these returns early so the home fallback below is skipped.
                when (notificationType) {
                    "fiscal_alert" -> {
                        navigateToFiscalStatus()
                        return
                    }

                    "announcement" -> {
                        navigateToHome()
                        return
                    }

                    "update" -> {
                        navigateToConfig()
                        return
                    }
                }
            }
            // The fallback for an unknown type, or for an intent with only notification_action:
            // for example, action "open" with no type ends on home.
            navigateToHome()
        }
    }

    /**
     * findNavController and navigate can throw when the nav host or destination is missing. All
     * three navigate helpers catch and log such failures so that intent handling does not crash
     * the activity.
     */
    private fun navigateToConfig() {
        try {
            val navController = findNavController(R.id.nav_host_fragment_content_main)
            updateActionBarVisibility(R.id.nav_config)
            navController.navigate(R.id.nav_config, null, null)
        } catch (e: Exception) {
            Log.e("MainActivity", "Failed to navigate to config", e)
        }
    }

    private fun navigateToFiscalStatus() {
        try {
            val navController = findNavController(R.id.nav_host_fragment_content_main)
            updateActionBarVisibility(R.id.nav_gallery)
            navController.navigate(R.id.nav_gallery, null, null)
        } catch (e: Exception) {
            Log.e("MainActivity", "Failed to navigate to fiscal status", e)
        }
    }

    private fun navigateToHome() {
        try {
            val navController = findNavController(R.id.nav_host_fragment_content_main)
            updateActionBarVisibility(R.id.nav_home)
            navController.navigate(R.id.nav_home, null, null)
        } catch (e: Exception) {
            Log.e("MainActivity", "Failed to navigate to home", e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Shows the switch-cashier item only while a cashier is authenticated. The collector in
     * onCreate calls invalidateOptionsMenu to make this run again.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        lifecycleScope.launch {
            menu.findItem(R.id.action_switch_cashier)?.isVisible = cashierSessionManager.isAuthenticated
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun handleOAuthResult(intent: Intent) {
        Log.d(
            "MainActivity",
            "Handling OAuth result"
        )
        Log.d(
            "MainActivity",
            "Intent extras: " + intent.extras?.keySet()
        )
        // A success flag takes precedence: an intent with both oauth_success true and oauth_error
        // follows only this branch.
        if (intent.getBooleanExtra("oauth_success", false)) {
            val stringExtra =
                intent.getStringExtra("auth_code")
            val stringExtra2 =
                intent.getStringExtra("state")
            // The auth code never reaches the log. Only its presence is shown, as a placeholder.
            val authCodeLog = if (stringExtra != null) "[redacted]" else null
            Log.d(
                "MainActivity",
                "OAuth success - authCode: $authCodeLog, state: $stringExtra2"
            )
            if (stringExtra != null) {
                val viewModel = integrationsViewModel
                Log.d(
                    "IntegrationsVM",
                    "handleOAuthResult called with authCode: $authCodeLog, state: $stringExtra2"
                )
                // Cancels any OAuth job already in progress before starting completion, so two
                // flows do not race. viewModelScope lets completion outlive a recreated activity.
                viewModel.oauthJob?.cancel(null)
                viewModel.viewModelScope.launch {
                    viewModel.completeOAuth(stringExtra, stringExtra2)
                }
                return
            }
            Log.e(
                "MainActivity",
                "Auth code is null despite oauth_success being true"
            )
            return
        }
        // Clears the pending job and pushes the error into the UI state with the spinner off. An
        // oauth_error extra that holds null is shown as "Unknown error".
        if (intent.hasExtra("oauth_error")) {
            val stringExtra3 =
                intent.getStringExtra("oauth_error")
            Log.d(
                "MainActivity",
                "OAuth error - error: $stringExtra3, description: ${intent.getStringExtra("error_description")}"
            )
            val viewModel = integrationsViewModel
            val error = stringExtra3 ?: "Unknown error"
            viewModel.oauthJob?.cancel(null)
            viewModel._uiState.update { it.copy(error = error, showSpinner = false) }
            return
        }
        Log.d(
            "MainActivity",
            "No OAuth result detected in intent"
        )
    }

    private fun handlePdfIntent(intent: Intent?) {
        // Matches only a VIEW intent whose MIME type is exactly application/pdf. An intent without
        // a data URI is ignored.
        if (intent?.action == "android.intent.action.VIEW" && intent.type == "application/pdf") {
            val data = intent.data
            if (data != null) {
                Log.d(
                    "MainActivity",
                    "Handling PDF intent with URI: $data"
                )
                try {
                    val navController =
                        findNavController(R.id.nav_host_fragment_content_main)
                    val bundle = Bundle()
                    // The URI travels as a string argument named pdf_uri, so the purchase receipt
                    // destination must parse it back.
                    bundle.putString("pdf_uri", data.toString())
                    navController.navigate(
                        R.id.nav_purchase_receipt,
                        bundle,
                        null
                    )
                } catch (e: Exception) {
                    Log.e(
                        "MainActivity",
                        "Failed to navigate to purchase receipt with PDF",
                        e
                    )
                }
            }
        }
    }

    /**
     * Runs the same four handlers in the same order as onCreate, but with no saved-state guard.
     * Since setIntent is not called, getIntent() still returns the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleOAuthResult(intent)
        handleNavigationIntent(intent)
        handleNotificationIntent(intent)
        handlePdfIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the holder taken in initSavedStateHandleHolder.
        savedStateHandleHolder?.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 123 is handled. RESULT_OK (-1) is logged, while RESULT_CANCELED (0)
        // and any other code close the activity with finish().
        if (requestCode == 123) {
            when (resultCode) {
                -1 -> {
                    Log.d("MainActivity", "Update flow completed successfully")
                }
                0 -> {
                    Log.d("MainActivity", "User cancelled update")
                    finish()
                }
                else -> {
                    Log.e("MainActivity", "Update failed with result code: $resultCode")
                    finish()
                }
            }
        }
    }

    /**
     * Maps the three result types to a dialog or a log line. A non-forced update still gives a
     * non-cancelable dialog, but it adds a dismiss option.
     */
    suspend fun handleDirectUpdateCheck() {
        val result = directUpdateCheckUseCase.checkForUpdate()

        when (result) {
            is UpdateAvailable -> {
                val versionName = result.versionName
                Log.d("MainActivity", "Direct update available: $versionName")
                val downloadUrl = result.downloadUrl
                val forceUpdate = result.forceUpdate

                val builder = AlertDialog.Builder(this)
                    .setTitle("Update Available")
                    .setMessage("A new version ($versionName) is available. Please update for the best experience.")
                    .setPositiveButton(
                        "Download",
                        UrlClickListener(
                            downloadUrl,
                            this@MainActivity,
                            forceUpdate
                        )
                    )
                // A forced update offers only Download, so the dialog cannot be left without
                // pressing it. UrlClickListener receives forceUpdate to act on that choice.
                if (forceUpdate) {
                    builder.setCancelable(false)
                } else {
                    // The optional case adds "Remind me later", handled by DialogClickHandler with
                    // code 2. Back press and outside taps still do not dismiss the dialog.
                    builder.setNegativeButton("Remind me later", DialogClickHandler(this@MainActivity, 2))
                    builder.setCancelable(false)
                }
                builder.show()
            }
            is IdleState2 -> {
                Log.d("MainActivity", "App is up to date")
            }
            is CheckFailed -> {
                Log.e("MainActivity", "Direct update check failed", result.exception)
            }
        }
    }
}
