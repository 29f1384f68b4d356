// Bridge: d9.h_2 is co.touchlab.kermit.StaticConfig (Kermit 2.0.8); a = minSeverity,
// b = logWriterList.
package d9

typealias h_2 = co.touchlab.kermit.StaticConfig

val co.touchlab.kermit.StaticConfig.a: co.touchlab.kermit.Severity get() = minSeverity

val co.touchlab.kermit.StaticConfig.b: List<co.touchlab.kermit.LogWriter> get() = logWriterList
