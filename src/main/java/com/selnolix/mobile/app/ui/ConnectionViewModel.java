/*
 * Connects and authenticates a messaging session for a connection screen, and publishes the
 * outcome as LiveData plus a Boolean state Observable. The constructor mirrors the connections and
 * authentication repositories into LiveData on the main thread. It also registers a session
 * listener whose close callback runs retryConnect. setConnectionWanted, activate and deactivate
 * set the wantConnected and active flags that reconnect and retryConnect check before launching
 * connectCompletable, whose single running attempt is held in connectDisposable. That flow waits
 * for stored auth entries and a matching connection, then connectAndRetry creates, starts and
 * binds a Connection, and authenticate authorizes it, saves the request and records the selected
 * connection.
 */
package com.selnolix.mobile.app.ui;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import auth.AuthRequest;

import authentication.AuthenticationRepository;

import base.BaseViewModel;

import com.selnolix.messaging.network.Connection;
import com.selnolix.messaging.network.ConnectionInfo;
import com.selnolix.messaging.utils.rx.RxSchedulers;
import com.selnolix.messaging.utils.rx.RxUtilsKt;

import connection.ConnectionArgs;
import connection.ConnectionView;

import connections.ConnectionsRepository;

import app.injection.ProviderHolder;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.session.Session;

import state.ConnectedChange;
import state.ConnectionChange;

public final class ConnectionViewModel extends BaseViewModel {
    private final Context context;
    private final Session session;
    private final ConnectionsRepository connectionsRepository;
    private final AuthenticationRepository authRepository;
    /**
     * Latest state from the connections repository; connectCompletable watches it for a matching
     * connection item.
     */
    private final MutableLiveData<ConnectionChange> connectionsState;
    /**
     * Connection recorded after a successful authenticate. It starts as
     * ConnectionInfo.Companion.getNull(), and resetState puts that value back.
     */
    private final MutableLiveData<ConnectionInfo> selectedConnection;
    /**
     * TRUE while a connectCompletable attempt is subscribed. It is set back to FALSE when the
     * attempt completes, fails or is disposed.
     */
    private final MutableLiveData<Boolean> loading;
    /**
     * Receives TRUE when an automatic connect finishes authenticating or activate runs, and FALSE
     * on every session close.
     */
    private final BehaviorSubject stateSubject;
    private final Observable<Boolean> stateChanges;
    /**
     * Armed after a successful manual bind, or after an automatic connect with authentication.
     * retryConnect consumes it and resetState clears it.
     */
    private final AtomicBoolean retryPending;
    /**
     * When false, reconnect and retryConnect only show progress instead of starting an attempt.
     */
    private final AtomicBoolean active;
    /**
     * Null until the first setConnectionWanted call; only an exact TRUE counts as wanted.
     */
    private final AtomicReference<Boolean> wantConnected;
    /**
     * Most recent list from the authentication repository, read by connectCompletable for the
     * delay and by observeAuthentication.
     */
    private final MutableLiveData<List<AuthRequest>> authEntries;
    /**
     * Handle of the one running connect or retry attempt; a disposed handle means no attempt is
     * running.
     */
    private Disposable connectDisposable;
    private final Disposable connectionsDisposable;
    private final Disposable authDisposable;
    private final LiveData<Boolean> loadingLive;
    private final LiveData<ConnectionChange> connectionsLive;
    private final LiveData<ConnectionInfo> selectedConnectionLive;
    /**
     * Kept in a field so onCleared can remove the same listener instance that was registered.
     */
    private final Session.Listener sessionListener;

