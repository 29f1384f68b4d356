/*
 * A get-credential failure whose type is fixed to no-credential.
 */
package app.credentials.exceptions;

public final class GetNoCredentialException extends GetCredentialException {

    public GetNoCredentialException(CharSequence charSequence) {
        super(charSequence, "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL");
    }
}
