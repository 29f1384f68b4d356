/*
 * Abstract entry base built from a descriptor alone, always with a null parent.
 */
package archive;

import java.util.ArrayList;

import ov.Entry;
import rv.Descriptor;

public abstract class BaseEntry extends Entry {
	public BaseEntry(Descriptor descriptor) {
		super(null, descriptor);
		new ArrayList<>();
	}
}
