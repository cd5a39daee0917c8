package controls;

/**
 * A D-pad button: the four directions and the centre.
 */
public enum DPadButton {
    Top,
    Right,
    Bottom,
    Left,
    Center
}
