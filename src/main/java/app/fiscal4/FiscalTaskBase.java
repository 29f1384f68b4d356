/*
 * Abstract base with no members; it declares neither state nor behaviour.
 */
package app.fiscal4;

public abstract class FiscalTaskBase {
}
