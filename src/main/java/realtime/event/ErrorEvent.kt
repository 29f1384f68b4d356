/*
 * Handles a "phx_error" message by counting it on the channel's rejoin counter. Below the limit,
 * it logs and rejoins the channel. Once the limit is reached, it logs a final failure and marks
 * the channel unsubscribed. This handler never resets the counter, so errors add up across calls.
 */
package realtime.event

import channel.Channel
import channel.ChannelMessage
import channel.ChannelStatus
import channel.LogHolder
import logconfig.DefaultLogConfig
import severity.Severity

internal object ErrorEvent : RealtimeEvent {
    override fun matchesEvent(message: ChannelMessage): Boolean {
        return message.event == "phx_error"
    }

    override suspend fun Channel.handleEvent(message: ChannelMessage) {
        val topic = message.topic
        // The counter is incremented before the check, so the first error yields 1.
        val rejoinAttempts = rejoinCounter.addAndGet(1)
        val tries = 5
        // With a limit of 5, errors 1 through 4 trigger a rejoin. The fifth error gives up and
        // logs "after 5 attempts". Any later error keeps counting and gives up again.
        if (rejoinAttempts < tries) {
            val logger = LogHolder.logger
            val level = Severity.ERROR
            // Fall back to the default threshold when the writer has none of its own
            val minSeverity = logger.minSeverity as Severity? ?: DefaultLogConfig.minSeverity
            if (level >= minSeverity) {
                logger.log(
                    level,
                    null,
                    "Received an error in channel $topic. " +
                        "That could be as a result of an invalid access token. " +
                        "Trying to rejoin the channel...",
                )
            }
            rejoin()
        } else {
            val logger = LogHolder.logger
            val level = Severity.ERROR
            val minSeverity = logger.minSeverity as Severity? ?: DefaultLogConfig.minSeverity
            if (level >= minSeverity) {
                logger.log(level, null, "Failed to rejoin channel $topic after $rejoinAttempts attempts. Giving up.")
            }
            updateStatus(ChannelStatus.UNSUBSCRIBED)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorEvent) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -121911875
    }

    override fun toString(): String {
        return "RErrorEvent"
    }
}
