// Obfuscated name of the material3 class bridged by app.payment.ui.x4_2 (the same class re-homed).
package m2

typealias x4_2 = app.payment.ui.x4_2
