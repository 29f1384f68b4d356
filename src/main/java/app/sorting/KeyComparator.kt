package app.sorting

import app.db.entity.ProductHsCodeMappingEntity

/**
 * Orders by one key, picked by [kind]. Kind 1 is the HS code mapping list's first key
 * (HsCodeComposables): the products that have no HS code yet come before the mapped ones, and
 * SortKeyComparator 0 then orders each group by name. No other kind is built.
 */
class KeyComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> compareValues(
            (a as ProductHsCodeMappingEntity).hsCode != null,
            (b as ProductHsCodeMappingEntity).hsCode != null
        )
        else -> throw IllegalArgumentException("KeyComparator kind $kind is not built")
    }
}
