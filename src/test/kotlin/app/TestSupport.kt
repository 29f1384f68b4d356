package app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Robolectric empties the main looper after each test, dropping the Compose UI dispatcher's posted
 * dispatch (the dispatcher is one for the whole run), after which it waits for ever and no later
 * screen recomposes or runs its effects: it is posted again here, once earlier tests' screens are stopped.
 */
fun restartComposeDispatcher() {
    stopEarlierScreens()
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val dispatch = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
    Handler(Looper.getMainLooper()).post(dispatch as Runnable)
    dispatcher.choreographer.postFrameCallback(dispatch as Choreographer.FrameCallback)
}

/** Runs the main looper (view model coroutines) until [done] holds, while Room works on its own threads (awaitScreen's rule). */
fun awaitMain(done: () -> Boolean) {
    restartComposeDispatcher()
    awaitScreen(done)
}

/** Runs [block] on a device set to the locale of [tag] (e.g. "th-TH", "ar", "de-DE"), then restores the one before. */
inline fun <T> inLocale(tag: String, block: () -> T): T {
    val before = java.util.Locale.getDefault()
    java.util.Locale.setDefault(java.util.Locale.forLanguageTag(tag))
    try {
        return block()
    } finally {
        java.util.Locale.setDefault(before)
    }
}

/**
 * The cloud client for classes that hold one. The graph's client (provider 44) needs an HTTP
 * engine that this build lacks, so this one refuses every call, as an unreachable cloud would;
 * its auth plugin answers the "...OrNull" session reads with null, as with nobody signed in.
 */
fun unconnectedSupabase(): io.github.jan.supabase.SupabaseClient {
    val auth = java.lang.reflect.Proxy.newProxyInstance(
        io.github.jan.supabase.auth.Auth::class.java.classLoader, arrayOf(io.github.jan.supabase.auth.Auth::class.java)
    ) { _, method, _ -> if (method.name.endsWith("OrNull")) null else throw IllegalStateException("offline: ${method.name}") }
    val plugins = io.github.jan.supabase.plugins.PluginManager(mapOf(io.github.jan.supabase.auth.Auth.key to auth as io.github.jan.supabase.auth.Auth))
    return java.lang.reflect.Proxy.newProxyInstance(
        io.github.jan.supabase.SupabaseClient::class.java.classLoader, arrayOf(io.github.jan.supabase.SupabaseClient::class.java)
    ) { _, method, _ -> if (method.name == "getPluginManager") plugins else throw IllegalStateException("offline: ${method.name}") } as io.github.jan.supabase.SupabaseClient
}

/**
 * WorkManager is one per process and keeps the application that first asked for it (and so that
 * application's worker factory and network): this gives the running test's application its own,
 * as work-testing's init helper would, unless it has it already (two over one database would run
 * each work twice).
 */
fun resetWorkManager(app: android.app.Application) {
    val current = androidx.work.WorkManager.getInstance(app) as androidx.work.impl.WorkManagerImpl
    if (current.applicationContext !== app) androidx.work.impl.WorkManagerImpl.setDelegate(
        androidx.work.impl.WorkManagerImpl(app, (app as androidx.work.Configuration.Provider).workManagerConfiguration)
    )
}

/**
 * Brings the network up as WorkManager's network constraint reads it (internet, validated), and waits
 * with [await] until [done], announcing the network to the registered callbacks at each turn.
 */
fun awaitNetwork(await: (() -> Boolean) -> Unit, done: () -> Boolean) {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(capabilities).addCapability(it) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    await {
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
        done()
    }
}

/** The program's dependency graph (app/init/AppComponents), as the running WiivaApplication holds it. */
fun appGraph() = (RuntimeEnvironment.getApplication() as net.lorsavia.zw.wiiva.WiivaApplication).b() as app.init.AppComponents

/** Only a test sets paid: the billing cache holds a premium subscription that the backend granted, for ten minutes (a start on a busy machine may take more than one). */
fun cachePremiumSubscription() {
    val now = System.currentTimeMillis()
    RuntimeEnvironment.getApplication().getSharedPreferences("billing_cache", 0).edit().putString("cached_products", "[\"premium_subscription\"]")
        .putLong("cached_at", now).putLong("cached_expires_at", now + 600_000).commit()
}

/** A Sunmi terminal, whose built-in printer service the stand-in answers (what it prints lands in PrinterServiceProxy.printed). */
fun sunmiTerminal() {
    org.robolectric.shadows.ShadowBuild.setManufacturer("SUNMI")
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        android.content.Intent().setPackage("woyou.aidlservice.jiuiv5").setAction("woyou.aidlservice.jiuiv5.IWoyouService"),
        android.content.ComponentName("woyou.aidlservice.jiuiv5", "PrintService"), android.os.Binder())
}

/** The device config that the fiscal server gives the test shop, with [taxes]. */
fun shopDeviceConfig(taxes: List<net.lorsavia.zw.wiiva.domain.model.prinezo.Tax> = emptyList()) =
    net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig("Acme Stores", "2000123456", null, "SN-1", "Main Branch",
        net.lorsavia.zw.wiiva.domain.model.prinezo.Address(null, "Harare", "Samora Machel Ave", null), null,
        net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceOperatingMode.ONLINE, 24, 2, taxes, java.util.Date(), "https://verify.example/")
