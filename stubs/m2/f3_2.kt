// Obfuscated name of the material3 class bridged by app.payment.ui.f3_2 (the same class re-homed).
package m2

typealias f3_2 = app.payment.ui.f3_2
