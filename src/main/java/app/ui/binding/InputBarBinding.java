/*
 * Binds an input bar (an InputView plus a toolbar and a title) to an InputViewModel. The view
 * model's text state, input action, variation and type LiveData are observed in local fields 0 to
 * 3. Each change, a new view model, or invalidateAll sets a bit in dirtyFlags and leads to a
 * rebind. executeBindings takes and clears the bits, re-reads only the sources those bits guard,
 * and pushes the results into the InputView through bindInputData, applyInputConfig and
 * bindInputCallback. The text listener and the action callback are rebound only when the view
 * model changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selnolix.messaging.messages.model.InputAction;
import com.selnolix.messaging.messages.model.InputType;
import com.selnolix.messaging.messages.model.InputVariation;

import app.extensions.ViewExtensionsKt;
import app.input.InputViewModel;
import controls.InputState;
import kotlin.jvm.functions.Function1;
import res.ViewIds;

public class InputBarBinding extends InputToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Toolbar and title have ids but no bound data. Mapping them into slots 2 and 3 lets them
        // be passed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.title, 3);
    }
    /**
     * Cached so that one callback object is reused across rebinds. It is created lazily on the
     * first rebind that has a view model.
     */
    private InputBarBinding.InputActionCallback inputActionCallback;

    public InputBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private InputBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are observed: the draft, action, variation and type LiveData, in that
        // slot order. Of the views, slot 1 is the InputView, 2 the toolbar and 3 the title.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.selnolix.mobile.app.ui.views.input.InputView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.selnolix.mobile.app.ui.views.base.AppToolbar) bindings[2]
            );
        // Only the root and the InputView carry binding tags to clear; the toolbar and title were
        // found by id.
        this.root.setTag(null);
        this.input.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone makes every guarded step run, since each mask in executeBindings
                // includes it.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDraft(LiveData<InputState> Draft, int fieldId) {
        // Each onChange handler maps one LiveData slot to its bit: draft 0x1, action 0x2,
        // variation 0x4, type 0x8. Only fieldId 0, a whole-value change, counts.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAction(LiveData<InputAction> Action, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVariation(LiveData<InputVariation> Variation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeType(LiveData<InputType> Type, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so this
        // case order must match those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeDraft((LiveData<InputState>) object, fieldId);
            case 1 :
                return onChangeAction((LiveData<InputAction>) object, fieldId);
            case 2 :
                return onChangeVariation((LiveData<InputVariation>) object, fieldId);
            case 3 :
                return onChangeType((LiveData<InputType>) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable InputViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // 5 is the viewModel variable id, as in setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Sets a variable by its BR id, the id its setter notifies: 5 viewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((InputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InputViewModel viewModel = this.viewModel;
        InputState viewModelDraftGetValue = null;
        Function1 viewModelTextChangeListener = null;
        InputBarBinding.InputActionCallback viewModelInputAction = null;
        InputAction viewModelActionGetValue = null;
        InputVariation viewModelVariationGetValue = null;
        InputType viewModelTypeGetValue = null;

        // 0x3f is every bit. The inner masks split the work so that one changed LiveData re-reads
        // only its own group.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is draft, view model and invalidate all. For example, a text state change sets
            // 0x1, so only this block and bindInputData run.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelDraft = null;
                if (viewModel != null) {
                    viewModelDraft = viewModel.getTextState();
                }
                // Re-registering on each pass follows a replaced view model's LiveData. A null
                // view model registers null, which stops observing the old one.
                updateLiveDataRegistration(0, viewModelDraft);
                if (viewModelDraft != null) {
                    viewModelDraftGetValue = (InputState) viewModelDraft.getValue();
                }
            }
            // 0x30 = view model | invalidate all. The text listener and the input action are not
            // observed, so they change only when the view model is replaced.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                viewModelTextChangeListener = viewModel.getTextChangeListener();
                // the action object is cached and rebound to the current view model
                viewModelInputAction = (((inputActionCallback == null) ? (inputActionCallback = new InputBarBinding.InputActionCallback()) : inputActionCallback).bindViewModel(viewModel));
            }
            // 0x3e is action, variation, type, view model and invalidate all. The three values are
            // read together because applyInputConfig needs all three: if only type changes (0x8),
            // action and variation are re-read too.
            if ((dirtyFlags & 0x3eL) != 0) {
                LiveData viewModelAction = null;
                LiveData viewModelVariation = null;
                LiveData viewModelType = null;
                if (viewModel != null) {
                    viewModelAction = viewModel.getInputAction();
                    viewModelVariation = viewModel.getInputVariation();
                    viewModelType = viewModel.getInputType();
                }
                // Slot numbers 1 to 3 must match the onFieldChange cases.
                updateLiveDataRegistration(1, viewModelAction);
                updateLiveDataRegistration(2, viewModelVariation);
                updateLiveDataRegistration(3, viewModelType);
                viewModelActionGetValue = (viewModelAction != null) ? (InputAction) viewModelAction.getValue() : null;
                viewModelVariationGetValue = (viewModelVariation != null) ? (InputVariation) viewModelVariation.getValue() : null;
                viewModelTypeGetValue = (viewModelType != null) ? (InputType) viewModelType.getValue() : null;
            }
        }
        // Each apply step uses the same mask as the block that filled its values. Locals left null
        // by a skipped block are therefore never pushed into the view.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewExtensionsKt.bindInputData(this.input, viewModelDraftGetValue);
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            ViewExtensionsKt.applyInputConfig(this.input, viewModelTypeGetValue, viewModelVariationGetValue, viewModelActionGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With no view model, both the listener and the action stay null and are passed as
            // null.
            ViewExtensionsKt.bindInputCallback(this.input, viewModelTextChangeListener, viewModelInputAction);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x20.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.draft
        flag 1 (0x2L): viewModel.action
        flag 2 (0x4L): viewModel.variation
        flag 3 (0x8L): viewModel.type
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
    public static class InputActionCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * A Kotlin no-argument function that forwards to performInputAction on the view model last
         * given to bindViewModel.
         */
        private InputViewModel viewModel;
        @Override
        public kotlin.Unit invoke() {
            viewModel.performInputAction();
            return null;
        }
        /**
         * Returns null for a null view model, so bindInputCallback receives no action rather than
         * one whose invoke would dereference null.
         */
        public InputActionCallback bindViewModel(InputViewModel viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }
    }
}
