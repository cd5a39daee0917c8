package app.connections

import base.BaseView

/**
 * The view the connections list model is attached to. Its [baseState] is the presenter screen's
 * model, which connects to the box the user picks (PresenterFragment provides it).
 */
interface ConnectionsView : BaseView {

    val baseState: presenter.ConnectionViewModel
}
