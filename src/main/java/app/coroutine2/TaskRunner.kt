/*
 * Runs one of many unrelated jobs on whatever thread executes it, chosen by the integer tag and
 * applied to the target object, which each branch casts to the type it expects. Some jobs are
 * one-shot UI or callback actions, such as replaying a touch event, releasing a wake lock on
 * timeout, failing a pending RPC or notifying ad listeners of a load failure. Others are loops: a
 * worker that keeps pulling scheduled tasks from a pool, a serial executor drainer, and a scroll
 * animation that reposts itself each frame. A target of the wrong type for its tag fails with a
 * ClassCastException.
 */
package app.coroutine2

import actions.PendingAction
import adclient.Ad21Holder
import adclient.Ad22Holder
import adlog.AdLog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.q_2
import apiclient.ClientConnection
import apiclient.ClientManager
import app.core.ServiceHolder
import callbacks.IndexedCallback
import com.google.android.gms.internal.ads.fd_2
import com.google.android.gms.internal.ads.gl0
import com.google.android.gms.internal.ads.oh_2
import com.google.android.gms.internal.ads.sr_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.play.core.assetpacks.bs_2
import concurrent.ScheduledTask
import concurrent.WorkerPool
import connection.ConnectionRef
import content.ContentFetcher
import drag.DragHelper
import executors.CancellableRunnable
import app.executor.SerialExecutor
import futures.CancellableFuture
import holder.Slot
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.logging.Level
import listeners.IndexedListener
import packs.PackListenerRegistry
import packs.PackLoader
import packs.PackLocation
import packs.PackService
import packs.PackStorage
import packs.StateListenerRegistry
import resources.ReleasableResource
import scroll.ScrollerView
import sheet.SheetHolder
import status.ConnectionStatus
import tasks.LockedTask
import tasks.PendingRpc
import tasks.TaskHolder
import util.Logging
import util.TaskLogs
import viewsupport.ViewSupport
import wakelock.WakeLockHolder
import widget.DropDownList
import p2.e

/**
 * Tag and target are fixed at construction, so one instance repeats the same job each time run()
 * is called.
 */
class TaskRunner(@JvmField val _init_tag: Int, @JvmField val _init_target: Any?) : Runnable {
    /**
     * Reorders the arguments into the primary constructor; the bs_2 value is not stored.
     */
    constructor(target: Any?, type: bs_2, tag: Int) : this(tag, target)

