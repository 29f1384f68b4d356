/*
 * Dialog click listener that opens url through an ACTION_VIEW intent started from MainActivity
 * and, when finishAfterOpen is set, then finishes the activity.
 */
package app.init;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import net.lorsavia.zw.wiiva.MainActivity;

public final class UrlClickListener implements DialogInterface.OnClickListener {
    public final String url;
    public final MainActivity activity;
    public final boolean finishAfterOpen;

    public UrlClickListener(String url, MainActivity activity, boolean finishAfterOpen) {
        this.url = url;
        this.activity = activity;
        this.finishAfterOpen = finishAfterOpen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flags = MainActivity.$stable;
        // Uri.parse does not validate the text; if no app handles the intent, startActivity throws
        // ActivityNotFoundException, which is not caught here, so finish is skipped.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        activity.startActivity(intent);
        if (finishAfterOpen) {
            activity.finish();
        }
    }
}
