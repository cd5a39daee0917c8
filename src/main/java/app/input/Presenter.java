package app.input;

/**
 * Presenter type of app.common.ViewContract (attach/detach take one, subscribe returns one).
 */
public interface Presenter {

    /**
     * Listener given to ViewContract.subscribe.
     */
    interface Listener {
    }
}
