/*
 * Holds a parsed keyset together with a list of keys parsed through the serialization registry,
 * one slot per key in keyset order, and turns them into a wrapped primitive. fromKeyset builds
 * that list from a KeysetProto, and readKeyset first decrypts an encrypted keyset with a
 * KeysetCipher and then hands the result to fromKeyset. getPrimitive looks up the registered
 * wrapper for the requested class, validates the enabled keys, and fills a PrimitiveSetBuilder
 * with a legacy and a full primitive for each enabled key. It then passes the built collection to
 * the wrapper.
 */
package app.printer

import app.cipher.KeysetCipher
import app.errors.BugException
import app.keysetproto.EncryptedKeysetProto
import app.keysetproto.KeyStatus
import app.keysetproto.KeysetProto
import app.keysetproto.MaterialType
import app.keysetproto.PrefixType
import app.monitoring.MonitoringLabels
import app.primitives.PrimitiveSetBuilder
import app.registry.KeySerialization
import app.registry.PrimitiveRegistryHolder
import app.registry.PrimitiveRegistryState
import app.registry.SerializationRegistry
import app.sets.PrimitiveCollection
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.ByteArrayInputStream
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Moved out of ReceiptPrinter unchanged: kind 0: a keyset handle, its keys parsed from a keyset
 * and the primitive built from them. This is library code that R8 merged into ReceiptPrinter;
 * nothing in the program builds this kind, so the class stays out of the build.
 */
class KeysetHandle {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(owner: KeysetProto, state: List<*>) {
        this.kind = 0
        this.owner = owner
        // getPrimitive reads this list by the same index as keyset.key(i), so it needs one slot
        // per key, with null wherever parsing failed.
        this.extra = state
        // Annotations start empty and are handed to the PrimitiveSetBuilder that getPrimitive
        // creates.
        this.state = MonitoringLabels.EMPTY
    }

