/*
 * Provides two pieces of receipt-line UI, chosen by kind. Kind 0 lays out a padded column that
 * lists each line in ReceiptLinesState with its name, its quantity and a delete button, or shows
 * "No items added" when there are no lines. Any other kind draws a padded list whose content is an
 * ItemListContent built from the state and the view model. Both read the lines through the shared
 * state holder. Each layout node is built by the same sequence of composer calls, repeated for the
 * column, each row and each row's text column.
 */
package app.pos.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.sync.ItemListContent
import com.google.android.gms.internal.measurement.e2_2
import app.background.RemoveLineAction
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import app.util.xd_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.i
import p2.e
import p2.h
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.j
import app.payment.ui.k_2
import app.payment.ui.s

/**
 * One class serves both bodies: kind 0 gives the line column and any other value gives the list
 * card. The receiver passed to invoke must match the chosen kind.
 */
public class ReceiptLinesContent(
    @JvmField public val kind: Int,
    @JvmField public val viewModel: ReceiptLinesViewModel,
    @JvmField public val state: p2.y0_2<Any?>) : Function3<Any?, Any?, Any?, Unit> {
  public override operator fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?) {
    // Each branch casts its receiver and composer to the types it expects, so a receiver that does
    // not match kind throws ClassCastException.
    when (kind) {
      // Column listing the receipt lines, each with a delete button.
      0 -> {
        receiver as g1.l
        val composer = composerValue as p2.r_2
        val modifierCompanion = b3.q_2.i
        val fillWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
        // The value 8 is shared by the column's vertical padding, the gap between children and the
        // placeholder's padding.
        val spacing = 8f
        val padded = androidx.compose.foundation.layout.a_2.l(fillWidth, 16f, spacing)
        val arrangement = p1.i_2.g(spacing)
        val startAlignment = b3.d_2.P1
        val columnPolicy = p1.p_2.a(arrangement, startAlignment, composer, 6)
        val keyHash = composer.T.hashCode()
        val localMap = composer.m()
        val materialized = b3.a_2.c(padded, composer)
        val constructor = a4.k.b
        // Node setup runs in this order: composer.S chooses between composer.l(constructor) and
        // composer.k0(), then the measure policy, the local map, the key hash and the modifier are
        // applied. The row and the text column repeat this order.
        composer.a0()
        if (composer.S) {
          composer.l(constructor)
        } else {
          composer.k0()
        }
        p2.b_2.x(columnPolicy, a4.k.f, composer)
        p2.b_2.x(localMap, a4.k.e, composer)
        val setKeyHash = a4.k.g
        // The key hash is written only when composer.S is set or the stored value differs from it.
        if (composer.S || composer.L() != keyHash) {
          e2_2.o(keyHash, composer, keyHash, setKeyHash)
        }
        p2.b_2.x(materialized, a4.k.d, composer)
        // The lines are read from the state at this point in composition. An empty list shows the
        // placeholder text in place of any rows.
        val empty = (state.value as ReceiptLinesState).lines.isEmpty()
        if (empty) {
          composer.W(-573906031)
          val style = (composer.k(g7_2.a) as f7_2).k_2
          val color = (composer.k(m2.h1_2.a) as m2.g1_2).s
          y6_2.b("No items added", androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, spacing, 1), color, 0L, null,
              null, 0L, null, 0L, 0, false, 0, 0, style, composer, 54, 0, 131064)
          composer.q(false)
        } else {
          // The W keys differ between the empty and non-empty branches. Each branch ends with
          // q(false), which closes it.
          composer.W(-573466730)
          (state.value as ReceiptLinesState).lines.forEachIndexed { index, line ->
            val rowModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.d(modifierCompanion,
                1.0f), 0.0f, 4f, 1)
            val rowPolicy = p1.q0_2.a(p1.i_2.g, b3.d_2.N1, composer, 54)
            val rowKeyHash = composer.T.hashCode()
            val rowLocalMap = composer.m()
            val rowMaterialized = b3.a_2.c(rowModifier, composer)
            val rowConstructor = a4.k.b
            composer.a0()
            if (composer.S) {
              composer.l(rowConstructor)
            } else {
              composer.k0()
            }
            val setMeasurePolicy = a4.k.f
            p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
            val setLocalMap = a4.k.e
            p2.b_2.x(rowLocalMap, setLocalMap, composer)
            val setRowKeyHash = a4.k.g
            if (composer.S || composer.L() != rowKeyHash) {
              e2_2.o(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
            }
            val setModifier = a4.k.d
            p2.b_2.x(rowMaterialized, setModifier, composer)
            if (!(1.0f > 0.0)) {
              q1.a_2.a("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill true makes the text column take the row width left over, so
            // the delete button sits after it.
            val weight = LayoutWeightElement(1.0f, true)
            val textColumnPolicy = p1.p_2.a(p1.i_2.c, startAlignment, composer, 0)
            val textColumnKeyHash = composer.T.hashCode()
            val textColumnLocalMap = composer.m()
            val textColumnMaterialized = b3.a_2.c(weight, composer)
            composer.a0()
            if (composer.S) {
              composer.l(rowConstructor)
            } else {
              composer.k0()
            }
            p2.b_2.x(textColumnPolicy, setMeasurePolicy, composer)
            p2.b_2.x(textColumnLocalMap, setLocalMap, composer)
            if (composer.S || composer.L() != textColumnKeyHash) {
              e2_2.o(textColumnKeyHash, composer, textColumnKeyHash, setRowKeyHash)
            }
            p2.b_2.x(textColumnMaterialized, setModifier, composer)
            val receiptLineName = line.receiptLineName
            val typography = g7_2.a
            val nameStyle = (composer.k(typography) as f7_2).j
            y6_2.b(receiptLineName, null, 0L, 0L, p4.u_2.I1, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer,
                1572864, 0, 131006)
            // Example: quantity 3 is shown as "Qty: 3".
            val quantityText = "Qty: " + line.receiptLineQuantity
            val quantityStyle = (composer.k(typography) as f7_2).k_2
            y6_2.b(quantityText, null, (composer.k(m2.h1_2.a) as m2.g1_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                quantityStyle, composer, 0, 0, 131066)
            // The three q(true) calls close, in order, the text column here, the row after the
            // delete button, and the outer column at the end of the branch. Their order must match
            // the nesting.
            composer.q(true)
            val viewModel = this.viewModel
            // The delete action is rebuilt when the view model or the index changes. After the
            // line at index 0 is removed, the line that moves from index 1 to 0 gets an action for
            // index 0.
            val changed = composer.i(viewModel) or composer.e(index)
            var onDelete = composer.L()
            if (changed || onDelete === p2.m_2.a) {
              onDelete = RemoveLineAction(viewModel, index, 1)
              composer.h0(onDelete)
            }
            @Suppress("UNCHECKED_CAST")
            x4_2.h(onDelete as () -> Unit, androidx.compose.ui.platform.a_2.a(modifierCompanion, "deleteItemButton_$index"), false,
                null, null, PaymentComposables.deleteIcon, composer, 1572864, 60)
            composer.q(true)
          }
          composer.q(false)
        }
        composer.q(true)
      }
      // Card body holding the lazy item list.
      else -> {
        receiver as p1.r_2
        val composer = composerValue as p2.r_2
        val changedFlags = changedValue as Int
        // When this check fails, the body is skipped and composer.R() is called instead.
        if (composer.O(changedFlags and 1, (changedFlags and 0x11) != 16)) {
          val listModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.c,
              "itemList")
          val padding = 8f
          // Padding of 8 on all four sides, plus a gap of 8 between items.
          val contentPadding = p1.m0_2(padding, padding, padding, padding)
          val arrangement = p1.i_2.g(padding)
          val state = this.state
          val stateChanged = composer.g(state)
          val viewModel = this.viewModel
          val changed = stateChanged or composer.i(viewModel)
          var content = composer.L()
          // ItemListContent is rebuilt when the state holder or the view model changes; otherwise
          // the stored instance is reused.
          if (changed || content === p2.m_2.a) {
            content = ItemListContent(state, 26, viewModel)
            composer.h0(content)
          }
          @Suppress("UNCHECKED_CAST")
          xd_2.a(listModifier, null, contentPadding, arrangement, null, null, false, null, content as (r1.g_2) -> Unit, composer, 24966, 490)
        } else {
          composer.R()
        }
      }
    }
  }
}
