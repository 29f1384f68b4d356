// app.util2.g_2: the same class as x2.g_2 (app.util2 is x2 re-homed).
package app.util2

typealias g_2 = x2.g_2
