/*
 * Credential-creation failure that carries a type string.
 */
package app.credentials.exceptions;

public final class CreateCredentialException extends CredentialException {

    /**
     * Only code 3 maps to the unknown type; any other value, such as 0, maps to the user-cancelled
     * type.
     */
    public CreateCredentialException(String errorMessage, int i) {
        super(errorMessage, i == 3 ? "android.credentials.CreateCredentialException.TYPE_UNKNOWN" : "android.credentials.CreateCredentialException.TYPE_USER_CANCELED");
    }

    public CreateCredentialException(CharSequence charSequence, String str) {
        super(charSequence, str);
    }
}
