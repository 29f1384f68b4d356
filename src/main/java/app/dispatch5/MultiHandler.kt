/*
 * Adapts one object to many callback interfaces, switching behaviour on the integer kind and on
 * whatever object target holds. Each constructor sets kind and, for most kinds, builds target
 * itself: an EnumMap of consent sources, an AtomicInteger or a view controller. The other
 * constructors take target from the caller. Each method casts target to the one type it needs, so
 * an instance serves only the methods that match how it was built; any other call throws
 * ClassCastException. Only toString and onResult read kind; the other methods rely on target
 * alone.
 */
package app.dispatch5

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventTask
import app.bridge2.ActivityResult
import app.bridge2.ResultListener
import app.callables.CallableFunction
import app.callables.DeclarationContainer
import app.callables.ValProperty0
import app.callables.ValProperty1
import app.callables.ValProperty2
import app.callables.ValPropertyN
import app.callables.VarProperty0
import app.callables.VarProperty1
import app.callables.VarProperty2
import app.callables.VarPropertyN
import app.executor.SerialExecutor
import app.fragmenthost.FragmentHostManager
import app.fragmenthost.LaunchedRequest
import app.fragments.AccessorDescriptor
import app.fragments.CallableDescriptor
import app.fragments.CategoryState
import app.fragments.ClassifierDescriptor
import app.fragments.ConfigViewModel
import app.fragments.FunctionDescriptor
import app.fragments.PackageFragment
import app.fragments.PropertyDescriptor
import app.fragments.TypeAliasDescriptor
import app.fragments.TypeParameterDescriptor
import app.fragments.UnitResult
import app.fragments.ValidationResultBase
import app.insets.ViewControllerApi30
import app.locks.Lockable
import app.menu.MenuCallback
import app.menu.Request
import app.menu.SubMenu
import app.profile.InstallDiagnostics
import app.reflect.CheckoutUiState
import app.reflect.Visitor
import app.session.holder.AnalyticsHost
import app.session.holder.AnalyticsService
import app.session.holder.AnalyticsSession
import app.session.holder.ConsentSource
import app.session.holder.PaymentStep
import app.tasks.Task
import app.tasks.TaskCompleteListener
import app.viewcompat.LegacyViewController
import app.widget.OnlineDebitNoteContinuation
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.ads.InternalStateException
import com.google.android.gms.internal.measurement.PreviewState
import com.google.android.gms.internal.play_billing.BillingHelper
import coroutines.ResumableContinuation
import java.util.ArrayList
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import net.lorsavia.zw.wiiva.staging.R

class MultiHandler : MenuCallback, InstallDiagnostics, Lockable, Visitor, ResultListener, TaskCompleteListener, AnalyticsService {

    /**
     * Selects a branch in toString (18) and onResult (10); any other value takes their default
     * branch.
     */
    val kind: Int
    /**
     * Holds the object each method works on; its runtime type has to match the method being
     * called, because every access is an unchecked cast.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Starts kind 18 with an empty consent map, which toString prints as UNSET for every step.
     */
    constructor() {
        this.kind = 18
        this.target = EnumMap<PaymentStep, ConsentSource>(PaymentStep::class.java)
    }

    /**
     * Copies the entries into a new EnumMap, so later putSource or setSourceFromCode calls leave
     * the caller's map unchanged.
     */
    constructor(map: EnumMap<PaymentStep, ConsentSource>) {
        this.kind = 18
        this.target = EnumMap<PaymentStep, ConsentSource>(PaymentStep::class.java).apply {
            putAll(map)
        }
    }

    /**
     * The executor argument is not stored; target starts as a counter at zero.
     */
    constructor(executor: SerialExecutor) {
        kind = 15
        target = AtomicInteger(0)
    }

