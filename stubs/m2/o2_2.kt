// Obfuscated name of the material3 class bridged by app.payment.ui.o2_2 (the same class re-homed).
package m2

typealias o2_2 = app.payment.ui.o2_2
