/*
 * Holds two boolean switches for joining a broadcast channel, marked serializable, with value
 * equality, hashing and a readable string form; its Companion hands out the serializer.
 */
package fiscal.coroutines;

import common.HashCombiner;

import kotlinx.serialization.Serializable;

@Serializable
public final class BroadcastJoinConfig {

    public boolean acknowledgeBroadcasts;
    public boolean receiveOwnBroadcasts;

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof BroadcastJoinConfig)) {
                return false;
            }
            BroadcastJoinConfig config = (BroadcastJoinConfig) other;
            if (acknowledgeBroadcasts != config.acknowledgeBroadcasts || receiveOwnBroadcasts != config.receiveOwnBroadcasts) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Folds acknowledgeBroadcasts in first: with acknowledgeBroadcasts true and
        // receiveOwnBroadcasts false the hash is 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(receiveOwnBroadcasts) + Boolean.hashCode(acknowledgeBroadcasts) * 31;
    }

    public String toString() {
        return HashCombiner.appendAndClose(new StringBuilder("BroadcastJoinConfig(acknowledgeBroadcasts=").append(acknowledgeBroadcasts)
                .append(", receiveOwnBroadcasts="), receiveOwnBroadcasts, ')');
    }

    /**
     * Static holder from which callers fetch the serializer for this class.
     */
    public static final BroadcastJoinConfigCompanion Companion = new BroadcastJoinConfigCompanion();
}
