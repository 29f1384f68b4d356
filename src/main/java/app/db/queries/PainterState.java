/*
 * Base image state that exposes the painter to draw, which may be null.
 */
package app.db.queries;

import androidx.compose.ui.graphics.painter.Painter;

public abstract class PainterState {

    public abstract Painter getPainter();
}
