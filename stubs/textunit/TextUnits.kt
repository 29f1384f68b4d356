// Readable re-homed name of ui-unit TextUnitKt (app.printsync.b9_2): sp, packed.
package textunit

object TextUnits {
    @JvmStatic
    @JvmName("sp")
    fun sp(value: Number) = app.printsync.b9_2.b(value.toFloat())
}
