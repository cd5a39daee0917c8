package app.base;

import base.BaseView;

/**
 * View of a screen inside home (ActionFragment, LoadingFragment).
 */
public interface LoadingAware extends BaseView {
}
