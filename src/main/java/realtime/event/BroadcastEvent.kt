/*
 * Handles realtime messages whose event is "broadcast": it takes the inner event name and payload
 * object from the message content and passes the payload to each callback the channel has
 * registered under that name. As a stateless singleton, it reads the channel's callback map again
 * for every message, so no state is kept between calls.
 */
package realtime.event

import channel.Channel
import channel.ChannelMessage
import java.util.LinkedHashMap
import json.ObjectNode
import json.asObject
import json.asPrimitive

internal object BroadcastEvent : RealtimeEvent {
    override fun matchesEvent(message: ChannelMessage): Boolean {
        return message.event == "broadcast"
    }

    /**
     * Broadcast message payload should contain a "event" and "payload" keys/object.
     * Examples:
     * {
     *   "event": "new_bid",
     *   "payload": {
     *     "user_id": 1,
     *     "amount": 10.0
     *   }
     * }
     *
     */
    override suspend fun Channel.handleEvent(message: ChannelMessage) {
        val messageMap = message.content
        val broadcastEvent = messageMap["event"]?.asPrimitive()?.textOrNull().orEmpty()
        // A missing or non-object payload becomes an empty object, so callbacks always receive an
        // object.
        val payload = messageMap["payload"]?.asObject() ?: ObjectNode(LinkedHashMap())

        val callbackList = callbacks.entriesRef.get()

        (
            callbackList[broadcastEvent] ?: emptyList()
            ).forEach { m -> m.callback(payload) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BroadcastEvent) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -1887052508
    }

    override fun toString(): String {
        return "RBroadcastEvent"
    }
}
