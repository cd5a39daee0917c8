/*
 * Keeps a token-entry screen in step with a ConnectionViewModel by observing its loading flag,
 * code text and error flag. A change to any of them, or to the view model itself, sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings then takes those bits and refreshes only the
 * views whose mask matches. onFieldChange routes observer callbacks by the slot given to
 * updateRegistration, so slots 0, 1 and 2 must stay paired with loading, code and error. The
 * number pad gets the view model's digit listener plus two cached action objects that are rebound
 * to the current view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.connection.ConnectionViewModel;
import app.extensions.ViewExtensionsKt;
import res.ViewIds;
import com.selnolix.mobile.app.ui.views.authentication.NumberPadView;
import com.selnolix.mobile.app.ui.views.authentication.TokenView;
import com.selnolix.mobile.app.ui.views.spinner.SpinnerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class AuthTokenBinding extends TokenBinding {
    /**
     * Always null here, so mapBindings has no included layouts to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array for views that mapBindings finds by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Both action objects are cached across binding passes; withViewModel points the same instance
     * at the current view model instead of allocating a new one each time.
     */
    private ShowTokenAction showTokenAction;
    private HideTokenAction hideTokenAction;

    // Dirty bits: 1 loading, 2 token text, 4 error visibility, 8 view model, 16 all views
    private long dirtyFlags;
    /**
     * Views at bindings indices 0, 2 and 4 that this class holds itself. The spinner and number
     * pad are updated in executeBindings, while the root only has its tag cleared.
     */
    private final ConstraintLayout rootLayout;
    private final SpinnerView spinnerView;
    private final NumberPadView numberPadView;

    /**
     * mapBindings collects 6 views into an array indexed 0 to 5, which the private constructor
     * unpacks into fields.
     */
    public AuthTokenBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Marks bit 4 so the next pass re-reads the error flag and animates titleText. A field id
     * other than 0 returns false and leaves the flags alone.
     */
    private boolean onChangeVisibleState(ObservableBoolean observable, int fieldId) {
        boolean ok = false;

        if (fieldId == 0)
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                ok = true;
            }
        return ok;
    }

    /**
     * Marks bit 1 so the next pass re-reads loading and animates only the spinner. Any field id
     * but 0 is ignored.
     */
    private boolean onChangeLoading(ObservableBoolean observable, int fieldId) {
        boolean ok = false;

        if (fieldId == 0)
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                ok = true;
            }
        return ok;
    }

    /**
     * Marks bit 2 so the next pass re-reads the code and sets it on the token view. Any field id
     * but 0 is ignored.
     */
    private boolean onChangeTokenText(ObservableField observable, int fieldId) {
        boolean ok = false;

        if (fieldId == 0)
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                ok = true;
            }
        return ok;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean ok = false;
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is loading,
        // 1 is code and 2 is error visibility. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                ok = this.onChangeLoading((ObservableBoolean) object, fieldId);
                break;
            case 1:
                ok = this.onChangeTokenText((ObservableField) object, fieldId);
                break;
            case 2:
                ok = this.onChangeVisibleState((ObservableBoolean) object, fieldId);
                break;
            default:
        }
        return ok;
    }

    @Override
    public void setViewModel(ConnectionViewModel viewModel) {
        // The variable is stored before bit 8 is marked, so the rebind it requests reads the new
        // view model. Bit 8 is in every view mask, so all four view groups refresh.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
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
            setViewModel((ConnectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and clearing the bits in one locked step means a change that lands while views
        // are updating sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConnectionViewModel connectionViewModel = this.viewModel;
        Function1 digitListener;
        ShowTokenAction showAction;
        HideTokenAction hideAction;
        boolean errorVisible;
        boolean loading;
        String tokenText;

        // 31 covers all five bits. Each later mask adds 8 and 16 to one observable bit: 24 is the
        // view model alone, 25 loading, 26 code and 28 error. For example, a loading change leaves
        // flags at 1, so 1 & 25 is nonzero while 1 & 24, 1 & 26 and 1 & 28 are zero, and only the
        // spinner is touched.
        if ((flags & 31L) != 0L) {
            // The actions and the digit listener need a non-null view model. Without one, the
            // number pad is bound with three nulls.
            if ((flags & 24L) != 0L && connectionViewModel != null) {
                ShowTokenAction showTokenAction = this.showTokenAction;
                if (showTokenAction == null) {
                    showTokenAction = new ShowTokenAction();
                    this.showTokenAction = showTokenAction;
                }
                showAction = showTokenAction.withViewModel(connectionViewModel);
                HideTokenAction hideTokenAction = this.hideTokenAction;
                if (hideTokenAction == null) {
                    hideTokenAction = new HideTokenAction();
                    this.hideTokenAction = hideTokenAction;
                }
                hideAction = hideTokenAction.withViewModel(connectionViewModel);
                digitListener = connectionViewModel.getDigitListener();
            } else {
                showAction = null;
                hideAction = null;
                digitListener = null;
            }
            if ((flags & 25L) != 0L) {
                ObservableBoolean loadingState;
                if (connectionViewModel != null) {
                    loadingState = connectionViewModel.getLoading();
                } else {
                    loadingState = null;
                }
                // Registering slot 0 on each pass that reaches this point ties it to the view
                // model's current loading observable, so its later changes reach onChangeLoading.
                updateRegistration(0, loadingState);
                if (loadingState != null) {
                    loading = loadingState.get();
                } else {
                    // A missing view model or observable reads as not loading.
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((flags & 26L) != 0L) {
                ObservableField tokenText2;
                if (connectionViewModel != null) {
                    tokenText2 = connectionViewModel.getCode();
                } else {
                    tokenText2 = null;
                }
                updateRegistration(1, tokenText2);
                if (tokenText2 != null) {
                    // The field is raw, so its value is cast to String. A missing field leaves
                    // tokenText null.
                    tokenText = (String) tokenText2.get();
                } else {
                    tokenText = null;
                }
            } else {
                tokenText = null;
            }
            if ((flags & 28L) != 0L) {
                ObservableBoolean errorState;
                if (connectionViewModel != null) {
                    errorState = connectionViewModel.getErrorVisible();
                } else {
                    errorState = null;
                }
                // Slot 2 follows the error observable, so its changes reach onChangeVisibleState.
                updateRegistration(2, errorState);
                if (errorState != null) {
                    errorVisible = errorState.get();
                } else {
                    errorVisible = false;
                }
            } else {
                errorVisible = false;
            }
        } else {
            digitListener = null;
            showAction = null;
            hideAction = null;
            errorVisible = false;
            loading = false;
            tokenText = null;
        }
        // Each view update is guarded by the same mask that computed its value, so defaults from
        // branches that did not run are never pushed to a view.
        if ((flags & 28L) != 0L)
            ViewExtensionsKt.animateVisibility(this.titleText, errorVisible, null, true, null, null, null);
        if ((flags & 25L) != 0L)
            ViewExtensionsKt.animateVisibility(this.spinnerView, loading, true, true, null, null, null);
        if ((flags & 24L) != 0L)
            ViewExtensionsKt.bindNumberPadCallback(this.numberPadView, digitListener, showAction, hideAction);
        if ((flags & 26L) != 0L)
            ViewExtensionsKt.setTokenText(this.tokenView, tokenText);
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
            // Overwrites rather than ORs. Bit 16 alone is enough because every view mask includes
            // it.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tokenHint is located by its view id and stored at index 5, which the constructor hands
        // to the base class.
        sViewsWithIds.put(ViewIds.tokenHint, 5);
    }

    private AuthTokenBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Three local fields match the three observable slots that onFieldChange handles.
        // bindings[1] becomes the token view.
        super(dataBindingComponent, root, 3, (AppCompatTextView) bindings[3], (TokenView) bindings[1], (AppCompatTextView) bindings[5]);
        // Setting -1 turns every bit on for the moment; invalidateAll below replaces it with 16.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find each view.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinnerView = (SpinnerView) bindings[2];
        this.spinnerView.setTag(null);
        this.numberPadView = (NumberPadView) bindings[4];
        this.numberPadView.setTag(null);
        this.tokenView.setTag(null);
        this.setRootTag(root);
        // Requests the first pass, which with bit 16 set updates every view.
        this.invalidateAll();
    }

    /**
     * Handed to the number pad as a no-argument callback. Invoking it removes the last digit
     * through the view model, so withViewModel must have stored a non-null view model first.
     */
    public static class HideTokenAction implements Function0<Unit> {
        private ConnectionViewModel viewModel;

        @Override
        public Unit invoke() {
            this.viewModel.deleteLastDigit();
            return null;
        }

        /**
         * Stores the view model and returns this, or null when given null, so the result can go
         * straight to the number pad.
         */
        public HideTokenAction withViewModel(ConnectionViewModel viewModel) {
            this.viewModel = viewModel;
            HideTokenAction value;
            if (viewModel == null) {
                value = null;
            } else {
                value = this;
            }
            return value;
        }
    }

    /**
     * Follows the same pattern as HideTokenAction, but invoking it calls reset on the stored view
     * model.
     */
    public static class ShowTokenAction implements Function0<Unit> {
        private ConnectionViewModel viewModel;

        @Override
        public Unit invoke() {
            this.viewModel.reset();
            return null;
        }

        public ShowTokenAction withViewModel(ConnectionViewModel viewModel) {
            this.viewModel = viewModel;
            ShowTokenAction value;
            if (viewModel == null) {
                value = null;
            } else {
                value = this;
            }
            return value;
        }
    }
}
