/*
 * Pairs a task with its posted values; coming from postResult, mData always holds exactly one
 * element, even when the value is null.
 */
package app.async;

public final class TaskResult {
    public final AsyncTask mTask;
    public final Object[] mData;

    public TaskResult(AsyncTask asyncTask, Object... objArr) {
        this.mTask = asyncTask;
        this.mData = objArr;
    }
}
