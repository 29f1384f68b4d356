/*
 * Declares an empty public interface with no methods, constants or supertypes.
 */
package app.ui.customer;

public interface CustomerEvents {}
