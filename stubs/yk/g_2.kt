package yk

/**
 * Stands for kotlin.coroutines.CoroutineContext.Key (yk.g_2 in the obfuscated tree, beside f_2 =
 * Element and h_2 = CoroutineContext), which R8-merged classes implement.
 */
typealias g_2 = kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>
