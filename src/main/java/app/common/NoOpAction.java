/*
 * An Action implementation that declares no members of its own.
 */
package app.common;

import app.behavior.Action;

public final class NoOpAction implements Action {
}
