/*
 * Joins ValueSink and ValueWriter and adds one method that encodes a JsonObject.
 */
package app.serial;

import codecs.ValueSink;
import codecs.ValueWriter;

public interface Encoder extends ValueSink, ValueWriter {
    void encode(JsonObject value);
}
