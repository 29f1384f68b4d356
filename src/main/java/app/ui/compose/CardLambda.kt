/*
 * Builds Compose UI pieces from one lambda class: color swatches, action icons, a cashier row with
 * a circular initial avatar, an organization header with an optional VAT line, and remembered
 * modifiers for menus, callbacks, insets and text sizing. Every body takes a scope or modifier, a
 * RuntimeComposer and an integer flags word, and either emits nodes or returns a modifier built
 * from remembered objects. Node-emitting bodies follow one sequence: compute the measure policy,
 * create or reuse a node, set its properties, emit children, then close it with end(true).
 * Remembered values are read and written in the same order on every pass, and the replace groups
 * each body opens are closed before it returns.
 */
package app.ui.compose

import android.app.RemoteAction
import android.graphics.drawable.Drawable

import androidx.compose.ui.semantics.ClearAndSetSemanticsElement

import callbacks.StateLambda
import clip.ClipSupport
import com.google.android.gms.internal.measurement.e2_2
import font.DefaultFontResolver
import font.FontResolver
import font.FontWeightValue
import functions.NoArgFunction
import functions.OneArgFunction
import functions.ThreeArgFunction
import functions.TwoArgFunction
import geometry.Direction
import geometry.PixelSize
import geometry.ScreenDensity
import graphics.BasicShapes
import graphics.ColorValue
import lambdas.ComposableBlock
import layout.Arrangements
import layout.BoxPolicies
import layout.CallbackModifier
import layout.CardScope
import layout.ColumnPolicies
import layout.InsetsModifier
import layout.LayoutInsets
import layout.RowPolicies
import layout.SpacerContent
import app.payment.ui.LabelComposable
import material.MaterialMetrics
import material.ThemeColors
import material.ThemeColorsLocals
import material.TypeScale
import material.TypeScaleLocals
import menu.MenuDefaults
import menu.MenuSizeLambda
import menu.MenuState
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierSupport
import modifier.UiModifier
import node.UiNodeProperties
import platform.PlatformLocals
import results.UnitValue
import runtime.ComposerSentinels
import runtime.MutableStateHolder
import runtime.RuntimeComposer
import runtime.RuntimeSupport
import runtime.StateValue
import scopes.ContentScope
import semantics.SemanticsIds
import shapes.RoundShapes
import sizing.LayoutLambda
import slots.SlotScope
import text.SemanticsLambda
import text.TextAppearance
import text.TextStyles
import textlayout.TextSizeCache
import textlayout.TextSizing
import textunit.TextUnits
import wrappers.ModifierLambda

import java.util.Locale

import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Organization
import p2.k
import p2.m
import app.bridge2.end
import app.bridge2.currentLocalMap
import app.bridge2.changedInt
import app.bridge2.shouldExecute
import app.bridge2.changedLong
import app.payment.ui.avatarBackground
import app.payment.ui.captionStyle
import app.payment.ui.headingStyle
import app.payment.ui.nameStyle
import app.payment.ui.onAvatar
import app.payment.ui.secondaryText

/**
 * Several composable lambdas sharing one class: [caseIndex] selects the body and
 * [capture] holds the value that body captured.
 */