    private fun drainPending() {
        val registry = _init_target as PackListenerRegistry
        synchronized(registry) {
            // The listener set is copied while the registry lock is held, and the copy is what
            // gets iterated.
            val iterator = HashSet<Any?>(registry.listeners).iterator()
            // Notifying a registered listener always fails: null throws NPE, anything else a ClassCastException.
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
    }

    private fun drainQueue() {
        val registry = _init_target as StateListenerRegistry
        synchronized(registry) {
            // The listener set is copied while the registry lock is held, and the copy is what
            // gets iterated.
            val iterator = HashSet<Any?>(registry.listeners).iterator()
            // Notifying a registered listener always fails: null throws NPE, anything else a ClassCastException.
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
    }

    private fun runWorkerLoop() {
        val pool = _init_target as WorkerPool
        // Counts the call and waits for the next runnable task under the pool lock; a null result
        // ends the worker without running anything.
        var task: ScheduledTask = synchronized(pool) {
            pool.runCallCount++
            pool.awaitTaskToRun()
        } ?: return
        val thread = Thread.currentThread()
        val oldName = thread.name
        try {
            while (true) {
                // The thread carries the task's name while it runs, and the finally block restores
                // the old name even when the loop fails.
                thread.name = task.name
                val logger = pool.logger
                val quadTask = task.queue!!
                // Timing is measured only when FINE logging is on; otherwise startTime stays -1
                // and is not read.
                val loggable = logger.isLoggable(Level.FINE)
                val startTime: Long
                if (loggable) {
                    startTime = System.nanoTime()
                    TaskLogs.log(logger, task, quadTask, "starting")
                } else {
                    startTime = -1L
                }
                // runOnce returns a delay in nanoseconds that is handed to afterRun together with
                // true once the run succeeds.
                val delayNanos = try {
                    task.runOnce()
                } catch (e: Throwable) {
                    if (loggable) {
                        TaskLogs.log(logger, task, quadTask, "failed a run in " + TaskLogs.formatDuration(System.nanoTime() - startTime))
                    }
                    throw e
                }
                if (loggable) {
                    TaskLogs.log(logger, task, quadTask, "finished run in " + TaskLogs.formatDuration(System.nanoTime() - startTime))
                }
                // Reporting the finished run and fetching the next task happen in one locked
                // block, so the pool is not released between them.
                task = synchronized(pool) {
                    WorkerPool.afterRun(pool, task, delayNanos, true)
                    pool.awaitTaskToRun()
                } ?: return
            }
        } catch (e: Throwable) {
            // Any failure reports the current task to afterRun with -1 and false; an
            // InterruptedException is then absorbed and the interrupt flag set again, while every
            // other throwable propagates.
            synchronized(pool) {
                WorkerPool.afterRun(pool, task, -1L, false)
            }
            if (e !is InterruptedException) {
                throw e
            }
            Thread.currentThread().interrupt()
        } finally {
            thread.name = oldName
        }
    }

    /**
     * An Error escaping the drain loop resets workerState to 1 under the queue lock before
     * rethrowing, since a state left at 4 makes later drain calls return at once.
     */
    private fun runAndReset() {
        try {
            drainSequentially()
        } catch (ex: Error) {
            synchronized((_init_target as SerialExecutor).queue) {
                (_init_target as SerialExecutor).workerState = 1
            }
            throw ex
        }
    }

    /**
     * Drains the executor's queue one runnable at a time on the calling thread until the queue is
     * empty.
     */
    fun drainSequentially() {
        var isSequencing = false
        var isInterrupter = false
        try {
            while (true) {
                val executor = _init_target as SerialExecutor
                val runnable: Runnable = synchronized(executor.queue) {
                    // Only the first pass claims the worker: if another drainer already set state
                    // 4 this call returns, otherwise it bumps workerRunCount and marks state 4.
                    if (!isSequencing) {
                        if (executor.workerState == 4) return
                        executor.workerRunCount += 1L
                        executor.workerState = 4
                        isSequencing = true
                    }
                    // An empty queue sets the state back to 1 inside the same lock that guards the
                    // queue, so no runnable can be polled between the empty check and the reset.
                    executor.queue.poll() as Runnable? ?: run {
                        executor.workerState = 1
                        return
                    }
                }
                // Thread.interrupted() clears the flag before each runnable, so one runnable's
                // interrupt does not carry into the next; any interrupt seen is recorded and
                // restored in the finally block.
                isInterrupter = isInterrupter or Thread.interrupted()
                try {
                    runnable.run()
                } catch (e: RuntimeException) {
                    Logging.error(
                        "SequentialExecutor", "Exception while executing runnable " + runnable,
                        e
                    )
                }
            }
        } finally {
            if (isInterrupter) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Dispatches on _init_tag; any tag without its own branch, including negatives and values
     * above 28, runs the content-fetch branch at the end.
     */
    override fun run() {
        when (_init_tag) {
            0 -> {
                val view = _init_target as TouchView
                // Drops any other queued posts of this runnable on the view before replaying.
                view.removeCallbacks(this)
                view.lastMotionEvent?.let { motionEvent ->
                    val isStylusEvent = 3 == motionEvent.getToolType(0)
                    val actionMasked = motionEvent.actionMasked
                    if (!(if (isStylusEvent) actionMasked == 10 || actionMasked == 1 else actionMasked == 1)) {
                        // Hover enter or move (9 or 7) is resent as hover move (7), anything else
                        // as ACTION_MOVE (2), using the stored event time.
                        val action = if (actionMasked == 7 || actionMasked == 9) 7 else 2
                        (_init_target as TouchView).sendSimulatedEvent(
                            motionEvent,
                            action,
                            (_init_target as TouchView).lastMotionEventTime,
                            false
                        )
                    }
                }
            }

            1 -> {
                // Holding the lock, a wake lock still held on timeout is logged and
                // force-released; if it remains held, heldCount is set to 1 and release() is
                // called once more.
                synchronized((_init_target as WakeLockHolder).lock) {
                    if ((_init_target as WakeLockHolder).isHeld()) {
                        Log.e(
                            "WakeLock",
                            (_init_target as WakeLockHolder).tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **"
                        )
                        (_init_target as WakeLockHolder).forceRelease()
                        if ((_init_target as WakeLockHolder).isHeld()) {
                            (_init_target as WakeLockHolder).heldCount = 1
                            (_init_target as WakeLockHolder).release()
                        }
                    }
                }
            }

            2 -> {
                // Clicks the view reached through I1.M1, then jumps its drawables to their current
                // state without running their transition animation.
                val view: View = (_init_target as TextInputLayout).I1.M1
                view.run {
                    performClick()
                    jumpDrawablesToCurrentState()
                }
            }

            3 -> {
                // onComplete runs while the task's lock is held, so it is serialized with other
                // code synchronizing on that lock.
                synchronized((_init_target as LockedTask).lock) {
                    ((_init_target as LockedTask).listener as TaskHolder).onComplete()
                }
            }

            4 -> {
                val scrollView = _init_target as ScrollerView
                val delegate = scrollView.targetView
                val state = scrollView.scroller
                // A frame does work only while animating is set; once it is cleared the runnable
                // is not reposted.
                if (scrollView.animating) {
                    // First frame after a start: timing restarts now, stopTime of -1 keeps the
                    // stop check below from firing, and deltaTime starts equal to startTime.
                    if (scrollView.needsReset) {
                        scrollView.needsReset = false
                        state.startTime = AnimationUtils.currentAnimationTimeMillis()
                        state.stopTime = -1L
                        state.deltaTime = state.startTime
                        state.stopValue = 0.5f
                    }
                    // The animation ends once the ramp-down after a positive stopTime has fully
                    // elapsed, or when shouldAnimate() returns false.
                    if ((state.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.rampDownDuration) ||
                        !scrollView.shouldAnimate()
                    ) {
                        scrollView.animating = false
                    } else {
                        // A one-time ACTION_CANCEL (3) event at 0,0 is sent to the target view and
                        // then recycled.
                        if (scrollView.needsCancel) {
                            scrollView.needsCancel = false
                            val uptimeMillis2 = SystemClock.uptimeMillis()
                            val obtain = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0)
                            delegate.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // A deltaTime of 0 means the reset step above never ran for this scroller.
                        if (state.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val a = state.valueAt(currentAnimationTimeMillis)
                        val elapsed = currentAnimationTimeMillis - state.deltaTime
                        state.deltaTime = currentAnimationTimeMillis
                        // The step is elapsed time × (4a − 4a²) × velocity, peaking at a = 0.5:
                        // with a = 0.5, 16 ms elapsed and velocity 2, the factor is 1 and the list
                        // scrolls by 32, truncated toward zero.
                        val i = (elapsed * (a * 4.0f + -4.0f * a * a) * state.velocity).toInt()
                        scrollView.listView.scrollListBy(i)
                        val registry: WeakHashMap<*, *> = ViewSupport.registry
                        // Reposting on the next animation frame keeps the scroll going until a
                        // later frame clears animating.
                        delegate.postOnAnimation(this)
                    }
                }
            }

            5 -> drainPending()
            6 -> drainQueue()
            7 -> {
                val packLoader = _init_target as PackLoader
                val archiveManager = packLoader.serviceSupplier
                val playStoreServiceProvider = packLoader.executorSupplier
                val listener = archiveManager.get() as PackService
                val moduleDirectoryProvider = packLoader.packStorage
                val treeMap = HashMap<String, Long>()
                val logger = PackStorage.LOGGER
                val hashMap = HashMap<String, PackLocation>()
                try {
                    // A pack directory with an assets subdirectory is recorded under its directory
                    // name; one without assets is logged and skipped, and a null pack path skips
                    // it silently.
                    for (file in moduleDirectoryProvider.listPackDirs() as ArrayList<File>) {
                        var directory: PackLocation? = null
                        val moduleDirectory = moduleDirectoryProvider.findPackPath(file.name)
                        if (moduleDirectory != null) {
                            val assetsDir = File(moduleDirectory, "assets")
                            if (assetsDir.isDirectory) {
                                directory = PackLocation(moduleDirectory, assetsDir.canonicalPath)
                            } else {
                                logger.warn(
                                    "Failed to find assets directory: %s",
                                    assetsDir
                                )
                            }
                        }
                        if (directory != null) {
                            hashMap[file.name] = directory
                        }
                    }
                } catch (e: IOException) {
                    logger.warn("Could not process directory while scanning installed packs: %s", e)
                }
                // For each pack the newest version number under packsDir/name is found, then the
                // newest entry inside that version directory is stored; with version 3 the value
                // comes from latestVersion(packsDir/name/3).
                for (packName in hashMap.keys) {
                    val packDir = File(moduleDirectoryProvider.packsDir(), packName)
                    val version = PackStorage.latestVersion(packDir).toInt()
                    treeMap[packName] = PackStorage.latestVersion(
                        File(File(moduleDirectoryProvider.packsDir(), packName), version.toString())
                    )
                }
                // The collected map goes to updatePacks; the success and failure callbacks each
                // run on an executor fetched separately from executorSupplier.
                val task = listener.updatePacks(treeMap)
                task.onSuccess(playStoreServiceProvider.get() as Executor, IndexedCallback(10, moduleDirectoryProvider))
                task.onFailure(playStoreServiceProvider.get() as Executor, IndexedListener(5))
            }

            8 -> runWorkerLoop()
            9 -> {
                val context = (_init_target as ServiceHolder).primary as Context
                // A missing last-used time reads as -1, in which case nothing is cleared.
                var lastAccessTimestamp = ServiceHolder.appSetIdPreferences(context).getLong("app_set_id_last_used_time", -1L)
                if (lastAccessTimestamp != -1L) {
                    // A stored time is pushed forward by the fixed offset 33696000000 ms to give
                    // the expiry point.
                    lastAccessTimestamp += 33696000000L
                } else
                    lastAccessTimestamp = -1L
                // Once the current time is past that point, the ID and then its last-used time are
                // removed with synchronous commits, each failure only logged.
                if (lastAccessTimestamp != -1L && System.currentTimeMillis() > lastAccessTimestamp) {
                    if (!ServiceHolder.appSetIdPreferences(context).edit().remove("app_set_id").commit()) {
                        val msg = "Failed to clear app set ID generated for App " + context.packageName
                        Log.e("AppSet", msg)
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        val msg = "Failed to clear app set ID last used time for App " + context.packageName
                        Log.e("AppSet", msg)
                    }
                }
            }

            10 -> (_init_target as SheetHolder).apply {
                // sheetGroupTag is cleared first; if the drag helper is still settling,
                // settle(targetState) is called again, otherwise C(targetState) runs only when
                // behavior.N is 2.
                sheetGroupTag = false
                val behavior = sheetBehavior as BottomSheetBehavior<*>
                val dragHelper: DragHelper? = behavior.O
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settle(targetState)
                } else if (behavior.N == 2) {
                    behavior.C(targetState)
                }
            }

            11 -> {
                val gl = _init_target as gl0
                // getAndSet(null) claims the pending value atomically, so the callbacks are
                // removed from the handler only by the run that found it non-null.
                if ((app.config.Z as CancellableRunnable).pending.getAndSet(null) != null) {
                    (app.config.X as Handler).removeCallbacks(app.config.Z as CancellableRunnable)
                }
            }

            12 -> runAndReset()
            13 -> (_init_target as CancellableFuture).cancel(true)
            14 -> (_init_target as Slot).apply {
                value = null
                owner = null
            }

            15 -> {
                val e = IOException("TIMEOUT")
                // fail() receives a TIMEOUT IOException, and the warning is logged only when it
                // returns true.
                if ((_init_target as PendingRpc).fail(e)) {
                    Log.w("Rpc", "No response")
                }
            }

            16 -> (_init_target as DragHelper).setDragState(0)
            // Only Exception subclasses are caught; an Error from release() still propagates.
            17 -> try {
                (_init_target as ReleasableResource).release()
            } catch (e: Exception) {
                // Failures while releasing are ignored.
            }

            18 -> (_init_target as DropDownList).apply {
                // hoverResolver is cleared before drawableStateChanged(), so the state refresh
                // runs without it.
                hoverResolver = null
                drawableStateChanged()
            }

            19 -> (_init_target as SearchAutoComplete).apply {
                // L1 acts as a one-shot request: the soft keyboard is asked for with flags 0 and
                // the flag is cleared, so later runs do nothing until L1 is set again.
                if (L1) {
                    (context.getSystemService("input_method") as InputMethodManager).showSoftInput(
                        this,
                        0
                    )
                    L1 = false
                }
            }

            20 -> {
                // Nothing happens when there is no menu view or its Z1 is null.
                val menuView: ActionMenuView? = (_init_target as Toolbar).i_3
                if (menuView != null) {
                    menuView.Z1?.showOverflow()
                }
            }

            // Reports load failure code 1 to the owner's listener if one is set; a RemoteException
            // from the call is logged instead of thrown.
            21 -> (_init_target as Ad21Holder).owner.listener?.apply {
                try {
                    notifyLoadFailed(1)
                } catch (e: RemoteException) {
                    AdLog.warn("Could not notify onAdFailedToLoad event.", e)
                }
            }

            // Same failure report as tag 21, but read from the holder's own listener.
            22 -> (_init_target as Ad22Holder).listener?.apply {
                try {
                    notifyLoadFailed(1)
                } catch (e: RemoteException) {
                    AdLog.warn("Could not notify onAdFailedToLoad event.", e)
                }
            }

            // A null target makes this branch a no-op.
            23 -> (_init_target as sr_2?)?.run {
                try {
                    B(1)
                } catch (e: RemoteException) {
                    AdLog.error(e, "#007 Could not call remote method.")
                }
            }

            24 -> (_init_target as ClientConnection).dispatch()
            // The disconnect reason is built from the client's class name followed by the fixed
            // signed-out text.
            25 -> ((_init_target as ConnectionRef).delegate as ClientConnection).client.let { helper ->
                val message = helper.javaClass.name + " disconnecting because it was signed out."
                helper.disconnect(message)
            }

            // Reports failure to the manager's callbacks with ConnectionStatus(4).
            26 -> (_init_target as ClientManager).callbacks.onFailed(ConnectionStatus(4))
            27 -> (_init_target as PendingAction).perform()
            28 -> {
                val lifecycle = _init_target as q_2
                Thread.currentThread()
                lifecycle.R0()
            }

            else -> (_init_target as ContentFetcher).apply {
                // Fetching starts only when enabled, when not both active and visible, and when
                // oh_2.b.p() is true.
                if (enabled && (!isActive() || !isVisible()) && oh_2.b.p() as Boolean) {
                    synchronized(lock) {
                        if (Looper.getMainLooper() != null) {
                            // The hash thread is created lazily under lock, so concurrent runs
                            // share one fd_2 instance.
                            if (hashThread == null) {
                                hashThread = fd_2()
                            }
                            val thread = hashThread
                            run start@{
                                // Checking and setting i under thread.Y lets only the first caller
                                // start the thread; later calls log and leave the labelled block,
                                // and start() itself runs outside that lock.
                                synchronized(thread.Y) {
                                    if (thread.i) {
                                        AdLog.debug("Content hash thread already started, quitting...")
                                        return@start
                                    }
                                    thread.i = true
                                }
                                thread.start()
                            }
                            // This message is logged even when the thread was already started,
                            // because return@start leaves only the labelled block.
                            AdLog.info("start fetching content...")
                        }
                    }
                }
            }

        }
    }
}
