package app.pos.ui;

/**
 * The injector of POSFragment: the fragment component implements it, and the fragment casts its
 * component to it. Declares no members.
 */
public interface ExportContinuation {}
