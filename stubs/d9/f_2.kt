// Bridge: d9.f_2 is co.touchlab.kermit.Logger (Kermit 2.0.8); X = tag, i = config. A missing tag
// is the empty tag.
package d9

typealias f_2 = co.touchlab.kermit.Logger

fun f_2(config: co.touchlab.kermit.LoggerConfig, tag: String?): co.touchlab.kermit.Logger =
    co.touchlab.kermit.Logger(config, tag ?: "")

val co.touchlab.kermit.Logger.X: String get() = tag

val co.touchlab.kermit.Logger.i: co.touchlab.kermit.LoggerConfig get() = config
