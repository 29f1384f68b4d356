package app.init;

public final class SessionReference {
    public final BaseRepository session;

    /**
     * Stores the given repository unchanged; this class has no other behaviour.
     */
    public SessionReference(BaseRepository session) {
        this.session = session;
    }
}
