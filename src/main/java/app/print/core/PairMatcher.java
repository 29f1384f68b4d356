/*
 * Decides whether two ConflictStrategy values, such as those from Resolver.getLabel and getTitle,
 * count as the same.
 */
package app.print.core;

import types.ConflictStrategy;

public interface PairMatcher {
   boolean sameValue(ConflictStrategy a, ConflictStrategy b);
}
