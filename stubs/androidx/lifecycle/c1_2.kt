// androidx.lifecycle.c1_2: androidx.lifecycle.ServiceLifecycleDispatcher.DispatchRunnable, which
// the library keeps internal: a Runnable that hands its event to the registry once.
package androidx.lifecycle

class c1_2(private val registry: LifecycleRegistry, val event: Lifecycle.Event) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event)
            wasExecuted = true
        }
    }
}
