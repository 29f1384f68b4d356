/*
 * Lists the two ways of shutting down: immediately or gracefully.
 */
package shutdown;

public enum ShutdownMode {
   IMMEDIATE,
   GRACEFUL;
}
