// app.coroutine2.z1_2: the same class as b4.z1_2 (app.coroutine2 is b4 re-homed).
package app.coroutine2

typealias z1_2 = b4.z1_2
