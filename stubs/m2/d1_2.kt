// Obfuscated name of the material3 class bridged by app.payment.ui.d1_2 (the same class re-homed).
package m2

typealias d1_2 = app.payment.ui.d1_2
