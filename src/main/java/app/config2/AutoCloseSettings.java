/*
 * Immutable auto-close schedule: an enabled flag plus an hour and a minute, compared, hashed and
 * printed by value. The no-argument constructor gives 18:00, disabled. copy builds a new instance
 * that mixes caller arguments with fields kept from an existing one.
 */
package app.config2;

public final class AutoCloseSettings {
    public final boolean isEnabled;
    public final int hour;
    public final int minute;

    /**
     * The delegated constructor takes hour, minute, then isEnabled, so this call means 18:00 with
     * auto-close off.
     */
    public AutoCloseSettings() {
        this(18, 0, false);
    }

    /**
     * Each bit set in flags keeps the source's field and ignores the matching argument: 1 keeps
     * isEnabled, 2 keeps hour, 4 keeps minute. For example, flags 6 with isEnabled true and source
     * 07:30 off gives 07:30 on.
     */
    public static AutoCloseSettings copy(AutoCloseSettings source, boolean isEnabled, int hour, int minute, int flags) {
        boolean isEnabledValue = (flags & 1) != 0 ? source.isEnabled : isEnabled;
        int hourValue = (flags & 2) != 0 ? source.hour : hour;
        int minuteValue = (flags & 4) != 0 ? source.minute : minute;
        // A null source fails here with NullPointerException even when flags is 0 and no source
        // field was read above.
        source.getClass();
        return new AutoCloseSettings(hourValue, minuteValue, isEnabledValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoCloseSettings)) {
            return false;
        }
        AutoCloseSettings other = (AutoCloseSettings) obj;
        if (isEnabled != other.isEnabled) {
            return false;
        }
        if (hour != other.hour) {
            return false;
        }
        // All three fields must match, so two settings at the same time differ if only one is
        // enabled.
        return minute == other.minute;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(isEnabled) * 31;
        int hashed = g5.d_2.b(this.hour, result, 31);
        return Integer.hashCode(minute) + hashed;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AutoCloseSettings(isEnabled=");
        builder.append(isEnabled);
        builder.append(", hour=");
        builder.append(hour);
        builder.append(", minute=");
        return w.s_2.h(builder, minute, ")");
    }

    /**
     * Argument order (hour, minute, isEnabled) differs from the field order. No range check is
     * done, so any int is stored for hour and minute.
     */
    public AutoCloseSettings(int hour, int minute, boolean isEnabled) {
        this.isEnabled = isEnabled;
        this.hour = hour;
        this.minute = minute;
    }
}
