/*
 * Immutable pair of a lower and an upper bound of one type.
 */
package typebounds

public data class ApproximationBounds<T>(
  public val lower: T,
  public val upper: T,
)
