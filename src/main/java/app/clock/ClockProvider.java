package app.clock;

import el.BuildInfo;

import platform.bridge.PlatformBridge;

import z8.LegacyClock;

/**
 * Chooses the clock once, at class load, from the reported SDK version.
 */
public abstract class ClockProvider {

    public static final InstantSource clock;

    static {
        Integer sdkVersion = BuildInfo.sdkVersion;
        // An unknown SDK version is treated like 26 or newer
        clock = sdkVersion == null || sdkVersion.intValue() >= 26
                ? new PlatformBridge(5)
                : new LegacyClock(5);
    }
}
