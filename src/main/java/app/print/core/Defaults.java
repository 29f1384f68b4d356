/*
 * Gives Registry's initializer the single Instances object as the constant defaults.
 */
package app.print.core;

public interface Defaults extends Registry {

   Instances defaults = Instances.INSTANCE;
}
