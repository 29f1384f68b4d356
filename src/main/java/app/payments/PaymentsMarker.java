package app.payments;

/**
 * The injector of PaymentMethodSettingsFragment: the fragment component implements it, and the
 * fragment casts its component to it. Declares no members.
 */
public interface PaymentsMarker {}
