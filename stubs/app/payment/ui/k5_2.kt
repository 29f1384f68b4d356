// Stands for androidx.compose.material3.SegmentedButtonDefaults (material3 1.4.0), obfuscated
// m2.k5_2 and re-homed here: a is the INSTANCE.
package app.payment.ui

object k5_2 {
    @JvmField
    val a: androidx.compose.material3.SegmentedButtonDefaults = androidx.compose.material3.SegmentedButtonDefaults
}
