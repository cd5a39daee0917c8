package app.actions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p_2;

import com.selnolix.messaging.messages.ComigoKeyEvent;
import com.selnolix.messaging.messages.FlyMouseEvent;
import com.selnolix.messaging.messages.KeyEvent;
import com.selnolix.messaging.messages.base.Message;
import com.selnolix.messaging.messages.model.ComigoKey;
import com.selnolix.messaging.messages.model.KeyAction;
import com.selnolix.messaging.messages.model.MouseAction;

import io.reactivex.r_2;

import app.base.BaseViewModel;
import app.dpad.Direction;
import app.injection.Injectable;
import app.input.InputCallback;
import app.session.Session;
import n2.d_2;
import x3.g_2;
import x3.l_2;
import x3.x_2;

/**
 * Sends key and mouse events through the session. Every send's subscription goes into disposables,
 * and onCleared disposes them together. The fly-mouse, keyboard and touchpad flags all start
 * false.
 */
public final class RemoteControlViewModel extends BaseViewModel {

    public static final Companion Companion2 = new Companion(null);
    private static final String TAG = x_2.b(RemoteControlViewModel.class).s();
    private final l2.a_2 disposables;
    private final p_2 flyMouseEnabled;
    private final LiveData flyMouseEnabledData;
    private final InputCallback dpadHandler = new InputCallback() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke((Direction) obj, (KeyAction) obj2);
            return k3.x_2.a;
        }

        // Android DPAD key codes
        public final void invoke(Direction direction, KeyAction keyAction) {
            switch (direction) {
                case Top:
                    sendKeyEvent(19, keyAction);
                    return;
                case Right:
                    sendKeyEvent(22, keyAction);
                    return;
                case Bottom:
                    sendKeyEvent(20, keyAction);
                    return;
                case Left:
                    sendKeyEvent(21, keyAction);
                    return;
                case Center:
                    sendKeyEvent(23, keyAction);
                    return;
                // A Direction without a mapping throws instead of being dropped silently.
                default:
                    throw new k3.l_2();
            }
        }
    };
    /**
     * Sends relative movement. Each call produces its own Move event, and calls are never merged
     * or throttled.
     */
    private final InputCallback mouseMoveHandler = new InputCallback() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            // Takes any Number, so both boxed Float and Double deltas work.
            invoke(((Number) obj).floatValue(), ((Number) obj2).floatValue());
            return k3.x_2.a;
        }

        public final void invoke(final float xDiff, final float yDiff) {
            FlyMouseEvent flyMouseEvent = new FlyMouseEvent();
            flyMouseEvent.setAction(MouseAction.Move);
            flyMouseEvent.setXDiff(xDiff);
            flyMouseEvent.setYDiff(yDiff);
            l2.a_2 disposables = RemoteControlViewModel.getDisposables(RemoteControlViewModel.this);
            r_2 single = RemoteControlViewModel.getSession(RemoteControlViewModel.this).send(flyMouseEvent);
            final w3.l_2 onMoveSent = new w3.l_2() {
                @Override
                public Object invoke(Object obj) {
                    invoke((Message.Response) obj);
                    return k3.x_2.a;
                }

                public final void invoke(Message.Response response) {
                }
            };
            final w3.l_2 onMoveFailed = new w3.l_2() {
                @Override
                public Object invoke(Object obj) {
                    invoke((Throwable) obj);
                    return k3.x_2.a;
                }

                // A failed move ends here. It is not rethrown or retried, so the next move is
                // still sent.
                public final void invoke(Throwable error) {
                    RemoteControlViewModel.getTag();
                    StringBuilder sb = new StringBuilder();
                    sb.append("failed to send mouse position: ");
                    sb.append(xDiff);
                    sb.append(" - ");
                    sb.append(yDiff);
                }
            };
            // Adding the subscription to disposables is what lets onCleared cancel sends that are
            // still pending.
            disposables.c(single.u(o -> onMoveSent.invoke(o), o -> onMoveFailed.invoke(o)));
        }
    };
    private final Session session;
    private final p_2 keyboardEnabled;
    private final LiveData keyboardEnabledData;
    private final p_2 touchpadEnabled;
    private final LiveData touchpadEnabledData;

    public static final class ControlSession extends Injectable {
    }

    /**
     * The key code is forwarded without a range check, and the action comes from the caller, so
     * press and release can be sent separately.
     */
    private final void sendKeyEvent(final int keyCode, final KeyAction keyAction) {
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.setKeyCode(keyCode);
        keyEvent.setAction(keyAction);
        l2.a_2 compositeDisposable = this.disposables;
        r_2 single = this.session.send(keyEvent);
        final w3.l_2 onSent = new w3.l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Message.Response) obj);
                return k3.x_2.a;
            }

            public final void invoke(Message.Response response) {
            }
        };
        d_2 onSuccess = o -> RemoteControlViewModel.notifyKeyEventSent(onSent, o);
        final w3.l_2 onFailed = new w3.l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return k3.x_2.a;
            }

            // Failures stop at this handler. A rejected key never reaches the caller or the UI.
            public final void invoke(Throwable error) {
                RemoteControlViewModel.getTag();
                StringBuilder sb = new StringBuilder();
                sb.append("failed to send keyEvent: ");
                sb.append(keyCode);
                sb.append(" - ");
                sb.append(keyAction);
            }
        };
        // Tracked like every other send, so clearing the view model drops the pending result.
        compositeDisposable.c(single.u(onSuccess, o -> RemoteControlViewModel.notifyKeyEventFailed(onFailed, o)));
    }

    private static final void notifyMouseSent(w3.l_2 function, Object obj) {
        l_2.f(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void notifyMouseFailed(w3.l_2 function, Object obj) {
        l_2.f(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void notifyKeyEventSent(w3.l_2 function, Object obj) {
        l_2.f(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void notifyKeyEventFailed(w3.l_2 function, Object obj) {
        l_2.f(function, "$tmp0");
        function.invoke(obj);
    }

    public static final l2.a_2 getDisposables(RemoteControlViewModel remoteControlViewModel) {
        return remoteControlViewModel.disposables;
    }

    public static final Session getSession(RemoteControlViewModel remoteControlViewModel) {
        return remoteControlViewModel.session;
    }

    public static final String getTag() {
        return TAG;
    }

    private static final void notifyKeySent(w3.l_2 function, Object o) {
        l_2.f(function, "$tmp0");
        function.invoke(o);
    }

    private static final void notifyKeyFailed(w3.l_2 function, Object o) {
        l_2.f(function, "$tmp0");
        function.invoke(o);
    }

    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Each exposed LiveData is the same object as its mutable field, so observers see every
     * toggle. All flags are seeded with FALSE.
     */
    public RemoteControlViewModel(Session session) {
        l_2.f(session, "session");
        this.session = session;
        Boolean initialValue = Boolean.FALSE;
        p_2 flyMouse = new p_2(initialValue);
        this.flyMouseEnabled = flyMouse;
        this.flyMouseEnabledData = flyMouse;
        p_2 keyboard = new p_2(initialValue);
        this.keyboardEnabled = keyboard;
        this.keyboardEnabledData = keyboard;
        p_2 touchpad = new p_2(initialValue);
        this.touchpadEnabled = touchpad;
        this.touchpadEnabledData = touchpad;
        this.disposables = new l2.a_2();
    }

    public void sendSubscriptionInfo() {
        sendKey(ComigoKey.SubscriptionInfo);
    }

    /**
     * The toggle relies on the value already being set, which the constructor's FALSE seed
     * guarantees. Each call flips it, for example false to true.
     */
    public void toggleFlyMouse() {
        p_2 liveData = this.flyMouseEnabled;
        Object value = liveData.e();
        l_2.c(value);
        liveData.n(Boolean.valueOf(!((Boolean) value).booleanValue()));
    }

    public void toggleTouchpad() {
        p_2 liveData = this.touchpadEnabled;
        // Reads through touchpadEnabledData. That is the same object as touchpadEnabled, so this
        // matches the other toggles.
        Object value = this.touchpadEnabledData.e();
        l_2.c(value);
        // true ^ value is the same as !value: true ^ false gives true.
        liveData.n(Boolean.valueOf(true ^ ((Boolean) value).booleanValue()));
    }

    public void toggleKeyboard() {
        p_2 liveData = this.keyboardEnabled;
        Object value = liveData.e();
        l_2.c(value);
        liveData.n(Boolean.valueOf(!((Boolean) value).booleanValue()));
    }

    public void sendPower() {
        sendKey(ComigoKey.Power);
    }

    /**
     * Disposing here cancels every subscription still pending from earlier sends.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }

    public InputCallback getDpadHandler() {
        return this.dpadHandler;
    }

    public InputCallback getMouseMoveHandler() {
        return this.mouseMoveHandler;
    }

    public LiveData getFlyMouseEnabledData() {
        return this.flyMouseEnabledData;
    }

    public LiveData getTouchpadEnabledData() {
        return this.touchpadEnabledData;
    }

    public LiveData getKeyboardEnabledData() {
        return this.keyboardEnabledData;
    }

    /**
     * Always sends KeyAction.Click; pressing and releasing separately needs the dpad path.
     */
    public void sendKeyCode(int keyCode) {
        sendKeyEvent(keyCode, KeyAction.Click);
    }

    /**
     * Sends a named ComigoKey rather than a numeric code. Failures are handled in the same way as
     * for key events.
     */
    public void sendKey(ComigoKey comigoKey) {
        l_2.f(comigoKey, "key");
        ComigoKeyEvent comigoKeyEvent = new ComigoKeyEvent();
        comigoKeyEvent.setKey(comigoKey);
        l2.a_2 compositeDisposable = this.disposables;
        r_2 single = this.session.send(comigoKeyEvent);
        final w3.l_2 onSent = new w3.l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Message.Response) obj);
                return k3.x_2.a;
            }

            public final void invoke(Message.Response response) {
            }
        };
        d_2 onSuccess = o -> RemoteControlViewModel.notifyKeySent(onSent, o);
        final w3.l_2 onFailed = new w3.l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return k3.x_2.a;
            }

            public final void invoke(Throwable error) {
                RemoteControlViewModel.getTag();
                StringBuilder sb = new StringBuilder();
                sb.append("failed to send comigoKey: ");
                sb.append(comigoKey);
            }
        };
        compositeDisposable.c(single.u(onSuccess, o -> RemoteControlViewModel.notifyKeyFailed(onFailed, o)));
    }

    /**
     * The click carries no coordinates, only the Click action.
     */
    public void sendMouseClick() {
        FlyMouseEvent flyMouseEvent = new FlyMouseEvent();
        flyMouseEvent.setAction(MouseAction.Click);
        l2.a_2 compositeDisposable = this.disposables;
        r_2 single = this.session.send(flyMouseEvent);
        final w3.l_2 onSent = new w3.l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Message.Response) obj);
                return k3.x_2.a;
            }

            public final void invoke(Message.Response response) {
            }
        };
        d_2 onSuccess = o -> RemoteControlViewModel.notifyMouseSent(onSent, o);
        final w3.l_2 onFailed = new w3.l_2() {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return k3.x_2.a;
            }

            public final void invoke(Throwable error) {
                RemoteControlViewModel.getTag();
            }
        };
        compositeDisposable.c(single.u(onSuccess, o -> RemoteControlViewModel.notifyMouseFailed(onFailed, o)));
    }
}
