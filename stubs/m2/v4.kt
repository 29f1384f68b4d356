// Obfuscated name of the material3 class bridged by app.payment.ui.v4 (the same class re-homed).
package m2

typealias v4 = app.payment.ui.v4
