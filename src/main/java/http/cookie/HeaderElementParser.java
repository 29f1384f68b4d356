/*
 * Parses one comma-separated header element of the form name=value; param=value starting at the
 * cursor, and advances the cursor. parseElement reads the leading pair with parseNameValue, then
 * collects the pairs that follow as attributes until the input ends or a comma is found.
 */
package http.cookie;

import java.util.ArrayList;
import java.util.Objects;

import lt.c0_2;

public final class HeaderElementParser implements HeaderValueParser {
    public static final HeaderElementParser INSTANCE = new HeaderElementParser();
    /**
     * Values stop at ';' or ','; names also stop at '='.
     */
    public static final qu.l VALUE_DELIMITERS = qu.m_2.delimiters(';', ',');
    public static final qu.l PAIR_DELIMITERS = qu.m_2.delimiters('=', ';', ',');
    public static final lt.l[] EMPTY_PAIRS = new lt.l[0];
    public static final c0_2[] EMPTY_ATTRIBUTES = new c0_2[0];
    public final qu.m_2 tokenizer = qu.m_2.INSTANCE;

    public final HeaderElement parseElement(CharSequence charSequence, ParserCursor parserCursor) {
        c0_2[] attributes;
        Objects.requireNonNull(charSequence, "Char sequence");
        Objects.requireNonNull(parserCursor, "Parser cursor");
        Holder holderParseNameValue = parseNameValue(charSequence, parserCursor);
        // Input that ends right after the first pair gives null attributes, which HeaderElement
        // turns into an empty array.
        if (parserCursor.atEnd()) {
            attributes = null;
        } else {
            char cCharAt2 = charSequence.charAt(parserCursor.pos);
            if (cCharAt2 == ';' || cCharAt2 == ',') {
                parserCursor.updatePos(parserCursor.pos + 1);
            }
            // A comma directly after the first pair closes the element with no attributes; that
            // comma has already been consumed.
            if (cCharAt2 == ',') {
                attributes = null;
            } else {
                this.tokenizer.skipWhiteSpace(charSequence, parserCursor);
                ArrayList arrayList = new ArrayList();
                while (!parserCursor.atEnd()) {
                    arrayList.add(parseNameValue(charSequence, parserCursor));
                    if (parserCursor.atEnd()) {
                        continue;
                    }
                    // For "a=1; b=2, c" the loop adds b=2 and stops with the cursor on the comma,
                    // which is not consumed here.
                    char cCharAt = charSequence.charAt(parserCursor.pos);
                    if (cCharAt == ';') {
                        parserCursor.updatePos(parserCursor.pos + 1);
                    }
                    // A comma ends the current element.
                    if (cCharAt == ',') {
                        break;
                    }
                }
                attributes = (c0_2[]) arrayList.toArray(EMPTY_ATTRIBUTES);
            }
        }
        return new HeaderElement(holderParseNameValue.name, holderParseNameValue.value, attributes);
    }

    public final Holder parseNameValue(CharSequence charSequence, ParserCursor parserCursor) {
        Objects.requireNonNull(charSequence, "Char sequence");
        Objects.requireNonNull(parserCursor, "Parser cursor");
        String strParseToken = this.tokenizer.parseToken(charSequence, parserCursor, PAIR_DELIMITERS);
        // A name at the end of input or followed by ';' or ',' yields a null value, so "secure"
        // gives the name secure and no value.
        if (parserCursor.atEnd()) {
            return new Holder(strParseToken, null);
        }
        if (charSequence.charAt(parserCursor.pos) != '=') {
            return new Holder(strParseToken, null);
        }
        parserCursor.updatePos(parserCursor.pos + 1);
        return new Holder(strParseToken, this.tokenizer.parseValue(charSequence, parserCursor, VALUE_DELIMITERS));
    }
}
