// y3.m0_2: androidx.compose.ui.layout.MeasurePolicy.
package y3

typealias m0_2 = androidx.compose.ui.layout.MeasurePolicy
