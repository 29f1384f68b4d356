/*
 * Entry whose content, read through its descriptor, is compared by value. computeChecksum lazily
 * caches a CRC32 of the stream in checksum, and readContent loads the whole content as bytes.
 * equals checks descriptor ids, then the checksums, then the full bytes, so two entries are equal
 * only when their ids and content match. hashCode reuses the cached checksum, which keeps it
 * consistent with equals.
 */
package archive;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.CRC32;

import ov.Entry;
import ov.EntryReadException;
import rv.Descriptor;

public final class CachedChecksumEntry extends Entry {
	/**
	 * Null until computeChecksum first succeeds; after that the cached value is returned without
	 * reopening the stream.
	 */
	public Long checksum;

	static {
		// Reads the shared type maps; the values are not used.
		HashMap typeMap = zu.TypeRegistry.TYPES;
		HashMap registry1 = EntryRegistry.ENTRIES;
		HashMap registry2 = EntryRegistry.ENTRIES;
		HashMap registry3 = EntryRegistry.ENTRIES;
		HashMap registry4 = EntryRegistry.ENTRIES;
		HashMap registry5 = EntryRegistry.ENTRIES;
		HashMap registry6 = EntryRegistry.ENTRIES;
		HashMap registry7 = EntryRegistry.ENTRIES;
		HashMap registry8 = EntryRegistry.ENTRIES;
		HashMap registry9 = EntryRegistry.ENTRIES;
		HashMap registry10 = EntryRegistry.ENTRIES;
		HashMap registry11 = EntryRegistry.ENTRIES;
		HashMap registry12 = EntryRegistry.ENTRIES;
	}

	public CachedChecksumEntry(Entry parent, Descriptor descriptor) {
		super(parent, descriptor);
	}

	public final Long computeChecksum() {
		// Each call made while nothing is cached opens a new stream and reads it in 4096-byte
		// chunks. A read failure is rethrown wrapped in EntryReadException before checksum is
		// assigned, so it stays null.
		if (this.checksum == null) {
			try (InputStream inputStream = descriptor.openStream()) {
				vu.IoOptions options = vw.IoUtils.DEFAULT_OPTIONS;
				var crc = new CRC32();
				byte[] buffer = new byte[4096];
				while (true) {
					int read = inputStream.read(buffer);
					if (read == -1) {
						break;
					} else {
						if (read > 0) {
							crc.update(buffer, 0, read);
						}
					}
				}
				this.checksum = crc.getValue();
			} catch (IOException e) {
				throw new EntryReadException(e);
			}
		}
		return this.checksum;
	}

	public final byte[] readContent() {
		try (InputStream inputStream = descriptor.openStream()) {
			return vw.IoUtils.readBytes(inputStream, 100000000, 100000000, false, false);
		} catch (IOException e) {
			throw new EntryReadException(e);
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else {
			if (obj == null) {
				return false;
			} else {
				if (!(obj instanceof CachedChecksumEntry)) {
					return false;
				} else {
					var other = (CachedChecksumEntry) obj;

					var otherDescriptor = other.descriptor;
					var ownDescriptor = this.descriptor;
					// Exactly one null descriptor means unequal; when both are null the id test is
					// skipped.
					if ((otherDescriptor != null && ownDescriptor == null) || (otherDescriptor == null && ownDescriptor != null)) {
						return false;
					} else {
						if (ownDescriptor != null) {
							var otherId = otherDescriptor.id;
							var ownId = ownDescriptor.id;
							if ((otherId != null && ownId == null) || (otherId == null && ownId != null)) {
								return false;
							}
							if (ownId != null) {
								if (!ownId.equals(otherId)) {
									return false;
								}
							}
						}
						// Differing checksums end the test here. Matching checksums still fall
						// through to a byte comparison, because different content can share a
						// CRC32.
						var otherChecksum = other.computeChecksum();
						var ownChecksum = computeChecksum();
						if (ownChecksum == null) {
							if (otherChecksum != null) {
								return false;
							}
						} else {
							if (!ownChecksum.equals(otherChecksum)) {
								return false;
							}
						}
						return Arrays.equals(readContent(), other.readContent());
					}
				}
			}
		}
	}

	@Override
	public final int hashCode() {
		// Equal entries have equal checksums, so hashing by the checksum agrees with equals.
		Long ch = computeChecksum();
		if (ch == null) {
			return super.hashCode();
		} else {
			return ch.hashCode();
		}
	}
}
