// Bridge: d9.e_2 is Kermit's platform log writer (Kermit 2.0.8), built on a message formatter;
// on the JVM that is co.touchlab.kermit.CommonWriter.
package d9

typealias e_2 = co.touchlab.kermit.CommonWriter
