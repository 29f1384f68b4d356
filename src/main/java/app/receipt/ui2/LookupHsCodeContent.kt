/*
 * Draws the HS code lookup panel in two passes. An instance in mode 0 wraps r6_2.a around a nested
 * instance that has the same fields and mode 1. That nested instance lays out a column with the
 * title, the search field, an optional result count, the weighted result list and a row holding
 * the button. searchText feeds the field and is written back through FieldUpdateLambda, results
 * feeds both the count and ResultListContent, onLookup reaches only the list, and onSubmit reaches
 * only the button.
 */
package app.receipt.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.lists.ResultListContent
import app.receipt.ui.FieldUpdateLambda
import app.coroutine.ScreenLambda
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i4_2
import app.payment.ui.r6_2
import app.payment.ui.t5
import app.payment.ui.u5_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import app.bridge2.r_2
import app.bridge2.y0_2
import app.util.xd_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.c
import app.payment.ui.g
import app.payment.ui.l
import app.payment.ui.s

/**
 * Mode 0 draws the lookup surface; mode 1 draws its content: title, search field,
 * result count, result list and the button row.
 */
class LookupHsCodeContent(
    val modifier: g3.p_2,
    val onLookup: (String) -> Unit,
    val searchText: y0_2<String>,
    val results: y0_2<List<*>>,
    val onSubmit: () -> Unit,
    val mode: Int
) : Function2<r_2, Int, Unit> {
    override fun invoke(composer: r_2, changed: Int) {
        when (mode) {
            // The second argument to O is false only when the low two bits of changed equal 2. For
            // example, changed = 2 gives (2 and 3) == 2, so false, while 0 or 3 gives true. Both
            // modes call R when O returns false.
            0 -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                r6_2.a(
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 0.95f), 0.8f
                    ),
                    (composer.k(u5_2.a) as t5).c, 0L, 0L, 0.0f, 0.0f, null,
                    x2.g_2.d(-80339114, LookupHsCodeContent(modifier, onLookup, searchText, results, onSubmit, 1), composer),
                    composer, 12582918, 124
                )
            } else {
                composer.R()
            }
            else -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                val base = b3.q_2.i
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(base, 16)
                val columnPolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                val compositeKey = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = b3.a_2.c(paddedModifier, composer)
                val nodeFactory = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                val setMeasurePolicy = a4.k.f
                p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
                val setLocalMap = a4.k.e
                p2.b_2.x(localMap, setLocalMap, composer)
                val setCompositeKey = a4.k.g
                // The key goes to e2_2.o when S is true or when the value read from L differs from
                // compositeKey, so a matching key skips the call.
                if (composer.S || composer.L() != compositeKey) {
                    e2_2.o(compositeKey, composer, compositeKey, setCompositeKey)
                }
                val setModifier = a4.k.d
                p2.b_2.x(materialized, setModifier, composer)
                val typographyLocal = g7_2.a
                y6_2.b(
                    "Lookup HS Code", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.k(typographyLocal) as f7_2).g, composer, 6, 0, 131070
                )
                val query = y9.a_2.a(base, 12, composer, searchText) as String
                // The caller's modifier is applied only to the search field; the column, list and
                // button row use modifiers derived from base.
                val fieldModifier = androidx.compose.ui.focus.a_2.a(
                    androidx.compose.foundation.layout.c_2.d(base, 1.0f), modifier
                )
                // A new FieldUpdateLambda is built and handed to h0 only when L returns the empty
                // sentinel; otherwise whatever L returned is used. This callback is therefore not
                // rebuilt when searchText changes, unlike the list content below.
                var onValueChange = composer.L()
                val empty = p2.m_2.a
                if (onValueChange === empty) {
                    onValueChange = FieldUpdateLambda(searchText, 25)
                    composer.h0(onValueChange)
                }
                i4_2.a(
                    query, onValueChange as (Any?) -> Unit, fieldModifier, false, false, null,
                    ReceiptComposableSingletons.searchLabel,
                    ReceiptComposableSingletons.searchPlaceholder,
                    ReceiptComposableSingletons.searchLeadingIcon,
                    x2.g_2.d(362108675, ScreenLambda(searchText, 21), composer),
                    null, false, null, null, null, true, 0, 0, null, null,
                    composer, 920125488, 12582912, 8256568
                )
                val queryLength = (y9.a_2.a(base, 8, composer, searchText) as String).length
                // The count appears only once the query has at least two characters: "ab" shows
                // results.value.size with " results", while "a" or an empty query shows nothing.
                // Each branch passes W a different integer, and both are followed by q(false).
                if (queryLength >= 2) {
                    composer.W(201361042)
                    val countLabel = s8.s_2.c(results.value.size, " results")
                    val labelStyle = (composer.k(typographyLocal) as f7_2).l
                    y6_2.b(
                        countLabel, null, (composer.k(h1_2.a) as g1_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        labelStyle, composer, 0, 0, 131066
                    )
                } else {
                    composer.W(197241142)
                }
                composer.q(false)
                if (!(1.0f > 0.0)) {
                    q1.a_2.a("invalid weight; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, true)
                val onSelect = onLookup
                // listContent is rebuilt when g reports a change for onLookup or when L returns
                // the empty sentinel, so a new onLookup reaches a new ResultListContent.
                val selectChanged = composer.g(onSelect)
                var listContent = composer.L()
                if (selectChanged || listContent === empty) {
                    listContent = ResultListContent(results, onSelect, 2)
                    composer.h0(listContent)
                }
                // LayoutWeightElement with weight 1.0 and fill true lets the list take the column
                // space left after the other children.
                xd_2.a(element, null, null, null, null, null, false, null, listContent as (Any?) -> Unit, composer, 0, 510)
                val rowModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                val rowPolicy = p1.q0_2.a(p1.i_2.b, b3.d_2.M1, composer, 6)
                val rowKey = composer.T.hashCode()
                val rowLocalMap = composer.m()
                val rowMaterialized = b3.a_2.c(rowModifier, composer)
                // The row repeats the column's node steps with its own policy, local map, key and
                // modifier, and reuses nodeFactory and the a4.k setters read for the column.
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
                p2.b_2.x(rowLocalMap, setLocalMap, composer)
                if (composer.S || composer.L() != rowKey) {
                    e2_2.o(rowKey, composer, rowKey, setCompositeKey)
                }
                p2.b_2.x(rowMaterialized, setModifier, composer)
                val buttonContent = ReceiptComposableSingletons.buttonContent
                x4_2.o(onSubmit, null, false, null, null, null, null, buttonContent, composer, 805306368, 510)
                // There is one q(true) for each of the two a0 calls: the first matches the row,
                // the second the column.
                composer.q(true)
                composer.q(true)
            } else {
                composer.R()
            }
        }
    }
}
