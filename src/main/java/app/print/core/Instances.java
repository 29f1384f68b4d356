/*
 * Creates, at class load, the one INSTANCE and the Request that Registry.shared returns.
 */
package app.print.core;

public final class Instances {
   public static final Instances INSTANCE = new Instances();
   public static final Request shared = new Request();
}
