/*
 * A get-credential failure whose type is fixed to user-cancelled.
 */
package app.credentials.exceptions;

public final class GetCredentialCancelledException extends GetCredentialException {

    public GetCredentialCancelledException(CharSequence charSequence) {
        super(charSequence, "android.credentials.GetCredentialException.TYPE_USER_CANCELED");
    }
}
