/*
 * Shows the bridge settings screen in Compose and starts a sync refresh on its
 * BridgeSettingsViewModel each time the view is created. On first creation it also asks for any
 * Bluetooth permissions that are still missing. The permission launcher is registered while the
 * fragment is constructed, and results go to BluetoothPermissionResultCallback. All context
 * requests are answered with one FragmentContextWrapper, built on first need. Attach fetches the
 * component from a lazily made ComponentManager at most once and checks that it is a
 * BridgeSettingsListener.
 */
package net.lorsavia.zw.wiiva.ui.settings.bridge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import app.print.BluetoothPermissionResultCallback
import app.print.BridgeSettingsLambda
import app.bridge.BridgeSettingsListener
import app.print.BridgeSettingsViewModel
import app.compat.PermissionCompat
import app.components.ComponentManager
import app.components.FragmentContextWrapper
import app.coroutine2.ComposeView
import app.coroutine2.setContent
import app.fragment.BaseHiltFragment
import app.fragment.Holder
import app.generated.GeneratedComponentManager
import app.lazy.LazyMode
import app.printsync.ArrayHelpers
import app.printsync.FragmentViewModels
import app.printsync.LazyFactory
import app.receipt4.FragmentViewModelStoreProvider
import app.result.PermissionContract
import app.util.ContextFixFlag
import app.util.FragmentGetContextFix
import app.util.Preconditions
import app.util2.ComposableLambda
import app.viewmodel.QueryRequest
import cashier.form.FragmentProviderFunction
import purchase.ViewModelAccessor

class BridgeSettingsFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    val componentLock = Any()
    var injected = false
    val viewModel: QueryRequest

    init {
        // owner and viewModel are lazy, so the BridgeSettingsViewModel is first created when
        // onViewCreated reads viewModel.value.
        val ownerProducer = FragmentProviderFunction(9, this)
        val owner = LazyFactory.create(LazyMode.NONE, FragmentProviderFunction(10, ownerProducer))
        viewModel = FragmentViewModels.createViewModelLazy(
            this, BridgeSettingsViewModel::class, ViewModelAccessor(owner, 22),
            ViewModelAccessor(owner, 23),
            FragmentViewModelStoreProvider(this, 7, owner)
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return ComposeView(requireContext()).apply {
            setContent(ComposableLambda(BridgeSettingsLambda(this@BridgeSettingsFragment, 0), true, -817572271))
        }
    }
    /**
     * refreshSync runs on every view creation, including after recreation. The permission request
     * below is skipped whenever savedInstanceState is non-null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel.value as BridgeSettingsViewModel).refreshSync()

        // On Android 12+ ask only for the Bluetooth permissions not granted yet.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Example: if CONNECT is granted and SCAN is not, needed becomes [BLUETOOTH_SCAN]. The
            // filter calls requireContext, which throws if the fragment has no context at this
            // point.
            val needed = (ArrayHelpers.asList(
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            ) as Iterable<String>)
                .filter {
                    PermissionCompat.checkSelfPermission(
                        requireContext(),
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                }
            // If both permissions are already granted, the list is empty and nothing is launched;
            // otherwise the launcher receives only the missing ones as an array.
            if (needed.isNotEmpty()) permissionRequestLauncher.launch(needed.toTypedArray())
        }
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }

    /** Launcher for the Bluetooth permission request. */
    val permissionRequestLauncher: Holder =
        registerForActivityResult(BluetoothPermissionResultCallback(this), PermissionContract(3)) as Holder

    /**
     * Called from getContext and from both onAttach overloads. The first call fixes the wrapper
     * and hasParentContext, and later calls change nothing.
     */
    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(
                super.getContext(),
                this,
            )
            hasParentContext = ContextFixFlag.isFragmentGetContextFixEnabled(super.getContext())
        }
    }
    /**
     * Double-checked creation: the lock is taken only while no manager exists, and the inner check
     * keeps it to one manager when threads race.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.component()
    }
    /**
     * Each read passes the base class's factory through FragmentGetContextFix.fragmentFactory;
     * this getter caches nothing.
     */
    override val defaultViewModelProviderFactory: f1_2 get() {
        return FragmentGetContextFix.fragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }
    /**
     * Null only when there is no base context and hasParentContext is false; otherwise the single
     * wrapper is returned.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) {
            return null
        } else {
            ensureContextWrapper()
            return contextWrapper
        }
    }
    /**
     * Fails if an existing wrapper unwraps to something other than this activity, which means the
     * same instance is attaching to a second host.
     */
    override fun onAttach(activity: Activity) {
        called = true
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapContext(
                wrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as BridgeSettingsListener
        }
    }
    /**
     * The base attach runs first, then the wrapper is built and the one-time
     * BridgeSettingsListener check follows.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as BridgeSettingsListener
        }
    }
}
