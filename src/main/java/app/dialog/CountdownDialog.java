/*
 * Shows a themed dialog with one labelled button, and runs a callback when the button is tapped or
 * when a timer of delayMillis runs out after show(). Both paths go through cancelAndNotify, which
 * cancels the dialog first and then runs the callback. timerDisposable holds the running timer
 * subscription and is the state that show() and dismiss() share. dismiss() disposes it, and show()
 * starts a new timer only when the current one is already disposed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.selnolix.messaging.utils.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import app.extensions.ThemeContextWrapper;
import app.theme.DialogThemes;
import app.ui.binding.ButtonLabelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountdownDialog extends Dialog {
  private final ButtonLabelBinding binding;
  private final long delayMillis;
  private final Function0<Unit> onTimeout;
  /**
   * Holds the running timer subscription, or a disposed placeholder when no countdown is pending.
   */
  private Disposable timerDisposable;

  public CountdownDialog(Context context, String label, long delayMillis, Function0<Unit> cb) {
    super(context, DialogThemes.COUNTDOWN_DIALOG);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(label, "label");
    Intrinsics.checkNotNullParameter(cb, "callback");
    this.delayMillis = delayMillis;
    this.onTimeout = cb;
    // Starts out disposed so that the first show() passes its isDisposed() check and starts the
    // timer.
    Disposable disposed = Disposables.disposed();
    Intrinsics.checkNotNullExpressionValue(disposed, "disposed(...)");
    this.timerDisposable = disposed;
    ButtonLabelBinding inflate = ButtonLabelBinding.inflate(ThemeContextWrapper.wrap(context));
    // A tap goes through the same cancelAndNotify path as the timer, so the callback runs
    // whichever happens first.
    inflate.setClickListener((view) -> onCancelClicked(this, view));
    inflate.setText(label);
    setContentView(inflate.getRoot());
    Intrinsics.checkNotNullExpressionValue(inflate, "also(...)");
    this.binding = inflate;
  }

  private static final void onCancelClicked(CountdownDialog this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.cancelAndNotify();
  }

  /**
   * Called from the timer's tick function inside show().
   */
  public static final void onTimerTick(CountdownDialog dialog) {
        dialog.cancelAndNotify();
    }

  /**
   * Cancelling before running the callback closes the dialog before any callback code runs.
   */
  private final void cancelAndNotify() {
    cancel();
    this.onTimeout.invoke();
  }

  // Passes each timer emission on to the tick callback.
  private static final void forward(Function1 onTick, Object value) {
        Intrinsics.checkNotNullParameter(onTick, "$tmp0");
        onTick.invoke(value);
    }

@Override
  public void dismiss() {
        super.dismiss();
        // Disposing here stops a pending timer, so the callback cannot fire from the timer once
        // the dialog has been closed.
        this.timerDisposable.dispose();
    }

@Override
  public void show() {
        super.show();
        // Showing twice keeps the first countdown. After a dismiss the subscription is disposed,
        // so the next show() starts a fresh full countdown.
        if (this.timerDisposable.isDisposed()) {
            // Observable.timer emits one value after the delay: with delayMillis of 3000, it emits
            // 0 once after three seconds.
            Observable<Long> timer = Observable.timer(this.delayMillis, TimeUnit.MILLISECONDS,
                    RxSchedulers.INSTANCE.getMainThreadImmediate());
            final class OnTick extends Lambda implements Function1 {
                OnTick() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Long) o);
                    return Unit.INSTANCE;
                }

                /**
                 * The emitted value is ignored and only the fact that the timer fired matters.
                 */
                public final void invoke(final Long l) {
                    CountdownDialog.onTimerTick(CountdownDialog.this);
                }
            }
            Function1 onTick = new OnTick();
            final Disposable s = timer.subscribe(value -> CountdownDialog.forward(onTick, value));
            Intrinsics.checkNotNullExpressionValue(s, "subscribe(...)");
            this.timerDisposable = s;
        }
    }
}
