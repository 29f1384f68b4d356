// Readable re-homed name of ui-unit TextUnitKt (app.printsync.b9_2): sp, packed.
package units

object Units {
    @JvmStatic
    @JvmName("sp")
    fun sp(value: Number) = app.printsync.b9_2.b(value.toFloat())
}
