/*
 * Eagerly created singleton with no state; INSTANCE is its only member.
 */
package app.print.core;

public final class Marker {
   public static final Marker INSTANCE = new Marker();
}
