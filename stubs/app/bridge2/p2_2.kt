// app.bridge2.p2_2: the same class as p2.p2_2 (the de-obfuscator re-homed p2 as app.bridge2); the
// bridge is stubs/p2/p2_2.
package app.bridge2

typealias p2_2 = p2.p2_2
