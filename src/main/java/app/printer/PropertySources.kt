package app.printer

import app.filters.SourcePredicate
import app.ordering.SourceComparator
import app.properties.PropertyFileSource
import app.properties.ServiceLoading
import app.properties.SourceConsumer
import org.jsoup.nodes.c_2
import java.lang.invoke.MethodHandles
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet

/**
 * Moved out of ReceiptPrinter unchanged: kind 15: the property sources, ordered, with system
 * properties filled in from a file. This is library code that R8 merged into ReceiptPrinter;
 * nothing in the program builds this kind, so the class stays out of the build.
 */
class PropertySources {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(propertySource: PropertyFileSource) {
        this.kind = 15
        // Sources are ordered by the comparator. The skip-list set treats two sources that compare
        // equal as duplicates and keeps only one of them.
        this.owner = ConcurrentSkipListSet<Any?>(SourceComparator(1))
        this.extra = ConcurrentHashMap<Any?, Any?>()
        this.state = ConcurrentHashMap<Any?, Any?>()
        val systemProperties = PropertyFileSource("log4j2.system.properties", false)
        try {
            for (entry in systemProperties.properties.entries) {
                val key = entry.key as String
                val value = entry.value as String
                // Properties already set on the system are kept. The file only fills in missing
                // keys, and a `SecurityException` skips the copy entirely.
                if (System.getProperty(key) == null) {
                    System.setProperty(key, value)
                }
            }
        } catch (e: SecurityException) {
        }
        (this.owner as ConcurrentSkipListSet<Any?>).add(propertySource)
        val stream = ServiceLoading.loadServices(PropertyFileSource::class.java, MethodHandles.lookup(), false)
        val sources = this.owner as ConcurrentSkipListSet<Any?>
        stream.forEach(SourceConsumer(0, sources))
        // Both maps are cleared and refilled under the lock, so the rebuild does not interleave
        // with another one on this instance.
        synchronized(this) {
            (this.extra as ConcurrentHashMap<*, *>).clear()
            (this.state as ConcurrentHashMap<*, *>).clear()
            val collection: MutableCollection<Any?> = HashSet()
            (this.owner as ConcurrentSkipListSet<Any?>).stream().map(c_2(6)).forEach(SourceConsumer(1, collection))
            collection.stream().filter(SourcePredicate(4)).forEach(SourceConsumer(2, this))
        }
    }
}
