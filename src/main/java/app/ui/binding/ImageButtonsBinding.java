/*
 * Base binding for a layout of six AppImageButtons. It exposes each button as a final field and
 * holds the RemoteControlViewModel that a subclass's setViewModel stores for its bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.actions.RemoteControlViewModel;
import com.selnolix.mobile.app.ui.views.base.AppImageButton;

public abstract class ImageButtonsBinding extends ViewDataBinding {
    public final AppImageButton backButton;

    public final AppImageButton homeButton;

    public final AppImageButton menuButton;

    public final AppImageButton muteButton;

    public final AppImageButton volumeDownButton;

    public final AppImageButton volumeUpButton;

    protected RemoteControlViewModel viewModel;

    /**
     * The parameters arrive as back, home, menu, volume up, volume down, mute, which differs from
     * the field declaration order. A subclass must pass its views in this parameter order.
     */
    protected ImageButtonsBinding(Object bindingComponent, View root, int localFieldCount, AppImageButton backButton, AppImageButton homeButton, AppImageButton menuButton, AppImageButton volumeUpButton, AppImageButton volumeDownButton, AppImageButton muteButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.homeButton = homeButton;
        this.menuButton = menuButton;
        this.volumeUpButton = volumeUpButton;
        this.volumeDownButton = volumeDownButton;
        this.muteButton = muteButton;
    }

    public abstract void setViewModel(RemoteControlViewModel viewModel);
}
