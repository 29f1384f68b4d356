/*
 * Final entry type that only forwards parent and descriptor to Entry.
 */
package archive;

import ov.Entry;
import rv.Descriptor;

public final class ParentedEntry extends Entry {
	public ParentedEntry(Entry parent, Descriptor descriptor) {
		super(parent, descriptor);
	}
}
