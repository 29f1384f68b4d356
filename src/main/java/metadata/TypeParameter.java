/*
 * Identifies a type parameter by its integer id; equality and hashing use only the id, so the hash
 * equals the id itself.
 */
package metadata;

import com.google.android.gms.internal.measurement.e2_2;

import app.printsync.TypeBase;

public final class TypeParameter extends TypeBase {

    public final int id;

    public TypeParameter(int i) {
        this.id = i;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof TypeParameter) && this.id == ((TypeParameter) other).id;
        }
        return true;
    }

    public int hashCode() {
        return Integer.hashCode(this.id);
    }

    public String toString() {
        // Passes the builder, the id and the closing parenthesis to e2_2.k to form the text.
        return e2_2.k(new StringBuilder("TypeParameter(id="), this.id, ')');
    }
}
