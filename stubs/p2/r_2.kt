// p2.r_2 (≡ app.bridge2.r_2): the Compose runtime's Composer (ComposerImpl, with the Composer
// interface merged in by R8). The runtime hands the instance in; the extensions give the members
// under the names that R8 left, each handing on to the real member.

package p2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

typealias r_2 = Composer

/** shouldExecute(parametersChanged, flags): R8 swapped the two arguments. */
fun Composer.O(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
fun Composer.R() = skipToGroupEnd()
fun Composer.L(): Any? = rememberedValue()
fun Composer.h0(value: Any?) = updateRememberedValue(value)
val Composer.S: Boolean get() = inserting
/** The composer's private end(isNode): endNode() for a node, else the end of a (replace) group. */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)
fun Composer.W(key: Int) = startReplaceGroup(key)
fun Composer.Y(key: Int): Composer = startRestartGroup(key)
fun Composer.s(): ScopeUpdateScope? = endRestartGroup()
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.h(value: Boolean): Boolean = changed(value)
fun Composer.f(value: Long): Boolean = changed(value)
val Composer.T: Long get() = compositeKeyHashCode
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.a0() = startReusableNode()
fun <T> Composer.l(factory: () -> T) = createNode(factory)
fun Composer.k0() = useNode()
fun Composer.T() = startDefaults()
fun Composer.y(): Boolean = defaultsInvalid
fun Composer.r() = endDefaults()
