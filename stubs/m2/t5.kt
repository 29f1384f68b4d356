// Obfuscated name of the material3 class bridged by app.payment.ui.t5 (the same class re-homed).
package m2

typealias t5 = app.payment.ui.t5
