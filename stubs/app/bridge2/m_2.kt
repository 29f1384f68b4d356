// app.bridge2.m_2: the same class as p2.m_2 (the de-obfuscator re-homed p2 as app.bridge2); the
// bridge is stubs/p2/m_2.
package app.bridge2

typealias m_2 = p2.m_2
