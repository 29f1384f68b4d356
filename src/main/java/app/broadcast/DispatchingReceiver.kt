/*
 * Routes each broadcast to one of eleven reactions, chosen by the integer kind fixed at
 * construction; target holds the object that reaction casts to and calls. Most kinds forward the
 * intent, or a flag derived from it, to their target. Kind 0 also manages its own registration: it
 * unregisters itself and clears target after the first change seen while connected. Kind 6 fans
 * one broadcast out to receivers stored in a weak map. Kind 9 branches again on the tracker's own
 * type, and any kind not matched, including 10 from the analytics constructor, is handled as an
 * analytics trigger notice.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.Log

import analytics.AnalyticsFlags
import analytics.AnalyticsService

import com.google.android.gms.internal.ads.it0
import com.google.android.gms.internal.ads.ki0
import com.google.android.gms.internal.ads.tb
import com.google.android.gms.internal.ads.vc1
import com.google.android.gms.internal.ads.wc_2
import com.google.android.gms.internal.ads.wp
import com.google.android.gms.internal.ads.yo0
import com.google.android.gms.internal.ads.zc1
import com.google.android.gms.internal.measurement.a9_2
import com.google.firebase.messaging.FirebaseMessaging

import constraints.BatteryChargingTracker
import constraints.BatteryNotLowTracker
import constraints.ConstraintBroadcastTracker
import constraints.StorageNotLowTracker

import intents.IntentHandler

import java.util.WeakHashMap

import queries.QueryModifiers

import runnables.FlagRunnable

import screen.ScreenStateTracker

import tasks.CallbackTask

import work.Logger2

/** Broadcast receiver whose reaction is selected by [kind]; [target] is the object it reports to. */
class DispatchingReceiver : BroadcastReceiver {
    /**
     * Selects the branch in onReceive. Values 0 to 9 have their own branch, and every other value
     * falls to the analytics branch.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable so kind 0 can drop its reference once it has unregistered. Each branch casts it to a
     * different type, so it must match the kind given with it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 0 with a null target: onReceive ignores connectivity changes until target is assigned.
     */
    constructor() {
        this.kind = 0
    }

    /**
     * The caller must pair kind with a target of the type that kind's branch casts to, or
     * onReceive throws a ClassCastException.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 10 has no branch of its own and lands in the else case, which handles the measurement
     * trigger broadcast.
     */
    constructor(service: AnalyticsService) {
        this.kind = 10
        this.target = service
    }

