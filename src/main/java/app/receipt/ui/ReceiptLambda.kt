/*
 * Draws one entry of a list through a composer: invoke turns the change flags into a dirty mask,
 * then either runs the branch picked by variant or calls composer.R. Each branch casts
 * items[position] and extra to the types that variant needs: receipt lines, payments, receipt
 * taxes, items, payment options, cashiers or tax rates. Each branch sits between composer.W with a
 * fixed key and composer.q(false). Click handlers are CaseDispatcher objects with a case number
 * per variant. They are rebuilt only when their inputs are reported changed, and reused otherwise.
 */
package app.receipt.ui

import app.fragments.CaseDispatcher
import app.payments.PaymentMethodOption
import app.payments.PaymentMethodOptionItem
import app.pos.ui.ItemCard
import app.ui.compose.CardLambda
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.v4
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import p1.q0_2
import app.bridge2.d1_2
import app.bridge2.r_2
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
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.r
import p2.S
import p2.T
import app.payment.ui.l
import app.payment.ui.p

/**
 * items is indexed by position and extra is cast per variant; any variant outside 0 to 5 takes the
 * tax-rate branch.
 */
@Suppress("UNCHECKED_CAST")
class ReceiptLambda(val items: List<*>, val extra: Any?, val variant: Int) : (Any?, Any?, Any?, Any?) -> Any? {
	override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
		// indexArg and changedArg must be Numbers and composerArg an r_2, or these casts throw
		// ClassCastException.
		val position = (indexArg as Number).toInt()
		val composer = composerArg as r_2
		val changed = (changedArg as Number).toInt()
		// Skipping flags: bits 1-3 track the item scope, bits 4-6 the index
		var dirty = if ((changed and 6) == 0) {
			(if (composer.g(scope)) 4 else 2) or changed
		} else {
			changed
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composer.e(position)) 32 else 16)
		}
		// The second argument is false only when dirty has bits 2, 16 and 128 set and bit 1 clear,
		// e.g. changed 128 with both checks false gives dirty 146.
		if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
			when (variant) {
				0 -> {
					// A position outside items throws IndexOutOfBoundsException and an element of
					// another type throws ClassCastException.
					val line = items[position] as ReceiptLine
					composer.W(-430612241)
					x4_2.c(androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), null, null, null, null,
						x2.g_2.d(1272975639, ReceiptRowContent(extra as Receipt, 0, line), composer), composer, 196614, 30)
					composer.q(false)
				}
				1 -> {
					val payment = items[position] as Payment
					composer.W(133622857)
					x4_2.c(androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), null, null, x4_2.r(62, 1),
						null, x2.g_2.d(2128218040, ReceiptRowContent(payment, 4, extra as String), composer), composer, 196614, 22)
					composer.q(false)
				}
				2 -> {
					val tax = items[position] as ReceiptTax
					composer.W(1713740703)
					x4_2.c(androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), null, null, x4_2.r(62, 1),
						null, x2.g_2.d(-1535155240, ReceiptRowContent(tax, 3, extra as String), composer), composer, 196614, 22)
					composer.q(false)
				}
				3 -> {
					val viewModel = extra
					val item = items[position] as Item
					composer.W(-1905403853)
					val invalid = composer.i(viewModel) or composer.i(item)
					var onClick = composer.L()
					// A new CaseDispatcher is built and stored with h0 only when an input is
					// reported changed or composer.L() returns p2.m_2.a; otherwise the stored
					// handler is reused.
					if (invalid || onClick === p2.m_2.a) {
						onClick = CaseDispatcher(12, viewModel, item, false)
						composer.h0(onClick)
					}
					// For uuid abc the tag is itemCard_abc.
					val tag = "itemCard_" + item.uuid
					ItemCard(item, onClick as () -> Unit, androidx.compose.ui.platform.a_2.a(b3.q_2.i, tag), composer, 0)
					composer.q(false)
				}
				4 -> {
					val viewModel = extra
					val option = items[position] as PaymentMethodOption
					composer.W(1572597588)
					val invalid = composer.i(viewModel) or composer.i(option)
					var onClick = composer.L()
					if (invalid || onClick === p2.m_2.a) {
						onClick = CaseDispatcher(17, viewModel, option, false)
						composer.h0(onClick)
					}
					PaymentMethodOptionItem(option, onClick as () -> Unit, composer, 0)
					composer.q(false)
				}
				5 -> {
					val onSelect = extra
					val cashier = items[position] as Cashier
					composer.W(2028735204)
					val modifier = androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f)
					val invalid = composer.g(onSelect) or composer.g(cashier)
					var onClick = composer.L()
					if (invalid || onClick === p2.m_2.a) {
						onClick = CaseDispatcher(25, onSelect, cashier, false)
						composer.h0(onClick)
					}
					val clickableModifier = androidx.compose.foundation.a_2.c(15, modifier, null, onClick as () -> Unit, false)
					val elevation = x4_2.r(62, 4)
					x4_2.c(clickableModifier, null, x4_2.q((composer.k(h1_2.a) as g1_2).p, 0L, composer, 14), elevation, null,
						x2.g_2.d(908476897, CardLambda(8, cashier), composer), composer, 196608, 18)
					composer.q(false)
				}
				else -> {
					val selectedTaxId = extra as d1_2
					val tax = items[position] as Tax
					composer.W(-162590134)
					val verticalAlignment = b3.d_2.N1
					val modifierCompanion = b3.q_2.i
					val rowModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
					// Row holding the radio button and the tax name
					val measurePolicy = q0_2.a(p1.i_2.a, verticalAlignment, composer, 48)
					val compoundKeyHash = composer.T.hashCode()
					val localMap = composer.m()
					val materializedModifier = b3.a_2.c(rowModifier, composer)
					val constructor = a4.k.b
					composer.a0()
					// When composer.S is set the row node is created from constructor through
					// composer.l; otherwise composer.k0 is called.
					if (composer.S) {
						composer.l(constructor)
					} else {
						composer.k0()
					}
					p2.b_2.x(measurePolicy, a4.k.f, composer)
					p2.b_2.x(localMap, a4.k.e, composer)
					val setCompositeKeyHash = a4.k.g
					// The key hash is written on that creating pass or when the stored value
					// differs from compoundKeyHash.
					if (composer.S || composer.L() != compoundKeyHash) {
						e2_2.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
					}
					p2.b_2.x(materializedModifier, a4.k.d, composer)
					// The radio is selected only when selectedTaxId.g() equals this tax's taxID.
					val selected = selectedTaxId.g() == tax.taxID
					val invalid = composer.i(tax)
					var onClick = composer.L()
					if (invalid || onClick === p2.m_2.a) {
						// Only tax is checked for change; selectedTaxId is captured without a
						// check.
						onClick = CaseDispatcher(28, tax, selectedTaxId, false)
						composer.h0(onClick)
					}
					v4.a(selected, onClick as () -> Unit,
						androidx.compose.ui.platform.a_2.a(modifierCompanion, "taxRate_" + tax.taxID + "Radio"), false,
						null, composer, 0, 56)
					y6_2.b(tax.taxName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
						(composer.k(g7_2.a) as f7_2).l, composer, 0, 0, 131070)
					// This branch alone calls q(true), after the radio and tax name, before the
					// closing q(false).
					composer.q(true)
					composer.q(false)
				}
			}
		} else {
			// When composer.O returns false no branch runs, and invoke still returns Unit.
			composer.R()
		}
		return Unit
	}
}
