/*
 * Drives a numeric code entry screen: digits arrive through digitListener, build up in the
 * observable code field to a length read from resources, and a full code starts authentication
 * through the injected presenter model. connectionDisposable doubles as the busy flag, because
 * appending and deleting digits only act while it reports disposed. Success refreshes the
 * presenter model; an authentication error shows the error flag and clears the code, while other
 * errors reset everything and push an empty status. setConnectionModel must be called before a
 * code completes or reset runs.
 */
package app.connection;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import base.BaseViewModel;

import com.selnolix.messaging.messages.model.exceptions.ErrorCode;
import com.selnolix.messaging.messages.model.exceptions.ServerException;
import com.selnolix.messaging.utils.rx.RxSchedulers;

import app.extensions.ContextExtensions;
import app.injection.ProviderHolder;
import app.livedata.LiveEvent;
import app.livedata.LiveEvents;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.functions.Function1;

import res.CodeResources;

import kotlin.jvm.internal.Intrinsics;


public final class ConnectionViewModel extends BaseViewModel {
    /**
     * Entered digits, starting empty; cleared after authentication errors and on reset.
     */
    private final ObservableField<String> code;
    private final int codeLength;
    public presenter.ConnectionViewModel connectionModel;
    /**
     * Current authentication subscription; it starts as an already-disposed instance so digits are
     * accepted before any connect has run.
     */
    private Disposable connectionDisposable;
    private final Function1 digitListener;
    private final ObservableBoolean errorVisible;
    private final ObservableBoolean loading;
    private final LiveData status;
    private final LiveEvent statusSubject;

    public ConnectionViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LiveEvent create = LiveEvents.create();
        this.statusSubject = create;
        // status and statusSubject are the same object; status exposes it to observers only as
        // read-only LiveData.
        this.status = create;
        this.code = new ObservableField<>("");
        this.errorVisible = new ObservableBoolean(false);
        this.loading = new ObservableBoolean(false);
        // Target code length, resolved from a resource through the context; appendDigit connects
        // when the code reaches exactly this length.
        this.codeLength = ContextExtensions.resolveInt(CodeResources.codeLength, context);
        Disposable disposed = Disposables.disposed();
        Intrinsics.checkNotNullExpressionValue(disposed, "disposed(...)");
        this.connectionDisposable = disposed;
        this.digitListener = new Function1() {
            @Override
            public Object invoke(Object o) {
                // Arguments must be Numbers; their int value is appended as one digit.
                return appendDigit(ConnectionViewModel.this, ((Number) o).intValue());
            }
        };
    }

    private final void connect(String code) {
        // Drop any earlier subscription first so only one authentication is tracked at a time.
        this.connectionDisposable.dispose();
        // Loading turns on at subscription and off in doFinally after either outcome; completion
        // refreshes the presenter model, errors go to handleError, and all callbacks run on the
        // main thread.
        Disposable subscribe = getConnectionModel().getMainModel().authenticate(code, getConnectionModel().getConnectionInfo()).observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate()).doOnSubscribe(disposable -> getLoading().set(true)).doFinally(() -> onConnectFinished(this)).subscribe(() -> onConnected(this), error -> handleError(error));
        Intrinsics.checkNotNullExpressionValue(subscribe, "subscribe(...)");
        this.connectionDisposable = subscribe;
    }

    private static final void onConnectFinished(ConnectionViewModel connectionViewModel) {
        connectionViewModel.loading.set(false);
    }

    private static final void onConnected(ConnectionViewModel connectionViewModel) {
        connectionViewModel.reconnect();
    }

    private final void handleError(Throwable th) {
        // Only an authentication ServerException keeps the session, showing the error and clearing
        // the code so the user can retry; any other error runs a full reset.
        if (!(th instanceof ServerException) || ((ServerException) th).getCode() != ErrorCode.Authentication) {
            reset();
            return;
        }
        this.errorVisible.set(true);
        this.code.set("");
    }

    private final void reconnect() {
        getConnectionModel().refresh();
    }

    public final void reset() {
        // Cancels pending authentication, asks the main model to drop its connect attempt, then
        // clears the code and emits an empty status.
        this.connectionDisposable.dispose();
        getConnectionModel().getMainModel().disposeConnect();
        this.code.set("");
        this.statusSubject.setValue("");
    }

    public final void deleteLastDigit() {
        String currentCode;
        // Ignored while authentication is running or the code is empty; for example "123" becomes
        // "12".
        if (this.connectionDisposable.isDisposed() && (currentCode = this.code.get()) != null && currentCode.length() > 0) {
            ObservableField<String> observableField = this.code;
            String substring = currentCode.substring(0, currentCode.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            observableField.set(substring);
        }
    }

    public final Function1 getDigitListener() {
        return this.digitListener;
    }

    public final LiveData getStatus() {
        return this.status;
    }

    public final presenter.ConnectionViewModel getConnectionModel() {
        presenter.ConnectionViewModel connectionViewModel = this.connectionModel;
        if (connectionViewModel != null) {
            return connectionViewModel;
        }
        // Throws when setConnectionModel has not been called yet, so the null return is not
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("connectionModel");
        return null;
    }

    public final void setConnectionModel(presenter.ConnectionViewModel connectionViewModel) {
        Intrinsics.checkNotNullParameter(connectionViewModel, "<set-?>");
        this.connectionModel = connectionViewModel;
    }

    public final ObservableBoolean getErrorVisible() {
        return this.errorVisible;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stop any authentication still running when the view model is destroyed.
        this.connectionDisposable.dispose();
    }

    // Appends a digit while no connection is running and connects once the code is complete.
    private static final Unit appendDigit(ConnectionViewModel connectionViewModel, int digit) {
        // With codeLength 4 and code "123", digit 7 gives "1237", hides the error and starts
        // connect; once the code holds 4 digits, further digits are dropped.
        if (connectionViewModel.connectionDisposable.isDisposed()) {
            String currentCode = connectionViewModel.code.get();
            if (currentCode != null) {
                String shortCode = null;
                if (currentCode.length() < connectionViewModel.codeLength) {
                    shortCode = currentCode;
                }
                if (shortCode != null) {
                    String newCode = shortCode + digit;
                    if (newCode != null) {
                        connectionViewModel.errorVisible.set(false);
                        connectionViewModel.code.set(newCode);
                        if (newCode.length() == connectionViewModel.codeLength) {
                            connectionViewModel.connect(newCode);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final ObservableField<String> getCode() {
        return this.code;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public static final class ConnectionDependencies extends ProviderHolder<ConnectionViewModel> {
    }
}
