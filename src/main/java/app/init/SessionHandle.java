package app.init;

public final class SessionHandle {
    public final BaseRepository session;

    /**
     * Stores the given repository unchanged; this class has no other behaviour.
     */
    public SessionHandle(BaseRepository session) {
        this.session = session;
    }
}
