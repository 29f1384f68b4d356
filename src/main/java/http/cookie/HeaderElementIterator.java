/*
 * Header iterator that parses elements with the shared HeaderElementParser and returns null for an
 * element whose name is empty and whose value is null, such as the gap in "a,,b".
 */
package http.cookie;

import java.util.Iterator;
import java.util.Objects;

public final class HeaderElementIterator extends AbstractHeaderIterator {
    public final HeaderValueParser parser;

    @Override
    public final Object parseElement(CharSequence charSequence, ParserCursor parserCursor) {
        HeaderElement element = ((HeaderElementParser) this.parser).parseElement(charSequence, parserCursor);
        if (element.name.isEmpty() && element.value == null) {
            return null;
        }
        return element;
    }

    public HeaderElementIterator(Iterator it) {
        super(it);
        HeaderElementParser parser = HeaderElementParser.INSTANCE;
        Objects.requireNonNull(parser, "Parser");
        this.parser = parser;
    }
}
