// Obfuscated name of the material3 class bridged by app.payment.ui.x0_2 (the same class re-homed).
package m2

typealias x0_2 = app.payment.ui.x0_2
