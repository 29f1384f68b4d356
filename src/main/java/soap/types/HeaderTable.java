/*
 * Collects child entries in insertion order, keyed by each child's key, along with a settable
 * parent node and an integer position.
 */
package soap.types;

import java.util.LinkedHashMap;

public final class HeaderTable
{
    public static final CursorSequenceService[] EMPTY = new CursorSequenceService[0];

    // entries keyed by CursorSequenceService.key, kept in insertion order
    public final LinkedHashMap entries = new LinkedHashMap();
    public soap.TableNode parent = null;
    public int position = 0;

    public final void addEntry(CursorSequenceService child)
    {
        // A child whose key is already present replaces the earlier entry but keeps that key's
        // original place in the iteration order.
        this.entries.put( child.key, child );
    }

    public final void setPosition(int index)
    {
        this.position = index;
    }

    public final void setParent(soap.TableNode parent)
    {
        this.parent = parent;
    }

}
