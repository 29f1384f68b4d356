// Obfuscated name of the material3 class bridged by app.payment.ui.g1_2 (the same class re-homed).
package m2

typealias g1_2 = app.payment.ui.g1_2
