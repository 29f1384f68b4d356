/*
 * Handles a "phx_close" message in three steps: it detaches the channel from its client, writes a
 * debug line naming the closed topic, and then marks the channel unsubscribed.
 */
package realtime.event

import channel.Channel
import channel.ChannelMessage
import channel.ChannelStatus
import channel.LogHolder
import logconfig.DefaultLogConfig
import severity.Severity

internal object CloseEvent : RealtimeEvent {
    override fun matchesEvent(message: ChannelMessage): Boolean {
        return message.event == "phx_close"
    }

    override suspend fun Channel.handleEvent(message: ChannelMessage) {
        client.removeChannel(this)
        val logger = LogHolder.logger
        val level = Severity.DEBUG
        // Fall back to the default threshold when the writer has none of its own
        val minSeverity = logger.minSeverity as Severity? ?: DefaultLogConfig.minSeverity
        // The debug line is written only when DEBUG ranks at or above the active threshold, so a
        // stricter threshold such as ERROR suppresses it.
        if (level >= minSeverity) {
            logger.log(level, null, "Unsubscribed from channel ${message.topic}")
        }
        // The status change happens whether or not anything was logged.
        updateStatus(ChannelStatus.UNSUBSCRIBED)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CloseEvent) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 475312077
    }

    override fun toString(): String {
        return "RCloseEvent"
    }
}
