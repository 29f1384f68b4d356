// app.bridge2.o2_2: the same class as p2.o2_2 (the de-obfuscator re-homed p2 as app.bridge2); the
// bridge is stubs/p2/o2_2.
package app.bridge2

typealias o2_2<T> = p2.o2_2<T>
