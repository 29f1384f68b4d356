/*
 * Turns one three-argument function object into one of several Compose pieces, chosen by caseIndex
 * when it is built: a receipt line row, a tax row, a payment row, a card filled by a builder
 * lambda, or a Modifier for offset-driven or pointer-driven visuals. invoke reads the three call
 * arguments as a scope or Modifier, the Composer, and an Int flags word, and casts primary and
 * secondary to whatever that case needs. Each body keeps its cached objects in the Composer's
 * remembered slots and reads them in a fixed order inside a group, so they survive recomposition.
 * Nothing else is shared between the cases.
 */
package app.receipt.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import java.math.RoundingMode
import app.bridge2.shouldExecute
import app.bridge2.endReplaceGroup

/**
 * Composable bodies for receipt cards and a few shared modifier lambdas;
 * [caseIndex] selects which body runs with the captured [primary] and [secondary] values.
 */
@Suppress("UNCHECKED_CAST")
class ReceiptSectionRenderer(
    val primary: Any?,
    val caseIndex: Int,
    val secondary: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds a Modifier from the offset lambda in primary and the factory in secondary, keeping
     * the helper objects in four remembered slots so recomposition reuses them instead of
     * rebuilding them.
     */
    private fun invokePressableVisual(
        modifier: Modifier,
        composer: Composer,
        flags: Int,
    ): Modifier {
        composer.startReplaceGroup(759876635)

        // primary must be a () -> Offset, or the cast throws ClassCastException.
        val backgroundAccess = primary as () -> Offset

        // Each rememberedValue call reads the next slot of this group, so these reads must stay in
        // the same order on every composition or they will return the wrong objects.
        var derived = composer.rememberedValue()
        if (derived === Composer.Empty) {
            // derivedStateOf makes reads of the lambda's result track any snapshot state it
            // touches, and remembering it with no key keeps the first primary lambda for the life
            // of this group.
            derived = derivedStateOf(backgroundAccess)
            composer.updateRememberedValue(derived)
        }
        val cachedBackgroundAccess = derived as State<Offset>

        var animatable = composer.rememberedValue()
        if (animatable === Composer.Empty) {
            // Built only once, from the derived offset's first value and two values read from
            // i2.m0_2, so later offset changes do not recreate it.
            animatable = h1.c_2(cachedBackgroundAccess.value, i2.m0_2.b, i2.m0_2.c)
            composer.updateRememberedValue(animatable)
        }
        val deviceColorDefaults = animatable as h1.c_2

        // Restart the animation block whenever the remembered animatable instance changes
        val animatableChanged = composer.changedInstance(deviceColorDefaults)
        var launchBlock = composer.rememberedValue()
        if (animatableChanged || launchBlock === Composer.Empty) {
            launchBlock = b4.g2_2(cachedBackgroundAccess, deviceColorDefaults, null, 6)
            composer.updateRememberedValue(launchBlock)
        }
        // Keyed on Unit, so the effect starts once when this group enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit, launchBlock as suspend CoroutineScope.() -> Unit)

        val animationState = deviceColorDefaults.c
        val modifierFactory = secondary as (() -> Offset) -> Modifier
        // composer.changed compares by equality, so the provider is rebuilt only when c differs
        // from the value stored on the previous composition.
        val stateChanged = composer.changed(animationState)
        var positionProvider = composer.rememberedValue()
        if (stateChanged || positionProvider === Composer.Empty) {
            positionProvider = i2.k0_2(animationState, 0)
            composer.updateRememberedValue(positionProvider)
        }

        // The result is whatever the secondary factory returns for the cached provider.
        val outputModifier = modifierFactory.invoke(positionProvider as () -> Offset)

        // Must balance startReplaceGroup above; this method has a single return path, so the pair
        // always matches.
        composer.endReplaceGroup()

        return outputModifier
    }

    /**
     * Builds a pointerInput Modifier from the MutableInteractionSource in secondary and the
     * callback in primary, along with a disposable effect tied to the same source.
     */
    private fun invokePointerVisual(
        modifier: Modifier,
        composer: Composer,
        flags: Int,
    ): Modifier {
        val interactionSource = secondary as MutableInteractionSource
        composer.startReplaceGroup(-102778667)

        // The scope is remembered in this group, so the same scope comes back on each
        // recomposition and is cancelled when the group leaves composition.
        val deviceColorContext = rememberCoroutineScope()

        // Holds a nullable value that is created once and passed to both the dispose effect and
        // the pointer handler, so the two share it.
        var pressState = composer.rememberedValue()
        if (pressState === Composer.Empty) {
            pressState = mutableStateOf<Any?>(null)
            composer.updateRememberedValue(pressState)
        }
        val pointerInteractionState = pressState as MutableState<Any?>

        // rememberUpdatedState keeps one State whose value is replaced with the current primary on
        // each composition, so the handler built below sees new callbacks without being rebuilt.
        val sourcePolicy = rememberUpdatedState(primary as Function1<*, *>)

        val sourceChanged = composer.changed(interactionSource)
        var disposeEffect = composer.rememberedValue()
        // Rebuilt when the interaction source differs by equality; DisposableEffect is keyed on
        // the same source, so the old effect is disposed and the new one runs.
        if (sourceChanged || disposeEffect === Composer.Empty) {
            disposeEffect = x1.e_2(pointerInteractionState, 1, interactionSource)
            composer.updateRememberedValue(disposeEffect)
        }
        DisposableEffect(
            interactionSource,
            disposeEffect as DisposableEffectScope.() -> DisposableEffectResult,
        )

        val conditionA = composer.changedInstance(deviceColorContext)
        val conditionB = composer.changed(interactionSource)
        val conditionC = composer.changed(sourcePolicy)
        // Uses the non-short-circuit or so all three changed calls run every time; each one
        // consumes a slot, and skipping one would shift every slot read after it.
        val finalCondition = conditionA or conditionB or conditionC

        var memoLambda = composer.rememberedValue()
        if (finalCondition || memoLambda === Composer.Empty) {
            memoLambda = x1.x0_2(deviceColorContext, pointerInteractionState, interactionSource, sourcePolicy)
            composer.updateRememberedValue(memoLambda)
        }
        val processedSlots = memoLambda as PointerInputEventHandler

        // Keyed on the interaction source, so pointer input restarts when a different source
        // arrives.
        val resultModifier = Modifier.pointerInput(interactionSource, processedSlots)

        composer.endReplaceGroup()
        return resultModifier
    }

    /**
     * Fills a remembered builder from the primary lambda and then renders it with the k1.c_2 state
     * from secondary.
     */
    private fun invokeCardVisuals(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        // The first argument is false only when bit 4 is set and bit 0 is clear: flags 16 gives
        // false, while 17 or 0 give true; the low bit is passed as the second argument, and a
        // false result skips to the group end.
        if (composer.shouldExecute(
                flags and 0b10001 != 0b10000,
                flags and 0b01
            )
        ) {
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = k1.e_2()
                composer.updateRememberedValue(remembered)
            }
            val composeHelpersF2 = remembered as k1.e_2
            val dslBuilder = primary as (k1.e_2) -> Unit
            val cardState = secondary as k1.c_2

            // The builder survives recomposition, so its a contents are cleared first; without
            // this, each pass would add entries on top of the previous pass's entries.
            composeHelpersF2.a.clear()
            dslBuilder.invoke(composeHelpersF2)
            composeHelpersF2.a(cardState, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Arguments are read by caseIndex, and a wrong type for that case throws ClassCastException;
     * cases 1 and other values return a Modifier, while 0, 2, 3 and 4 return Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Any caseIndex outside 0 to 4, negative ones included, falls through to the pointer
        // visual.
        return when (caseIndex) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (composer.shouldExecute(flags and 0b10001 != 0b10000, flags and 0b01)) {
                    val receipt = primary as Receipt
                    val line = secondary as ReceiptLine
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                        ) {
                            val nameStyle = MaterialTheme.typography.bodyMedium
                            Text(
                                text = line.getReceiptLineName(),
                                style = nameStyle,
                            )
                            // A missing HS code shows as an em dash, so the middle line keeps its
                            // shape.
                            val hsCode = line.getReceiptLineHSCode() ?: "—"
                            val taxCode = line.getTaxCode()
                            val taxPercent = line.getTaxPercent()
                            // toPlainString avoids exponent notation, so a percent of 1.5E+1
                            // prints as 15, and a null percent prints as 0.
                            val taxString = taxPercent?.toPlainString() ?: "0"
                            Text(
                                text = "HS $hsCode  •  $taxCode $taxString%",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // Rounds to two places half-up, so 12.345 shows as 12.35 and 12.3 shows as
                        // 12.30; the currency comes before the amount here.
                        val total = line.getReceiptLineTotal().setScale(2, RoundingMode.HALF_UP)
                        Text(
                            text = "${receipt.getReceiptCurrency()} $total",
                            fontWeight = p4.u_2.J1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // flags is converted with Number.toInt, so any numeric boxed type is accepted.
            1 -> invokePressableVisual(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
            2 -> {
                invokeCardVisuals(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            3 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (composer.shouldExecute(flags and 0b10001 != 0b10000, flags and 0b01)) {
                    val taxLine = primary as ReceiptTax
                    val currency = secondary as String
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Column {
                            val taxCode = taxLine.getTaxCode()
                            // A null tax code falls back to the label Tax.
                            val label = taxCode ?: "Tax"
                            val labelStyle = MaterialTheme.typography.bodyLarge
                            Text(
                                text = label,
                                style = labelStyle,
                            )
                            val taxPercent = taxLine.getTaxPercent()
                            // The percent line is left out entirely when no percent is set.
                            if (taxPercent != null) {
                                val percentText = "${taxLine.getTaxPercent()}%"
                                Text(
                                    text = percentText,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                        // String.format uses the default locale, so 3.456 becomes 3.46, or 3,46 in
                        // locales that use a decimal comma; the currency follows the amount in
                        // this row.
                        val taxAmount = "%.2f".format(taxLine.getTaxAmount())
                        Text(
                            text = "$taxAmount $currency",
                            fontWeight = p4.u_2.I1,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (composer.shouldExecute(flags and 0b10001 != 0b10000, flags and 0b01)) {
                    val payment = primary as Payment
                    val currency = secondary as String
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(
                            text = payment.getMoneyTypeCode(),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // Formatted the same way as the tax amount, with the currency from
                        // secondary appended after a space.
                        Text(
                            text = "%.2f".format(payment.getPaymentAmount()) + " $currency",
                            fontWeight = p4.u_2.I1,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> invokePointerVisual(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
        }
    }
}
