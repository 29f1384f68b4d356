// Stands for androidx.compose.material3.RippleConfiguration (material3 1.4.0), obfuscated m2.w4_2:
// w4_2() is its default (LocalRippleConfiguration's default value).
package m2

import androidx.compose.material3.RippleConfiguration

typealias w4_2 = RippleConfiguration

fun w4_2(): RippleConfiguration = RippleConfiguration()
