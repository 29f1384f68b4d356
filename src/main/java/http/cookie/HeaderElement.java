/*
 * Immutable header element with a required name, an optional value and parameter elements,
 * rendered back to text by toString.
 */
package http.cookie;

import java.util.Objects;

import lt.c0_2;

public final class HeaderElement implements lt.l {
    public static final c0_2[] EMPTY_ELEMENTS = new c0_2[0];
    public final c0_2[] elements;
    public final String name;
    public final String value;

    @Override
    public final String toString() {
        // For name "a", value "1" and one element p, the result is "a=1; " followed by p's text; a
        // null value drops the "=" part.
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        if (this.value != null) {
            sb.append("=");
            sb.append(this.value);
        }
        for (c0_2 element : this.elements) {
            sb.append("; ");
            sb.append(element);
        }
        return sb.toString();
    }

    public HeaderElement(String str, String str2, c0_2... elements) {
        Objects.requireNonNull(str, "Name");
        this.name = str;
        this.value = str2;
        // A null array becomes the shared empty array, so toString can loop without a null check.
        if (elements != null) {
            this.elements = elements;
        } else {
            this.elements = EMPTY_ELEMENTS;
        }
    }
}
