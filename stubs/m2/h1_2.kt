// Obfuscated name of the material3 class bridged by app.payment.ui.h1_2 (the same class re-homed).
package m2

typealias h1_2 = app.payment.ui.h1_2
