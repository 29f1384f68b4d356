// app.bridge2.y0_2: the same class as p2.y0_2 (the de-obfuscator re-homed p2 as app.bridge2); the
// bridge is stubs/p2/y0_2.
package app.bridge2

typealias y0_2<T> = p2.y0_2<T>
