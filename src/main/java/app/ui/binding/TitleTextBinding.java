package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class TitleTextBinding extends ViewDataBinding {

    protected String text;

    protected TitleTextBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static TitleTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static TitleTextBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates LayoutIds.titleText with no parent and attach off, so the caller must add the
        // root view to a container itself.
        return (TitleTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.titleText, null, false, obj);
    }

    public abstract void setText(String str);
}
