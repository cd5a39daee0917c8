package presenter

import base.BaseFragment

/**
 * Base of the presenter screen ([Presenter]) and of the fragments shown inside it.
 */
open class PresenterFragment : BaseFragment() {

    /**
     * The presenter screen's model: the enclosing [Presenter]'s, which overrides this.
     */
    open val baseState: ConnectionViewModel
        get() = (requireParentFragment() as PresenterFragment).baseState
}
