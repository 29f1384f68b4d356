/*
 * A mutable map builder over a trie of LocalKey to LocalValue entries, started from a
 * LocalHashMap. Each write replaces root with the node returned by a TrieNode call that is passed
 * this builder, then reads operationResult or size to learn the outcome. build wraps the current
 * root into a LocalHashMap.
 */
package app.util2

import app.immutablemap.BuilderSetView
import app.immutablemap.HashTrieMap
import app.immutablemap.TrieNode
import app.mapviews.BuilderValues
import app.ownership.Counter
import app.ownership.Ownership
import app.runtime.LocalKey
import app.runtime.LocalValue

internal class PersistentHashMapBuilder(private var persistentMap: LocalHashMap) : AbstractMutableMap<LocalKey, LocalValue>() {
    var operationResult: LocalValue? = null
    var modCount = 0
    var ownership = Ownership()
    var root: TrieNode<LocalKey, LocalValue> = persistentMap.node
    override var size: Int = persistentMap.size
        private set
    override val entries: MutableSet<MutableMap.MutableEntry<LocalKey, LocalValue>> get() = BuilderSetView(0, this)
    override val keys: MutableSet<LocalKey> get() = BuilderSetView(1, this)
    override val values: MutableCollection<LocalValue> get() = BuilderValues(1, this)

    fun build(): LocalHashMap {
        var simplePersistentMap = persistentMap
        // This is an identity check. If no write has replaced root, the last built map is returned
        // as is. Otherwise a new map and a new Ownership are created, and the new map is cached.
        if (root !== simplePersistentMap.node) {
            ownership = Ownership()
            simplePersistentMap = LocalHashMap(root, size)
        }
        persistentMap = simplePersistentMap
        return simplePersistentMap
    }

    override fun clear() {
        root = TrieNode.e
        updateSize(0)
    }

    override fun containsKey(key: LocalKey): Boolean {
        return containsNode(key)
    }

    override fun containsValue(value: LocalValue): Boolean {
        return super.containsValue(value)
    }

    fun containsNode(k: Any?): Boolean {
        // A null key hashes to 0, both here and in getNode and removeNode.
        return root.d(k?.hashCode() ?: 0, k, 0)
    }

    override operator fun get(key: LocalKey): LocalValue? {
        return getNode(key) as LocalValue?
    }

    override fun getOrDefault(key: LocalKey, defaultValue: LocalValue): LocalValue {
        return super.getOrDefault(key, defaultValue)
    }

    fun getNode(k: Any?): Any? {
        return root.g(k?.hashCode() ?: 0, k, 0)
    }

    override fun put(key: LocalKey, value: LocalValue): LocalValue? {
        // Cleared first so that a value left by an earlier call is never returned.
        operationResult = null
        root = root.l(key.hashCode(), key, value, 0, this)
        return operationResult
    }

    @Suppress("UNCHECKED_CAST")
    override fun putAll(from: Map<out LocalKey, LocalValue>) {
        // A builder argument is built first so its trie node can be merged directly. Any other map
        // falls back to putting its entries one at a time.
        val actualBuilder = from as? HashTrieMap<*, *>
            ?: (from as? PersistentHashMapBuilder)?.build()
        when (actualBuilder != null) {
            true -> {
                val intRef = Counter()
                intRef.count = 0
                val oldSize = size
                root = root.m(actualBuilder.node as TrieNode<LocalKey, LocalValue>, 0, intRef, this)
                // For example, 3 entries here, 4 there and a count of 1 give 6. When the result
                // equals the old size, updateSize is skipped and modCount stays the same.
                val newSize = actualBuilder.size + oldSize - intRef.count
                when (oldSize == newSize) {
                    true -> return
                    false -> updateSize(newSize)
                }
            }
            false -> super.putAll(from)
        }
    }

    override fun remove(key: LocalKey): LocalValue? {
        return removeNode(key) as LocalValue?
    }

    fun removeNode(k: Any?): Any? {
        operationResult = null
        val newRoot = root.n(k?.hashCode() ?: 0, k, 0, this)
        // A null node result becomes the shared TrieNode.e, so root is never null.
        root = newRoot ?: TrieNode.e
        return operationResult
    }

    override fun remove(key: LocalKey, value: LocalValue): Boolean {
        val oldSize = size
        val newNode = root.o(key.hashCode(), key, value, 0, this)
        root = newNode ?: TrieNode.e
        // Success is read from the size change, which relies on the node call updating size
        // through this builder.
        return oldSize != size
    }

    fun updateSize(newSize: Int) {
        // Every size change also bumps modCount, so clear bumps it even when the map is already
        // empty.
        size = newSize
        modCount++
    }
}
