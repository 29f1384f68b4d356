/*
 * Draws one of nine settings-card pieces, chosen by caseIndex, and is called with a composer and
 * an Int of changed flags. model is used only to build callbacks, or, in case 1, to make a nested
 * instance. A NavigationActions(model, n) is created when composer.i(model) is true or
 * composer.L() returns the p2.m_2.a sentinel, and it is then passed to composer.h0. Otherwise the
 * object returned by composer.L() is reused. Case 1 nests an instance with caseIndex 8, so the
 * organisation row from the else branch is drawn inside x4_2.c. Case 0 and the else branch open
 * layout nodes with a0() and pair each one with a later q(true).
 */
package app.config2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.screens.NavigationActions
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import p1.q0_2
import app.util.ha_2
import app.printsync.c9_2
import app.printsync.z7_2
import app.bridge3.BridgeConfig
import app.printer3.SettingsSections
import app.print.BridgeSettingsViewModel
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.i
import p2.h
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import androidx.lifecycle.d
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.h
import app.payment.ui.l
import app.payment.ui.p
import app.payment.ui.s
import p1.a

/**
 * caseIndex picks the branch in invoke. Values 0 to 7 have their own branches, and any other
 * value, such as 8 or -1, goes to the else branch.
 */
class SettingsCardItemLambda(
	@JvmField val model: g7.x_2,
	@JvmField val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

	/**
	 * Fixes caseIndex at 1, the branch that wraps a nested instance with caseIndex 8.
	 */
	constructor(model: g7.x_2) : this(model, 1)

	/**
	 * receiver is never read. composerArg must be a p2.r_2 and changedArg an Int, or the casts
	 * throw.
	 */
	override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
		val composer = composerArg as p2.r_2
		val changed = changedArg as Int
		// Only compose when the content is not skippable
		if (composer.O(changed and 1, (changed and 0x11) != 16)) {
			when (caseIndex) {
				0 -> {
					val modifier = b3.q_2.i
					// boxModifier wraps the c_2.d(modifier, 1.0f) chain again with a_2.k(…, 16),
					// while the button below gets the c_2.d chain alone.
					val boxModifier = androidx.compose.foundation.layout.a_2.k(
						androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 16)
					val measurePolicy = p1.n_2.d(b3.d_2.a1, false)
					// Emit the layout node and apply its policy, locals, key hash and modifier
					val keyHash = composer.T.hashCode()
					val localMap = composer.m()
					val materialized = b3.a_2.c(boxModifier, composer)
					val factory = a4.k.b
					composer.a0()
					// When composer.S is true, the factory a4.k.b is passed to l(); otherwise k0()
					// is called. The p2.b_2.x calls that follow run in both cases.
					if (composer.S) {
						composer.l(factory)
					} else {
						composer.k0()
					}
					p2.b_2.x(measurePolicy, a4.k.f, composer)
					p2.b_2.x(localMap, a4.k.e, composer)
					val setKeyHash = a4.k.g
					// e2_2.o runs only when composer.S is true or composer.L() no longer equals
					// keyHash, so an unchanged hash skips it.
					if (composer.S || composer.L() != keyHash) {
						e2_2.o(keyHash, composer, keyHash, setKeyHash)
					}
					p2.b_2.x(materialized, a4.k.d, composer)
					// Reuse the cached callback unless the model changed
					val modelChanged = composer.i(model)
					var onClick = composer.L()
					if (modelChanged || onClick === p2.m_2.a) {
						// The number 22 is what sets this callback apart from those in the other
						// branches, which use 15, 17, 18, 21, 23, 24 and 25.
						onClick = NavigationActions(model, 22)
						composer.h0(onClick)
					}
					// onClick is cast to Function0, so a NavigationActions that is not a Function0
					// would throw here. The button content comes from
					// VATReturnRenderer.buttonContent.
					x4_2.b(onClick as Function0<*>, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), false, null, null, null,
						null, null, VATReturnRenderer.buttonContent, composer, 805306416, 508)
					// Pairs with the single a0() in this branch; keep one q(true) for each a0().
					composer.q(true)
				}
				1 -> {
					// No node is opened here. The x2.g_2.d wrapper around
					// SettingsCardItemLambda(model, 8) makes the nested instance run the else
					// branch.
					x4_2.c(
						androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f),
						null,
						x4_2.q((composer.k(h1_2.a) as g1_2).p, 0L, composer, 14),
						null,
						null,
						x2.g_2.d(-733908190, SettingsCardItemLambda(model, 8), composer),
						composer,
						196608,
						26,
					)
				}
				2 -> {
					// Cases 2 to 6 differ only in the NavigationActions number and the
					// SettingsSections button they call. None of them opens a node, so none calls
					// q(true).
					val modelChanged = composer.i(model)
					var onClick = composer.L()
					if (modelChanged || onClick === p2.m_2.a) {
						onClick = NavigationActions(model, 17)
						composer.h0(onClick)
					}
					SettingsSections.IconButton(onClick as Function0<*>, null, composer, 0)
				}
				3 -> {
					val modelChanged = composer.i(model)
					var onClick = composer.L()
					if (modelChanged || onClick === p2.m_2.a) {
						onClick = NavigationActions(model, 25)
						composer.h0(onClick)
					}
					SettingsSections.SettingsButton(onClick as Function0<*>, null, composer, 0)
				}
				4 -> {
					val modelChanged = composer.i(model)
					var onClick = composer.L()
					if (modelChanged || onClick === p2.m_2.a) {
						onClick = NavigationActions(model, 23)
						composer.h0(onClick)
					}
					SettingsSections.ToolbarButton(onClick as Function0<*>, null, composer, 0)
				}
				5 -> {
					val modelChanged = composer.i(model)
					var onClick = composer.L()
					if (modelChanged || onClick === p2.m_2.a) {
						onClick = NavigationActions(model, 21)
						composer.h0(onClick)
					}
					SettingsSections.CancelButton(onClick as Function0<*>, null, composer, 0)
				}
				6 -> {
					val modelChanged = composer.i(model)
					var onClick = composer.L()
					if (modelChanged || onClick === p2.m_2.a) {
						onClick = NavigationActions(model, 24)
						composer.h0(onClick)
					}
					SettingsSections.ConfirmButton(onClick as Function0<*>, null, composer, 0)
				}
				7 -> {
					// Throws IllegalStateException when c7.a_2.a returns null, before any view
					// model lookup.
					val owner = c7.a_2.a(composer)
						?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
					val viewModelScope = z7_2.a(owner, composer)
					// An owner of type androidx.lifecycle.k supplies its own extras through d();
					// any other owner gets b7.a_2.b.
					val extras = if (owner is androidx.lifecycle.k) owner.d() else b7.a_2.b
					// The result is cast to BridgeSettingsViewModel, so ha_2.a must return that
					// class for the KClass it is given, or the cast throws.
					val bridgeSettingsViewModel = ha_2.a(BridgeSettingsViewModel::class, owner, viewModelScope, extras,
						composer) as BridgeSettingsViewModel
					// Both title and subtitle are read from state.value, and a null or
					// non-BridgeConfig value fails either cast.
					val state = p2.b_2.l(bridgeSettingsViewModel.bridgeConfig, composer)
					val modelChanged = composer.i(model)
					var onClick = composer.L()
					if (modelChanged || onClick === p2.m_2.a) {
						onClick = NavigationActions(model, 18)
						composer.h0(onClick)
					}
					SettingsSections.ListItemButton(onClick as Function0<*>, (state.value as BridgeConfig).title,
						(state.value as BridgeConfig).subtitle, null, composer, 0)
				}
				else -> {
					// Covers caseIndex 8, which case 1 creates, and any other unlisted value. It
					// builds an outer row holding a weighted inner row (an icon, a 12 gap item and
					// a two-text column), followed by an edit button.
					val modifier = b3.q_2.i
					val rowModifier = androidx.compose.foundation.layout.a_2.k(
						androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 16)
					val arrangement = p1.i_2.g
					val alignment = b3.d_2.N1
					// The outer row uses arrangement p1.i_2.g with flag 54. The inner row reuses
					// the same alignment with p1.i_2.a and 48.
					val rowPolicy = q0_2.a(arrangement, alignment, composer, 54)
					// Outer row node
					val keyHash = composer.T.hashCode()
					val localMap = composer.m()
					val materialized = b3.a_2.c(rowModifier, composer)
					val factory = a4.k.b
					composer.a0()
					if (composer.S) {
						composer.l(factory)
					} else {
						composer.k0()
					}
					val setMeasurePolicy = a4.k.f
					p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
					val setLocals = a4.k.e
					p2.b_2.x(localMap, setLocals, composer)
					val setKeyHash = a4.k.g
					if (composer.S || composer.L() != keyHash) {
						e2_2.o(keyHash, composer, keyHash, setKeyHash)
					}
					val setModifier = a4.k.d
					p2.b_2.x(materialized, setModifier, composer)
					if (!(1.0f > 0.0)) {
						q1.a_2.a("invalid weight; must be greater than zero")
					}
					// Weighted inner row holding the icon and the texts
					val element = LayoutWeightElement(1.0f, true)
					val innerPolicy = q0_2.a(p1.i_2.a, alignment, composer, 48)
					// The inner node repeats the opening sequence with its own hash, locals and
					// materialized modifier, but reuses factory and the a4.k setters from the
					// outer row.
					val innerKeyHash = composer.T.hashCode()
					val innerLocalMap = composer.m()
					val innerMaterialized = b3.a_2.c(element, composer)
					composer.a0()
					if (composer.S) {
						composer.l(factory)
					} else {
						composer.k0()
					}
					p2.b_2.x(innerPolicy, setMeasurePolicy, composer)
					p2.b_2.x(innerLocalMap, setLocals, composer)
					if (composer.S || composer.L() != innerKeyHash) {
						e2_2.o(innerKeyHash, composer, innerKeyHash, setKeyHash)
					}
					p2.b_2.x(innerMaterialized, setModifier, composer)
					val icon = c9_2.b()
					val colorLocal = h1_2.a
					// The icon tint here and the edit button colours below both read field a of
					// the g1_2 value from composer.k(h1_2.a).
					val iconTint = (composer.k(colorLocal) as g1_2).a
					i3_2.b(icon, null, androidx.compose.foundation.layout.c_2.k(modifier, 24), iconTint, composer, 432, 0)
					p1.c_2.a(androidx.compose.foundation.layout.c_2.o(12), composer)
					// Column with the title and description
					val columnPolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
					val columnKeyHash = composer.T.hashCode()
					val columnLocalMap = composer.m()
					// The column gets the bare modifier, without the wrapping applied to
					// rowModifier.
					val columnMaterialized = b3.a_2.c(modifier, composer)
					composer.a0()
					if (composer.S) {
						composer.l(factory)
					} else {
						composer.k0()
					}
					p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
					p2.b_2.x(columnLocalMap, setLocals, composer)
					if (composer.S || composer.L() != columnKeyHash) {
						e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
					}
					p2.b_2.x(columnMaterialized, setModifier, composer)
					val typographyLocal = g7_2.a
					val titleStyle = (composer.k(typographyLocal) as f7_2).h
					// The title uses style h and p4.u_2.K1, while the description below uses style
					// l and colour s from the g1_2 value.
					y6_2.b("Edit Organisation Settings", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0,
						0, titleStyle, composer, 1572870, 0, 131006)
					val bodyStyle = (composer.k(typographyLocal) as f7_2).l
					y6_2.b("Configure your business information and preferences", null, (composer.k(colorLocal) as g1_2).s, 0L,
						null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 131066)
					// These two q(true) calls pair with the column and inner-row a0() calls. The
					// third one, after the button, pairs with the outer row.
					composer.q(true)
					composer.q(true)
					val modelChanged = composer.i(model)
					var onClick = composer.L()
					if (modelChanged || onClick === p2.m_2.a) {
						onClick = NavigationActions(model, 15)
						composer.h0(onClick)
					}
					// The button colours come from x4_2.v applied to colour a, and its content
					// from VATReturnRenderer.editButtonContent.
					x4_2.h(onClick as Function0<*>, null, false, x4_2.v((composer.k(colorLocal) as g1_2).a, composer), null,
						VATReturnRenderer.editButtonContent, composer, 1572864, 54)
					composer.q(true)
				}
			}
		} else {
			// Taken when composer.O returns false. No node, callback or text is produced on this
			// path.
			composer.R()
		}
		// Unit is returned on both paths, because the declared return type is Any?.
		return Unit
	}
}
