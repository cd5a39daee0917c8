/*
 * Runs one connection attempt at a time for a screen and reports progress through LiveData.
 * connect calls connectTo, which cancels any earlier attempt and asks the main model to connect.
 * It then maps the authentication result either to authenticate-then-activate or to logout, all
 * under a 15 second timeout on the main-thread scheduler. The loading flag is true from
 * subscription until the chain ends, and any error reset clears the main model and emits a status
 * event. setMainModel must run before connect, refresh or liveState, because getMainModel throws
 * while no model is set.
 */
package presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import auth.AuthRequest;

import base.BaseViewModel;

import com.selnolix.messaging.network.ConnectionInfo;
import com.selnolix.messaging.utils.rx.RxSchedulers;

import app.injection.ProviderHolder;
import app.livedata.LiveEvent;
import app.livedata.LiveEvents;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import state.ConnectionChange;


public final class ConnectionViewModel extends BaseViewModel {
    /**
     * Current attempt. It starts as an already-disposed Disposable so that connectTo and onCleared
     * can dispose it without a null check.
     */
    private Disposable subscription;
    /**
     * Backing store for the loading flag, written by the connect chain's hooks on the main-thread
     * scheduler; loading exposes the same object read-only.
     */
    private final MutableLiveData loadingState = new MutableLiveData(Boolean.FALSE);
    private final LiveData loading = loadingState;

    /**
     * Status events; resetConnection is the only writer in this class.
     */
    private final LiveEvent connectionSubject = LiveEvents.create();
    private final LiveData connectionStatus = connectionSubject;
    /**
     * Last requested target. It is the ConnectionInfo null object until connectTo runs, and it
     * returns to that value after a reset.
     */
    private ConnectionInfo connectionInfo;
    private com.selnolix.mobile.app.ui.ConnectionViewModel mainModel;

    public ConnectionViewModel() {
        this.connectionInfo = ConnectionInfo.Companion.getNull();
        this.subscription = Disposables.disposed();
    }

    /**
     * Error path of connectTo: clears the main model's state, forgets the target and emits a
     * status event to observers of getConnectionStatus.
     */
    private final void resetConnection() {
        getMainModel().resetState();
        this.connectionInfo = ConnectionInfo.Companion.getNull();
        this.connectionSubject.setValue("");
    }

    private final void connectTo(ConnectionInfo connectionInfo) {
        // Cancels any earlier attempt so that only one connect chain is subscribed at a time.
        subscription.dispose();
        this.connectionInfo = connectionInfo;
        // An empty authentication Maybe becomes AuthRequest.empty(), so the flat map still runs
        // and isValid picks the branch.
        Maybe authentication = getMainModel().observeAuthentication(connectionInfo).defaultIfEmpty(AuthRequest.Companion.empty());

        final class ConnectionFlatMap extends Lambda implements Function1 {
            ConnectionFlatMap() {
                super(1);
            }

            private static final CompletableSource mapToCompletable(Function1 function, Object value) {
                return (CompletableSource) function.invoke(value);
            }

            public final CompletableSource toCompletable(AuthRequest authRequest) {
                Completable completable;

                // An invalid request logs out instead of authenticating, and the view gets
                // onDisconnected once the logout completes.
                if (!authRequest.isValid()) {
                    completable = ConnectionViewModel.disconnectSessionFor(ConnectionViewModel.this);
                } else {
                    Completable connectSession = ConnectionViewModel.connectSessionFor(ConnectionViewModel.this, authRequest, connectionInfo);
                    Function1 errorFallback = new ErrorFallback(ConnectionViewModel.this);

                    // ErrorFallback turns a failed authenticate into a logout, so that failure
                    // never reaches the subscriber's error handler.
                    completable = connectSession.onErrorResumeNext((error) -> {
                        return mapToCompletable(errorFallback, error);
                    });
                }
                return completable;
            }

            @Override
            public Object invoke(Object value) {
                return toCompletable((AuthRequest) value);
            }
        }
        Function1 connectionFlatMap = new ConnectionFlatMap();
        Completable authFlow = authentication.flatMapCompletable((item) -> {
            return applyFlatMap(connectionFlatMap, item);});
        // connectWith must complete before authentication is observed. The 15 second timeout
        // covers connect, authentication and the chosen branch together, and a timeout arrives as
        // an error handled by ResetOnError.
        Completable timedConnection = getMainModel().connectWith(connectionInfo).andThen(authFlow).timeout(15, TimeUnit.SECONDS, RxSchedulers.INSTANCE.getMainThreadImmediate()).observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate());

