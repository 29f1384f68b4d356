package app.canteen.ui;

/**
 * The injector of CanteenPOSFragment: the fragment component implements it, and the fragment casts
 * its component to it. Declares no members.
 */
public interface CanteenMarker {}
