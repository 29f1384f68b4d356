// Obfuscated name of the material3 class bridged by app.payment.ui.i3_2 (the same class re-homed).
package m2

typealias i3_2 = app.payment.ui.i3_2
