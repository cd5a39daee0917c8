/*
 * Keeps the remote control screen in step with a RemoteControlViewModel through two observed
 * LiveData values, keyboard enabled and touchpad enabled, and through the view model itself. Each
 * change sets a bit in dirtyFlags; executeBindings takes and clears the bits, then reapplies only
 * the matching groups. Those groups are the click listeners, the touchpad-dependent constraints,
 * sizes and visibility, the d-pad and fly-mouse handlers, and the keyboard button's activated
 * state. Clicks flow from the callbacks built in the constructor back into onClick or
 * onMouseClick, which forward to whatever view model is set at that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selnolix.messaging.messages.model.ComigoKey;
import app.actions.RemoteControlViewModel;
import app.extensions.ViewExtensionsKt;
import com.selnolix.mobile.app.ids.DimenIds;
import res.ViewIds;
import com.selnolix.mobile.app.ui.callbacks.ClickCallback;
import com.selnolix.mobile.app.ui.callbacks.MouseCallback;
import com.selnolix.mobile.app.ui.views.base.AppButton;
import com.selnolix.mobile.app.ui.views.base.AppTextImageButton;
import com.selnolix.mobile.app.ui.views.rc.DPadView;
import com.selnolix.mobile.app.ui.views.rc.FlyMouseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Binds the remote control layout to a RemoteControlViewModel. Each click listener is a
 * ClickCallback carrying an id that onClick switches on. The mouse callback, id 6, goes to
 * onMouseClick instead.
 */
public class RemoteControlBinding2 extends RemoteControlBinding implements ClickCallback.ClickCallbackListener, MouseCallback.MouseCallbackListener {
    /**
     * Always null, so no included layouts are expanded.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the three views found by id, two guidelines and mouseLayout, at indices 25 to 27.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor and attached in executeBindings, which decides the button each
     * listener goes to.
     */
    private final View.OnClickListener channelListener;
    private final View.OnClickListener favoriteDownListener;
    private final View.OnClickListener favoriteUpListener;
    private final View.OnClickListener homeKeyListener;
    private final View.OnClickListener inputListener;
    /**
     * Typed as Function0 so the fly-mouse view can call it without arguments.
     */
    private final Function0<Unit> mouseListener;
    private final View.OnClickListener muteListener;
    private final View.OnClickListener rightKeyListener;
    private final View.OnClickListener backKeyListener;
    private final View.OnClickListener tvKeyListener;
    private final View.OnClickListener menuKeyListener;
    private final View.OnClickListener upKeyListener;
    private final View.OnClickListener boardKeyListener;
    private final View.OnClickListener barKeyListener;
    private final View.OnClickListener zoomKeyListener;
    private final View.OnClickListener vodKeyListener;
    private final View.OnClickListener searchKeyListener;
    private final View.OnClickListener appsKeyListener;
    private final View.OnClickListener okKeyListener;
    private final View.OnClickListener browseKeyListener;
    private final View.OnClickListener volumeListener;
    // Dirty bits: 1 keyboard data, 2 touchpad data, 4 view model, 8 all views
    private long dirtyFlags;
    /**
     * The four direction buttons are held here rather than in the base class; executeBindings
     * resizes them with the touchpad state.
     */
    private final AppButton leftButton;
    private final AppButton rightButton;
    private final AppButton upButton;
    private final AppButton downButton;

    /**
     * mapBindings gathers 28 views at indices 0 to 27, which the private constructor spreads over
     * the base class and this class.
     */
    public RemoteControlBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 holds the touchpad LiveData. A change marks bit 2 so the next pass re-reads it and
     * lays out the direction keys again; any field id but 0 is ignored.
     */
    private boolean onChangeStateLiveData(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 0 holds the keyboard LiveData. A change marks bit 1 so the next pass re-reads it and
     * updates button10's activated state; any field id but 0 is ignored.
     */
    private boolean onChangeKeyboardEnabledData(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean ok = false;
        // Slots match the updateLiveDataRegistration calls in executeBindings: 0 is keyboard
        // enabled and 1 is touchpad enabled. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                ok = this.onChangeKeyboardEnabledData((LiveData) object, fieldId);
                break;
            case 1:
                ok = this.onChangeStateLiveData((LiveData) object, fieldId);
                break;
            default:
        }
        return ok;
    }

