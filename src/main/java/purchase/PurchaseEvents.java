/*
 * Declares PurchaseEvents, an empty interface with no members to implement.
 */
package purchase;

public interface PurchaseEvents {
}
