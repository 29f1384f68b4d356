/*
 * Maps only projection type constructors to a projection. A star projection becomes an
 * OUT_VARIANCE projection of its type. Any other projection is returned unchanged, and other kinds
 * of key get null.
 */
package typebounds

import constructors.ProjectionTypeConstructor
import types.SimpleTypeProjection
import types.TypeConstructor
import types.TypeProjection
import types.TypeSubstitution
import types.Variance

public class ApproximatingSubstitution : TypeSubstitution() {
  public override fun get(key: TypeConstructor): TypeProjection? {
    val typeCtor = (key as? ProjectionTypeConstructor) ?: return null

    return if (typeCtor.projection().isStarProjection()) {
      val projection = Variance.OUT_VARIANCE
      val type = typeCtor.projection().type()
      SimpleTypeProjection(type, projection)
    } else {
      typeCtor.projection()
    }
  }
}
