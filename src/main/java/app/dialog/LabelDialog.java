/*
 * Shows a dialog in the label-dialog theme whose content is an inflated title-text view. The given
 * label is set on that view once, in the constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import app.extensions.ThemeContextWrapper;
import app.theme.DialogThemes;
import app.ui.binding.TitleTextBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LabelDialog extends Dialog {
  private final TitleTextBinding binding;

  public LabelDialog(Context context, String label) {
    super(context, DialogThemes.LABEL_DIALOG);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(label, "label");
    // Inflates against the wrapped context rather than the context passed in.
    TitleTextBinding inflate = TitleTextBinding.inflate(ThemeContextWrapper.wrap(context));
    setContentView(inflate.getRoot());
    inflate.setText(label);
    Intrinsics.checkNotNullExpressionValue(inflate, "also(...)");
    this.binding = inflate;
  }
}
