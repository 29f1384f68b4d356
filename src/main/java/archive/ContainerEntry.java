/*
 * Abstract entry base that hands parent and descriptor to Entry, then throws
 * IllegalArgumentException from its constructor.
 */
package archive;

import java.util.ArrayList;

import ov.Entry;
import rv.Descriptor;

public abstract class ContainerEntry extends Entry {
	public ContainerEntry(Entry parent, Descriptor descriptor) {
		super(parent, descriptor);
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		// No parent type is accepted here.
		var owner = this.parent;
		// The message ends with the parent's class, or "<null>" when there is no parent.
		throw new IllegalArgumentException("Had unexpected type of parent: ".concat(owner == null ? "<null>" : owner.getClass().toString()));
	}
}
