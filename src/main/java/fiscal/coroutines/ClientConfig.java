/*
 * Holds timing settings for a socket client: a websocket configuration callback plus heartbeat,
 * reconnect and rejoin intervals, with value equality, a hash and a string form.
 */
package fiscal.coroutines;

import com.google.android.gms.internal.measurement.e2_2;

import app.clock.Durations;

import app.printsync.ConfigBase;

import common.HashCombiner;

import kotlin.jvm.functions.Function1;

public final class ClientConfig extends ConfigBase {

    public Function1 websocketConfig;
    public long heartbeatInterval;
    public long reconnectDelay;
    public long rejoinDelay;
    /**
     * Takes no part in equals, hashCode or toString.
     */
    public ConfigOptions options;

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ClientConfig)) {
                return false;
            }
            ClientConfig config = (ClientConfig) other;
            // websocketConfig must be non-null on this side, or this call throws
            // NullPointerException.
            if (!websocketConfig.equals(config.websocketConfig)) {
                return false;
            }
            return heartbeatInterval == config.heartbeatInterval && reconnectDelay == config.reconnectDelay
                    && rejoinDelay == config.rejoinDelay;
        }
        return true;
    }

    public int hashCode() {
        // Seeds the hash from websocketConfig, then folds in the three intervals, the constant 5
        // and fixed true flags through helper calls, so only those four fields make the hash vary.
        int initial = websocketConfig.hashCode() * 961;
        int hash = e2_2.h(
                e2_2.h(
                    HashCombiner.combine(5,
                        e2_2.g(
                            e2_2.g(
                                e2_2.g(initial, 31, heartbeatInterval),
                                31, reconnectDelay),
                            31, rejoinDelay),
                        31),
                    31, true),
                961, true);
        return Boolean.hashCode(true) + hash;
    }

    public String toString() {
        // Intervals go through Durations.format; the remaining settings are printed as fixed text,
        // not read from any field.
        return "Config(websocketConfig=" + websocketConfig + ", secure=null, heartbeatInterval=" + Durations.format(heartbeatInterval)
                + ", reconnectDelay=" + Durations.format(reconnectDelay) + ", rejoinDelay=" + Durations.format(rejoinDelay)
                + ", maxAttempts=5, disconnectOnSessionLoss=true, connectOnSubscribe=true, websocketFactory=null, disconnectOnNoSubscriptions=true)";
    }

}
