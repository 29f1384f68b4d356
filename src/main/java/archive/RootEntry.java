/*
 * Final BaseEntry subtype built from a descriptor alone, with no parent.
 */
package archive;

import rv.Descriptor;

public final class RootEntry extends BaseEntry {
	public RootEntry(Descriptor descriptor) {
		super(descriptor);
	}
}
