/*
 * Five mutable boolean switches, each false until a caller sets it.
 */
package app.serial;

public final class FlagSet {

    public boolean isLenient = false;

    public boolean isIgnoreUnknown = false;

    public boolean isSealed = false;

    public boolean isStrict = false;

    public boolean isInline = false;
}
