/*
 * Provides one shared logger instance, created for the ClassLogger class itself.
 */
package logging;

import soap.types.t_2;

public final class ClassLogger extends t_2 {
   public static final ClassLogger LOGGER = new ClassLogger(ClassLogger.class);

   public ClassLogger(Class clazz) {
      super(clazz);
   }
}
