/*
 * Immutable link in a chain of KotlinType values, each node pointing to the next one.
 */
package app.print.core;

import types.KotlinType;

public final class Node2 {
   public final KotlinType metadata;
   public final Node2 next;

   public Node2(KotlinType metadata, Node2 next) {
      this.metadata = metadata;
      this.next = next;
   }
}
