package app.receipt3

import a7.Dependencies
import le.ReferenceQueueDrainer
import s.CleanerStarter

/**
 * Moved out of ReceiptPrinter unchanged: start, which starts the daemon thread that drains the
 * cleaner queue. This is library code that R8 merged into ReceiptPrinter; nothing in the program
 * builds or calls it here, so the class stays out of the build.
 */
class MlKitCleanerStarter : CleanerStarter {
    @JvmField
    val variant: Int

    override fun start(dependencies: Dependencies): Any {
        val registry = CleanerRegistry()
        val action = CleanupAction(0)
        val queue = registry.queue
        val references = registry.references
        // The registry holds a cleanable for itself before the drainer thread starts reading its
        // queue.
        references.add(PhantomCleanable(registry, queue, references, action))
        val drainer = ReferenceQueueDrainer(queue, 7, references)
        val thread = Thread(drainer, "MlKitCleaner")
        // As a daemon, the drainer thread never keeps the JVM from exiting.
        thread.isDaemon = true
        thread.start()
        return registry
    }
}
