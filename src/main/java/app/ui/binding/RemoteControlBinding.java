/*
 * Abstract data binding for a remote control screen that exposes its views as public fields. These
 * include rows of AppButtons, text-and-image buttons, a DPadView and a FlyMouseView in their
 * containers, and two Guidelines. It holds one RemoteControlViewModel variable, which the concrete
 * subclass receives through setViewModel and applies when bindings run. It declares no static
 * inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selnolix.mobile.app.ui.views.base.AppButton;
import com.selnolix.mobile.app.ui.views.base.AppTextImageButton;
import com.selnolix.mobile.app.ui.views.rc.DPadView;
import com.selnolix.mobile.app.ui.views.rc.FlyMouseView;

import app.actions.RemoteControlViewModel;

public abstract class RemoteControlBinding extends ViewDataBinding {

    public final AppButton button1;

    public final AppButton button2;

    public final AppButton button3;

    public final AppButton button4;

    public final AppButton button5;

    public final AppButton button6;

    public final AppButton button7;

    public final AppButton button8;

    public final AppButton button9;

    public final AppButton button10;

    public final AppButton button11;

    public final AppButton button12;

    public final AppButton button13;

    public final LinearLayout bottomLayout;

    public final LinearLayout directionsLayout;

    public final DPadView dPadView;

    public final FlyMouseView flyMouseView;

    /**
     * Guidelines are layout anchors and carry no bound data.
     */
    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final FrameLayout mouseLayout;

    public final ConstraintLayout rootLayout;

    public final AppTextImageButton textImageButton1;

    public final AppTextImageButton textImageButton2;

    public final AppTextImageButton textImageButton3;

    /**
     * Protected so that the subclass can read it while binding; it is set through setViewModel.
     */
    protected RemoteControlViewModel viewModel;

    /**
     * Parameters are not in field order; each is assigned to the field named in the body. Counting
     * view arguments after localFieldCount, the sixth is directionsLayout, the eighth
     * guidelineStart, the fourteenth rootLayout and the twentieth guidelineEnd. Callers must
     * follow this exact positional order.
     */
    protected RemoteControlBinding(Object bindingComponent, View root, int localFieldCount, AppButton appButton, AppButton appButton2, AppButton appButton3, AppButton appButton4, AppButton appButton5, LinearLayout linearLayout, DPadView dPadView, Guideline guideline, AppButton appButton6, AppButton appButton7, FrameLayout frameLayout, FlyMouseView flyMouseView, AppButton appButton8, ConstraintLayout constraintLayout, AppButton appButton9, AppTextImageButton appTextImageButton, AppTextImageButton appTextImageButton2, AppButton appButton10, AppButton appButton11, Guideline guideline2, AppButton appButton12, AppButton appButton13, LinearLayout linearLayout2, AppTextImageButton appTextImageButton3) {
        super(bindingComponent, root, localFieldCount);
        this.button1 = appButton;
        this.button2 = appButton2;
        this.button3 = appButton3;
        this.button4 = appButton4;
        this.button5 = appButton5;
        this.directionsLayout = linearLayout;
        this.dPadView = dPadView;
        this.guidelineStart = guideline;
        this.button6 = appButton6;
        this.button7 = appButton7;
        this.mouseLayout = frameLayout;
        this.flyMouseView = flyMouseView;
        this.button8 = appButton8;
        this.rootLayout = constraintLayout;
        this.button9 = appButton9;
        this.textImageButton1 = appTextImageButton;
        this.textImageButton2 = appTextImageButton2;
        this.button10 = appButton10;
        this.button11 = appButton11;
        this.guidelineEnd = guideline2;
        this.button12 = appButton12;
        this.button13 = appButton13;
        this.bottomLayout = linearLayout2;
        this.textImageButton3 = appTextImageButton3;
    }

    /**
     * Abstract: how the view model reaches the views is left to the concrete binding.
     */
    public abstract void setViewModel(RemoteControlViewModel remoteControlViewModel);
}
