/*
 * Declares an interface with no members, so implementing it adds a type but no behavior.
 */
package app.currency.ui;

public interface ContentMarker {
}
