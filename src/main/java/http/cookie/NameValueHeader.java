/*
 * Immutable header made of a required name, a value converted to text and a flag that a() returns.
 */
package http.cookie;

import java.io.Serializable;
import java.util.Objects;

public final class NameValueHeader implements lt.k, Cloneable, Serializable {
    public final String name;
    public final boolean secure;
    public final String value;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean a() {
        return this.secure;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append(": ");
        String str = this.value;
        if (str != null) {
            sb.append(str);
        }
        return sb.toString();
    }

    public NameValueHeader(String str, Object obj, boolean z) {
        Objects.requireNonNull(str, "Name");
        this.name = str;
        // Objects.toString with a null default keeps a null value null instead of the text "null";
        // toString then prints "name: " with nothing after it.
        this.value = Objects.toString(obj, null);
        this.secure = z;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // A shallow copy is enough because every field is final and holds an immutable value.
        return (NameValueHeader) super.clone();
    }
}