class CardLambda(
	val caseIndex: Int,
	val capture: Any?,
) : ThreeArgFunction<Any?, Any?, Any?, Any?> {
	/**
	 * Dispatches on caseIndex, where cases 0 to 9 each return from inside the when and any other
	 * index falls through to the text-sizing modifier path after it. Each branch casts its three
	 * arguments to the types it expects, so a wrong argument type throws ClassCastException. Cases
	 * 3, 6 and 7 and the fall-through path return modifiers, and the other cases return UnitValue.
	 */
	override fun invoke(value: Any?, composerValue: Any?, flags: Any?): Any? {
		val emptyModifier = EmptyModifier
		val empty = ComposerSentinels.empty
		when (caseIndex) {
			0 -> {
				val color = (value as ColorValue).value
				val composer = composerValue as RuntimeComposer
				var changed = (flags as Number).toInt()
				// When bits 2 and 4 of the flags are both clear, the composer is asked whether the
				// color changed, and the answer sets 4 if it did or 2 if not. For example, flags 0
				// with an unchanged color gives changed = 2.
				if ((changed and 6) == 0) {
					changed = changed or (if (composer.changedLong(color)) 4 else 2)
				}
				// Continuing that example, 2 and 0x13 is 2, which differs from 18, so the body
				// runs. Flags 16 with an unchanged color gives 18, and 18 and 0x13 is 18, so
				// shouldExecute receives false.
				if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
					// The flags forwarded to the swatch are the computed bits shifted left by 3
					// and masked, so changed = 4 forwards 32.
					SwatchContent.swatch((capture as palette.ColorEntry).content, color, composer, (changed shl 3) and 0x70)
				} else {
					composer.skipToGroupEnd()
				}
				return UnitValue
			}
			1 -> {
				(value as ColorValue).value
				val composer = composerValue as RuntimeComposer
				val changed = (flags as Number).toInt()
				if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
					val drawable = capture as Drawable
					ActionIconContent.drawableIcon(drawable, composer, 48)
				} else {
					composer.skipToGroupEnd()
				}
				return UnitValue
			}
			2 -> {
				(value as ColorValue).value
				val composer = composerValue as RuntimeComposer
				val changed = (flags as Number).toInt()
				if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
					val remoteAction = capture as RemoteAction
					// Same shape as case 1, except the icon comes from the captured RemoteAction
					// instead of a Drawable.
					ActionIconContent.actionIcon(remoteAction.icon, composer, 48)
				} else {
					composer.skipToGroupEnd()
				}
				return UnitValue
			}
			3 -> {
				val modifier = value as UiModifier
				val composer = composerValue as RuntimeComposer
				(flags as Number).toInt()
				val menuState = capture as MenuState
				// Opens a replace group that the end(false) before the return closes.
				composer.startReplaceGroup(1980580247)
				val density = composer.consume(PlatformLocals.density) as ScreenDensity
				// The size state starts at PixelSize(0L) and is created only on the first pass, so
				// the dismiss lambda and the size callback share the same state object across
				// recompositions.
				var rememberedSize = composer.rememberedValue()
				if (rememberedSize === empty) {
					rememberedSize = RuntimeSupport.stateOf(PixelSize(0L))
					composer.updateRememberedValue(rememberedSize)
				}
				val sizeState = rememberedSize as MutableStateHolder
				// The dismiss lambda is rebuilt only when a different MenuState instance arrives
				// or nothing is stored yet. Otherwise the lambda already in the slot is reused.
				val stateChanged = composer.changedInstance(menuState)
				var rememberedDismiss = composer.rememberedValue()
				if (stateChanged || rememberedDismiss === empty) {
					rememberedDismiss = StateLambda(menuState, 19, sizeState)
					composer.updateRememberedValue(rememberedDismiss)
				}
				val dismiss = rememberedDismiss as NoArgFunction<Unit>
				// The size callback depends on density alone, so a density change replaces it
				// while leaving the size state untouched.
				val densityChanged = composer.changed(density)
				var rememberedSizeCallback = composer.rememberedValue()
				if (densityChanged || rememberedSizeCallback === empty) {
					rememberedSizeCallback = MenuSizeLambda(density, sizeState, 0)
					composer.updateRememberedValue(rememberedSizeCallback)
				}
				val sizeCallback = rememberedSizeCallback as OneArgFunction<Any?, Unit>
				MenuDefaults.spec
				// The incoming modifier is extended by ModifierSupport.composed, and the wrapper
				// receives both the dismiss lambda and the size callback.
				val result = ModifierSupport.composed(modifier, ModifierLambda(dismiss, 1, sizeCallback))
				composer.end(false)
				return result
			}
			4 -> {
				value as ContentScope
				val composer = composerValue as RuntimeComposer
				(flags as Number).toInt()
				// The semantics lambda depends on no input, so it is created once and kept in its
				// slot for every later pass.
				var rememberedProperties = composer.rememberedValue()
				if (rememberedProperties === empty) {
					rememberedProperties = SemanticsLambda(24)
					composer.updateRememberedValue(rememberedProperties)
				}
				val properties = rememberedProperties as OneArgFunction<Any?, Unit>
				SemanticsIds.counter
				// The row node takes the clear-and-set semantics element as its modifier, while
				// the captured content is emitted inside it as a child.
				val element = ClearAndSetSemanticsElement(properties)
				val content = capture as ComposableBlock
				val rowPolicy = RowPolicies.rowPolicy(Arrangements.rowArrangement, Alignments.rowVerticalAlignment, composer, 0)
				val keyHash = composer.compoundKeyHash.hashCode()
				val localMap = composer.currentLocalMap()
				val materialized = ModifierSupport.materialize(element, composer)
				val factory = UiNodeProperties.factory
				// The node is created only while the composer is inserting. On later passes the
				// existing node is reused and only its properties are set again.
				composer.startReusableNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				RuntimeSupport.setProperty(rowPolicy, UiNodeProperties.setMeasurePolicy, composer)
				RuntimeSupport.setProperty(localMap, UiNodeProperties.setLocalMap, composer)
				val setKeyHash = UiNodeProperties.setCompositeKeyHash
				// The composite key hash is written only on insertion or when it differs from the
				// value stored in the slot, which avoids rewriting an unchanged key.
				if (composer.inserting || composer.rememberedValue() != keyHash) {
					e2_2.o(keyHash, composer, keyHash, setKeyHash)
				}
				RuntimeSupport.setProperty(materialized, UiNodeProperties.setModifier, composer)
				// The spacer is emitted before the captured content, so inside the row it always
				// comes first.
				SpacerContent.spacer(androidx.compose.foundation.layout.c_2.o(MaterialMetrics.spacerSize), composer)
				content.invoke(composer, 0)
				// end(true) closes the node that startReusableNode opened.
				composer.end(true)
				return UnitValue
			}
			5 -> {
				value as SlotScope
				val composer = composerValue as RuntimeComposer
				val changed = (flags as Number).toInt()
				// The captured two-argument function is called with this composer and flags 0, and
				// the scope value is only checked by its cast.
				if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
					(capture as TwoArgFunction<Any?, Any?, Unit>).invoke(composer, 0)
				} else {
					composer.skipToGroupEnd()
				}
				return UnitValue
			}
			6 -> {
				value as UiModifier
				val composer = composerValue as RuntimeComposer
				(flags as Number).toInt()
				composer.startReplaceGroup(-1608161351)
				val callback = capture as OneArgFunction<Any?, Unit>
				// The CallbackModifier is rebuilt only when the captured callback changes, and the
				// remembered instance is returned in place of the incoming modifier.
				val callbackChanged = composer.changed(callback)
				var remembered = composer.rememberedValue()
				if (callbackChanged || remembered === empty) {
					remembered = CallbackModifier(callback)
					composer.updateRememberedValue(remembered)
				}
				val result = remembered as CallbackModifier
				composer.end(false)
				return result
			}
			7 -> {
				value as UiModifier
				val composer = composerValue as RuntimeComposer
				(flags as Number).toInt()
				composer.startReplaceGroup(-1415685722)
				val insets = capture as LayoutInsets
				// Case 6's pattern is reused here, keyed on the captured LayoutInsets.
				val insetsChanged = composer.changed(insets)
				var remembered = composer.rememberedValue()
				if (insetsChanged || remembered === empty) {
					remembered = InsetsModifier(insets)
					composer.updateRememberedValue(remembered)
				}
				val result = remembered as InsetsModifier
				composer.end(false)
				return result
			}
			8 -> {
				value as CardScope
				val composer = composerValue as RuntimeComposer
				val changed = (flags as Number).toInt()
				// Builds a row holding a circular avatar box with the cashier's initial and a
				// column with the name and role. The nodes nest as row, then box; the box closes,
				// and the column opens inside the row.
				if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
					val rowModifier = androidx.compose.foundation.layout.a_2.k(
						androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f), 20
					)
					val alignment = Alignments.cardVerticalAlignment
					val cashier = capture as Cashier
					val rowPolicy = RowPolicies.rowPolicy(Arrangements.rowArrangement, alignment, composer, 48)
					val keyHash = composer.compoundKeyHash.hashCode()
					val localMap = composer.currentLocalMap()
					val materialized = ModifierSupport.materialize(rowModifier, composer)
					val factory = UiNodeProperties.factory
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					val setMeasurePolicy = UiNodeProperties.setMeasurePolicy
					RuntimeSupport.setProperty(rowPolicy, setMeasurePolicy, composer)
					val setLocalMap = UiNodeProperties.setLocalMap
					RuntimeSupport.setProperty(localMap, setLocalMap, composer)
					val setKeyHash = UiNodeProperties.setCompositeKeyHash
					if (composer.inserting || composer.rememberedValue() != keyHash) {
						e2_2.o(keyHash, composer, keyHash, setKeyHash)
					}
					val setModifier = UiNodeProperties.setModifier
					RuntimeSupport.setProperty(materialized, setModifier, composer)
					// The avatar is clipped to a circle before the theme's avatar background is
					// drawn, so the background fills only the circle.
					val avatarModifier = ClipSupport.clip(
						androidx.compose.foundation.layout.c_2.k(emptyModifier, 48), RoundShapes.circle
					)
					val colorsLocal = ThemeColorsLocals.local
					val backgroundModifier = androidx.compose.foundation.a_2.a(
						avatarModifier,
						(composer.consume(colorsLocal) as ThemeColors).avatarBackground,
						BasicShapes.rectangle
					)
					val boxPolicy = BoxPolicies.boxPolicy(Alignments.boxContentAlignment, false)
					val boxKeyHash = composer.compoundKeyHash.hashCode()
					val boxLocalMap = composer.currentLocalMap()
					val boxModifier = ModifierSupport.materialize(backgroundModifier, composer)
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					RuntimeSupport.setProperty(boxPolicy, setMeasurePolicy, composer)
					RuntimeSupport.setProperty(boxLocalMap, setLocalMap, composer)
					if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
						e2_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
					}
					RuntimeSupport.setProperty(boxModifier, setModifier, composer)
					// The initial is the first character of cashier.name, so an empty name makes
					// first() throw NoSuchElementException.
					val initial = cashier.name.first().toString()
					val initialSize = TextUnits.sp(24)
					val initialWeight = FontWeightValue.initialWeight
					LabelComposable.text(
						initial, null, (composer.consume(colorsLocal) as ThemeColors).onAvatar, initialSize,
						initialWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
						1597440, 0, 262058
					)
					// Closes the avatar box, so the spacer and column that follow become siblings
					// of the box inside the row.
					composer.end(true)
					SpacerContent.spacer(androidx.compose.foundation.layout.a_2.m(emptyModifier, 12, 0.0f, 2), composer)
					val columnPolicy = ColumnPolicies.columnPolicy(
						Arrangements.columnArrangement, Alignments.columnHorizontalAlignment, composer, 0
					)
					val columnKeyHash = composer.compoundKeyHash.hashCode()
					val columnLocalMap = composer.currentLocalMap()
					val columnModifier = ModifierSupport.materialize(emptyModifier, composer)
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					RuntimeSupport.setProperty(columnPolicy, setMeasurePolicy, composer)
					RuntimeSupport.setProperty(columnLocalMap, setLocalMap, composer)
					if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
						e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
					}
					RuntimeSupport.setProperty(columnModifier, setModifier, composer)
					val name = cashier.name
					val typeScaleLocal = TypeScaleLocals.local
					val nameStyle = (composer.consume(typeScaleLocal) as TypeScale).nameStyle
					LabelComposable.text(
						name, null, 0L, 0L, FontWeightValue.nameWeight, null, 0L, null, 0L, 0, false, 0, 0,
						nameStyle, composer, 1572864, 0, 131006
					)
					// The role's name is lowercased and its first character uppercased, with
					// Locale.ROOT so the result does not depend on the device locale. For example,
					// a name "MANAGER" becomes "Manager".
					val role = cashier.role.name.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
					val captionStyle = (composer.consume(typeScaleLocal) as TypeScale).captionStyle
					LabelComposable.text(
						role, null, (composer.consume(colorsLocal) as ThemeColors).secondaryText, 0L, null, null,
						0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066
					)
					// The first end(true) closes the column and the second closes the row,
					// matching the order in which they were opened.
					composer.end(true)
					composer.end(true)
				} else {
					composer.skipToGroupEnd()
				}
				return UnitValue
			}
			9 -> {
				value as CardScope
				val composer = composerValue as RuntimeComposer
				val changed = (flags as Number).toInt()
				if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
					val paddedModifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, 16)
					val organization = capture as Organization
					val columnPolicy = ColumnPolicies.columnPolicy(
						Arrangements.columnArrangement, Alignments.columnHorizontalAlignment, composer, 0
					)
					val keyHash = composer.compoundKeyHash.hashCode()
					val localMap = composer.currentLocalMap()
					val materialized = ModifierSupport.materialize(paddedModifier, composer)
					val factory = UiNodeProperties.factory
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					RuntimeSupport.setProperty(columnPolicy, UiNodeProperties.setMeasurePolicy, composer)
					RuntimeSupport.setProperty(localMap, UiNodeProperties.setLocalMap, composer)
					val setKeyHash = UiNodeProperties.setCompositeKeyHash
					if (composer.inserting || composer.rememberedValue() != keyHash) {
						e2_2.o(keyHash, composer, keyHash, setKeyHash)
					}
					RuntimeSupport.setProperty(materialized, UiNodeProperties.setModifier, composer)
					val name = organization.name
					val typeScaleLocal = TypeScaleLocals.local
					LabelComposable.text(
						name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
						(composer.consume(typeScaleLocal) as TypeScale).headingStyle, composer, 0, 0, 131070
					)
					// The two branches open replace groups with different keys, so the composer
					// treats gaining or losing a VAT number as a group change rather than reusing
					// the other branch's slots.
					if (organization.vatNumber != null) {
						composer.startReplaceGroup(1892675737)
						// For example, a vatNumber of "123" produces the text "VAT: 123".
						val vatText = "VAT: " + organization.vatNumber
						val captionStyle = (composer.consume(typeScaleLocal) as TypeScale).captionStyle
						LabelComposable.text(
							vatText, null, (composer.consume(ThemeColorsLocals.local) as ThemeColors).secondaryText,
							0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066
						)
					} else {
						// With no VAT number, an empty group is opened so that the shared
						// end(false) below always has a group to close.
						composer.startReplaceGroup(1890117803)
					}
					// end(false) closes whichever replace group was opened, and the end(true)
					// after it closes the column node.
					composer.end(false)
					composer.end(true)
				} else {
					composer.skipToGroupEnd()
				}
				return UnitValue
			}
		}
		// Reached for any caseIndex outside 0 to 9: builds a text-sizing modifier from the
		// captured TextAppearance and the local density, font resolver and layout direction.
		value as UiModifier
		val composer = composerValue as RuntimeComposer
		(flags as Number).toInt()
		composer.startReplaceGroup(1582736677)
		val density = composer.consume(PlatformLocals.density) as ScreenDensity
		val fontResolver = composer.consume(PlatformLocals.fontResolver) as FontResolver
		val direction = composer.consume(PlatformLocals.layoutDirection) as Direction
		val baseStyle = capture as TextAppearance
		// The resolved style is recomputed when the base style or the layout direction changes.
		// The direction is compared by its ordinal.
		val styleChanged = composer.changed(baseStyle) or composer.changedInt(direction.ordinal)
		var rememberedStyle = composer.rememberedValue()
		if (styleChanged || rememberedStyle === empty) {
			rememberedStyle = TextStyles.resolveDefaults(baseStyle, direction)
			composer.updateRememberedValue(rememberedStyle)
		}
		val resolvedStyle = rememberedStyle as TextAppearance
		// The typeface is resolved again whenever the font resolver or the resolved style changes,
		// and it is kept as a StateValue that is read below.
		val typefaceChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
		var rememberedTypeface = composer.rememberedValue()
		if (typefaceChanged || rememberedTypeface === empty) {
			val spanStyle = resolvedStyle.spanStyle
			val fontFamily = spanStyle.fontFamily
			// A missing weight falls back to FontWeightValue.normal, and missing style and
			// synthesis values fall back to fixed integers before resolution.
			val fontWeight = spanStyle.fontWeight ?: FontWeightValue.normal
			val fontStyle = spanStyle.fontStyle
			val fontStyleBits = if (fontStyle != null) fontStyle.value else 0
			val fontSynthesis = spanStyle.fontSynthesis
			val fontSynthesisBits = if (fontSynthesis != null) fontSynthesis.value else 65535
			// Resolution requires the local font resolver to be a DefaultFontResolver, and any
			// other type fails this cast.
			rememberedTypeface = (fontResolver as DefaultFontResolver).resolve(
				fontFamily, fontWeight, fontStyleBits, fontSynthesisBits
			)
			composer.updateRememberedValue(rememberedTypeface)
		}
		val typefaceState = rememberedTypeface as StateValue
		var rememberedCache = composer.rememberedValue()
		// The cache is created once, seeded with the base style, the current typeface and a
		// minimum size computed from them.
		if (rememberedCache === empty) {
			val initialTypeface = typefaceState.value
			val newCache = TextSizeCache()
			rememberedCache = newCache
			newCache.layoutDirection = direction
			newCache.density = density
			newCache.fontResolver = fontResolver
			newCache.style = baseStyle
			newCache.typeface = initialTypeface
			newCache.minSize = TextSizing.minSize(baseStyle, density, fontResolver)
			composer.updateRememberedValue(rememberedCache)
		}
		val sizeCache = rememberedCache as TextSizeCache
		val currentTypeface = typefaceState.value
		// Any difference in direction, density, resolver, resolved style or typeface updates the
		// cache in place and recomputes minSize from the resolved style.
		if (direction != sizeCache.layoutDirection || density != sizeCache.density ||
			fontResolver != sizeCache.fontResolver || resolvedStyle != sizeCache.style ||
			currentTypeface != sizeCache.typeface
		) {
			sizeCache.layoutDirection = direction
			sizeCache.density = density
			sizeCache.fontResolver = fontResolver
			sizeCache.style = resolvedStyle
			sizeCache.typeface = currentTypeface
			sizeCache.minSize = TextSizing.minSize(resolvedStyle, density, fontResolver)
		}
		// The cache is the same instance after the first pass, so the measure lambda is built once
		// and sees later updates through its reference to that mutated cache.
		val cacheChanged = composer.changedInstance(sizeCache)
		var rememberedMeasure = composer.rememberedValue()
		if (cacheChanged || rememberedMeasure === empty) {
			rememberedMeasure = LayoutLambda(26, sizeCache)
			composer.updateRememberedValue(rememberedMeasure)
		}
		val result = androidx.compose.ui.layout.a_2.b(emptyModifier, rememberedMeasure as ThreeArgFunction<Any?, Any?, Any?, Unit>)
		// Closes the replace group opened at the start of this path before the modifier is
		// returned.
		composer.end(false)
		return result
	}
}
