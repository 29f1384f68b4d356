/*
 * Supplies the children of a tree node for traversal. Kind 0, the shared INSTANCE, takes a
 * TypeNode and returns a new list of each child's unwrapped form, in child order. Other kinds take
 * a Node and return its own children collection, or the empty list when the node or its children
 * are null.
 */
package traversal;

import collections.EmptyList;
import collections.Iterables;

import graph.TreeMapper;

import java.util.ArrayList;
import java.util.Collection;

import nodes.Node;

import types.TypeNode;

public final class IterableMapper implements TreeMapper {
    public static final IterableMapper INSTANCE = new IterableMapper(0);
    public final int kind;

    public IterableMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Iterable children(Object obj) {
        switch (kind) {
            case 0:
                {
                    TypeNode typeNode = (TypeNode) obj;
                    // reading the field makes sure TraversalConfig is initialized
                    int mode = TraversalConfig.mode;
                    Collection children = typeNode.getChildren();
                    // The list is presized from the children collection, with 10 passed as the
                    // fallback capacity.
                    ArrayList list = new ArrayList<>(Iterables.collectionSizeOrDefault(children, 10));
                    for (TypeNode child : (Collection<TypeNode>) children) {
                        list.add(child.unwrap());
                    }
                    return list;
                }
            default:
                {
                    Collection r;
                    Node node = (Node) obj;
                    if (node != null && (r = node.getChildren()) != null) {
                        return r;
                    }
                    return EmptyList.INSTANCE;
                }
        }
    }
}
