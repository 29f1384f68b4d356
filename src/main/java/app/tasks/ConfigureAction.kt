/*
 * Function of no arguments that hands its stored callback, properties and direction to host.e on
 * each call and returns Unit.
 */
package app.tasks

import app.tasks.x_2
import app.tasks.y_2
import ui.unit.m_2

import kotlin.jvm.internal.Lambda

class ConfigureAction(
    val host: y_2,
    val callback: () -> Unit,
    val properties: x_2,
    val direction: m_2
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        host.e(
            callback,
            properties,
            direction
        )
        return Unit
    }
}
