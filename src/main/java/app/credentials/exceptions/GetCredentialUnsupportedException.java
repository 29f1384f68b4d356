/*
 * A get-credential failure whose type is fixed to unsupported, a type string with a different
 * prefix from its siblings.
 */
package app.credentials.exceptions;

public final class GetCredentialUnsupportedException extends GetCredentialException {
    public GetCredentialUnsupportedException(CharSequence charSequence) {
        super(charSequence, "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION");
    }
}
