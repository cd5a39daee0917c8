package base;

/**
 * A view a BaseViewModel can be attached to.
 */
public interface BaseView {
}
