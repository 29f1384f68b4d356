/*
 * Receives the events of a pack download run (errors, pack lists, status changes, per-pack
 * completions and the finish) and starts single or batch downloads, returning a Task for each.
 */
package oblanex;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;

public interface PackDownloadListener {

    public void onError(int error, String appName);
    public void onPacksListed(List packs);
    public Task requestDownload(String packName, int downloadId, int position, String touchFileName);
    public Task requestDownloads(HashMap requestedPacks);
    public void onFinished();
    public void onPackDownloaded(String packName, int downloadId, int position, String touchFileName);
    public void onStatusChanged(int status);
}
