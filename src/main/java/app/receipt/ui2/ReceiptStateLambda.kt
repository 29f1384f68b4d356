/*
 * Bundles two unrelated callbacks, chosen by kind. Kind 0 removes the receipt line at index from
 * an Editing receipt and writes the rebuilt receipt back to the view model's uiState. Any other
 * kind resolves a reflected Java type argument from owner and payload. The casts of owner and
 * payload depend on kind, so a construction that does not match its kind fails with
 * ClassCastException when invoked.
 */
package app.receipt.ui2

import androidx.compose.runtime.MutableState
import com.google.android.gms.internal.ads.ew0
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.math.BigDecimal
import app.fiscal4.ReceiptTaxCalculator
import sl.u1_2

class ReceiptStateLambda(
    private val index: Int,
    private val kind: Int,
    private val owner: Any,
    private val payload: Any
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        if (kind == 0) {
            val viewModel = owner as ReceiptViewModel
            val value = viewModel.uiState
            val current = value.value
            if (current is Editing) {
                val receipt = current.receipt
                val newLines = receipt.receiptLines.toMutableList().apply {
                    removeAt(index)
                }.mapIndexed { i, line ->
                    line.copy(receiptLineNo = i + 1)
                }
                val newTaxes = ReceiptTaxCalculator.calculateReceiptTaxes(
                    newLines,
                    receipt.receiptLinesTaxInclusive
                )
                // The total is the sum of the line totals, plus the summed tax amounts only when
                // prices exclude tax. With tax-inclusive lines of 10 and 30, the total is 40.
                var lt = BigDecimal.ZERO
                newLines.forEach { lt = lt.add(it.receiptLineTotal) }
                val tt = if (!receipt.receiptLinesTaxInclusive) {
                    var t = BigDecimal.ZERO
                    newTaxes.forEach { t = t.add(it.taxAmount) }
                    t
                } else {
                    BigDecimal.ZERO
                }
                val updated = receipt.copy(
                    receiptLines = newLines,
                    receiptTaxes = newTaxes,
                    receiptTotal = lt.add(tt)
                )
                value.value = Editing(updated)
            }
            (payload as MutableState<Boolean>).value = false
            return Unit
        }
        // Resolves the Java type of the type argument at this index
        val pt = (owner as u1_2).Y?.invoke() as Type?
        val type = when (pt) {
            is Class<*> -> if (pt.isArray) pt.componentType else Any::class.java
            is GenericArrayType -> if (index == 0) {
                pt.genericComponentType
            } else {
                throw ew0("Array type has been queried for a non-0th argument: $owner")
            }
            !is ParameterizedType -> throw ew0("Non-generic type has been queried for arguments: $owner")
            else -> {
                val argument = (payload as Lazy<List<Type>>).value[index]
                // For a wildcard, the lower bound wins if one exists, else the first upper bound.
                // So "? super Foo" gives Foo and "? extends Bar" gives Bar.
                if (argument is WildcardType) argument.lowerBounds.firstOrNull()
                    ?: argument.upperBounds.first() else argument
            }
        }
        return type
    }
}
