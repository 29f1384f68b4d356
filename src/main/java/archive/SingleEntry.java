/*
 * Final BaseEntry subtype built from a descriptor alone, with no parent.
 */
package archive;

import rv.Descriptor;

public final class SingleEntry extends BaseEntry {
	public SingleEntry(Descriptor descriptor) {
		super(descriptor);
	}
}