    /**
     * Needs target to already hold a CategoriesViewModel whose messaging field is a
     * FirebaseMessaging. The same Context field b is used later to unregister, so both calls act
     * on one context.
     */
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val context = ((target as CategoriesViewModel).messaging as FirebaseMessaging).b
        context.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (this.kind) {
            0 -> {
                // A null target means this receiver has already fired and unregistered, so a late
                // broadcast is ignored.
                val task = this.target as CategoriesViewModel?
                if (task != null && task.isDeviceConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    val syncTask = this.target as CategoriesViewModel
                    // Only starts a sync when the device reports a connection; a disconnect leaves
                    // the receiver registered to wait for the next change.
                    FirebaseMessaging.b(syncTask, 0L)
                    val context1 = ((this.target as CategoriesViewModel).messaging as FirebaseMessaging).b
                    context1.unregisterReceiver(this)
                    // Cleared after unregistering so any broadcast already queued fails the null
                    // check above instead of syncing twice.
                    this.target = null
                }
                return
            }
            1 -> {
                (this.target as tb).c()
                return
            }
            2 -> {
                (this.target as wc_2).c(3)
                return
            }
            3 -> {
                // Skips the sticky broadcast replayed at registration, so only changes after
                // registration reach the target.
                if (!this.isInitialStickyBroadcast) {
                    val ads = this.target as wp
                    ads.i(vc1.c(context, intent, ads.L1 as it0, ads.K1 as zc1))
                }
                return
            }
            4 -> {
                (this.target as IntentHandler).handleIntent(intent)
                return
            }
            5 -> {
                (this.target as QueryModifiers).refresh()
                return
            }
            6 -> {
                val registry = this.target as yo0
                // Matching receivers are collected first and invoked after the map loop ends.
                // Their onReceive calls therefore run outside the iteration over the weak map,
                // still under the registry lock.
                synchronized(registry) {
                    val arrayList = ArrayList<BroadcastReceiver>()
                    for (entry in (registry.Z as WeakHashMap<*, *>).entries) {
                        val intentFilter = entry.value as IntentFilter
                        val hasAction = intentFilter.hasAction(intent!!.action)
                        if (hasAction) {
                            val broadcastReceiver = entry.key as BroadcastReceiver
                            arrayList.add(broadcastReceiver)
                        }
                    }
                    val size = arrayList.size
                    for (i in 0 until size) {
                        val broadcastReceiver = arrayList.get(i)
                        broadcastReceiver.onReceive(context, intent)
                    }
                }
                return
            }
            7 -> {
                val tracker = this.target as ScreenStateTracker
                // Other actions, such as SCREEN_ON, leave userPresent unchanged. The flag becomes
                // true only on unlock and false only when the screen turns off.
                if ("android.intent.action.USER_PRESENT" == intent!!.action) {
                    tracker.userPresent = true
                } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                    tracker.userPresent = false
                }
                return
            }
            8 -> {
                if ("android.intent.action.BATTERY_CHANGED" == intent!!.action) {
                    // A missing extra yields -1 and an unplugged device reports 0, so both post
                    // true. Any positive plug type, for example 1, posts false.
                    val intExtra = intent.getIntExtra("plugged", -1)
                    if (intExtra <= 0) {
                        val monitor = this.target as ki0
                        val handler = monitor.a1 as Handler
                        val runnable = FlagRunnable(this, true, 4)
                        // The work is posted to the Handler in a1 rather than done inside
                        // onReceive, so it runs on that handler's thread.
                        handler.post(runnable)
                    } else {
                        val monitor = this.target as ki0
                        val handler = monitor.a1 as Handler
                        val runnable = FlagRunnable(this, false, 4)
                        handler.post(runnable)
                    }
                }
                return
            }
            9 -> {
                val tracker = this.target as ConstraintBroadcastTracker
                // One tracker class serves three constraints. Type 0 is charging, type 1 is
                // battery-not-low, and any other value is storage-not-low.
                when (tracker.trackerType) {
                    0 -> {
                        val action = intent!!.action ?: return
                        val logger = Logger2.get()
                        val tag = BatteryChargingTracker.TAG
                        val message = "Received ".plus(action)
                        logger.debug(tag, message)
                        // Both the power-connected and the charging actions set true, and their
                        // counterparts set false. Any other action is logged but changes nothing.
                        when (action) {
                            "android.intent.action.ACTION_POWER_CONNECTED" -> {
                                tracker.setState(true)
                            }
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> {
                                tracker.setState(false)
                            }
                            "android.os.action.CHARGING" -> {
                                tracker.setState(true)
                            }
                            "android.os.action.DISCHARGING" -> {
                                tracker.setState(false)
                            }
                        }
                    }
                    1 -> {
                        if (intent!!.action == null) {
                            return
                        }
                        val logger = Logger2.get()
                        val tag = BatteryNotLowTracker.TAG
                        val message = "Received " + intent.action
                        logger.debug(tag, message)
                        val action = intent.action
                        if (action == null) {
                            return
                        }
                        // The case is picked by the string's hashCode and then confirmed with
                        // equals, so only the exact action strings change state.
                        when (action.hashCode()) {
                            -1980154005 -> if (action.equals("android.intent.action.BATTERY_OKAY")) {
                                tracker.setState(true)
                                return
                            }
                            490310653 -> if (action.equals("android.intent.action.BATTERY_LOW")) {
                                tracker.setState(false)
                                return
                            }
                        }
                    }
                    else -> {
                        if (intent!!.action == null) {
                            return
                        }
                        val logger = Logger2.get()
                        val tag = StorageNotLowTracker.TAG
                        val message = "Received " + intent.action
                        logger.debug(tag, message)
                        val action = intent.action
                        if (action == null) {
                            return
                        }
                        // Storage low maps to false and storage OK to true. Unknown actions fall
                        // through after being logged.
                        when (action.hashCode()) {
                            -1181163412 -> if (action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                tracker.setState(false)
                            }
                            -730838620 -> if (action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                tracker.setState(true)
                            }
                        }
                    }
                }
                return
            }
            else -> {
                val service = this.target as AnalyticsService
                // The three early returns below each log a distinct warning: null intent, null
                // action, or any action other than the trigger one. ensureInitialized is called
                // before each use of log.
                if (intent == null) {
                    val log = service.log
                    AnalyticsService.ensureInitialized(log)
                    val warn = log.warn
                    warn.write("App receiver called with null intent")
                    return
                }
                val action = intent.action
                if (action == null) {
                    val log = service.log
                    AnalyticsService.ensureInitialized(log)
                    val warn = log.warn
                    warn.write("App receiver called with null action")
                    return
                }
                val receivedAction = action
                if (!receivedAction.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    val log = service.log
                    AnalyticsService.ensureInitialized(log)
                    val warn = log.warn
                    warn.write("App receiver called with unknown action")
                    return
                }
                a9_2.a()
                val config = service.config
                // Config is read after a9_2.a() is called. The task is scheduled only when the
                // trigger notification flag is enabled; otherwise the broadcast is silently
                // dropped.
                val enabled = config.isEnabled(null as String?, AnalyticsFlags.TRIGGER_NOTIFICATIONS)
                if (enabled) {
                    val log = service.log
                    AnalyticsService.ensureInitialized(log)
                    val verbose = log.verbose
                    verbose.write("App receiver notified triggers are available")
                    val scheduler = service.scheduler
                    AnalyticsService.ensureInitialized(scheduler)
                    // CallbackTask type 9 is aimed at the service and posted to its scheduler, so
                    // the follow-up runs there rather than on the receiver's thread.
                    val task = CallbackTask(9)
                    task.target = service
                    scheduler.post(task)
                }
            }
        }
    }
}
