/*
 * Read-only window over a contiguous range of an ImmutableList (kind 0) or an IndexedList (kind
 * 1), storing only the source, a start offset and a length. Construction validates the range
 * against the source's size. Each get checks the index against the window and shifts it by offset.
 * subList builds a new window directly on the source.
 */
package lists;

import bounds.CustomerRowMapper;

import collections.AbstractList;

import common.RangeChecks;

import immutable.ImmutableList;

import indexed.IndexedList;

import java.util.List;

public final class SubListView extends AbstractList {
    public final int kind;
    public final AbstractList source;
    public final int offset;
    public final int size;

    public SubListView(ImmutableList source, int offset, int toIndex) {
        super(0);
        this.kind = 0;
        this.source = source;
        this.offset = offset;
        CustomerRowMapper.checkFromToIndex(offset, toIndex, source.getSize());
        // The size is toIndex minus offset, so offset 2 and toIndex 7 give a view of five
        // elements.
        this.size = toIndex - offset;
    }

    public SubListView(IndexedList source, int offset, int toIndex) {
        super(0);
        this.kind = 1;
        this.source = source;
        this.offset = offset;
        RangeChecks.checkFromToIndex(offset, toIndex, source.getSize());
        this.size = toIndex - offset;
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                return size;
            default:
                return size;
        }
    }

    @Override
    public final Object get(int i) {
        switch (kind) {
            case 0:
                CustomerRowMapper.checkIndex(i, size);
                return ((ImmutableList) source).get(offset + i);
            default:
                RangeChecks.checkIndex(i, size);
                return ((IndexedList) source).get(offset + i);
        }
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        switch (kind) {
            case 0:
                CustomerRowMapper.checkFromToIndex(fromIndex, toIndex, size);
                // Offsets are added in source coordinates, so a view at offset 2 asked for
                // subList(1, 3) becomes a view over source indices 3 to 5, not a view of a view.
                int i = offset;
                return new SubListView((ImmutableList) source, fromIndex + i, i + toIndex);
            default:
                RangeChecks.checkFromToIndex(fromIndex, toIndex, size);
                int i2 = offset;
                return new SubListView((IndexedList) source, fromIndex + i2, i2 + toIndex);
        }
    }
}
