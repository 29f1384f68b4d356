package app.db.queries

// AsyncImagePainter's default transform, which hands the painter state on unchanged; R8 had merged
// it into UtilityLambda (case 14).
class PainterStateTransform : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = p0 as PainterState
}
