// Obfuscated name of the material3 class bridged by app.payment.ui.i4_2 (the same class re-homed).
package m2

typealias i4_2 = app.payment.ui.i4_2
