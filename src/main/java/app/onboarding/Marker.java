/*
 * An empty interface with no members, so it can serve only as a type tag.
 */
package app.onboarding;

public interface Marker {
}
