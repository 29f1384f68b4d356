/*
 * Final entry type that only forwards parent and descriptor to Entry.
 */
package archive;

import ov.Entry;
import rv.Descriptor;

public final class TaggedEntry extends Entry {
	public TaggedEntry(Entry parent, Descriptor descriptor) {
		super(parent, descriptor);
	}
}
