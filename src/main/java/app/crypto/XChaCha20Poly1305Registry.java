/*
 * Builds, once when the class loads, four serialization hooks for XChaCha20-Poly1305 keys: a
 * parameters writer and a key writer bound to their classes, and a parameters reader and a key
 * reader that share one type URL converted to bytes. The key reader parses through a
 * ServiceAdapter whose parseKey ignores kind.
 */
package app.crypto;

import serialization.KeyReader;
import serialization.KeyWriter;
import serialization.ParametersReader;
import serialization.ParametersWriter;
import serialization.TypeUrls;

import util.ByteSequence;

public abstract class XChaCha20Poly1305Registry {
    public static final ParametersWriter keyManager;
    public static final ParametersReader parametersSerializer;
    public static final KeyWriter primitiveWrapper;
    public static final KeyReader keyTemplate;

    static {
        ByteSequence typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyManager = new ParametersWriter(KeyParameters.class);
        parametersSerializer = new ParametersReader(typeUrl);
        primitiveWrapper = new KeyWriter(RateSectionComposables.class);
        ServiceAdapter keyParser = new ServiceAdapter(0);
        keyTemplate = new KeyReader(typeUrl, keyParser);
    }
}
