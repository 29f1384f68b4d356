/*
 * Returns true exactly when the node's type constructor is a projection type constructor, with no
 * other check.
 */
package typebounds

import constructors.ProjectionTypeConstructor
import types.ConcreteTypeNode

public object ErrorTypePredicate : Function1<ConcreteTypeNode, kotlin.Boolean> {
  public override fun invoke(type: ConcreteTypeNode): Boolean {
    val node = type

    return node.typeConstructor() is ProjectionTypeConstructor
  }
}
