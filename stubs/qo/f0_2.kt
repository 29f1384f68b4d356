package qo

/**
 * Stands for qo.f0_2 of the obfuscated tree: the array factory of kotlinx.coroutines.flow's combine
 * when it needs no array (nullArrayFactory); i is the instance, which always returns null.
 */
object f0_2 {
    @JvmField
    val i: Function0<Array<Any?>?> = { null }
}
