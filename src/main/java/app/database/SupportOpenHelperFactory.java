/*
 * Builds a SupportOpenHelper from a yo0 configuration.
 */
package app.database;

import com.google.android.gms.internal.ads.yo0;

public interface SupportOpenHelperFactory {
    SupportOpenHelper createOpenHelper(yo0 config);
}
