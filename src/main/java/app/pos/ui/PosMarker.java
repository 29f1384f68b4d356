package app.pos.ui;

/**
 * @noinspection ALL
 */
public interface PosMarker {

}
