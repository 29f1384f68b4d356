package app.receipt3

import oblanex.ConflictStrategy
import f0.RetryPolicy
import fe.ValueMapper
import ha.Factory
import hf.Clock
import j0.CustomerRowMapper
import kotlin.reflect.KClass
import yc.ConfigViewModel
import yk.ServiceMarker

/**
 * Moved out of ReceiptPrinter unchanged: apply (identity), accepts (false), now (the clock),
 * create() (a ConflictStrategy), acceptClass and the instance field. This is library code that R8
 * merged into ReceiptPrinter; nothing in the program builds or calls it here, so the class stays
 * out of the build.
 */
class FixedAnswerCallbacks : ValueMapper, RetryPolicy, Clock, Factory, ServiceMarker, ConfigViewModel {
    @JvmField
    val variant: Int

    override fun apply(value: Any?): Any? = value

    override fun accepts(candidate: CustomerRowMapper): Boolean = false

    override fun now(): Long = System.currentTimeMillis()

    override fun create(): Any = ConflictStrategy()

    companion object {
        @JvmField
        var instance: ReceiptPrinter? = null

        // Only validates its arguments.
        @JvmStatic
        fun acceptClass(printer: ReceiptPrinter, kClass: KClass<*>) {
        }
    }
}