    @Override
    public void setViewModel(RemoteControlViewModel viewModel) {
        // Bit 4 is in masks 12, 13, 14 and 15, so a new view model refreshes everything except the
        // click listeners. Those read this.viewModel at click time and need no rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Sets a variable by its BR id, the id its setter notifies: 5 viewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((RemoteControlViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final Unit onMouseClick(int callbackId) {
        if (this.viewModel != null) {
            this.viewModel.sendMouseClick();
        }
        return null;
    }

    /**
     * sourceId is the id given to each ClickCallback in the constructor, so the listener's
     * field name does not pick the action. For example, homeKeyListener carries 21 and sends
     * FavoriteDown. Every case does nothing while the view model is null. There is no case 6
     * because that id belongs to the mouse callback.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        RemoteControlViewModel remoteControlViewModel;
        // Each case reads the field once into a local, so the null check and the call see the same
        // view model even if setViewModel runs meanwhile.
        switch (sourceId) {
            case 1:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKeyCode(164);
                }
                break;
            // Id 2 is okKeyListener on textImageButton1, whose activated state executeBindings
            // sets from the touchpad flag, so that button both toggles the touchpad and shows its
            // state.
            case 2:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.toggleTouchpad();
                }
                break;
            case 3:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.Zoom);
                }
                break;
            case 4:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.Menu);
                }
                break;
            case 5:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.Tv);
                }
                break;
            // Ids 7 to 12 and id 1 pass raw numeric key codes. For example, leftButton carries
            // favoriteUpListener, id 8, so tapping it sends 25.
            case 7:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKeyCode(24);
                }
                break;
            case 8:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKeyCode(25);
                }
                break;
            case 9:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKeyCode(166);
                }
                break;
            case 10:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKeyCode(167);
                }
                break;
            case 11:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKeyCode(4);
                }
                break;
            case 12:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKeyCode(131);
                }
                break;
            case 13:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.Board);
                }
                break;
            case 14:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.Bar);
                }
                break;
            case 15:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.Vod);
                }
                break;
            case 16:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.Search);
                }
                break;
            case 17:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.Apps);
                }
                break;
            case 18:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.Browse);
                }
                break;
            case 19:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.FavoriteUp);
                }
                break;
            // Id 20 is volumeListener on button10, the same button whose activated state follows
            // keyboardEnabled.
            case 20:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.toggleKeyboard();
                }
                break;
            case 21:
                remoteControlViewModel = this.viewModel;
                if (remoteControlViewModel != null) {
                    remoteControlViewModel.sendKey(ComigoKey.FavoriteDown);
                }
                break;
            default:
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and clearing the bits in one locked step means a LiveData change during this pass
        // sets fresh bits and schedules another pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RemoteControlViewModel remoteControlViewModel = this.viewModel;
        // Stays 0 unless the touchpad block runs, and is only applied under that same mask.
        int constraintTargetId = 0;
        boolean touchpadEnabled;
        boolean keyboardEnabled;
        Function2 mouseMoveHandler;
        Function2 dpadHandler;
        boolean dPadVisible;
        float downSize;
        float upSize;
        float leftSize;
        float rightSize;
        Boolean touchpadEnabledValue;
        // 15 covers all four bits. 13 is keyboard data, view model or all; 12 is view model or
        // all; 14 is touchpad data, view model or all. For example, a touchpad change leaves flags
        // at 2: 2 & 14 is nonzero, but 2 & 13, 2 & 12 and 2 & 8 are zero, so only the layout and
        // visibility block runs.
        if ((flags & 15L) != 0L) {
            if ((flags & 13L) != 0L) {
                LiveData keyboardEnabledData;
                if (remoteControlViewModel != null) {
                    keyboardEnabledData = remoteControlViewModel.getKeyboardEnabledData();
                } else {
                    keyboardEnabledData = null;
                }
                // Ties slot 0 to the current view model's keyboard LiveData, so its changes reach
                // onChangeKeyboardEnabledData.
                this.updateLiveDataRegistration(0, keyboardEnabledData);
                // safeUnbox turns a missing view model, missing LiveData or null value into false.
                keyboardEnabled = ViewDataBinding.safeUnbox(keyboardEnabledData != null ? (Boolean) keyboardEnabledData.getValue() : null);
            } else {
                keyboardEnabled = false;
            }
            // The handlers come from plain getters, not observed values, so they are re-read only
            // when the view model changes or everything is invalidated.
            if ((flags & 12L) != 0L && remoteControlViewModel != null) {
                mouseMoveHandler = remoteControlViewModel.getMouseMoveHandler();
                dpadHandler = remoteControlViewModel.getDpadHandler();
            } else {
                mouseMoveHandler = null;
                dpadHandler = null;
            }
            if ((flags & 14L) != 0L) {
                LiveData touchpadEnabledData;
                if (remoteControlViewModel != null) {
                    touchpadEnabledData = remoteControlViewModel.getTouchpadEnabledData();
                } else {
                    touchpadEnabledData = null;
                }
                // Ties slot 1 to the current touchpad LiveData, so its changes reach
                // onChangeStateLiveData.
                this.updateLiveDataRegistration(1, touchpadEnabledData);
                if (touchpadEnabledData != null) {
                    touchpadEnabledValue = (Boolean) touchpadEnabledData.getValue();
                } else {
                    touchpadEnabledValue = null;
                }
                touchpadEnabled = ViewDataBinding.safeUnbox(touchpadEnabledValue);
                if ((flags & 14L) != 0L) {
                    if (touchpadEnabled) {
                        flags |= 10912L;
                    } else {
                        flags |= 5456L;
                    }
                }
                // With the touchpad on, the direction and bottom layouts are constrained to
                // button9; with it off, they are constrained to mouseLayout.
                constraintTargetId = (touchpadEnabled ? this.button9 : this.mouseLayout).getId();
                if (touchpadEnabled) {
                    // All four direction keys switch together between keySizeTouchpad and
                    // keySizeDefault, each read through its own button's resources.
                    downSize = this.downButton.getResources().getDimension(DimenIds.keySizeTouchpad);
                } else {
                    downSize = this.downButton.getResources().getDimension(DimenIds.keySizeDefault);
                }
                upSize = this.upButton.getResources().getDimension(touchpadEnabled ? DimenIds.keySizeTouchpad : DimenIds.keySizeDefault);
                leftSize = this.leftButton.getResources().getDimension(touchpadEnabled ? DimenIds.keySizeTouchpad : DimenIds.keySizeDefault);
                if (touchpadEnabled) {
                    rightSize = this.rightButton.getResources().getDimension(DimenIds.keySizeTouchpad);
                } else {
                    rightSize = this.rightButton.getResources().getDimension(DimenIds.keySizeDefault);
                }
                // The d-pad shows only when the touchpad is off, while the fly mouse below is
                // driven by the boxed value.
                dPadVisible = !touchpadEnabled;
            } else {
                // These are placeholders only; the block that applies them is guarded by the same
                // mask 14.
                touchpadEnabled = false;
                dPadVisible = false;
                downSize = 0.0F;
                upSize = 0.0F;
                leftSize = 0.0F;
                rightSize = 0.0F;
                touchpadEnabledValue = null;
            }
        } else {
            touchpadEnabled = false;
            keyboardEnabled = false;
            mouseMoveHandler = null;
            dpadHandler = null;
            dPadVisible = false;
            downSize = 0.0F;
            upSize = 0.0F;
            leftSize = 0.0F;
            rightSize = 0.0F;
            touchpadEnabledValue = null;
        }
        // Bit 8 comes only from the constructor and invalidateAll, so listeners are attached once
        // per full invalidation.
        if ((flags & 8L) != 0L) {
            this.button1.setOnClickListener(this.backKeyListener);
            this.button2.setOnClickListener(this.zoomKeyListener);
            this.button3.setOnClickListener(this.browseKeyListener);
            this.button4.setOnClickListener(this.menuKeyListener);
            this.button5.setOnClickListener(this.boardKeyListener);
            this.button6.setOnClickListener(this.vodKeyListener);
            this.button7.setOnClickListener(this.homeKeyListener);
            this.button8.setOnClickListener(this.channelListener);
            this.leftButton.setOnClickListener(this.favoriteUpListener);
            this.rightButton.setOnClickListener(this.rightKeyListener);
            this.upButton.setOnClickListener(this.upKeyListener);
            this.downButton.setOnClickListener(this.searchKeyListener);
            this.button9.setOnClickListener(this.muteListener);
            this.textImageButton1.setOnClickListener(this.okKeyListener);
            this.textImageButton2.setOnClickListener(this.inputListener);
            this.button10.setOnClickListener(this.volumeListener);
            this.button11.setOnClickListener(this.favoriteDownListener);
            this.button12.setOnClickListener(this.tvKeyListener);
            this.button13.setOnClickListener(this.appsKeyListener);
            this.textImageButton3.setOnClickListener(this.barKeyListener);
        }
        if ((flags & 14L) != 0L) {
            // The same target id goes into the same two argument positions here and for
            // bottomLayout below, so both layouts move together.
            ViewExtensionsKt.applyConstraints(this.directionsLayout, null, null, null, null, constraintTargetId, null, null, constraintTargetId);
            ViewExtensionsKt.animateVisibility(this.dPadView, dPadVisible, true, true, null, null, null);
            // The boxed Boolean is passed as is, so a null LiveData value reaches
            // animateVisibility as null rather than false.
            ViewExtensionsKt.animateVisibility(this.flyMouseView, touchpadEnabledValue, true, true, null, null, null);
            ViewExtensionsKt.setLayoutSize(this.leftButton, null, leftSize);
            ViewExtensionsKt.setLayoutSize(this.rightButton, null, rightSize);
            ViewExtensionsKt.setLayoutSize(this.upButton, null, upSize);
            ViewExtensionsKt.setLayoutSize(this.downButton, null, downSize);
            // textImageButton1 carries id 2, which toggles the touchpad, so its activated state
            // mirrors that mode.
            ViewExtensionsKt.setActivated(this.textImageButton1, touchpadEnabled);
            ViewExtensionsKt.applyConstraints(this.bottomLayout, null, null, null, null, constraintTargetId, null, null, constraintTargetId);
        }
        if ((flags & 12L) != 0L) {
            // mouseListener is passed along so a fly-mouse tap reaches onMouseClick.
            ViewExtensionsKt.bindDPadCallback(this.dPadView, dpadHandler);
            ViewExtensionsKt.bindFlyMouseCallback(this.flyMouseView, mouseMoveHandler, this.mouseListener);
        }
        if ((flags & 13L) != 0L) {
            // button10 carries id 20, which toggles the keyboard, so its activated state mirrors
            // that mode.
            ViewExtensionsKt.setActivated(this.button10, keyboardEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change until executeBindings clears the bits.
            if (this.dirtyFlags == 0L)
                return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone suffices because every tested mask (8, 12, 13, 14, 15) contains it.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indices must match the casts in the private constructor: 25 and 26 are guidelines
        // and 27 is mouseLayout.
        sViewsWithIds.put(ViewIds.keysGuideline, 25);
        sViewsWithIds.put(ViewIds.padGuideline, 26);
        sViewsWithIds.put(ViewIds.mouseLayout, 27);
    }

    private RemoteControlBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per observed LiveData. The four direction buttons at indices 10,
        // 12, 13 and 9 are kept out of this call and stored in this class's own fields below.
        super(bindingComponent, root, 2, (AppButton) bindings[20], (AppButton) bindings[14], (AppButton) bindings[17], (AppButton) bindings[16], (AppButton) bindings[21], (LinearLayout) bindings[11], (DPadView) bindings[6], (Guideline) bindings[26], (AppButton) bindings[22], (AppButton) bindings[24], (FrameLayout) bindings[27], (FlyMouseView) bindings[7], (AppButton) bindings[15], (ConstraintLayout) bindings[0], (AppButton) bindings[4], (AppTextImageButton) bindings[2], (AppTextImageButton) bindings[1], (AppButton) bindings[23], (AppButton) bindings[19], (Guideline) bindings[25], (AppButton) bindings[5], (AppButton) bindings[18], (LinearLayout) bindings[8], (AppTextImageButton) bindings[3]);
        // Setting -1 turns every bit on for the moment; invalidateAll at the end replaces it with
        // 8.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find each view.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.directionsLayout.setTag(null);
        this.dPadView.setTag(null);
        this.button6.setTag(null);
        this.button7.setTag(null);
        this.flyMouseView.setTag(null);
        this.button8.setTag(null);
        this.rootLayout.setTag(null);
        this.leftButton = (AppButton) bindings[10];
        this.leftButton.setTag(null);
        this.rightButton = (AppButton) bindings[12];
        this.rightButton.setTag(null);
        this.upButton = (AppButton) bindings[13];
        this.upButton.setTag(null);
        this.downButton = (AppButton) bindings[9];
        this.downButton.setTag(null);
        this.button9.setTag(null);
        this.textImageButton1.setTag(null);
        this.textImageButton2.setTag(null);
        this.button10.setTag(null);
        this.button11.setTag(null);
        this.button12.setTag(null);
        this.button13.setTag(null);
        this.bottomLayout.setTag(null);
        this.textImageButton3.setTag(null);
        this.setRootTag(root);
        // Each id needs a matching case in onClick, or the button it is attached to does nothing.
        // For example, backKeyListener carries 17 and sits on button1, so tapping button1 sends
        // Apps.
        this.homeKeyListener = new ClickCallback(this, 21);
        this.rightKeyListener = new ClickCallback(this, 9);
        this.backKeyListener = new ClickCallback(this, 17);
        this.tvKeyListener = new ClickCallback(this, 5);
        this.menuKeyListener = new ClickCallback(this, 13);
        this.upKeyListener = new ClickCallback(this, 10);
        // Id 6 reaches onMouseClick, not onClick.
        this.mouseListener = new MouseCallback(this, 6);
        this.boardKeyListener = new ClickCallback(this, 18);
        this.barKeyListener = new ClickCallback(this, 3);
        this.zoomKeyListener = new ClickCallback(this, 11);
        this.vodKeyListener = new ClickCallback(this, 19);
        this.searchKeyListener = new ClickCallback(this, 7);
        this.appsKeyListener = new ClickCallback(this, 15);
        this.okKeyListener = new ClickCallback(this, 2);
        this.browseKeyListener = new ClickCallback(this, 14);
        this.favoriteUpListener = new ClickCallback(this, 8);
        this.volumeListener = new ClickCallback(this, 20);
        this.muteListener = new ClickCallback(this, 4);
        this.favoriteDownListener = new ClickCallback(this, 16);
        this.channelListener = new ClickCallback(this, 12);
        this.inputListener = new ClickCallback(this, 1);
        // Requests the first pass with bit 8, which attaches every listener built above and
        // refreshes all state.
        this.invalidateAll();
    }
}
