/*
 * Resource entry hashed by the CRC32 of its descriptor's content but equal only to itself, so
 * entries with identical content share a hash yet stay distinct.
 */
package archive;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import ov.EntryReadException;
import rv.Descriptor;
import ww.ResourceEntry;

public final class CrcEntry extends ResourceEntry {
	public Long checksum;

	public CrcEntry(Descriptor descriptor) {
		super(descriptor);
	}

	@Override
	public final boolean equals(Object obj) {
		return obj == this;
	}

	@Override
	public final int hashCode() {
		// The CRC32 of the descriptor's content is computed once and cached.
		if (checksum == null) {
			// The stream is read in 4096-byte chunks. An IOException is rethrown wrapped in
			// EntryReadException and leaves checksum null.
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
				checksum = crc.getValue();
			} catch (IOException e) {
				throw new EntryReadException(e);
			}
		}
		return checksum.hashCode();
	}
}