    public ConnectionViewModel(ConnectionArgs info,
                               Context context,
                               Session session,
                               final ConnectionsRepository connectionsRepository,
                               final AuthenticationRepository authenticationRepository) {
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(connectionsRepository, "connectionsRepository");
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        this.context = context;
        this.session = session;
        this.connectionsRepository = connectionsRepository;
        this.authRepository = authenticationRepository;
        // Starts at FALSE so observers read not-loading before any attempt.
        MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>(Boolean.FALSE);
        this.loading = loading;
        this.loadingLive = loading;
        MutableLiveData<ConnectionChange> connectionsLive = new MutableLiveData<ConnectionChange>();
        this.connectionsState = connectionsLive;
        this.connectionsLive = connectionsLive;
        MutableLiveData<ConnectionInfo> selectedLive = new MutableLiveData<ConnectionInfo>(ConnectionInfo.Companion.getNull());
        this.selectedConnection = selectedLive;
        this.selectedConnectionLive = selectedLive;
        BehaviorSubject stateSubject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(stateSubject, "create(...)");
        this.stateSubject = stateSubject;
        // hide() keeps callers from casting back to the subject, and distinctUntilChanged
        // collapses repeats: TRUE, TRUE, FALSE reaches subscribers as TRUE, FALSE.
        Observable<Boolean> distinct = stateSubject.hide().distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinct, "distinctUntilChanged(...)");
        this.stateChanges = distinct;
        this.retryPending = new AtomicBoolean(false);
        this.active = info.getActive();
        // Because areEqual(null, wanted) is false, the first setConnectionWanted call always
        // stores its value and runs reconnect.
        this.wantConnected = new AtomicReference<Boolean>(null);
        this.authEntries = new MutableLiveData<List<AuthRequest>>();
        // Starting already disposed lets the isDisposed checks in reconnect and retryConnect treat
        // the model as idle, so the first attempt can launch.
        Disposable initial = Disposables.disposed();
        Intrinsics.checkNotNullExpressionValue(initial, "disposed(...)");
        this.connectDisposable = initial;
        // Delivery moves to the main thread because LiveData.setValue must be called there; the
        // connections subscription below does the same.
        Observable<List<AuthRequest>> trackedAuth = authenticationRepository.track()
                .observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate());
        final class AuthEntriesUpdater extends Lambda implements Function1 {
            AuthEntriesUpdater() {
                super(1);
            }

            public final void update(List list) {
                ConnectionViewModel.getAuthEntries(ConnectionViewModel.this).setValue(list);
            }

            @Override
            public Object invoke(Object p0) {
                update((List) p0);
                return Unit.INSTANCE;
            }
        }
        final Function1 authConsumer = new AuthEntriesUpdater();
        this.authDisposable = trackedAuth.subscribe(new Consumer() {
            @Override
            public final void accept(Object p0) {
                ConnectionViewModel.deliverAuthEntries(authConsumer, p0);
            }
        });
        Observable<ConnectionChange> trackedConnections = connectionsRepository.track()
                .observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate());
        final class ConnectionsUpdater extends Lambda implements Function1 {
            ConnectionsUpdater() {
                super(1);
            }

            public final void update(ConnectionChange it) {
                ConnectionViewModel.getConnectionsState(ConnectionViewModel.this).setValue(it);
            }

            @Override
            public Object invoke(Object p0) {
                update((ConnectionChange) p0);
                return Unit.INSTANCE;
            }
        }
        final Function1 connectionsConsumer = new ConnectionsUpdater();
        this.connectionsDisposable = trackedConnections.subscribe(new Consumer() {
            @Override
            public final void accept(Object p0) {
                ConnectionViewModel.deliverConnections(connectionsConsumer, p0);
            }
        });
        this.sessionListener = new Session.Listener() {
            @Override
            public void onClosed() {
                onSessionClosed(ConnectionViewModel.this);
            }
        };
        // From here on, each session close runs retryConnect until onCleared removes the listener.
        session.addListener(sessionListener);
    }

    private final void showConnecting() {
        // Only an explicit TRUE shows progress; null or FALSE leaves the view untouched. This
        // makes it the fallback after an attempt errors or is cancelled.
        if (Intrinsics.areEqual(this.wantConnected.get(), Boolean.TRUE)) {
            ConnectionView view = (ConnectionView) getView();
            if (view != null) {
                view.showConnecting();
            }
        }
    }

    private final void reconnect() {
        // Four outcomes. Not wanted cancels any attempt and hides progress. Wanted but inactive
        // only shows progress. Wanted, active and already running does nothing. Otherwise a new
        // attempt starts from the current selectedConnection value, which may be null.
        if (!Intrinsics.areEqual(this.wantConnected.get(), Boolean.TRUE)) {
            this.connectDisposable.dispose();
            ConnectionView view = (ConnectionView) getView();
            if (view != null) {
                view.hideConnecting();
            }
        } else if (!this.active.get()) {
            ConnectionView view2 = (ConnectionView) getView();
            if (view2 != null) {
                view2.showConnecting();
            }
        } else if (!this.connectDisposable.isDisposed()) {
            // a connection attempt is already running
        } else {
            final ConnectionViewModel self = this;
            // doOnDispose fires only when the attempt is cancelled before it ends. After
            // setConnectionWanted(false) it calls showConnecting, which shows nothing because
            // wantConnected is already FALSE.
            Completable completable = connectCompletable(this.selectedConnection.getValue()).doOnDispose(new Action() {
                @Override
                public final void run() {
                    ConnectionViewModel.onConnectFinished(self);
                }
            });
            Action action = new Action() {
                @Override
                public final void run() {
                    ConnectionViewModel.onConnectSuccess(self);
                }
            };
            final class ConnectErrorHandler extends Lambda implements Function1 {
                ConnectErrorHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object p0) {
                    invoke((Throwable) p0);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable it) {
                    // Any error in the connect chain only returns the view to progress; no retry
                    // is armed.
                    ConnectionViewModel.resetConnecting(ConnectionViewModel.this);
                }
            }
            final Function1 onError = new ConnectErrorHandler();
            // Completion shows the connected view. Any error, such as the missing-authentication
            // error from empty entries, falls back to showConnecting.
            Disposable disposable = completable.subscribe(action, new Consumer() {
                @Override
                public final void accept(Object p0) {
                    ConnectionViewModel.deliverConnectError(onError, p0);
                }
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
            // RxJava's callback observers report disposed again after completion or error, so the
            // next reconnect can start a fresh attempt.
            this.connectDisposable = disposable;
        }
    }

    private static final void onConnectFinished(ConnectionViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.showConnecting();
    }

    private static final void onConnectSuccess(ConnectionViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        ConnectionView view = (ConnectionView) viewModel.getView();
        if (view != null) {
            view.showConnected();
        }
    }

    /**
     * Each deliver and to helper only invokes its wrapped Function1 for an Rx callback; the to
     * helpers cast the result to the source type flatMap expects.
     */
    private static final void deliverConnectError(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        this_runFinalAction.invoke(p0);
    }

    private final void retryConnect() {
        // FALSE is emitted before any check, so every session close reports the disconnected state
        // even when no retry follows.
        this.stateSubject.onNext(Boolean.FALSE);
        if (!Intrinsics.areEqual(this.wantConnected.get(), Boolean.TRUE)) {
            return;
        }
        // compareAndSet consumes the armed flag, so a second close without a new successful
        // connect returns here. The flag is cleared before the active check, so an inactive model
        // shows progress and does not keep the retry for later.
        if (!this.retryPending.compareAndSet(true, false)) {
            return;
        }
        if (!this.active.get()) {
            ConnectionView view = (ConnectionView) getView();
            if (view != null) {
                view.showConnecting();
            }
        } else if (!this.connectDisposable.isDisposed()) {
            // a connection attempt is already running
        } else {
            final ConnectionViewModel self = this;
            // Reads the selection when subscribed. currentConnectionOrNull substitutes the null
            // info for a missing value, so validity alone decides.
            Maybe currentMaybe = Maybe.fromCallable(new Callable() {
                @Override
                public final ConnectionInfo call() {
                    return ConnectionViewModel.currentConnectionOrNull(self);
                }
            });
            final Function1 validMapper = ValidityMapper.INSTANCE;
            // An invalid selection is filtered out, and toSingle then fails with
            // NoSuchElementException; that error reaches the handler below, which only shows
            // progress.
            Single single = currentMaybe.filter(new Predicate() {
                @Override
                public final boolean test(Object p0) {
                    return ConnectionViewModel.filterMatching(validMapper, p0);
                }
            }).toSingle();
            final class ConnectInvoker extends Lambda implements Function1 {
                ConnectInvoker() {
                    super(1);
                }

                public final CompletableSource connect(ConnectionInfo it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return ConnectionViewModel.buildConnectCompletable(ConnectionViewModel.this, it);
                }

                @Override
                public Object invoke(Object p0) {
                    return connect((ConnectionInfo) p0);
                }
            }
            final Function1 connect = new ConnectInvoker();
            Completable completable = single.flatMapCompletable(new io.reactivex.functions.Function() {
                @Override
                public final CompletableSource apply(Object p0) {
                    return ConnectionViewModel.toConnectCompletable(connect, p0);
                }
            }).doOnDispose(new Action() {
                @Override
                public final void run() {
                    onRetryFinished(self);
                }
            });
            final class RetryErrorHandler extends Lambda implements Function1 {
                RetryErrorHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object p0) {
                    invoke((Throwable) p0);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable it) {
                    ConnectionViewModel.resetConnecting(ConnectionViewModel.this);
                }
            }
            final Function1 onError = new RetryErrorHandler();
            // Completion needs no view update here, because connectCompletable's own completion
            // arms retryPending and emits TRUE.
            Disposable disposable = completable.subscribe(new Action() {
                @Override
                public final void run() {
                    noop();
                }
            }, new Consumer() {
                @Override
                public final void accept(Object p0) {
                    ConnectionViewModel.deliverRetryError(onError, p0);
                }
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
            this.connectDisposable = disposable;
        }
    }

    private static final void onRetryFinished(ConnectionViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.showConnecting();
    }

    private static final void noop() {
    }

    public static final Completable buildConnectCompletable(ConnectionViewModel viewModel, ConnectionInfo connection) {
        return viewModel.connectCompletable(connection);
    }

    private static final void deliverRetryError(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        this_runFinalAction.invoke(p0);
    }

    public static final Completable connectWithRetry(ConnectionViewModel viewModel, ConnectionInfo info, boolean autoConnect) {
        return viewModel.connectAndRetry(info, autoConnect);
    }

    private static final ConnectionInfo currentConnectionOrNull(ConnectionViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        ConnectionInfo info = viewModel.selectedConnection.getValue();
        return info == null ? ConnectionInfo.Companion.getNull() : info;
    }

    public static final MutableLiveData getAuthEntries(ConnectionViewModel viewModel) {
        return viewModel.authEntries;
    }

    private static final boolean filterMatching(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (Boolean) this_runFinalAction.invoke(p0);
    }

    public static final AuthenticationRepository getAuthRepository(ConnectionViewModel viewModel) {
        return viewModel.authRepository;
    }

    private static final CompletableSource toConnectCompletable(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (CompletableSource) this_runFinalAction.invoke(p0);
    }

    public static final Session getSession(ConnectionViewModel viewModel) {
        return viewModel.session;
    }

    public static final MutableLiveData getConnectionsState(ConnectionViewModel viewModel) {
        return viewModel.connectionsState;
    }

    private final Completable saveAuthRequest(final String token, final ConnectionInfo info) {
        // fromCallable builds the request only at subscription, so nothing is built or saved when
        // session.authorize fails first in authenticate.
        Single single = Single.fromCallable(new Callable() {
            @Override
            public final AuthRequest call() {
                return ConnectionViewModel.createAuthRequest(info, token);
            }
        });
        final class AuthSaver extends Lambda implements Function1 {
            AuthSaver() {
                super(1);
            }

            public final CompletableSource save(AuthRequest it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return ConnectionViewModel.getAuthRepository(ConnectionViewModel.this).save(it);
            }

            @Override
            public Object invoke(Object p0) {
                return save((AuthRequest) p0);
            }
        }
        final Function1 saver = new AuthSaver();
        Completable completable = single.flatMapCompletable(new io.reactivex.functions.Function() {
            @Override
            public final CompletableSource apply(Object p0) {
                return ConnectionViewModel.toAuthCompletable(saver, p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
        return completable;
    }

    public static final MutableLiveData getLoadingState(ConnectionViewModel viewModel) {
        return viewModel.loading;
    }

    private static final AuthRequest createAuthRequest(ConnectionInfo connection, String token) {
        Intrinsics.checkNotNullParameter(connection, "$connection");
        Intrinsics.checkNotNullParameter(token, "$token");
        // The stored request pairs the device id from the connection's id with the token and the
        // connection type.
        return new AuthRequest(connection.getId().getDeviceId(), token, connection.getType());
    }

    public static final AtomicBoolean getRetryPending(ConnectionViewModel viewModel) {
        return viewModel.retryPending;
    }

    private static final CompletableSource toAuthCompletable(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (CompletableSource) this_runFinalAction.invoke(p0);
    }

    public static final BehaviorSubject getStateSubject(ConnectionViewModel viewModel) {
        return viewModel.stateSubject;
    }

    /**
     * Shared error target for reconnect, retryConnect and the retry chain; shows progress only
     * while the connection is wanted.
     */
    public static final void resetConnecting(ConnectionViewModel viewModel) {
        viewModel.showConnecting();
    }

    private final Completable bindConnection(final Connection connection, final boolean autoConnect) {
        final ConnectionViewModel self = this;
        // setConnection runs first, and Completable.defer obtains session.connect() only after it,
        // at subscription time.
        Completable completable = Completable.fromCallable(new Callable() {
            @Override
            public final Unit call() {
                return ConnectionViewModel.setSessionConnection(self, connection);
            }
        }).andThen(Completable.defer(new Callable() {
            @Override
            public final CompletableSource call() {
                return ConnectionViewModel.connectSession(self);
            }
        })).doOnComplete(new Action() {
            @Override
            public final void run() {
                // Only a manual bind (autoConnect false, from connectWith) arms a retry here; the
                // automatic path arms it after authenticating.
                ConnectionViewModel.markRetryPending(autoConnect, self);
            }
        }).doOnDispose(new Action() {
            @Override
            public final void run() {
                // A cancelled bind resets the session, and the error handler below does the same
                // on failure; only completion leaves the session bound.
                ConnectionViewModel.resetSession(self);
            }
        });
        final class SessionErrorHandler extends Lambda implements Function1 {
            SessionErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p0) {
                invoke((Throwable) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                ConnectionViewModel.getSession(ConnectionViewModel.this).reset();
            }
        }
        final Function1 onError = new SessionErrorHandler();
        Completable bound = completable.doOnError(new Consumer() {
            @Override
            public final void accept(Object p0) {
                ConnectionViewModel.deliverSessionError(onError, p0);
            }
        }).subscribeOn(RxSchedulers.INSTANCE.getMainThreadImmediate());
        Intrinsics.checkNotNullExpressionValue(bound, "subscribeOn(...)");
        return bound;
    }

    public static final void onSessionClosed(ConnectionViewModel viewModel) {
        viewModel.retryConnect();
    }

    private static final Unit setSessionConnection(ConnectionViewModel viewModel, Connection connection) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(connection, "$connection");
        viewModel.session.setConnection(connection);
        return Unit.INSTANCE;
    }

    public static final Completable bindConnectionFor(ConnectionViewModel viewModel, Connection connection, boolean autoConnect) {
        return viewModel.bindConnection(connection, autoConnect);
    }

    private static final CompletableSource connectSession(ConnectionViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        return viewModel.session.connect();
    }

    private static final void markRetryPending(boolean autoConnect, ConnectionViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        if (!autoConnect) {
            viewModel.retryPending.set(true);
        }
    }

    private static final void resetSession(ConnectionViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.session.reset();
    }

    private static final void storeConnection(ConnectionViewModel viewModel, ConnectionInfo connection) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(connection, "$connection");
        viewModel.selectedConnection.setValue(connection);
    }

    private static final void deliverSessionError(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        this_runFinalAction.invoke(p0);
    }

    private static final void deliverAuthEntries(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        this_runFinalAction.invoke(p0);
    }

    private final Completable connectCompletable(ConnectionInfo info) {
        // valid selects the mode. A valid info waits for the item whose connection equals it, with
        // no delay. Otherwise the first listed connection is taken, after 1500 ms when more than
        // one auth entry is stored.
        boolean valid = false;
        if (info != null && info.isValid()) {
            valid = true;
        }
        // observeForever and removeObserver must run on the main thread, hence subscribeOn and
        // unsubscribeOn; matching then moves to the thread pool.
        Observable changes = Observable.create(new LiveDataEmitter(this.connectionsLive));
        RxSchedulers schedulers = RxSchedulers.INSTANCE;
        Observable trackedChanges = changes.subscribeOn(schedulers.getMainThreadImmediate()).unsubscribeOn(schedulers.getMainThreadImmediate());
        Intrinsics.checkNotNullExpressionValue(trackedChanges, "unsubscribeOn(...)");
        Observable observedChanges = trackedChanges.observeOn(schedulers.getThreadPool());
        final Function1 toItems = StateToSingle.INSTANCE;
        // Each ConnectionChange expands into its connections, which ConnectionMatchFilter treats
        // as ConnectedChange items.
        Observable items = observedChanges.flatMap(new io.reactivex.functions.Function() {
            @Override
            public final ObservableSource apply(Object p0) {
                return ConnectionViewModel.toChangeItems(toItems, p0);
            }
        });
        final Function1 matcher = new ConnectionMatchFilter(valid, info);
        Single matchingConnection = items.filter(new Predicate() {
            @Override
            public final boolean test(Object p0) {
                return ConnectionViewModel.matchesConnection(matcher, p0);
            }
        }).firstOrError();
        AuthDelayMapper delayMapper = new AuthDelayMapper(valid);
        Observable trackedAuthEntries = Observable.create(new TrackedLiveDataEmitter(this.authEntries))
                .subscribeOn(schedulers.getMainThreadImmediate())
                .unsubscribeOn(schedulers.getMainThreadImmediate());
        Intrinsics.checkNotNullExpressionValue(trackedAuthEntries, "unsubscribeOn(...)");
        // Only the first auth list counts; if authEntries already holds one, observeForever
        // delivers it at once.
        Single storedList = trackedAuthEntries.observeOn(schedulers.getThreadPool()).firstOrError();
        final Function1 delayFn = new ListMapper(delayMapper);
        // Trace: valid false with 2 stored entries gives 1500, and with 1 entry gives 0. An empty
        // list fails the whole attempt with the IllegalStateException.
        Single authDelay = storedList.flatMap(new io.reactivex.functions.Function() {
            @Override
            public final SingleSource apply(Object p0) {
                return ConnectionViewModel.toAuthDelay(delayFn, p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(authDelay, "flatMap(...)");
        final class AutoConnectSuccess extends Lambda implements Function0 {
            AutoConnectSuccess() {
                super(0);
            }

            public final void onSuccess() {
                // Arms a retry for the next session close and reports the connected state through
                // stateSubject.
                ConnectionViewModel.getRetryPending(ConnectionViewModel.this).set(true);
                ConnectionViewModel.getStateSubject(ConnectionViewModel.this).onNext(Boolean.TRUE);
            }

            @Override
            public Object invoke() {
                onSuccess();
                return Unit.INSTANCE;
            }
        }
        final Function0 autoConnectCallback = new AutoConnectSuccess();
        final Function1 delayTimer = DelayMapper.INSTANCE;
        Single delayed = authDelay.flatMap(new io.reactivex.functions.Function() {
            @Override
            public final SingleSource apply(Object p0) {
                return ConnectionViewModel.toDelayTimer(delayTimer, p0);
            }
        });
        final Function1 afterDelay = new ConstantSource(matchingConnection);
        // ConstantSource discards the timer value, so connections are watched only after the delay
        // has elapsed.
        Single matchedAfterDelay = delayed.flatMap(new io.reactivex.functions.Function() {
            @Override
            public final SingleSource apply(Object p0) {
                return ConnectionViewModel.toSourceAfterDelay(afterDelay, p0);
            }
        });
        final class ConnectOnSuccess extends Lambda implements Function1 {
            ConnectOnSuccess() {
                super(1);
            }

            private static final void runCallback(Function0 onAutoConnectSuccess) {
                Intrinsics.checkNotNullParameter(onAutoConnectSuccess, "$onAutoConnectSuccess");
                onAutoConnectSuccess.invoke();
            }

            public final CompletableSource connect(ConnectedChange it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Connects to the matched item with autoConnect true, then authorizes with the
                // token stored in its auth. The success callback runs only after both complete.
                return ConnectionViewModel.connectWithRetry(ConnectionViewModel.this, it, true)
                        .andThen(ConnectionViewModel.this.authenticate(it.getAuth().getToken(), it))
                        .doOnComplete(new Action() {
                            @Override
                            public final void run() {
                                runCallback(autoConnectCallback);
                            }
                        });
            }

            @Override
            public Object invoke(Object p0) {
                return connect((ConnectedChange) p0);
            }
        }
        final Function1 connectStream = new ConnectOnSuccess();
        Completable authFlow = matchedAfterDelay.flatMapCompletable(new io.reactivex.functions.Function() {
            @Override
            public final CompletableSource apply(Object p0) {
                return ConnectionViewModel.toConnectAndAuthenticate(connectStream, p0);
            }
        }).observeOn(schedulers.getMainThreadImmediate());
        final class LoadingMarker extends Lambda implements Function1 {
            LoadingMarker() {
                super(1);
            }

            @Override
            public Object invoke(Object p0) {
                invoke((Disposable) p0);
                return Unit.INSTANCE;
            }

            public final void invoke(Disposable it) {
                ConnectionViewModel.getLoadingState(ConnectionViewModel.this).setValue(Boolean.TRUE);
            }
        }
        final Function1 markConnecting = new LoadingMarker();
        final ConnectionViewModel self = this;
        // loading turns TRUE on subscribe and back to FALSE on completion, error or dispose.
        Completable connectFlow = authFlow.doOnSubscribe(new Consumer() {
            @Override
            public final void accept(Object p0) {
                ConnectionViewModel.deliverSubscribe(markConnecting, p0);
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                ConnectionViewModel.clearConnecting(self);
            }
        });
        Intrinsics.checkNotNullExpressionValue(connectFlow, "doFinally(...)");
        return connectFlow;
    }

    private static final ObservableSource toChangeItems(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (ObservableSource) this_runFinalAction.invoke(p0);
    }

    private static final SingleSource toAuthDelay(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (SingleSource) this_runFinalAction.invoke(p0);
    }

    private static final SingleSource toDelayTimer(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (SingleSource) this_runFinalAction.invoke(p0);
    }

    private static final void deliverSubscribe(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        this_runFinalAction.invoke(p0);
    }

    private static final void clearConnecting(ConnectionViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.loading.setValue(Boolean.FALSE);
    }

    private final Completable connectAndRetry(ConnectionInfo info, final boolean autoConnect) {
        // A ConnectedChange is unwrapped to its underlying connection; any other ConnectionInfo is
        // used as given.
        final ConnectionInfo target = info instanceof ConnectedChange ? ((ConnectedChange) info).getConnection() : info;
        final ConnectionViewModel self = this;
        // Creation waits for subscription, so every resubscription, including retries, creates and
        // starts a new Connection.
        Single created = Single.fromCallable(new Callable() {
            @Override
            public final Connection call() {
                return ConnectionViewModel.newConnection(target, self);
            }
        });
        final Function1 starter = ConnectionStarter.INSTANCE;
        Single started = created.flatMap(new io.reactivex.functions.Function() {
            @Override
            public final SingleSource apply(Object p0) {
                return ConnectionViewModel.toStartedConnection(starter, p0);
            }
        });
        RxSchedulers schedulers = RxSchedulers.INSTANCE;
        // Creating and starting run on the thread pool; binding then switches to the main-thread
        // scheduler.
        Single onPool = started.subscribeOn(schedulers.getThreadPool());
        final class SessionBinder extends Lambda implements Function1 {
            SessionBinder() {
                super(1);
            }

            public final CompletableSource bind(Connection it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return ConnectionViewModel.bindConnectionFor(ConnectionViewModel.this, it, autoConnect);
            }

            @Override
            public Object invoke(Object p0) {
                return bind((Connection) p0);
            }
        }
        final Function1 binder = new SessionBinder();
        Completable completable = onPool.flatMapCompletable(new io.reactivex.functions.Function() {
            @Override
            public final CompletableSource apply(Object p0) {
                return ConnectionViewModel.toSessionCompletable(binder, p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
        // The whole create, start and bind chain is handed to retryWithDelay with 3, 500 ms and
        // the thread pool.
        return RxUtilsKt.retryWithDelay(completable, 3, 500L, TimeUnit.MILLISECONDS, schedulers.getThreadPool());
    }

    private static final Connection newConnection(ConnectionInfo connection, ConnectionViewModel viewModel) {
        Intrinsics.checkNotNullParameter(connection, "$connection");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The connection's type builds the Connection from the stored context and the info.
        return connection.getType().newConnection(viewModel.context, connection);
    }

    private static final SingleSource toStartedConnection(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (SingleSource) this_runFinalAction.invoke(p0);
    }

    private static final CompletableSource toSessionCompletable(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (CompletableSource) this_runFinalAction.invoke(p0);
    }

    private static final void deliverConnections(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        this_runFinalAction.invoke(p0);
    }

    private static final MaybeSource toAuthMaybe(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (MaybeSource) this_runFinalAction.invoke(p0);
    }

    public final void deactivate() {
        this.active.set(false);
        resetState();
        ConnectionView view = (ConnectionView) getView();
        if (view != null) {
            view.showConnecting();
        }
    }

    public final void activate() {
        this.active.set(true);
        // Emits TRUE and shows the connected view without starting a connect attempt.
        this.stateSubject.onNext(Boolean.TRUE);
        ConnectionView view = (ConnectionView) getView();
        if (view != null) {
            view.showConnected();
        }
    }

    public final void setInactive() {
        // Unlike deactivate, this only flips the flag; selection, retry and session stay as they
        // are.
        this.active.set(false);
    }

    public final void removeConnection(ConnectionInfo connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // The change reaches connectionsState through the repository's track stream subscribed in
        // the constructor.
        this.connectionsRepository.remove(connection);
    }

    public final void setConnectionWanted(boolean wanted) {
        // Repeated equal values are ignored, so true followed by true runs reconnect once.
        if (!Intrinsics.areEqual(this.wantConnected.get(), wanted)) {
            this.wantConnected.set(wanted);
            reconnect();
        }
    }

    public final void saveConnection(ConnectionInfo connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        this.connectionsRepository.add(connection);
    }

    public final Completable authenticate(String token, final ConnectionInfo connection) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(connection, "connection");
        final ConnectionViewModel self = this;
        // authorize must complete before the request is saved. The connection is stored on the
        // main thread only after both succeed, because setValue requires that thread.
        Completable authFlow = this.session.authorize(token)
                .andThen(saveAuthRequest(token, connection))
                .observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate())
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        storeConnection(self, connection);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(authFlow, "doOnComplete(...)");
        return authFlow;
    }

    /**
     * Stops the running attempt, both repository subscriptions and the session listener, then
     * resets the session.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.connectDisposable.dispose();
        this.connectionsDisposable.dispose();
        this.authDisposable.dispose();
        this.session.removeListener(this.sessionListener);
        this.session.reset();
    }

    public final void disposeConnect() {
        // Cancelling fires the attempt's doOnDispose, which shows progress while wantConnected is
        // TRUE.
        this.connectDisposable.dispose();
    }

    public final void clearConnections() {
        this.connectionsRepository.clear();
    }

    public final Completable connectWith(ConnectionInfo connectionInfo) {
        Intrinsics.checkNotNullParameter(connectionInfo, "connectionInfo");
        // A manual connect: autoConnect false arms retryPending when binding completes, and no
        // authentication step follows.
        return connectAndRetry(connectionInfo, false);
    }

    public final void resetState() {
        // With retryPending cleared, a later session close does not retry until a new connect
        // succeeds.
        this.retryPending.set(false);
        this.selectedConnection.setValue(ConnectionInfo.Companion.getNull());
        this.session.reset();
    }

    public final Completable getLogoutCompletable() {
        return this.session.logout();
    }

    public final Maybe observeAuthentication(ConnectionInfo connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only the first list is used, so later changes are not seen. If authEntries has never
        // been set, this waits for the repository's first list.
        Observable trackedList = Observable.create(new ListLiveDataEmitter(this.authEntries))
                .subscribeOn(RxSchedulers.INSTANCE.getMainThreadImmediate())
                .unsubscribeOn(RxSchedulers.INSTANCE.getMainThreadImmediate());
        Intrinsics.checkNotNullExpressionValue(trackedList, "unsubscribeOn(...)");
        Maybe firstList = trackedList.observeOn(RxSchedulers.INSTANCE.getThreadPool()).firstElement();
        final Function1 lookup = new AuthLookup(connection);
        Maybe trackedAuth = firstList.flatMap(new io.reactivex.functions.Function() {
            @Override
            public final MaybeSource apply(Object p0) {
                return ConnectionViewModel.toAuthMaybe(lookup, p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(trackedAuth, "flatMap(...)");
        return trackedAuth;
    }

    private static final CompletableSource toConnectAndAuthenticate(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (CompletableSource) this_runFinalAction.invoke(p0);
    }

    private static final boolean matchesConnection(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (Boolean) this_runFinalAction.invoke(p0);
    }

    private static final SingleSource toSourceAfterDelay(Function1 this_runFinalAction, Object p0) {
        Intrinsics.checkNotNullParameter(this_runFinalAction, "$tmp0");
        return (SingleSource) this_runFinalAction.invoke(p0);
    }

    public final LiveData<ConnectionInfo> getSelectedConnection() {
        return this.selectedConnectionLive;
    }

    public final LiveData<ConnectionChange> getConnectionChanges() {
        return this.connectionsLive;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loadingLive;
    }

    /**
     * New subscribers get the latest state replayed by the BehaviorSubject, with repeats
     * suppressed.
     */
    public final Observable<Boolean> getStateChanges() {
        return this.stateChanges;
    }

    public static final class ConnectionDefaults extends ProviderHolder<ConnectionViewModel> {
    }
}
