/*
 * Reads the Int in the newest buffer slot and adds deltas to it, locking this object.
 */
package app.flow

import po.c_2
import qo.n0_2
import qo.x0_2

class IntStateFlow(replay: Int, bufferCapacity: Int, onBufferOverflow: c_2) : n0_2<Any?>(replay, bufferCapacity, onBufferOverflow), x0_2<Int> {
    /**
     * Masking with size minus one assumes a power-of-two buffer size.
     */
    override fun getValue(): Int = synchronized(this) { val buffer = K1!!; buffer[(L1 + (o() + N1 - L1).toInt() - 1L).toInt() and buffer.size - 1] as Int }
    fun addToLatest(delta: Int) { synchronized(this) { val buffer = K1!!; q(buffer[(L1 + (o() + N1 - L1).toInt() - 1L).toInt() and buffer.size - 1] as Int + delta) } }
}
