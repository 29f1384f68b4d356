package app.init;

public final class SessionHolder {
    public final BaseRepository session;

    /**
     * Stores the given repository unchanged; this class has no other behaviour.
     */
    public SessionHolder(BaseRepository session) {
        this.session = session;
    }
}
