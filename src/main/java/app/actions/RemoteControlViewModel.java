/*
 * Turns remote-control input into messages sent over a Session. D-pad presses, pointer moves,
 * clicks, key codes and named keys each become a message object passed to session.request, and the
 * returned Single is subscribed with a success and a failure callback. Every subscription goes
 * into one shared CompositeDisposable, which onCleared disposes, so pending requests are cancelled
 * when the view model is cleared. The D-pad and pointer-move paths are exposed as Function2
 * objects that callers invoke. Separately, three Boolean LiveData flags for fly mouse, keyboard
 * and touchpad start false and change only through the toggle methods.
 */
package app.actions;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selnolix.messaging.messages.ComigoKeyEvent;
import com.selnolix.messaging.messages.FlyMouseEvent;
import com.selnolix.messaging.messages.KeyEvent;
import com.selnolix.messaging.messages.base.Message;
import com.selnolix.messaging.messages.model.ComigoKey;
import com.selnolix.messaging.messages.model.KeyAction;
import com.selnolix.messaging.messages.model.MouseAction;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import base.BaseViewModel;
import controls.DPadButton;
import app.injection.ProviderHolder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.session.Session;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RemoteControlViewModel extends BaseViewModel {

    public static final Companion Companion = new Companion(null);
    /**
     * Simple class name obtained through Kotlin reflection and returned by getTag, which the
     * failure callbacks call.
     */
    private static final String TAG = Reflection.getOrCreateKotlinClass(RemoteControlViewModel.class).getSimpleName();
    /**
     * Owns every request subscription made by this class and is disposed in onCleared; RxJava's
     * CompositeDisposable then disposes any subscription added later at once.
     */
    private final CompositeDisposable disposables;
    /**
     * Writable fly-mouse flag; flyMouseEnabledData refers to the same object and is what observers
     * receive.
     */
    private final MutableLiveData flyMouseEnabled;
    private final LiveData flyMouseEnabledData;
    /**
     * Maps each DPadButton to the matching Android D-pad key code and forwards the caller's
     * KeyAction unchanged, e.g. (Left, action) sends KEYCODE_DPAD_LEFT with that same action.
     */
    private final Function2 dpadHandler = new Function2() {
        @Override
        public Object invoke(Object button, Object action) {
            // Generic entry point: the arguments are cast, so anything other than a DPadButton and
            // a KeyAction throws ClassCastException; the result is always Unit.
            invoke((DPadButton) button, (KeyAction) action);
            return Unit.INSTANCE;
        }

        // Android DPAD key codes
        public final void invoke(DPadButton direction, KeyAction keyAction) {
            switch (direction) {
                case Top:
                    sendKeyEvent(KEYCODE_DPAD_UP, keyAction);
                    return;
                case Right:
                    sendKeyEvent(KEYCODE_DPAD_RIGHT, keyAction);
                    return;
                case Bottom:
                    sendKeyEvent(KEYCODE_DPAD_DOWN, keyAction);
                    return;
                case Left:
                    sendKeyEvent(KEYCODE_DPAD_LEFT, keyAction);
                    return;
                case Center:
                    sendKeyEvent(KEYCODE_DPAD_CENTER, keyAction);
                    return;
                // A DPadButton without a mapping throws instead of being dropped silently.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    };
    /**
     * Sends one Move message per call carrying the offsets it is given; no position is accumulated
     * here, so callers pass deltas.
     */
    private final Function2 mouseMoveHandler = new Function2() {
        @Override
        public Object invoke(Object xDiff, Object yDiff) {
            // Accepts any Number and narrows it to float, e.g. an Integer 3 becomes 3.0f and a
            // Double 0.25 becomes 0.25f.
            invoke(((Number) xDiff).floatValue(), ((Number) yDiff).floatValue());
            return Unit.INSTANCE;
        }

        public final void invoke(final float xDiff, final float yDiff) {
            FlyMouseEvent flyMouseEvent = new FlyMouseEvent();
            flyMouseEvent.setAction(MouseAction.Move);
            flyMouseEvent.setXDiff(xDiff);
            flyMouseEvent.setYDiff(yDiff);
            // The outer instance's disposables and session are read through the static accessors
            // further down.
            CompositeDisposable disposables = RemoteControlViewModel.getDisposables(RemoteControlViewModel.this);
            Single single = RemoteControlViewModel.getSession(RemoteControlViewModel.this).request(flyMouseEvent);
            final Function1 onMoveSent = new Function1() {
                @Override
                public Object invoke(Object obj) {
                    invoke((Message.Response) obj);
                    return Unit.INSTANCE;
                }

                // A successful response needs no handling and is ignored.
                public final void invoke(Message.Response response) {
                }
            };
            // Supplying an error callback keeps a failed request from reaching RxJava's global
            // error handler.
            final Function1 onMoveFailed = new Function1() {
                @Override
                public Object invoke(Object obj) {
                    invoke((Throwable) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable error) {
                    RemoteControlViewModel.getTag();
                    StringBuilder sb = new StringBuilder();
                    sb.append("failed to send mouse position: ");
                    sb.append(xDiff);
                    sb.append(" - ");
                    sb.append(yDiff);
                }
            };
            // Unlike the other senders, these callbacks are called directly from the lambdas
            // rather than through the notify helpers.
            disposables.add(single.subscribe(o -> onMoveSent.invoke(o), o -> onMoveFailed.invoke(o)));
        }
    };
    /**
     * Target of every request; set once in the constructor and never replaced.
     */
    private final Session session;
    private final MutableLiveData keyboardEnabled;
    private final LiveData keyboardEnabledData;
    private final MutableLiveData touchpadEnabled;
    private final LiveData touchpadEnabledData;

    /**
     * Empty ProviderHolder subclass typed to this view model; ControlSessionFactory creates it and
     * SessionBindingKt stores it in an ActionFragment.
     */
    public static final class ControlSession extends ProviderHolder<RemoteControlViewModel> {
    }

    /**
     * Builds a key message from a raw key code and action and sends it; the D-pad handler calls it
     * with the pressed direction's code, and sendKeyCode calls it with Click.
     */
    private final void sendKeyEvent(final int keyCode, final KeyAction keyAction) {
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.setKeyCode(keyCode);
        keyEvent.setAction(keyAction);
        CompositeDisposable compositeDisposable = this.disposables;
        Single single = this.session.request(keyEvent);
        final Function1 onSent = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Message.Response) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Message.Response response) {
            }
        };
        // Routing through notifyKeyEventSent adds a non-null check on the callback before
        // forwarding the response.
        Consumer onSuccess = o -> RemoteControlViewModel.notifyKeyEventSent(onSent, o);
        final Function1 onFailed = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                RemoteControlViewModel.getTag();
                StringBuilder sb = new StringBuilder();
                sb.append("failed to send keyEvent: ");
                sb.append(keyCode);
                sb.append(" - ");
                sb.append(keyAction);
            }
        };
        // The subscription is kept so that onCleared can cancel it.
        compositeDisposable.add(single.subscribe(onSuccess, o -> RemoteControlViewModel.notifyKeyEventFailed(onFailed, o)));
    }

    /**
     * Forwarders shared by the send methods: each rejects a null callback with
     * checkNotNullParameter, then invokes it with the Rx result or Throwable. This pair serves
     * sendMouseClick.
     */
    private static final void notifyMouseSent(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void notifyMouseFailed(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    /**
     * Pair used by sendKeyEvent.
     */
    private static final void notifyKeyEventSent(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void notifyKeyEventFailed(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    /**
     * Static accessors through which mouseMoveHandler's anonymous classes reach this instance's
     * private fields.
     */
    public static final CompositeDisposable getDisposables(RemoteControlViewModel remoteControlViewModel) {
        return remoteControlViewModel.disposables;
    }

    public static final Session getSession(RemoteControlViewModel remoteControlViewModel) {
        return remoteControlViewModel.session;
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Pair used by sendKey, with the same behaviour as the key-event pair above.
     */
    private static final void notifyKeySent(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    private static final void notifyKeyFailed(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    /**
     * Holds no state; the public constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Rejects a null session, then creates the three flags, each starting at FALSE so the toggles
     * never read null.
     */
    public RemoteControlViewModel(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        Boolean initialValue = Boolean.FALSE;
        MutableLiveData flyMouse = new MutableLiveData(initialValue);
        this.flyMouseEnabled = flyMouse;
        this.flyMouseEnabledData = flyMouse;
        MutableLiveData keyboard = new MutableLiveData(initialValue);
        this.keyboardEnabled = keyboard;
        this.keyboardEnabledData = keyboard;
        MutableLiveData touchpad = new MutableLiveData(initialValue);
        this.touchpadEnabled = touchpad;
        this.touchpadEnabledData = touchpad;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Sends the SubscriptionInfo key through sendKey.
     */
    public void sendSubscriptionInfo() {
        sendKey(ComigoKey.SubscriptionInfo);
    }

    /**
     * Flips the fly-mouse flag, e.g. false becomes true; as LiveData requires, setValue must run
     * on the main thread.
     */
    public void toggleFlyMouse() {
        MutableLiveData liveData = this.flyMouseEnabled;
        Object value = liveData.getValue();
        // Fails fast if the flag was ever set to null.
        Intrinsics.checkNotNull(value);
        liveData.setValue(Boolean.valueOf(!((Boolean) value).booleanValue()));
    }

    public void toggleTouchpad() {
        MutableLiveData liveData = this.touchpadEnabled;
        Object value = this.touchpadEnabledData.getValue();
        Intrinsics.checkNotNull(value);
        // true ^ value negates it: true ^ false is true and true ^ true is false. The value is
        // read through touchpadEnabledData, which is the same object as touchpadEnabled.
        liveData.setValue(Boolean.valueOf(true ^ ((Boolean) value).booleanValue()));
    }

    /**
     * Same flip for the keyboard flag.
     */
    public void toggleKeyboard() {
        MutableLiveData liveData = this.keyboardEnabled;
        Object value = liveData.getValue();
        Intrinsics.checkNotNull(value);
        liveData.setValue(Boolean.valueOf(!((Boolean) value).booleanValue()));
    }

    public void sendPower() {
        sendKey(ComigoKey.Power);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every tracked request subscription when the view model is cleared.
        this.disposables.dispose();
    }

    /**
     * The handler is created once per view model, so every call returns the same instance.
     */
    public Function2 getDpadHandler() {
        return this.dpadHandler;
    }

    public Function2 getMouseMoveHandler() {
        return this.mouseMoveHandler;
    }

    /**
     * Only this getter carries a Boolean type argument; the touchpad and keyboard getters return
     * raw LiveData.
     */
    public LiveData<Boolean> getFlyMouseEnabledData() {
        return this.flyMouseEnabledData;
    }

    public LiveData getTouchpadEnabledData() {
        return this.touchpadEnabledData;
    }

    public LiveData getKeyboardEnabledData() {
        return this.keyboardEnabledData;
    }

    /**
     * Sends a single Click for the given key code; press and release are not sent as separate
     * events.
     */
    public void sendKeyCode(int keyCode) {
        sendKeyEvent(keyCode, KeyAction.Click);
    }

    /**
     * Wraps a named key in a key message; a null key throws before anything is sent.
     */
    public void sendKey(ComigoKey comigoKey) {
        Intrinsics.checkNotNullParameter(comigoKey, "key");
        ComigoKeyEvent comigoKeyEvent = new ComigoKeyEvent();
        comigoKeyEvent.setKey(comigoKey);
        CompositeDisposable compositeDisposable = this.disposables;
        Single single = this.session.request(comigoKeyEvent);
        final Function1 onSent = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Message.Response) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Message.Response response) {
            }
        };
        Consumer onSuccess = o -> RemoteControlViewModel.notifyKeySent(onSent, o);
        final Function1 onFailed = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                RemoteControlViewModel.getTag();
                StringBuilder sb = new StringBuilder();
                sb.append("failed to send comigoKey: ");
                sb.append(comigoKey);
            }
        };
        compositeDisposable.add(single.subscribe(onSuccess, o -> RemoteControlViewModel.notifyKeyFailed(onFailed, o)));
    }

    /**
     * Sends a Click mouse message with no offsets, since only the action is set.
     */
    public void sendMouseClick() {
        FlyMouseEvent flyMouseEvent = new FlyMouseEvent();
        flyMouseEvent.setAction(MouseAction.Click);
        CompositeDisposable compositeDisposable = this.disposables;
        Single single = this.session.request(flyMouseEvent);
        final Function1 onSent = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Message.Response) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Message.Response response) {
            }
        };
        Consumer onSuccess = o -> RemoteControlViewModel.notifyMouseSent(onSent, o);
        final Function1 onFailed = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                RemoteControlViewModel.getTag();
            }
        };
        compositeDisposable.add(single.subscribe(onSuccess, o -> RemoteControlViewModel.notifyMouseFailed(onFailed, o)));
    }
}
