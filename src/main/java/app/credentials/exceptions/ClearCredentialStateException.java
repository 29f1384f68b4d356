/*
 * Failure to clear credential state. The one-argument form uses the unknown type string; the other
 * form takes its type from the caller.
 */
package app.credentials.exceptions;

import com.google.android.gms.internal.ads.ea1;

public final class ClearCredentialStateException extends ea1 {

    public ClearCredentialStateException(String errorMessage) {
        super(errorMessage, "android.credentials.ClearCredentialStateException.TYPE_UNKNOWN");
    }

    public ClearCredentialStateException(CharSequence errorMessage, String type) {
        super(errorMessage, type);
    }
}
