/*
 * Orders HS code mappings or fiscal day counters by running keyComparator first and, only on a
 * tie, comparing one field chosen by issue. Modes 4 and 5 require keyComparator to be another
 * SortKeyComparator, so several tie-breakers can be chained, for example tax id after currency.
 * Modes 0 and 3 take any Comparator. Every other mode throws IllegalArgumentException from
 * compare, not from the constructor.
 */
package app.product

import app.db.entity.ProductHsCodeMappingEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalDayCounter
import java.util.Locale

/**
 * Comparator whose ordering rule is chosen by [issue]; [keyComparator] holds the
 * comparator, selector or reference value that rule builds on.
 */
class SortKeyComparator : Comparator<Any?> {
    /**
     * Cast on each compare: to Comparator in modes 0 and 3, and to SortKeyComparator in modes 4
     * and 5.
     */
    private val keyComparator: Any?
    private val issue: Int

    constructor(comparator: Comparator<*>) : this(1, comparator) {
    }

    constructor(mode: Int, keyComparator: Any?) {
        issue = mode
        this.keyComparator = keyComparator
    }

    override fun compare(p1: Any?, p2: Any?): Int {
        when (issue) {
            0 -> {  // then by lower-cased product name
                var mType = (keyComparator as Comparator<Any?>).compare(p1, p2)
                if (mType == 0) {
                    var compareValues = (p1 as ProductHsCodeMappingEntity).productName
                    val ROOT = Locale.ROOT
                    // Locale.ROOT keeps the case folding independent of the device language, so
                    // 'Apple' and 'apple' both become 'apple' and compare as 0.
                    compareValues = compareValues.lowercase(ROOT)
                    val kotlinType = (p2 as ProductHsCodeMappingEntity).productName
                    val lowercaseKtStyle = kotlinType.lowercase(ROOT)
                    mType = kotlin.comparisons.compareValues(compareValues, lowercaseKtStyle)
                }
                return mType
            }
            1, 2 -> throw IllegalArgumentException("mode $issue is an unbuilt own branch, moved to UnbuiltSortComparators")
            3 -> {  // then by counter currency
                var selector = (keyComparator as Comparator<Any?>).compare(p1, p2)
                if (selector == 0) {
                    val obj1 = (p1 as FiscalDayCounter).fiscalCounterCurrency
                    val obj2 = (p2 as FiscalDayCounter).fiscalCounterCurrency
                    // compareValues places a null currency before any non-null one.
                    selector = compareValues(obj1, obj2)
                }
                return selector
            }
            4 -> {  // then by tax id, missing ids counting as 0
                val getFiscalCounterCurrency = (keyComparator as SortKeyComparator).compare(p1, p2)
                return if (getFiscalCounterCurrency == 0) {
                    val fiscalCounterTaxID = (p1 as FiscalDayCounter).fiscalCounterTaxID
                    // A missing tax id counts as 0, so it ties with an id of 0 and sorts before an
                    // id of 5.
                    var intValue = if (fiscalCounterTaxID != null) fiscalCounterTaxID.toInt() else 0
                    val fiscalCounterTaxID2 = (p2 as FiscalDayCounter).fiscalCounterTaxID
                    intValue = compareValues(
                        intValue,
                        if (fiscalCounterTaxID2 != null) fiscalCounterTaxID2.toInt() else 0)
                    intValue
                } else {
                    getFiscalCounterCurrency
                }
            }
            5 -> {  // then by money type, a missing type counting as 0
                val logicCode = (keyComparator as SortKeyComparator).compare(p1, p2)
                return if (logicCode == 0) {
                    val fiscalCounterMoneyType = (p1 as FiscalDayCounter).fiscalCounterMoneyType
                    // Ordinals follow the enum's declaration order, so a missing type ties with
                    // the first declared constant.
                    var intValue = if (fiscalCounterMoneyType != null) fiscalCounterMoneyType.ordinal else 0
                    val fiscalCounterMoneyType2 = (p2 as FiscalDayCounter).fiscalCounterMoneyType
                    intValue = compareValues(
                        intValue,
                        if (fiscalCounterMoneyType2 != null) fiscalCounterMoneyType2.ordinal else 0)
                    intValue
                } else {
                    logicCode
                }
            }
            // Mode 6 and the catch-all were library code that R8 merged in; they stand in
            // LibrarySortComparators, and nothing builds this class with them.
            else -> throw IllegalArgumentException("mode $issue is LibrarySortComparators")
        }
    }
}
