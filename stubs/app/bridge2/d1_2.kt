// app.bridge2.d1_2: the same class as p2.d1_2 (the de-obfuscator re-homed p2 as app.bridge2); the
// bridge is stubs/p2/d1_2.
package app.bridge2

typealias d1_2 = p2.d1_2
