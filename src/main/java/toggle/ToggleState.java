package toggle;

/**
 * State of the switch row; a click on the switch is passed to it.
 */
public interface ToggleState {
    void onToggleClicked();
}
