/*
 * shared is fixed once, when the interface initializes, by reading Defaults.defaults and then
 * returning Instances.shared.
 */
package app.print.core;

public interface Registry {

   Request shared = initShared();

   static Request initShared() {
      Defaults.defaults.getClass();
      return Instances.shared;
   }
}