    fun getPrimitive(primitiveClass: Class<*>): Any? {
        var inputClass: Class<*>? = null
        // A missing wrapper is caught here and reported below as "No wrapper found", so an absent
        // wrapper and an absent input class raise the same exception.
        try {
            val wrappers = (PrimitiveRegistryHolder.GLOBAL.current.get() as PrimitiveRegistryState).wrappers
            if (!wrappers.containsKey(primitiveClass)) {
                throw GeneralSecurityException("No input primitive class for $primitiveClass available")
            }
            inputClass = (wrappers.get(primitiveClass) as KeyPrimitiveWrapper).inputPrimitiveClass()
        } catch (e: GeneralSecurityException) {
        }
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        }
        val keyEntries = this.extra as List<*>
        val keyset = this.owner as KeysetProto
        val mainKeyId = keyset.primaryKeyId()
        var enabledCount = 0
        var hasPrimaryKey = false
        var allPublicKeys = true
        // Only ENABLED keys are validated and counted; keys in any other status are skipped, even
        // if they lack key data.
        for (entryState in keyset.keyList()) {
            if (entryState.status() !== KeyStatus.ENABLED) {
                continue
            }
            if (!entryState.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", entryState.keyId()))
            }
            if (entryState.outputPrefixType() === PrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", entryState.keyId()))
            }
            if (entryState.status() === KeyStatus.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", entryState.keyId()))
            }
            // Two enabled keys that share the primary ID fail as multiple primary keys.
            if (entryState.keyId() == mainKeyId) {
                if (hasPrimaryKey) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimaryKey = true
            }
            if (entryState.keyData().keyMaterialType() !== MaterialType.ASYMMETRIC_PUBLIC) {
                allPublicKeys = false
            }
            enabledCount++
        }
        if (enabledCount == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        // A keyset with no enabled primary is accepted only when every enabled key is
        // ASYMMETRIC_PUBLIC.
        if (!hasPrimaryKey && !allPublicKeys) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val builder = PrimitiveSetBuilder(inputClass)
        val annotations = this.state as MonitoringLabels
        if (builder.entries as ConcurrentHashMap<*, *>? == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        builder.annotations = annotations
        for (i in 0 until keyset.keyCount()) {
            val entry = keyset.key(i)
            if (entry.status() == KeyStatus.ENABLED) {
                // A registry error naming a missing key manager or an unsupported key type leaves
                // the legacy primitive null; any other GeneralSecurityException ends the whole
                // call.
                val legacyPrimitive: Any? = try {
                    val keyData = entry.keyData()
                    KeyRegistry.getPrimitive(keyData.typeUrl(), keyData.value(), inputClass)
                } catch (e: GeneralSecurityException) {
                    if (!e.message!!.contains("No key manager found for key type ")
                        && !e.message!!.contains(" not supported by key manager of type ")
                    ) {
                        throw e
                    }
                    null
                }
                // The full primitive comes from the parsed key in the same slot. A null slot or
                // any registry failure leaves it null, so a key can be added with one or both
                // primitives null.
                val fullPrimitive: Any? = if (keyEntries[i] != null) {
                    val key = (keyEntries[i] as KeyEntry).key
                    try {
                        KeyRegistry.getFullPrimitive(key, inputClass)
                    } catch (e: GeneralSecurityException) {
                        null
                    }
                } else {
                    null
                }
                // Only the key whose ID equals the primary ID is added with the primary flag.
                if (entry.keyId() == keyset.primaryKeyId()) {
                    builder.addPrimitive(fullPrimitive, legacyPrimitive, entry, true)
                } else {
                    builder.addPrimitive(fullPrimitive, legacyPrimitive, entry, false)
                }
            }
        }
        // Entries are taken once and then set to null, so this builder cannot produce a second
        // collection.
        val entries = builder.entries as ConcurrentHashMap<*, *>?
            ?: throw IllegalStateException("build cannot be called twice")
        val builtClass = builder.primitiveClass as Class<*>
        val primitives = PrimitiveCollection(
            entries,
            builder.primary as PrimitiveSetEntry?,
            builder.annotations as MonitoringLabels?,
            builtClass
        )
        builder.entries = null
        // The wrapper is looked up again, and its input class must equal the class the builder was
        // created with, or the call fails.
        val wrappers = (PrimitiveRegistryHolder.GLOBAL.current.get() as PrimitiveRegistryState).wrappers
        if (!wrappers.containsKey(primitiveClass)) {
            throw GeneralSecurityException("No wrapper found for $primitiveClass")
        }
        val wrapper = wrappers.get(primitiveClass) as KeyPrimitiveWrapper
        if (builtClass != wrapper.inputPrimitiveClass() || wrapper.inputPrimitiveClass() != builtClass) {
            throw GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet")
        }
        return wrapper.wrap(primitives)
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 0 prints KeysetUtil.keysetInfo of the keyset; any other kind falls back to
            // Object's text.
            0 -> KeysetUtil.keysetInfo(this.owner as KeysetProto).toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun fromKeyset(keyset: KeysetProto): ReceiptPrinter {
            // An empty keyset is refused before any parsing.
            if (keyset.keyCount() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyList = ArrayList<KeyEntry?>(keyset.keyCount())
            for (entry in keyset.keyList()) {
                val keyId = entry.keyId()
                // RAW keys carry no ID requirement, and every other prefix type uses the key's own
                // ID; for example, key 42 with a non-RAW prefix gets 42.
                val idRequirement: Int? = if (entry.outputPrefixType() == PrefixType.RAW) null else keyId
                val serialization = try {
                    KeySerialization.create(
                        entry.keyData().typeUrl(),
                        entry.keyData().value(),
                        entry.keyData().keyMaterialType(),
                        entry.outputPrefixType(),
                        idRequirement
                    )
                } catch (e: GeneralSecurityException) {
                    // A failure to even form the serialization is raised as a BugException, not
                    // treated as an unreadable key.
                    throw BugException("Creating a protokey serialization failed", e)
                }
                try {
                    val key = SerializationRegistry.GLOBAL.parseKey(serialization)
                    // A status ordinal outside 1 to 3 and any parse failure both add null, so one
                    // unreadable key does not reject the keyset, and list positions stay aligned
                    // with the keyset.
                    val ordinal = entry.status().ordinal
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        throw GeneralSecurityException("Unknown key status")
                    }
                    keyList.add(KeyEntry(key))
                } catch (e: GeneralSecurityException) {
                    keyList.add(null)
                }
            }
            return ReceiptPrinter(keyset, Collections.unmodifiableList(keyList))
        }

        @JvmStatic
        fun readKeyset(reader: KeysetReader, keysetCipher: KeysetCipher): ReceiptPrinter {
            // Decryption is done with empty associated data.
            val associatedData = ByteArray(0)
            val inputStream = reader.inputStream as ByteArrayInputStream
            val encryptedKeyset = try {
                EncryptedKeysetProto.parseFrom(inputStream, ExtensionRegistryLite.getEmptyRegistry())
            } finally {
                // The stream is closed even when parsing throws.
                inputStream.close()
            }
            // An empty ciphertext is rejected before the cipher is called.
            if (encryptedKeyset.encryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset = try {
                val decrypted = KeysetProto.parseFrom(
                    keysetCipher.decrypt(encryptedKeyset.encryptedKeyset().toByteArray(), associatedData),
                    ExtensionRegistryLite.getEmptyRegistry()
                )
                // This GeneralSecurityException is not caught by the handler below and propagates
                // unchanged; only malformed protobuf bytes are turned into the corrupted-material
                // message.
                if (decrypted.keyCount() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
                decrypted
            } catch (invalidProtocolBufferException: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            return fromKeyset(keyset)
        }
    }
}
