/*
 * Joins ValueReader and ValueCodec and adds asNode, which returns a JsonElement.
 */
package app.serial;

import codecs.ValueCodec;
import codecs.ValueReader;

public interface ElementWrapper extends ValueReader, ValueCodec {
    JsonElement asNode();
}
