package app.injection;

import app.actions.ActionFragment;
import app.actions.ControlSessionFactory;
import app.actions.RemoteControlViewModel;
import app.actions.RemoteViewModelProvider;
import app.actions.SessionBindingKt;
import app.connection.ConnectionModule;
import app.connection.ConnectionViewModel;
import app.connection.ConnectionViewModelFactory;
import app.connection.ViewModelHost;
import app.connection.ViewModelInjector;
import app.connections.ConnectionsBinder;
import app.connections.ConnectionsFactoryCreator;
import app.connections.ConnectionsFragment;
import app.connections.ConnectionsInjector;
import app.connections.ConnectionsModule;
import app.input.InputModule;
import app.input.InputStateBinder;
import app.input.InputViewModel;
import app.input.InputViewModelFactory;
import app.input.LoadingFragment;
import app.ui.home.ActionInjector;
import app.ui.home.HomeModule;
import app.ui.home.LoadingInjector;
import app.ui.home.MainFragment;
import app.ui.home.MainFragmentBinder;
import app.ui.home.NetworkViewModel;
import app.ui.home.NetworkViewModelCreator;
import auth.TokenStoreFactory;
import com.selnolix.mobile.app.App;
import com.selnolix.mobile.app.data.preferences.authentication.impl.AuthenticationPreferencesImpl_Factory;
import com.selnolix.mobile.app.ui.MainActivity;
import com.selnolix.mobile.app.ui.MainActivityBinder;
import com.selnolix.mobile.app.ui.ViewStateFactory;
import dialog.ConfirmDialog;
import dialog.ConfirmDialogBinder;
import dialog.ConfirmDialogInjector;
import dialog.DialogInjectorFactory;
import dialog.DialogModule;
import domain.ProvideUseCaseFactory;
import main.ActivityViewModelFactory;
import connection.ConnectionArgs;
import main.DialogTarget;
import main.FragmentTarget;
import main.PresenterTarget;
import presenter.ConnectionListener2;
import presenter.MessageListener;
import presenter.Presenter;
import presenter.PresenterBinder;
import presenter.StateFactory;
import presenter.ViewModelFactory;
import session.SessionManagerFactory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

/**
 * Builds the injector tree for one App: an app-level component, activity components under it, and
 * per-fragment, per-dialog and per-presenter components below those. Each child holds references
 * to its ancestors and reads their provider fields directly.
 */
public abstract class ComponentFactory {
    /**
     * Every call returns a new builder, and nothing here caches the result. Each createComponent
     * call therefore yields a separate AppComponent with its own providers.
     */
    public static AppInjector.Factory createBuilderFactory() {
        return new AppComponentBuilder();
    }


    private static final class AppComponentBuilder implements AppInjector.Factory {
        @Override
        public AndroidInjector create(Object instance) {
            return createComponent(
                (App) instance);
        }

        public AppInjector createComponent(App app) {
            Preconditions.checkNotNull(app);
            return new AppComponent(new AppModule(), app);
        }
    }

    /**
     * App-scoped component. Its provider fields are assigned once in initialize and are then read
     * by every descendant component, so they must all be set before any child is created.
     */
    private static final class AppComponent implements AppInjector {
        private Provider activityInjectorProvider;
        private Provider connectionArgsProvider;
        private Provider appProvider;
        private Provider deviceIdProvider;
        private Provider deviceNameProvider;
        private Provider useCaseProvider;
        private Provider authPreferencesProvider;
        private Provider authPreferences;
        private Provider tokenProviderField;
        private Provider tokenStore;
        private Provider sessionProvider;
        private Provider sessionManager;
        private Provider sessionManagerProvider;

        /**
         * Inside an anonymous class, this refers to the anonymous object. This field is how such a
         * provider hands the enclosing component to ActivityComponentBuilder.
         */
        private final AppComponent component = this;

        private AppComponent(AppModule appModule, App app) {

            initialize(appModule, app);
        }

