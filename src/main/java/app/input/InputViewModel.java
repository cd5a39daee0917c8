/*
 * Keeps an input screen in step with a Session and exposes the result as LiveData. Nothing is
 * watched until setContentModel runs: from then on it fetches the input state whenever the content
 * model's connection state turns true, and it listens for FinishInput and UpdateInputText
 * broadcasts. A FinishInput disposes startDisposables, installs a new one and waits for the next
 * StartInput, which restarts the connection watch. Text edits and the input action go out as
 * requests whose replies are dropped; failures from these and from fetches reach handleError.
 */
package app.input;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;
import app.injection.ProviderHolder;
import app.livedata.LiveEvent;
import app.livedata.LiveEvents;
import app.session.Session;
import controls.InputState;
import app.ui.home.NetworkViewModel;

import com.selnolix.messaging.messages.FinishInput;
import com.selnolix.messaging.messages.GetInputState;
import com.selnolix.messaging.messages.PerformInputAction;
import com.selnolix.messaging.messages.StartInput;
import com.selnolix.messaging.messages.UpdateInputText;
import com.selnolix.messaging.messages.model.InputAction;
import com.selnolix.messaging.messages.model.InputType;
import com.selnolix.messaging.messages.model.InputVariation;
import com.selnolix.messaging.messages.model.exceptions.ServerException;
import com.selnolix.messaging.utils.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class InputViewModel extends BaseViewModel {

	private final Session session;

	/**
	 * Turns true when a state fetch or a StartInput wait is subscribed, and false when the fetch
	 * ends or the wait fails.
	 */
	private final MutableLiveData loadingMutable;
	private final LiveEvent serverErrorMutable;
	private final LiveEvent timeoutErrorMutable;
	/**
	 * Set true by a 200 ms timer after each applied state; handleError sets it false.
	 */
	private final MutableLiveData showHintMutable;
	private final LiveEvent errorTextMutable;
	private final MutableLiveData inputTypeMutable;
	private final MutableLiveData inputVariationMutable;
	private final MutableLiveData inputActionMutable;
	private final MutableLiveData textStateMutable;

	/**
	 * Not final because awaitStartInput replaces it. Holds the connection watch, fetches, hint
	 * timers, text and action requests and the StartInput wait; each add reads the field at that
	 * moment.
	 */
	private CompositeDisposable startDisposables;
	/**
	 * Holds the FinishInput and broadcast listeners; awaitStartInput leaves it alone, so they keep
	 * running across input sessions.
	 */
	private final CompositeDisposable finishDisposables;

	/**
	 * Null until setContentModel; getContentModel throws before that.
	 */
	private NetworkViewModel contentModel;

	/**
	 * Holder of the InputViewModel provider; InputModule creates instances and InputStateBinder
	 * stores one in a fragment.
	 */
	public static final class InputDisposables extends ProviderHolder<InputViewModel> {

	}

	/**
	 * Requests the current input state whenever the content model reports true.
	 */
	private final class FetchInputState extends Lambda<MaybeSource> implements Function1<Boolean, MaybeSource> {

		FetchInputState() {
			super(1);
		}

		@Override
		public MaybeSource invoke(final Boolean it) {
			// The argument is always true because of the filter in subscribeInputState. A reply of
			// another type fails the cast, and handleError drops that ClassCastException as
			// neither a timeout nor a server error.
			Single observable = session.request(new GetInputState.Request()).cast(GetInputState.Response.class)
					.observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate());
			Function1 showLoading = new ShowLoading(InputViewModel.this);
			Single subscribed = observable.doOnSubscribe(value -> showLoading.invoke(value));
			// doFinally also runs when the fetch is disposed, for example when switchMapMaybe
			// moves to a newer fetch, so loading is cleared then too.
			Single finished = subscribed.doFinally(() -> loadingMutable.setValue(Boolean.FALSE));
			Function1 applyState = new ApplyInputState(InputViewModel.this);
			Single applied = finished.doOnSuccess(value -> applyState.invoke(value));
			Function1 stateErrorHandler = new ReportStateError(InputViewModel.this);
			// onErrorComplete ends a failed fetch quietly after doOnError has reported it, so the
			// outer connection-state stream keeps running and the next true fetches again.
			return applied.doOnError(value -> stateErrorHandler.invoke(value)).toMaybe().onErrorComplete();
		}
	}

	private final class OnFinishInput extends Lambda implements Function1 {

		OnFinishInput() {
			super(1);
		}

		public final void onFinish(final FinishInput input) {
			awaitStartInput();
		}

		@Override
		public Object invoke(Object value) {
			onFinish((FinishInput) value);
			return Unit.INSTANCE;
		}
	}

	private final class UpdateTextState extends Lambda implements Function1 {

		UpdateTextState() {
			super(1);
		}

		public final void update(final InputState state) {
			// Broadcast text replaces the text state directly; nothing is sent back to the
			// session.
			textStateMutable.setValue(state);
		}

		@Override
		public Object invoke(Object value) {
			update((InputState) value);
			return Unit.INSTANCE;
		}
	}

	private final class StartLoading extends Lambda implements Function1 {

		StartLoading() {
			super(1);
		}

		@Override
		public Object invoke(Object value) {
			invoke((Disposable) value);
			return Unit.INSTANCE;
		}

		public final void invoke(final Disposable it) {
			loadingMutable.setValue(Boolean.TRUE);
		}
	}

	private final class StopLoading extends Lambda implements Function1 {

		StopLoading() {
			super(1);
		}

		@Override
		public Object invoke(Object value) {
			invoke((Throwable) value);
			return Unit.INSTANCE;
		}

		public final void invoke(final Throwable error) {
			// Only runs on error; a successful wait does not clear loading here.
			loadingMutable.setValue(Boolean.FALSE);
		}
	}

	private final class OnStartInput extends Lambda implements Function1 {

		OnStartInput() {
			super(1);
		}

		public final void onStart(final StartInput input) {
			// Re-subscribes the connection watch into the fresh composite made by awaitStartInput;
			// the old watch was disposed with the previous one.
			subscribeInputState();
		}

		@Override
		public Object invoke(Object value) {
			onStart((StartInput) value);
			return Unit.INSTANCE;
		}
	}

	private final class StartErrorHandler extends Lambda implements Function1 {

		StartErrorHandler() {
			super(1);
		}

		@Override
		public Object invoke(Object value) {
			invoke((Throwable) value);
			return Unit.INSTANCE;
		}

		public final void invoke(final Throwable error) {
			// A StartInput wait that passes its timeout arrives here as a TimeoutException and
			// becomes a timeout error event.
			handleError(error);
		}
	}

	private final class ShowHint extends Lambda implements Function1 {

		ShowHint() {
			super(1);
		}

		@Override
		public Object invoke(Object value) {
			invoke((Long) value);
			return Unit.INSTANCE;
		}

		public final void invoke(final Long tick) {
			showHintMutable.setValue(Boolean.TRUE);
		}
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		// Disposing both composites cancels every pending request, timer and listener when the
		// view model is cleared.
		disposeSubscriptions();
	}

	public InputViewModel(Session session) {
		super();
		this.session = session;
		// Each read-only LiveData field is the same object as its mutable counterpart, so setValue
		// on the mutable one is what observers of the getter see.
		this.loadingMutable = new MutableLiveData(Boolean.FALSE);
		this.loading = this.loadingMutable;
		this.serverErrorMutable = LiveEvents.create();
		this.serverError = this.serverErrorMutable;
		this.timeoutErrorMutable = LiveEvents.create();
		this.timeoutError = this.timeoutErrorMutable;
		this.showHintMutable = new MutableLiveData(Boolean.FALSE);
		this.showHint = this.showHintMutable;
		this.errorTextMutable = LiveEvents.create();
		this.errorText = this.errorTextMutable;
		this.inputTypeMutable = new MutableLiveData(InputType.Unspecified);
		this.inputType = this.inputTypeMutable;
		this.inputVariationMutable = new MutableLiveData(InputVariation.Unspecified);
		this.inputVariation = this.inputVariationMutable;
		this.inputActionMutable = new MutableLiveData(InputAction.None);
		this.inputAction = this.inputActionMutable;
		this.textStateMutable = new MutableLiveData(InputState.Companion.empty());
		this.textState = this.textStateMutable;
		this.startDisposables = new CompositeDisposable();
		this.finishDisposables = new CompositeDisposable();
		// Called with each edited InputState; sends text and both selection bounds as an
		// UpdateInputText request and drops the reply.
		this.textChangeListener = new Function1() {
			@Override
			public Object invoke(Object value) {
				InputState state = (InputState) value;
				UpdateInputText.Request request = new UpdateInputText.Request();
				request.setText(state.getText());
				request.setSelectionStart(state.getSelectionStart());
				request.setSelectionEnd(state.getSelectionEnd());
				// The field is read per call, so each request joins whichever composite is
				// current. Once disposeSubscriptions has run, that composite is disposed and
				// disposes a new subscription as soon as it is added.
				CompositeDisposable disposables = InputViewModel.this.startDisposables;
				Single observable = InputViewModel.this.session.request(request)
						.observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate());
				ConsumerAdapter responseConsumer = new ConsumerAdapter(DiscardMessageResponse.INSTANCE);
				ReportStartError errorHandler = new ReportStartError(InputViewModel.this);
				disposables.add(observable.subscribe(responseConsumer, new ConsumerAdapter(errorHandler)));
				return Unit.INSTANCE;
			}
		};
	}

	// Accessors used by the lambda classes of this package.
	public static final MutableLiveData getLoadingMutable(InputViewModel viewModel) {
		return viewModel.loadingMutable;
	}

	public static final void applyInputState(InputViewModel viewModel, GetInputState.Response response) {
		viewModel.applyResponse(response);
	}

	public static final void reportError(InputViewModel viewModel, Throwable error) {
		// Shared by ReportStartError, ReportStateError and PerformErrorHandler to reach the
		// private handleError.
		viewModel.handleError(error);
	}

	/**
	 * Called from onCleared and on ServerException. finishDisposables is final and never recreated, so
	 * afterwards the finish and text broadcast subscriptions stay gone.
	 */
	private final void disposeSubscriptions() {
		startDisposables.dispose();
		finishDisposables.dispose();
	}

	private final void subscribeInputState() {
		// getContentModel throws if setContentModel has not run yet.
		CompositeDisposable disposables = this.startDisposables;
		// distinctUntilChanged drops repeats, so true, true, false, true fetches twice: on the
		// first and the fourth value.
		Observable states = getContentModel().getConnectionState().distinctUntilChanged();
		Function1 isTrue = IdentityBoolean.INSTANCE;
		Observable activeStates = states.filter(value -> (Boolean) isTrue.invoke(value));
		Function1 fetchState = new FetchInputState();
		// switchMapMaybe disposes a still-running fetch when a newer true arrives, so only the
		// latest reply is applied.
		disposables.add(activeStates.switchMapMaybe(value -> (MaybeSource) fetchState.invoke(value)).subscribe());
	}

	private final void subscribeEvents() {
		// Each call adds a full set of subscriptions; calling setContentModel twice leaves the
		// first set running, so every FinishInput and broadcast is then handled twice.
		subscribeInputState();
		CompositeDisposable disposables = this.finishDisposables;
		Observable finishInputs = session.getObservable(Reflection.getOrCreateKotlinClass(FinishInput.class));
		RxSchedulers schedulers = RxSchedulers.INSTANCE;
		Observable observedFinishInputs = finishInputs.observeOn(schedulers.getMainThreadImmediate());
		Function1 onFinishInput = new OnFinishInput();
		disposables.add(observedFinishInputs.subscribe(value -> onFinishInput.invoke(value)));
		CompositeDisposable textDisposables = this.finishDisposables;
		Observable broadcasts = session.getObservable(Reflection.getOrCreateKotlinClass(UpdateInputText.Broadcast.class));
		Function1 toTextState = MapBroadcastToText.INSTANCE;
		// The broadcast becomes an InputState on the emitting thread; only the result moves to the
		// main thread.
		Observable textStates = broadcasts.map(value -> (InputState) toTextState.invoke(value))
				.observeOn(schedulers.getMainThreadImmediate());
		Function1 updateTextState = new UpdateTextState();
		textDisposables.add(textStates.subscribe(value -> updateTextState.invoke(value)));
	}

	// Timeouts and server errors hide the hint and publish an empty error; server errors also stop all subscriptions.
	private final void handleError(Throwable error) {
		LiveEvent errorEvent;
		if (error instanceof TimeoutException) {
			showHintMutable.setValue(Boolean.FALSE);
			errorEvent = timeoutErrorMutable;
		} else {
			// Any other error type returns here with no LiveData change.
			if (!(error instanceof ServerException)) {
				return;
			}
			// Disposing first stops further fetches and listeners before the events are published.
			disposeSubscriptions();
			showHintMutable.setValue(Boolean.FALSE);
			errorEvent = serverErrorMutable;
		}
		errorEvent.setValue("");
		errorTextMutable.setValue("");
	}

	// Waits up to one second for the next StartInput message and handles it 400 ms later.
	private final void awaitStartInput() {
		// Disposing cancels the previous wait, a running fetch, hint timers and the connection
		// watch, so a second FinishInput starts the wait over; the disposed composite would refuse
		// new work, hence the replacement.
		startDisposables.dispose();
		CompositeDisposable disposables = startDisposables = new CompositeDisposable();
		// firstElement takes only the next StartInput, and the one-second timeout counts from
		// subscription. Example: a StartInput at 300 ms is handled at about 700 ms; none within 1
		// s gives a TimeoutException.
		Maybe startInput = session.getObservable(Reflection.getOrCreateKotlinClass(StartInput.class)).firstElement().timeout(1L, TimeUnit.SECONDS);
		TimeUnit unit = TimeUnit.MILLISECONDS;
		RxSchedulers schedulers = RxSchedulers.INSTANCE;
		Maybe delayedStartInput = startInput.delay(400L, unit, schedulers.getMainThreadImmediate())
				.observeOn(schedulers.getMainThreadImmediate());
		Function1 startLoading = new StartLoading();
		// Loading turns true as the wait begins and stays true on success; only an error turns it
		// off in this chain.
		Maybe subscribed = delayedStartInput.doOnSubscribe(value -> startLoading.invoke(value));
		Function1 stopLoading = new StopLoading();
		Maybe guarded = subscribed.doOnError(value -> stopLoading.invoke(value));
		Function1 onStartInput = new OnStartInput();
		Consumer startConsumer = value -> onStartInput.invoke(value);
		Function1 startErrorHandler = new StartErrorHandler();
		disposables.add(guarded.subscribe(startConsumer, value -> startErrorHandler.invoke(value)));
	}

	private final void applyResponse(GetInputState.Response response) {
		// Type, variation and action are set before the text state; all four come from the same
		// reply.
		inputTypeMutable.setValue(response.getInputType());
		inputVariationMutable.setValue(response.getInputVariation());
		inputActionMutable.setValue(response.getInputAction());
		textStateMutable.setValue(new InputState(response.getText(), response.getSelectionStart(), response.getSelectionEnd()));
		CompositeDisposable disposables = this.startDisposables;
		// Each applied reply starts its own 200 ms timer in startDisposables; the first to fire
		// shows the hint, and awaitStartInput or a server error cancels any still pending.
		Observable timer = Observable.timer(200L, TimeUnit.MILLISECONDS, RxSchedulers.INSTANCE.getMainThreadImmediate());
		Function1 revealHint = new ShowHint();
		disposables.add(timer.subscribe(value -> revealHint.invoke(value)));
	}

	public final LiveData<Boolean> getShowHint() {
		return this.showHintMutable;
	}

	public final LiveData<InputType> getInputType() {
		return this.inputType;
	}

	public final LiveData<InputState> getTextState() {
		return this.textState;
	}

	public final LiveData<String> getTimeoutError() {
		return this.timeoutError;
	}

	public final LiveData<String> getServerError() {
		return this.serverError;
	}

	public final LiveData<String> getErrorText() {
		return this.errorText;
	}

	public final LiveData<InputVariation> getInputVariation() {
		return this.inputVariation;
	}

	public final LiveData<InputAction> getInputAction() {
		return this.inputAction;
	}

	public final Function1 getTextChangeListener() {
		return this.textChangeListener;
	}

	public final NetworkViewModel getContentModel() {
		final NetworkViewModel contentModel = this.contentModel;
		if (contentModel != null) {
			return contentModel;
		}
		// Throws UninitializedPropertyAccessException naming _contentModel; the return after it is
		// never reached.
		Intrinsics.throwUninitializedPropertyAccessException("_contentModel");
		return null;
	}

	public final LiveData<Boolean> getLoading() {
		return this.loading;
	}

	public final void setContentModel(final NetworkViewModel value) {
		// The field is stored before subscribeEvents because subscribeInputState reads it through
		// getContentModel.
		this.contentModel = value;
		this.subscribeEvents();
	}

	public final void performInputAction() {
		final PerformInputAction performInputAction = new PerformInputAction();
		// The request joins the current startDisposables, so a FinishInput arriving while it is in
		// flight disposes it.
		CompositeDisposable disposables = this.startDisposables;
		Single observable = this.session.request(performInputAction).observeOn(RxSchedulers.INSTANCE.getMainThreadImmediate());
		Function1 ignorer = IgnoreMessageResponse.INSTANCE;
		Consumer responseConsumer = value -> ignorer.invoke(value);
		Function1 errorHandler = new PerformErrorHandler(this);
		disposables.add(observable.subscribe(responseConsumer, value -> errorHandler.invoke(value)));
	}

	private static final class PerformErrorHandler extends Lambda implements Function1 {
		final InputViewModel viewModel;

		PerformErrorHandler(final InputViewModel viewModel) {
			super(1);
			this.viewModel = viewModel;
		}

		@Override
		public Object invoke(Object value) {
			invoke((Throwable) value);
			return Unit.INSTANCE;
		}

		public final void invoke(final Throwable it) {
			reportError(this.viewModel, it);
		}

	}

	/**
	 * Read-only views set in the constructor to the matching mutable objects; the getters return
	 * these, except getShowHint.
	 */
	private final Function1 textChangeListener;
	private final LiveData loading;
	private final LiveData serverError;
	private final LiveData timeoutError;
	private final LiveData showHint;
	private final LiveData errorText;
	private final LiveData inputType;
	private final LiveData inputVariation;
	private final LiveData inputAction;
	private final LiveData textState;

}
