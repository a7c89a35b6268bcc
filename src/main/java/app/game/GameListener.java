package app.game;

// Callbacks with empty default implementations
public abstract class GameListener {

    /**
     * An override may cover any subset of the callbacks; events without one are ignored.
     */
    public void onBegin() {

    }

    public void onToggle(boolean pause) {

    }

    public void onEnd() {

    }
}
