// Bridge: d9.g_2 is co.touchlab.kermit.Severity (Kermit 2.0.8).
package d9

typealias g_2 = co.touchlab.kermit.Severity
