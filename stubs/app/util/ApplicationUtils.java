// app.util.ApplicationUtils: dagger.hilt.android.internal.Contexts; asApplication(context) is
// getApplication(context).
package app.util;

import android.app.Application;
import android.content.Context;
import dagger.hilt.android.internal.Contexts;

public final class ApplicationUtils {
    private ApplicationUtils() {}

    public static Application asApplication(Context context) {
        return Contexts.getApplication(context);
    }
}
