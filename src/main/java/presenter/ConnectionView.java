/*
 * View contract that adds a disconnect callback on top of BaseView.
 */
package presenter;

import base.BaseView;

public interface ConnectionView extends BaseView {

    void onDisconnected();
}
