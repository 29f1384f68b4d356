package app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventDatabase
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Starts MainActivity, as the program starts, on its nav host's start destination, once earlier
 * tests' screens are stopped (restartComposeDispatcher).
 */
fun startMain(): MainActivity {
    restartComposeDispatcher()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Opens [destination] in the nav host and returns the view model of type [T] from its fragment's factory. */
fun <T : ViewModel> MainActivity.screenViewModel(destination: Int, type: Class<T>): T {
    if (destination != 0) findNavController(R.id.nav_host_fragment_content_main).navigate(destination)
    ShadowLooper.idleMainLooper()
    val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()
    return ViewModelProvider(fragment)[type]
}

/**
 * Runs the main looper until [done] holds, allowing a cold start (the graph's first classes loading
 * on a busy machine) up to 30 s.
 */
fun awaitScreen(done: () -> Boolean) {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    val wait = RealTimeWait()
    while (wait.goesOn()) {
        // The looper is run until idle, but a task only once it is due by real time too.
        val next = looper.nextScheduledTaskTime.toMillis()
        if (next == 0L || next > android.os.SystemClock.uptimeMillis()) { if (done()) return; Thread.sleep(20) }
        else if (wait.due(next)) looper.runOneTask() else Thread.sleep(5)
    }
    org.junit.Assert.fail("view model state never reached")
}

/**
 * The 30 s of real time that the waits give, and their rule: a looper task runs only once it is due by
 * real time, so that the frames that a spinner asks for one after another, each moving Robolectric's
 * clock on 15 ms, don't move the clock ahead of real time (the app's own time limits, such as a
 * submission's 30 s, keep their length).
 */
private class RealTimeWait {
    private val start = System.currentTimeMillis()
    private val clockAtStart = android.os.SystemClock.uptimeMillis()

    fun goesOn() = System.currentTimeMillis() < start + 30_000

    /** Whether a task at [time] of the clock is due by the real time gone since the wait began. */
    fun due(time: Long) = time <= clockAtStart + System.currentTimeMillis() - start
}

/**
 * Runs the main looper task by task until [done] (for at most 30 seconds), checking [done] after each task rather
 * than only once the looper is idle, as awaitScreen does.
 */
fun stepMain(done: () -> Boolean) {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    val wait = RealTimeWait()
    while (wait.goesOn()) {
        if (done()) return
        val next = looper.nextScheduledTaskTime
        if (next != java.time.Duration.ZERO && wait.due(next.toMillis())) looper.runOneTask() else Thread.sleep(5)
    }
    org.junit.Assert.fail("screen state never reached")
}

/**
 * Runs [times] tasks of the main looper one by one, for screens whose spinner or open popup asks
 * for frame after frame, so that idle() would not return.
 */
fun runMainTasks(times: Int) {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    repeat(times) { if (looper.nextScheduledTaskTime != java.time.Duration.ZERO) looper.runOneTask() }
}

/** FileProvider keeps the roots it first read, which lie in the folders of the test that shared first. */
fun forgetFileProviderRoots() =
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Closes the graph's database, so the next test starts from an empty one. */
fun closeDatabase() {
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
}

/** Closes the print log's database and drops its instance, so that the next test opens its own. */
fun closePrintEventDatabase() {
    PrintEventDatabase.instance?.close()
    PrintEventDatabase.instance = null
}

/** The semantics nodes of every Compose view under [view], each root with all its descendants. */
fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
    // Robolectric draws nothing, so the layout that a draw would run is run here.
    is ViewRootForTest -> view.measureAndLayoutForTest().let { withDescendants(view.semanticsOwner.unmergedRootSemanticsNode) }
    is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
    else -> emptyList()
}

/** The semantics nodes of every window: the activity's, and those of the dialogs and popups over it. */
fun windowNodes(): List<SemanticsNode> = windowRoots().flatMap { semanticsNodes(it) }

/** Taps the last (innermost) enabled control of any window that shows [text], waiting until one shows. */
fun tapText(text: String) = awaitScreen {
    windowNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in it.config && text in nodeTexts(it) }
        ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
}

/** Types [text] into the field of any window that [label] names, waiting until one shows. */
fun typeText(label: String, text: String) = awaitScreen {
    windowNodes().lastOrNull { SemanticsActions.SetText in it.config && label in nodeTexts(it) }?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) != null
}

/** Every window's root view: the activity's, and those of the dialogs and popups open over it. */
fun windowRoots(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
}

fun withDescendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { withDescendants(it) }

/** The texts that [node] and its descendants show. */
fun nodeTexts(node: SemanticsNode): List<String> =
    withDescendants(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
