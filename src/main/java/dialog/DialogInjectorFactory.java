package dialog;

public abstract class DialogInjectorFactory {

    /**
     * Each call returns a new, empty factory.
     */
    public static ConfirmDialogInjector.Factory create() {
        return new ConfirmDialogInjector.Factory();
    }
}