        /**
         * Merges the activity-level map with an empty map. At this level only MainActivity is
         * registered.
         */
        private DispatchingAndroidInjector createInjectorMap() {
            return DispatchingAndroidInjector_Factory.newInstance(createActivityInjectorMap(), Collections.emptyMap());
        }



        /**
         * Order matters here. Each create call receives the current value of the fields passed to
         * it, so a provider must be assigned before any line that passes it. Moving the
         * useCaseProvider line above deviceIdProvider, for example, would hand a null to
         * ProvideUseCaseFactory.
         */
        private void initialize(final AppModule appModule, final App appParam) {
            this.activityInjectorProvider =
                new Provider() {
                    @Override
                    public ActivityInjector.Factory get() {
                        return new ActivityComponentBuilder(component);
                    }

                };
            this.connectionArgsProvider = DoubleCheck.provider(ProvideConnectionArgsFactory.create(appModule));
            // appProvider feeds the device id, use case and auth preference factories below, and
            // descendant components also read it directly.
            this.appProvider = InstanceFactory.create(appParam);
            this.deviceIdProvider = DoubleCheck.provider(ProvideDeviceIdFactory.create(appModule, appProvider));
            this.deviceNameProvider = DoubleCheck.provider(ProvideDeviceNameFactory.create(appModule));
            this.useCaseProvider = DoubleCheck.provider(ProvideUseCaseFactory.create(appProvider, deviceIdProvider, deviceNameProvider));
            this.authPreferencesProvider = DoubleCheck.provider(ProvideAuthPreferencesFactory.create(appModule, appProvider));
            // Authentication chain. Each value below is built from the one before it, ending in
            // sessionManagerProvider, which ActivityComponent reads together with sessionProvider.
            this.authPreferences = AuthenticationPreferencesImpl_Factory.create(authPreferencesProvider);
            this.tokenProviderField = DoubleCheck.provider(authPreferences);
            this.tokenStore = TokenStoreFactory.create(tokenProviderField);
            this.sessionProvider = DoubleCheck.provider(tokenStore);
            this.sessionManager = SessionManagerFactory.create(sessionProvider);
            this.sessionManagerProvider = DoubleCheck.provider(sessionManager);


        }

        /**
         * Gives the App its injector map and returns the same instance it was given.
         */
        private App injectApp(App instance) {
            DaggerApplication_MembersInjector.injectAndroidInjector(instance, createInjectorMap());


            return instance;
        }


        /**
         * Only MainActivity is a key here. Every other class appears only in the maps of lower
         * components.
         */
        private Map createActivityInjectorMap() {
            return Collections.singletonMap(MainActivity.class, activityInjectorProvider);
        }

        @Override
        public void inject(Object instance) {
            inject((App) instance);
        }

        public void inject(App app) {
            injectApp(app);
        }
    }

    /**
     * Gives each new ActivityComponent the shared AppComponent. The builder does not keep the
     * activity.
     */
    private static final class ActivityComponentBuilder implements ActivityInjector.Factory {
        private final AppComponent appComponent;

        private ActivityComponentBuilder(AppComponent appComponent) {

            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            return createActivity(
                (MainActivity) instance);
        }

        public ActivityInjector createActivity(MainActivity mainActivity) {
            Preconditions.checkNotNull(mainActivity);
            return new ActivityComponent(appComponent, mainActivity);
        }
    }

    /**
     * Activity-scoped component. Its initialize reads AppComponent fields during construction.
     * Those fields are already set, because in this file an ActivityComponent is only built
     * through activityInjectorProvider, which AppComponent.initialize assigns.
     */
    private static final class ActivityComponent implements ActivityInjector {
        private Provider fragmentProvider;
        private Provider dialogProvider;
        private Provider itemProvider;
        private Provider fragmentInjectorProvider;
        /**
         * Lets the anonymous providers below pass this component, rather than themselves, to the
         * builders.
         */
        private final ActivityComponent self = this;
        private final AppComponent appComponent;

