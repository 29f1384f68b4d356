package app.bridge3;

/**
 * The print_events DAO as the dependency graph hands it out; it adds nothing to
 * dao.PrintEventDao.
 */
public interface Marker extends dao.PrintEventDao {}
