/*
 * Builds an edited copy of a list of string pairs, replacing one half of the entry at index, and
 * passes that copy to onItemsChanged.
 */
package purchase

class LineItemUpdater(
    val items: List<Pair<String, String>>,
    val index: Int,
    val item: Pair<String, String>,
    val onItemsChanged: Function1<List<Pair<String, String>>, Unit>,
    val caseIndex: Int,
) : Function1<String, Unit> {

    /**
     * caseIndex 0 writes text into the first half and keeps item.second, while any other value
     * writes the second half and keeps item.first, taken from item rather than from items[index];
     * items itself is left untouched, and an index outside the list makes set throw before the
     * callback runs.
     */
    override operator fun invoke(text: String) {
        when (caseIndex) {
            0 -> {
                val arrayList = items.toMutableList()
                arrayList.set(index, Pair(text, item.second))
                onItemsChanged.invoke(arrayList)
            }
            else -> {
                val arrayList2 = items.toMutableList()
                arrayList2.set(index, Pair(item.first, text))
                onItemsChanged.invoke(arrayList2)
            }
        }
    }
}
