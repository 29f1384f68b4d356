// app.bridge2.Composer: a readable re-homed name of the Compose runtime's Composer (the same class
// as p2.r_2). The other readable re-homed Composer names point here. Members that the
// de-obfuscator renamed hand on to the real ones.

package app.bridge2

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

typealias Composer = androidx.compose.runtime.Composer

/** shouldExecute(parametersChanged, flags), with the two arguments in R8's order. */
fun Composer.shouldCompose(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
fun Composer.shouldRun(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
/** The composer's private end(isNode): endNode() for a node, else the end of a (replace) group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.skipGroup() = skipToGroupEnd()
fun Composer.skipToEnd() = skipToGroupEnd()
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.captureSlotTable(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.changedObject(value: Any?): Boolean = changed(value)
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)
val Composer.isInserting: Boolean get() = inserting
val Composer.compositeHash: Long get() = compositeKeyHashCode
val Composer.compoundKey: Long get() = compositeKeyHashCode
fun <T> Composer.readLocal(local: CompositionLocal<T>): T = consume(local)
fun Composer.shouldRender(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
/** shouldExecute with the arguments in R8's order (flags first). */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
fun Composer.skipping(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
fun Composer.endNode(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.changedLong(value: Long): Boolean = changed(value)
val Composer.keyHash: Long get() = compositeKeyHashCode
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.endReplaceableGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.endReplaceGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
