/*
 * Typed base for the v_btn_text_icon binding: subclasses pass the caption text view to the
 * constructor, and both inflate methods end in ViewDataBinding.inflateInternal with that layout
 * id, the shorter one supplying DataBindingUtil's default component. Callers set the caption's
 * text through the public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

/**
 * Base for the caption of AppTextImageButton: one text view, no variables.
 */
public abstract class CaptionItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView caption;

    protected CaptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
    }

    @NonNull
    public static CaptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // getDefaultComponent is null unless DataBindingUtil.setDefaultComponent was called, and a
        // null component is accepted here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the mapper builds a subclass of this type for LayoutIds.v_btn_text_icon.
     */
    @NonNull
    public static CaptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (CaptionItemBinding) inflateInternal(inflater, LayoutIds.v_btn_text_icon, root, attachToRoot, component);
    }
}
