/*
 * Contract that pairs a readiness check with access to a Task.
 */
package coroutines;

public interface StateHolder {
    public boolean isReady();

    public Task getTask();
}
