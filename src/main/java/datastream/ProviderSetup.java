package datastream;

import app.broadcast.z_2;

import vw.x_2;

public abstract class ProviderSetup {
   /**
    * Static, so one per-thread slot is shared by all subclasses.
    */
   public static final ThreadLocal threadLocal = new ThreadLocal();

   // Registers a handler for the thread-local in a shared static list.
   static {
      z_2 handler = new z_2(25, threadLocal);
      x_2.a.add(handler);
   }
}