        private ActivityComponent(AppComponent appComponent, MainActivity mainActivityParam) {

            this.appComponent = appComponent;
            initialize(mainActivityParam);

        }

        private DispatchingAndroidInjector createInjectorMap() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap2(), Collections.emptyMap());
        }



        /**
         * The three anonymous providers return a fresh builder on every get().
         * fragmentInjectorProvider is built once per activity component from five app-level
         * providers.
         */
        private void initialize(final MainActivity mainActivityParam) {
            this.fragmentProvider =
                new Provider() {
                    @Override
                    public FragmentTarget.Factory get() {
                        return new FeatureSubcomponentBuilder(appComponent, self);
                    }

                };
            this.dialogProvider =
                new Provider() {
                    @Override
                    public DialogTarget.Factory get() {
                        return new DialogComponentBuilder(appComponent, self);
                    }

                };
            this.itemProvider =
                new Provider() {
                    @Override
                    public PresenterTarget.Factory get() {
                        return new ScreenSubcomponentBuilder(appComponent, self);
                    }

                };
            this.fragmentInjectorProvider =
                ActivityViewModelFactory.create(
                    appComponent.connectionArgsProvider,
                    appComponent.appProvider,
                    appComponent.useCaseProvider,
                    appComponent.sessionManagerProvider,
                    appComponent.sessionProvider);


        }

        /**
         * Stores fragmentInjectorProvider into the instance's provider field. A second call on the
         * same instance overwrites it with the same provider.
         */
        private com.selnolix.mobile.app.ui.ConnectionViewModel.ConnectionDefaults injectFragment(com.selnolix.mobile.app.ui.ConnectionViewModel.ConnectionDefaults instance) {
            FieldInjector.setProvider(instance, fragmentInjectorProvider);
            return instance;
        }

        /**
         * The injector map is applied first, then the session, then the event source.
         */
        private MainActivity injectActivity(MainActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, createInjectorMap());
            {
                MainActivityBinder.bindFactory(instance, createFragment());
            }
            {
                // The cast requires connectionArgsProvider to yield a ConnectionArgs. Any other
                // type throws ClassCastException at this point.
                MainActivityBinder.bindInfo(instance, (ConnectionArgs) appComponent.connectionArgsProvider.get());
            }
            return instance;
        }

        /**
         * Each call builds a new ConnectionDefaults. MainActivity, MainFragment and Presenter each
         * receive their own instance, not a shared one.
         */
        private com.selnolix.mobile.app.ui.ConnectionViewModel.ConnectionDefaults createFragment() {

            return injectFragment(ViewStateFactory.createState());
        }

        /**
         * The keys are MainActivity from the app level plus this component's own three. The 4
         * passed to newMapBuilder equals that count.
         */
        private Map createInjectorMap2() {
            return MapBuilder.newMapBuilder(4)
                .put(
                    MainActivity.class,
                    appComponent.activityInjectorProvider)
                .put(
                    MainFragment.class,
                    fragmentProvider)
                .put(
                    ConfirmDialog.class,
                    dialogProvider)
                .put(
                    Presenter.class, itemProvider)
                .build();
        }

        @Override
        public void inject(Object instance) {
            inject((MainActivity) instance);
        }

        public void inject(MainActivity activity) {
            injectActivity(activity);
        }
    }

    private static final class FeatureSubcomponentBuilder implements FragmentTarget.Factory {
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;

        private FeatureSubcomponentBuilder(AppComponent appComponent, ActivityComponent activityComponent) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            return createFeature(
                (MainFragment) instance);
        }

        public FragmentTarget createFeature(MainFragment mainFragment) {
            Preconditions.checkNotNull(mainFragment);
            return new FeatureComponent(appComponent, activityComponent, mainFragment);
        }
    }

    /**
     * Component for one MainFragment. Its map repeats the four activity-level entries and adds
     * ActionFragment and LoadingFragment, so the injectors below it get all six.
     */
    private static final class FeatureComponent implements FragmentTarget {
        private Provider featureInjectorProvider;
        private Provider featureBuilderProvider;
        private Provider viewModelProvider;
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final FeatureComponent self = this;

        private FeatureComponent(AppComponent appComponent, ActivityComponent activityComponent, MainFragment paramMainFragment) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            initialize(paramMainFragment);

        }

        /**
         * Returns a new factory on each call. viewModelProvider is already set by then, because
         * initialize runs in the constructor before any injection.
         */
        private NetworkViewModel.Factory createTaskBuilder() {

            return injectProvider(NetworkViewModelCreator.create());
        }

        private DispatchingAndroidInjector createInjectorMap() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap2(), Collections.emptyMap());
        }



        private void initialize(final MainFragment paramMainFragment) {
            this.featureInjectorProvider =
                new Provider() {
                    @Override
                    public ActionInjector.Factory get() {
                        return new TaskComponentBuilder(appComponent, activityComponent, self);
                    }

                };
            this.featureBuilderProvider =
                new Provider() {
                    @Override
                    public LoadingInjector.Factory get() {
                        return new FeatureComponentBuilder(appComponent, activityComponent, self);
                    }

                };
            // Built once per FeatureComponent from the app-level use case provider. Every
            // NetworkViewModel.Factory this component creates shares it.
            this.viewModelProvider = HomeModule.create(appComponent.useCaseProvider);

        }

        /**
         * The map is applied first, then defaults from the activity component, then the view model
         * factory.
         */
        private MainFragment injectFeature(MainFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, createInjectorMap());
            MainFragmentBinder.bindDefaults(instance, activityComponent.createFragment());
            MainFragmentBinder.bindViewModel(instance, createTaskBuilder());
            return instance;
        }

        private NetworkViewModel.Factory injectProvider(NetworkViewModel.Factory instance) {
            FieldInjector.setProvider(instance, viewModelProvider);
            return instance;
        }

        /**
         * This map lists the activity-level entries again instead of referring to
         * ActivityComponent's map. An entry added there does not appear here unless it is also
         * added here, and the same holds for ScreenComponent's map.
         */
        private Map createInjectorMap2() {
            return MapBuilder.newMapBuilder(6)
                .put(
                    MainActivity.class,
                    appComponent.activityInjectorProvider)
                .put(
                    MainFragment.class,
                    activityComponent.fragmentProvider)
                .put(
                    ConfirmDialog.class,
                    activityComponent.dialogProvider)
                .put(
                    Presenter.class,
                    activityComponent.itemProvider)
                .put(
                    ActionFragment.class,
                    featureInjectorProvider)
                .put(
                    LoadingFragment.class,
                    featureBuilderProvider)
                .build();
        }

        @Override
        public void inject(Object instance) {
            inject((MainFragment) instance);
        }

        public void inject(MainFragment fragment) {
            injectFeature(fragment);
        }
    }

    private static final class DialogComponentBuilder implements DialogTarget.Factory {
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;

        private DialogComponentBuilder(AppComponent appComponent, ActivityComponent activityComponent) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            return createDialog(
                (ConfirmDialog) instance);
        }

        public DialogTarget createDialog(ConfirmDialog confirmDialog) {
            Preconditions.checkNotNull(confirmDialog);
            return new DialogInjector(appComponent, activityComponent, confirmDialog);
        }
    }

    /**
     * Dialog component with no injectors of its own. The dialog receives ActivityComponent's map,
     * so it gets only the four activity-level keys.
     */
    private static final class DialogInjector implements DialogTarget {

        private final DialogInjector self = this;
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;

        private DialogInjector(AppComponent appComponent, ActivityComponent activityComponent, ConfirmDialog confirmDialogParam) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public void inject(Object instance) {
            inject((ConfirmDialog) instance);
        }

        public void inject(ConfirmDialog dialog) {
            injectDialog(dialog);
        }

        private ConfirmDialog injectDialog(ConfirmDialog instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, activityComponent.createInjectorMap());
            {
                ConfirmDialogBinder.bindState(instance, createDialogBuilder());
            }
            return instance;
        }

        private ConfirmDialogInjector.Factory injectProvider(ConfirmDialogInjector.Factory instance) {
            // DialogModule.create() runs on every injection, so each factory gets the result of
            // its own call.
            FieldInjector.setProvider(instance, DialogModule.create());
            return instance;
        }

        private ConfirmDialogInjector.Factory createDialogBuilder() {

            return injectProvider(DialogInjectorFactory.create());
        }
    }

    private static final class FeatureComponentBuilder implements LoadingInjector.Factory {
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final FeatureComponent featureComponent;

        private FeatureComponentBuilder(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            FeatureComponent featureComponent) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.featureComponent = featureComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            return createFeature(
                (LoadingFragment) instance);
        }

        public LoadingInjector createFeature(LoadingFragment loadingFragment) {
            Preconditions.checkNotNull(loadingFragment);
            return new FeatureInjector(appComponent, activityComponent, featureComponent, loadingFragment);
        }
    }

    /**
     * LoadingFragment component, created per fragment under a FeatureComponent. It receives that
     * FeatureComponent's six-entry map.
     */
    private static final class FeatureInjector implements LoadingInjector {
        private Provider viewModelProvider;



        private final FeatureInjector self = this;
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final FeatureComponent featureComponent;

        private FeatureInjector(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            FeatureComponent featureComponent,
            LoadingFragment loadingFragmentParam) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.featureComponent = featureComponent;
            initialize(loadingFragmentParam);

        }

        private InputViewModel.InputDisposables createFeatureBuilder() {

            return injectProvider(InputModule.createDisposables());
        }


        private void initialize(final LoadingFragment loadingFragmentParam) {

            // Built once per LoadingFragment component from the app-level use case provider,
            // before injectFeature can use it.
            this.viewModelProvider = InputViewModelFactory.create(appComponent.useCaseProvider);

        }

        private InputViewModel.InputDisposables injectProvider(InputViewModel.InputDisposables instance) {
            FieldInjector.setProvider(instance, viewModelProvider);
            return instance;
        }

        private LoadingFragment injectFeature(LoadingFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, featureComponent.createInjectorMap());
            InputStateBinder.bindState(instance, createFeatureBuilder());
            return instance;
        }

        @Override
        public void inject(Object instance) {
            inject((LoadingFragment) instance);
        }

        public void inject(LoadingFragment fragment) {
            injectFeature(fragment);
        }
    }

    private static final class TaskComponentBuilder implements ActionInjector.Factory {
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final FeatureComponent featureComponent;

        private TaskComponentBuilder(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            FeatureComponent featureComponent) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.featureComponent = featureComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            return createTask(
                (ActionFragment) instance);
        }

        public ActionInjector createTask(ActionFragment actionFragment) {
            Preconditions.checkNotNull(actionFragment);
            return new TaskInjector(appComponent, activityComponent, featureComponent, actionFragment);
        }
    }

    /**
     * ActionFragment component with the same shape as FeatureInjector. It receives
     * FeatureComponent's map plus a ControlSession backed by its own viewModelProvider.
     */
    private static final class TaskInjector implements ActionInjector {
        private Provider viewModelProvider;


        private final TaskInjector self = this;
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final FeatureComponent featureComponent;

        private TaskInjector(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            FeatureComponent featureComponent,
            ActionFragment actionFragmentParam) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.featureComponent = featureComponent;
            initialize(actionFragmentParam);

        }

        private RemoteControlViewModel.ControlSession createTaskBuilder() {

            return injectProvider(ControlSessionFactory.create());
        }


        private void initialize(final ActionFragment actionFragmentParam) {

            // Created in the constructor, so it is set before injectTask reads it through
            // injectProvider.
            this.viewModelProvider = RemoteViewModelProvider.create(appComponent.useCaseProvider);

        }

        private RemoteControlViewModel.ControlSession injectProvider(RemoteControlViewModel.ControlSession instance) {
            FieldInjector.setProvider(instance, viewModelProvider);
            return instance;
        }

        private ActionFragment injectTask(ActionFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, featureComponent.createInjectorMap());
            SessionBindingKt.bindSession(instance, createTaskBuilder());
            return instance;
        }

        @Override
        public void inject(Object instance) {
            inject((ActionFragment) instance);
        }

        public void inject(ActionFragment fragment) {
            injectTask(fragment);
        }
    }

    private static final class ScreenSubcomponentBuilder implements PresenterTarget.Factory {
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;

        private ScreenSubcomponentBuilder(AppComponent appComponent, ActivityComponent activityComponent) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            return createScreen(
                (Presenter) instance);
        }

        public PresenterTarget createScreen(Presenter presenter) {
            Preconditions.checkNotNull(presenter);
            return new ScreenComponent(appComponent, activityComponent, presenter);
        }
    }

    /**
     * Presenter component. Its map keeps the four activity-level keys and adds
     * ConnectionsFragment, served by itemInjectorProvider, and ViewModelHost, served by
     * itemBuilderProvider.
     */
    private static final class ScreenComponent implements PresenterTarget {
        private Provider itemInjectorProvider;
        private Provider itemBuilderProvider;


        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final ScreenComponent self = this;

        private ScreenComponent(AppComponent appComponent, ActivityComponent activityComponent, Presenter paramPresenter) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            initialize(paramPresenter);

        }

        @Override
        public void inject(Object instance) {
            inject((Presenter) instance);
        }

        public void inject(Presenter presenter) {
            injectScreen(presenter);
        }

        private Presenter injectScreen(Presenter instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, createInjectorMap());
            {
                // The listener is bound to a new ConnectionDefaults from the activity component,
                // separate from the ones given to MainActivity and MainFragment.
                PresenterBinder.bindListener(instance, activityComponent.createFragment());
            }
            {
                PresenterBinder.bindState(instance, createItemInjectorBuilder());
            }
            return instance;
        }

        private presenter.ConnectionViewModel.ViewModelState injectItem(presenter.ConnectionViewModel.ViewModelState instance) {
            // getInstance() is called once for each state injected here.
            FieldInjector.setProvider(instance, ViewModelFactory.getInstance());

            return instance;
        }

        private presenter.ConnectionViewModel.ViewModelState createItemInjectorBuilder() {

            return injectItem(StateFactory.newState());
        }



        /**
         * Both providers pass self so the builders get this ScreenComponent. ItemComponentBuilder
         * handles ConnectionsFragment and ScreenComponentBuilder handles ViewModelHost.
         */
        private void initialize(final Presenter paramPresenter) {
            this.itemInjectorProvider =
                new Provider() {
                    @Override
                    public MessageListener.MessageListenerAdapter get() {
                        return new ItemComponentBuilder(appComponent, activityComponent, self);
                    }

                };
            this.itemBuilderProvider =
                new Provider() {
                    @Override
                    public ConnectionListener2.ConnectionListenerAdapter get() {
                        return new ScreenComponentBuilder(appComponent, activityComponent, self);
                    }

                };

        }

        private DispatchingAndroidInjector createInjectorMap() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap2(), Collections.emptyMap());
        }

        private Map createInjectorMap2() {
            return MapBuilder.newMapBuilder(
                    6)
                .put(
                    MainActivity.class,
                    appComponent.activityInjectorProvider)
                .put(
                    MainFragment.class,
                    activityComponent.fragmentProvider)
                .put(
                    ConfirmDialog.class,
                    activityComponent.dialogProvider)
                .put(
                    Presenter.class,
                    activityComponent.itemProvider)
                .put(
                    ConnectionsFragment.class,
                    itemInjectorProvider)
                .put(
                    ViewModelHost.class,
                    itemBuilderProvider)
                .build();
        }
    }

    private static final class ScreenComponentBuilder implements ConnectionListener2.ConnectionListenerAdapter {
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final ScreenComponent screenComponent;

        private ScreenComponentBuilder(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            ScreenComponent screenComponent) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.screenComponent = screenComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            return createScreen(
                (ViewModelHost) instance);
        }

        public ConnectionListener2 createScreen(ViewModelHost connectionsDependencies) {
            Preconditions.checkNotNull(connectionsDependencies);
            return new ScreenInjector(appComponent, activityComponent, screenComponent, connectionsDependencies);
        }
    }

    /**
     * ViewModelHost component under a ScreenComponent. It receives the screen's six-entry map.
     */
    private static final class ScreenInjector implements ConnectionListener2 {
        private Provider viewModelProvider;



        private final ScreenInjector self = this;
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final ScreenComponent screenComponent;

        private ScreenInjector(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            ScreenComponent screenComponent,
            ViewModelHost connectionsHostParam) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.screenComponent = screenComponent;
            initialize(connectionsHostParam);

        }

        @Override
        public void inject(Object instance) {
            inject((ViewModelHost) instance);
        }

        public void inject(ViewModelHost host) {
            injectItem(host);
        }

        private ConnectionViewModel.ConnectionDependencies createItemBuilder() {

            return injectProvider(ConnectionModule.provideDependencies());
        }


        private void initialize(final ViewModelHost connectionsHostParam) {

            // Unlike the fragment components, this is built from appProvider, not useCaseProvider.
            this.viewModelProvider = ConnectionViewModelFactory.create(appComponent.appProvider);

        }

        private ConnectionViewModel.ConnectionDependencies injectProvider(ConnectionViewModel.ConnectionDependencies instance) {
            FieldInjector.setProvider(instance, viewModelProvider);
            return instance;
        }

        private ViewModelHost injectItem(ViewModelHost instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, screenComponent.createInjectorMap());
            ViewModelInjector.inject(instance, createItemBuilder());
            return instance;
        }
    }

    private static final class ItemComponentBuilder implements MessageListener.MessageListenerAdapter {
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final ScreenComponent screenComponent;

        private ItemComponentBuilder(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            ScreenComponent screenComponent) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.screenComponent = screenComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            return createItem(
                (ConnectionsFragment) instance);
        }

        public MessageListener createItem(ConnectionsFragment connectionsFragment) {
            Preconditions.checkNotNull(connectionsFragment);
            return new ItemInjector(appComponent, activityComponent, screenComponent, connectionsFragment);
        }
    }

    /**
     * ConnectionsFragment component under a ScreenComponent. It receives the screen's six-entry
     * map.
     */
    private static final class ItemInjector implements MessageListener {
        private Provider viewModelProvider;

        private final ItemInjector self = this;
        private final AppComponent appComponent;
        private final ActivityComponent activityComponent;
        private final ScreenComponent screenComponent;

        private ItemInjector(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            ScreenComponent screenComponent,
            ConnectionsFragment connectionsFragmentParam) {

            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.screenComponent = screenComponent;
            initialize(connectionsFragmentParam);

        }

        @Override
        public void inject(Object instance) {
            inject((ConnectionsFragment) instance);
        }

        public void inject(ConnectionsFragment fragment) {
            injectItem(fragment);
        }

        private ConnectionsFragment injectItem(ConnectionsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, screenComponent.createInjectorMap());
            {
                ConnectionsBinder.bindState(instance, createItemBuilder());
            }
            return instance;
        }

        private ConnectionsInjector.Factory injectProvider(ConnectionsInjector.Factory instance) {
            FieldInjector.setProvider(instance, viewModelProvider);
            return instance;
        }

        private ConnectionsInjector.Factory createItemBuilder() {

            return injectProvider(ConnectionsFactoryCreator.create());
        }


        private void initialize(final ConnectionsFragment connectionsFragmentParam) {

            // Built from appProvider once per ConnectionsFragment component, before injectItem
            // uses it.
            this.viewModelProvider = ConnectionsModule.create(appComponent.appProvider);

        }
    }
}
