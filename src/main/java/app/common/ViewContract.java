/*
 * Declares how a view attaches, detaches and subscribes presenters.
 */
package app.common;

import app.input.Presenter;

public interface ViewContract {
  void attach(Presenter presenter);
  void detach(Presenter presenter);
  Presenter subscribe(Presenter.Listener listener);
}
