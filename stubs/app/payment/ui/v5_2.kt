// Stands for androidx.compose.material3.SingleChoiceSegmentedButtonRowScope (material3 1.4.0),
// obfuscated m2.v5_2 and re-homed here; instances come from SingleChoiceSegmentedButtonRow.
package app.payment.ui

typealias v5_2 = androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
