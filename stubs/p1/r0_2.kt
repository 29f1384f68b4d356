// Stands for androidx.compose.ui.layout.MeasurePolicy (compose 1.9.0), obfuscated p1.r0_2: the measure policy that rowMeasurePolicy returns.
// Instances come from the library.
package p1

typealias r0_2 = androidx.compose.ui.layout.MeasurePolicy
