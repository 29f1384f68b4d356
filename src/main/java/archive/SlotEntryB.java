/*
 * Final ContainerEntry subtype whose constructor runs ContainerEntry's, which throws
 * IllegalArgumentException.
 */
package archive;

import ov.Entry;
import rv.Descriptor;

public final class SlotEntryB extends ContainerEntry {
	public SlotEntryB(Entry parent, Descriptor descriptor) {
		super(parent, descriptor);
	}
}
