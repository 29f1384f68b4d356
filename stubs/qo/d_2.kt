package qo

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Stands for qo.d_2 of the obfuscated tree: kotlinx.coroutines.flow's ChannelAsFlow, the flow that
 * receives from a channel (receiveAsFlow).
 */
class d_2 private constructor(private val source: Flow<Any?>) : Flow<Any?> by source {
    constructor(channel: ReceiveChannel<Any?>) : this(channel.receiveAsFlow())
}