        final class LoadingStart extends Lambda implements Function1 {
            LoadingStart() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Disposable) value);
                return Unit.INSTANCE;
            }
            public final void invoke(Disposable disposable) {
                // Sets the loading flag at subscription, before connectWith starts.
                ConnectionViewModel.getLoadingState(ConnectionViewModel.this).setValue(Boolean.TRUE);
            }
        }
        Function1 loadingSetup = new LoadingStart();
        // setLoadingDone clears the loading flag, and resetMainModelState resets the main model
        // state.
        Completable withLoading = timedConnection.doOnSubscribe((item) -> {
            // doFinally clears loading on completion, error or dispose. doOnDispose runs only when
            // the subscription is disposed, for example by the next connectTo or by onCleared.
            invokeAction(loadingSetup, item);}).doFinally(() -> {setLoadingDone(this);}).doOnDispose(() -> {resetMainModelState(this);});

        final class ResetOnError extends Lambda implements Function1 {
            ResetOnError() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }
            /**
             * Any error that reaches the subscriber ends in resetConnection: a connect failure, an
             * authentication stream error, a logout failure or the timeout.
             */
            public final void invoke(Throwable error) { ConnectionViewModel.resetConnectionFor(ConnectionViewModel.this); }
        }
        final Function1 reset = new ResetOnError();
        // Completion does nothing here because the hooks above already handle the state changes.
        // Kept so that the next connectTo or onCleared can dispose it.
        subscription = withLoading.subscribe(() -> {noop();}, (item) -> { invokeConsumer(reset, item);});
    }

    /**
     * Static bridges that let the lambdas above invoke Function1 instances and reach private
     * members.
     */
    private static final CompletableSource applyFlatMap(Function1 function, Object value) {
        return (CompletableSource) function.invoke(value);
    }

    private static final void invokeAction(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void setLoadingDone(ConnectionViewModel connectionViewModel) {
        connectionViewModel.loadingState.setValue(Boolean.FALSE);
    }

    private static final void resetMainModelState(ConnectionViewModel connectionViewModel) {
        connectionViewModel.getMainModel().resetState();
    }

    private static final void noop() {
    }

    private static final void invokeConsumer(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Public static wrappers that let the local classes and ErrorFallback reach the private
     * session methods.
     */
    public static final Completable disconnectSessionFor(ConnectionViewModel connectionViewModel) { return connectionViewModel.disconnectSession(); }
    public static final Completable connectSessionFor(ConnectionViewModel connectionViewModel, AuthRequest authRequest, ConnectionInfo connectionInfo) { return connectionViewModel.connectSession(authRequest, connectionInfo); }

    public static final MutableLiveData getLoadingState(ConnectionViewModel connectionViewModel) { return connectionViewModel.loadingState; }

    public static final void resetConnectionFor(ConnectionViewModel connectionViewModel) { connectionViewModel.resetConnection(); }

    private final Completable disconnectSession() {
        // Switches logout to the main thread and tells the view only after logout completes.
        return getMainModel().getLogoutCompletable().observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate()).doOnComplete(() -> {notifyDisconnected(this);});
    }

    private static final void notifyDisconnected(ConnectionViewModel connectionViewModel) {
        // The view may be unset, and then the disconnect goes unreported.
        ConnectionView connectionView = (ConnectionView) connectionViewModel.getView();
        if (connectionView != null) {
            connectionView.onDisconnected();
        }
    }

    private final Completable connectSession(AuthRequest authRequest, ConnectionInfo connectionInfo) {
        // Only the token is taken from the request. Afterwards refresh() activates the main
        // model.
        return getMainModel().authenticate(authRequest.getToken(), connectionInfo).observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate()).doOnComplete(() -> {refreshAfterConnect(this);});
    }

    /**
     * Runs after authenticate completes on the main thread and activates the main model.
     */
    private static final void refreshAfterConnect(ConnectionViewModel connectionViewModel) {
        connectionViewModel.refresh();
    }

    public final void refresh() {
        getMainModel().activate();
    }

    public final ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public final void connect(ConnectionInfo connectionInfo) {
        connectTo(connectionInfo);
    }

    /**
     * Returns the injected main model. While none is set it throws an uninitialized-property
     * exception, so the trailing return null is never reached.
     */
    public final com.selnolix.mobile.app.ui.ConnectionViewModel getMainModel() {
        com.selnolix.mobile.app.ui.ConnectionViewModel model = mainModel;
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_mainModel");
        return null;
    }

    public final void setMainModel(com.selnolix.mobile.app.ui.ConnectionViewModel model) {
        // The incoming model is deactivated before it is stored, so it stays inactive until a
        // successful authentication calls refresh.
        model.deactivate();
        mainModel = model;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any attempt still in flight when the ViewModel is destroyed.
        subscription.dispose();
    }

    public final LiveData getConnectionStatus() {
        return connectionStatus;
    }

    public final LiveData getLoading() {
        return loading;
    }

    /**
     * The activity model's connection changes, for the list shown inside the presenter screen.
     */
    public final LiveData<ConnectionChange> liveState() {
        // Delegates to the main model, so it also needs setMainModel to have run first.
        return getMainModel().getConnectionChanges();
    }

    public static final class ViewModelState extends ProviderHolder<ConnectionViewModel> {

    }
}
