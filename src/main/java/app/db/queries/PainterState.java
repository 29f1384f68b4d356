package app.db.queries;

import painting.Painter;

public abstract class PainterState {

    /**
     * May return null when there is nothing to draw, as EmptyPainterState does.
     */
    public abstract Painter getPainter();
}
