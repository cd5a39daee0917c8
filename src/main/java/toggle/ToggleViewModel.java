package toggle;

/**
 * Model of the switch row (f_network): the switch hands its clicks to the current state.
 */
public interface ToggleViewModel {
    ToggleState getState();
}