    /**
     * On API 30 and later the controller is ViewControllerApi30 with its view field set
     * explicitly; older releases get LegacyViewController for the same view.
     */
    constructor(view: View) {
        kind = 22
        target =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = ViewControllerApi30(view)
                controller.view = view
                controller
            } else {
                LegacyViewController(view)
            }
    }

    /**
     * target must be a ReentrantLock, and each unlock has to follow a lock by the same thread.
     */
    override fun unlock() {
        ((target) as ReentrantLock).unlock()
    }

    /**
     * Class descriptors produce no callable; null is the result for every visit method that does
     * not delegate to createPropertyAccessor.
     */
    override fun visitClassDescriptor(
        descriptor: UnitResult,
        data: Any?,
    ): Any? {
        return null
    }

    override fun visitTypeAlias(
        descriptor: TypeAliasDescriptor,
        data: Any?,
    ): Any? {
        return null
    }

    override fun visitFunctionDescriptor(
        descriptor: FunctionDescriptor,
        data: Any?,
    ): Any? {
        return null
    }

    override fun visitPackage(
        descriptor: PackageFragment,
        data: Any?,
    ): Any? {
        return null
    }

    override fun visitClassifier(
        descriptor: ClassifierDescriptor,
        data: Any?,
    ): Any? {
        return null
    }

    override fun visitValueParameterDescriptor(
        descriptor: ConfigViewModel,
        data: Any?,
    ): Any? {
        return null
    }

    override fun visitConstructor(
        descriptor: ValidationResultBase,
        data: Any?,
    ): Any? {
        return null
    }

    override fun toString(): String {
        return when (this.kind) {
            // Encodes the consent map as "1" followed by one code per PaymentStep in declaration
            // order, with UNSET for unmapped steps; with two steps where only the first maps to
            // TCF, the result is "1" + TCF.code + UNSET.code.
            18 -> {
                "1" +
                    PaymentStep.values().joinToString(separator = "") { paymentStep ->
                        "${((this.target as EnumMap<PaymentStep, ConsentSource>)[paymentStep] ?: ConsentSource.UNSET).code}"
                    }
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Holds the preview's lock while reading running, so the failure message is posted only while
     * running is true and the check cannot interleave with another holder of that lock.
     */
    fun notifyPreviewFailed() {
        synchronized((this.target as PreviewState).lock) {
            if ((this.target as PreviewState).running) {
                ((this.target as PreviewState).handler as Handler).obtainMessage(R.id.zxing_preview_failed)
                    .sendToTarget()
            }
        }
    }

    /**
     * Blocks until the ReentrantLock held in target is acquired.
     */
    override fun lock() {
        ((target) as ReentrantLock).lock()
    }

    /**
     * Sends events through the AnalyticsSession in target; a missing type blocks logging and only
     * triggers a warning.
     */
    override fun logEvent(
        type: String?,
        name: String,
        params: Bundle?,
    ) {
        val session = this.target as AnalyticsSession
        // TextUtils.isEmpty treats null and "" alike, so both take this branch and the event is
        // dropped.
        if (TextUtils.isEmpty(type)) {
            val host = session.host
            // With no host there is nowhere to report, so the event is dropped silently.
            if (host != null) {
                val logger = host.logger
                AnalyticsHost.checkInitialized(logger)
                logger.warningLog.log(name, "AppId not known when logging event")
            }
        } else {
            // A non-empty type posts the event to the session's worker, so the call returns before
            // the event is processed.
            session.worker().post(
                LogEventTask(this, type, name, params),
            )
        }
    }

    /**
     * Returns true only when the host has no appId and its logger is loggable at level 3; a
     * present appId always gives false.
     */
    fun isConsentGranted(): Boolean {
        val host = this.target as AnalyticsHost
        if (TextUtils.isEmpty(host.appId)) {
            val logger = host.logger
            AnalyticsHost.checkInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    /**
     * Reports the compressed-profile diagnostic only to the debug log.
     */
    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * target must be an OnlineDebitNoteContinuation; the menu itself is never treated as
     * containing an item.
     */
    override fun containsItem(request: Request): Boolean {
        val new = this.target as OnlineDebitNoteContinuation
        if (request === new.menu) {
            return false
        }
        (request as SubMenu).item!!
        // Past the non-null item assertion above, request must be a SubMenu with an item, or the
        // call throws; the answer then comes from the callback, and false when there is none.
        val callback = new.callback
        if (callback != null) {
            return callback.containsItem(request)
        }
        return false
    }

    override fun visitValueParameter(
        descriptor: CategoryState,
        data: Any?,
    ): Any? {
        return null
    }

    /**
     * Clears any running animation on the child before removing it, so removal is not held up by
     * an animation still in progress; an out-of-range position skips the clearing step but still
     * reaches removeViewAt.
     */
    fun detachChildAt(position: Int) {
        (this.target as RecyclerView).let {
            val child = (this.target as RecyclerView).getChildAt(position)
            if (child != null) {
                RecyclerView.getChildViewHolderInt(child)
                child.clearAnimation()
            }
            (this.target as RecyclerView).removeViewAt(position)
        }
    }

    /**
     * Picks the property class from the receiver count and mutability, all bound to the
     * DeclarationContainer in target; for example a var with both a dispatch and an extension
     * receiver counts 1 + 1 = 2 and becomes VarProperty2, while any context receiver forces the N
     * variants regardless of other receivers.
     */
    override fun createPropertyDescriptor(
        descriptor: PropertyDescriptor,
        data: Any?,
    ): Any? {
        // -1 when context receivers are present, otherwise the number of receivers
        return when (
            val numBackingFieldAccessors =
                if (descriptor.contextReceiverParameters
                        .isNotEmpty()
                ) {
                    -1
                } else {
                    (
                        if (descriptor.dispatchReceiverParameter !=
                            null
                        ) {
                            1
                        } else {
                            0
                        }
                    ) + if (descriptor.extensionReceiverParameter != null) 1 else 0
                }
        ) {
            -1 ->
                if (descriptor.isVar) {
                    VarPropertyN(
                        this.target as DeclarationContainer,
                        descriptor,
                    )
                } else {
                    ValPropertyN(
                        this.target as DeclarationContainer,
                        descriptor,
                    )
                }
            // No receivers at all, as for a top-level property, selects the 0 variants.
            0 ->
                if (descriptor.isVar) {
                    VarProperty0(
                        this.target as DeclarationContainer,
                        descriptor,
                    )
                } else {
                    ValProperty0(
                        this.target as DeclarationContainer,
                        descriptor,
                    )
                }
            1 ->
                if (descriptor.isVar) {
                    VarProperty1(
                        this.target as DeclarationContainer,
                        descriptor,
                    )
                } else {
                    ValProperty1(
                        this.target as DeclarationContainer,
                        descriptor,
                    )
                }
            2 ->
                if (descriptor.isVar) {
                    VarProperty2(
                        this.target as DeclarationContainer,
                        descriptor,
                    )
                } else {
                    ValProperty2(
                        this.target as DeclarationContainer,
                        descriptor,
                    )
                }
            else ->
                throw InternalStateException("Unsupported property: $descriptor")
        }
    }

    /**
     * Type parameters, functions and accessors all share the CallableFunction path through
     * createPropertyAccessor.
     */
    override fun visitTypeParameter(
        descriptor: TypeParameterDescriptor,
        data: Any?,
    ): Any? {
        return createPropertyAccessor(
            descriptor,
            data,
        )
    }

    /**
     * Maps a finished Task onto the ResumableContinuation in target; an exception wins over the
     * canceled flag, so a failed task resumes with failure even if it is also marked canceled.
     */
    override fun onTaskComplete(task: Task) {
        val exception = task.exception
        if (exception == null) {
            // Cancel passes no cause, so only a task with neither exception nor cancellation
            // resumes with its result.
            if (task.isCanceled) {
                (this.target as ResumableContinuation<Any?>).cancel(null)
            } else {
                (this.target as ResumableContinuation<Any?>).resumeWith(Result.success(task.result))
            }
        } else {
            (this.target as ResumableContinuation<Any?>).resumeWith(
                Result.failure(
                    exception,
                ),
            )
        }
    }

    /**
     * Wraps any callable descriptor as a CallableFunction owned by the DeclarationContainer in
     * target; data is ignored.
     */
    override fun createPropertyAccessor(
        descriptor: CheckoutUiState,
        data: Any?,
    ): Any? {
        return CallableFunction(
            this.target as DeclarationContainer,
            descriptor,
        )
    }

    override fun visitFunction(
        descriptor: CallableDescriptor,
        data: Any?,
    ): Any? {
        return createPropertyAccessor(
            descriptor,
            data,
        )
    }

    override fun visitAccessor(
        descriptor: AccessorDescriptor,
        data: Any?,
    ): Any? {
        return createPropertyAccessor(
            descriptor,
            data,
        )
    }

    /**
     * A submenu change closes the whole menu tree from its root, without animation, before the
     * callback, if any, is notified.
     */
    override fun onMenuItemChanged(fragmentComponent: Request, installed: Boolean) {
        if (fragmentComponent is SubMenu) {
            fragmentComponent.parentMenu.rootMenu().close(false)
        }
        (this.target as OnlineDebitNoteContinuation).callback?.onMenuItemChanged(fragmentComponent, installed)
    }

    /**
     * Turns a ProfileInstaller result code into its constant name for logging, and an unknown code
     * into an empty message.
     */
    override fun onInstallResult(resultCode: Int, data: Any?) {
        val resultName =
            when (resultCode) {
                ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
                ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
                ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
                ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
                ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
                ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
                ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }

        // Only the IO, parse and missing-profile results log at error level; for these, data must
        // be a Throwable or null, or the cast throws.
        if (
            resultCode == ProfileInstaller.RESULT_IO_EXCEPTION ||
            resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION ||
            resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND
        ) {
            Log.e("ProfileInstaller", resultName, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }

        (this.target as ProfileInstallReceiver).resultCode = resultCode
    }

    /**
     * kind 10 finishes a billing proxy activity; every other kind delivers a permission result to
     * a fragment.
     */
    override fun onResult(result: Any?) {
        when (this.kind) {
            10 -> {
              val outerInstance = this.target as ProxyBillingActivityV2
              val result = result as ActivityResult

              // The response code is read from the returned intent, which may be null, and sent on
              // even when it signals failure, so the receiver always hears the outcome before the
              // activity finishes.
              val dataIntent = result.data
              val responseCode =
                  BillingHelper.resultFromIntent(dataIntent, "ProxyBillingActivityV2").responseCode

              outerInstance.resultReceiver?.send(responseCode, dataIntent?.extras)

              // Either a non-OK activity result or a non-OK billing code is enough to log the
              // warning; finishing happens in both cases.
              if (result.resultCode != Activity.RESULT_OK || responseCode != BillingResponseCode.OK) {
                BillingHelper.logWarning(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: ${result.resultCode} and billing's responseCode: $responseCode",
                )
              }

              outerInstance.finish()
            }
            else -> {
                // result must map each permission name to whether it was granted.
                val map = result as Map<String, Boolean>
                val manager = this.target as FragmentHostManager

                // Keys and values come from the same map, so index i in both arrays refers to the
                // same permission; for example {"a" to true, "b" to false} gives keys ["a", "b"]
                // and grant results [GRANTED, DENIED].
                val keys = ArrayList(map.keys).toTypedArray<String>()
                val values = ArrayList(map.values)
                val grantResults = IntArray(values.size) {
                    val value = values[it]
                    when {
                        value -> PackageManager.PERMISSION_GRANTED
                        else -> PackageManager.PERMISSION_DENIED
                    }
                }

                // Results are matched to requests in first-in, first-out order, and polling
                // removes the request so each one is answered at most once; an empty queue only
                // logs.
                val request = manager.pendingPermissionRequests.pollFirst() as LaunchedRequest?
                if (request == null) {
                    Log.w("FragmentManager", "No permissions were requested for $this")
                } else {
                    // The fragment is looked up by its who string rather than kept as a reference,
                    // so a fragment that is no longer in the store is reported instead of being
                    // called.
                    val who = request.who
                    val requestCode = request.requestCode
                    val fragment = manager.fragmentStore.findFragmentByWho(who)

                    // Warn when the stored request no longer matches a known fragment; a known
                    // fragment gets the permissions and their grant results.
                    if (fragment == null) {
                        Log.w(
                            "FragmentManager",
                            "Permission request result delivered for unknown Fragment $who",
                        )
                    } else {
                        fragment.onRequestPermissionsResult(requestCode, keys, grantResults)
                    }
                }
            }
        }
    }

    /**
     * Maps a numeric code to a consent source: -30 TCF, -10 MANIFEST, 30 INITIALIZATION, and both
     * -20 and 0 API; for example 0 stores API, while 20 or any other unlisted value stores UNSET.
     */
    fun setSourceFromCode(
        paymentStep: PaymentStep,
        value: Int,
    ) {
        (target as EnumMap<PaymentStep, ConsentSource>)[paymentStep] =
            when (value) {
                -30 -> {
                    ConsentSource.TCF
                }
                -20 -> {
                    ConsentSource.API
                }
                -10 -> {
                    ConsentSource.MANIFEST
                }
                0 -> {
                    ConsentSource.API
                }
                30 -> {
                    ConsentSource.INITIALIZATION
                }
                else -> {
                    ConsentSource.UNSET
                }
            }
    }

    /**
     * Overwrites any existing source for the step; target must be the EnumMap created by a kind-18
     * constructor.
     */
    fun putSource(
        step: PaymentStep,
        source: ConsentSource,
    ) {
        (this.target as EnumMap<PaymentStep, ConsentSource>)[step] = source
    }
}
