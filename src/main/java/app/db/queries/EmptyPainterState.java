/*
 * Singleton state that has no painter yet. Every EmptyPainterState equals every other one, its
 * hash is fixed and it prints as "Empty", so state comparisons treat all instances as the same.
 */
package app.db.queries;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyPainterState extends PainterState {
    public static final EmptyPainterState INSTANCE = new EmptyPainterState();

    @Override
    public final Painter getPainter() {
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EmptyPainterState;
    }

    public final int hashCode() {
        return -1515560141;
    }

    public final String toString() {
        return "Empty";
    }
}
