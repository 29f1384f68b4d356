/*
 * A get-credential failure whose type is fixed to unknown.
 */
package app.credentials.exceptions;

public final class GetCredentialUnknownException extends GetCredentialException {

    public GetCredentialUnknownException(CharSequence charSequence) {
        super(charSequence, "android.credentials.GetCredentialException.TYPE_UNKNOWN");
    }
}
