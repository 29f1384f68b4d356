// Obfuscated name of the material3 class bridged by app.payment.ui.y6_2 (the same class re-homed).
package m2

typealias y6_2 = app.payment.ui.y6_2
