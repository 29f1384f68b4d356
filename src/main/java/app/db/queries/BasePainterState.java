/*
 * Abstract ImageTarget that adds no members of its own.
 */
package app.db.queries;

import targets.ImageTarget;

public abstract class BasePainterState implements ImageTarget {}
