// Bridge: d9.c_2 is co.touchlab.kermit.DefaultFormatter (Kermit 2.0.8); a = its instance.
package d9

object c_2 {
    @JvmField
    val a: co.touchlab.kermit.MessageStringFormatter = co.touchlab.kermit.DefaultFormatter
}
