/*
 * Builds and holds the app's object graph with Dagger's runtime helpers, at three levels: a root
 * component, a user subcomponent made through UserComponentBuilder, and an activity subcomponent
 * made from an ActivityModule. The constructor runs initialize once, which wires every provider in
 * dependency order. Providers wrapped in DoubleCheck create their object on the first get() and
 * return that same object from then on; bare factories are passed on as they are, with no caching
 * added. The private get methods build the network stack by hand, so each call yields a new
 * OkHttpClient, Retrofit and ApiService. The inject methods copy objects from these providers into
 * the application, the activities, one fragment and two wrapper classes.
 */
package com.renmefen.rental.presentation.di.component;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.MyFirebaseMessagingService;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.data.api.ApiModule;
import com.renmefen.rental.data.api.repository.RentalSearchApi;
import com.renmefen.rental.data.api.repository.RentalSearchApiFactory;
import com.renmefen.rental.data.api.repository.PlanCache;
import com.renmefen.rental.data.api.repository.RentalApiClientFactory;
import com.renmefen.rental.data.api.repository.PlanRepository;
import com.renmefen.rental.data.api.repository.WalletStore;
import com.renmefen.rental.data.api.repository.WalletStoreFactory;
import com.renmefen.rental.data.api.repository.UserApi;
import com.renmefen.rental.data.api.repository.UserApiFactory;
import com.renmefen.rental.data.api.repository.CachedItemList;
import com.renmefen.rental.data.api.repository.CachedItemListFactory;
import com.renmefen.rental.data.api.repository.ItemListApi;
import com.renmefen.rental.data.api.repository.ItemListApiFactory;
import com.renmefen.rental.data.api.OkHttpClientFactory;
import com.renmefen.rental.data.api.ConverterServiceFactory;
import com.renmefen.rental.data.api.GsonConverterProviderFactory;
import com.renmefen.rental.data.api.GsonFactory;
import com.renmefen.rental.data.api.LoggingInterceptorFactory;
import com.renmefen.rental.data.api.RetrofitFactory;
import com.renmefen.rental.data.api.RepositoryApiFactory;
import com.renmefen.rental.data.api.ApiStoreFactory;
import com.renmefen.rental.domain.interactor.UserInteractorFactory;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.util.PlacesManager;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.di.module.AppModule;
import com.renmefen.rental.presentation.di.module.ExecutorModule;
import com.renmefen.rental.presentation.di.module.UIModule;
import com.renmefen.rental.presentation.di.module.UserModule;
import com.renmefen.rental.presentation.di.module.AppModule_ProvideDatabaseFactory;
import com.renmefen.rental.presentation.di.module.AppModule_ProvideResourceProviderFactory;
import com.renmefen.rental.presentation.di.module.UIModule_ProvideNavigatorFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointModule;
import com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverActivity;
import com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationActivity;
import com.renmefen.rental.presentation.ui.module.cabify.CabifyActivity;
import com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordActivity;
import com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity;
import com.renmefen.rental.presentation.ui.module.checkout.ExtraServicesPagerAdapter;
import com.renmefen.rental.presentation.ui.module.creditcard.AddBillingInfoActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnFragment;
import com.renmefen.rental.presentation.ui.module.documentation.CaptureActivity;
import com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivity;
import com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDActivity;
import com.renmefen.rental.presentation.ui.module.faq.FAQActivity;
import com.renmefen.rental.presentation.ui.module.faq.QuestionDetailActivity;
import com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity;
import com.renmefen.rental.presentation.ui.module.flight.FlightNumberActivity;
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity;
import com.renmefen.rental.presentation.ui.module.history.ServicesActivity;
import com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivity;
import com.renmefen.rental.presentation.ui.module.login.LoginActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity;
import com.renmefen.rental.presentation.ui.module.phone.PhoneActivity;
import com.renmefen.rental.presentation.ui.module.profile.ProfileActivity;
import com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivity;
import com.renmefen.rental.presentation.ui.module.share.ShareActivity;
import com.renmefen.rental.presentation.ui.module.singup.SignUpActivity;
import com.renmefen.rental.presentation.ui.module.status.StatusActivity;
import com.renmefen.rental.presentation.ui.module.subscription.AddSharedUserActivity;
import com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SelectProvinceActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SharedUsersActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity;
import com.renmefen.rental.presentation.ui.module.summary.SummaryActivity;
import com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivity;
import com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationActivity;
import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.ui.manage.ManageActivity;
import com.renmefen.rental.ui.welcome.WelcomeActivity;
import com.squareup.picasso.Picasso;
import com.stripe.android.Stripe;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Root component, reachable only through Builder. UserComponentImpl and ActivityComponentImpl are
 * inner, non-static classes, so each reads this object's provider fields through
 * AppComponentImpl.this. One root can therefore serve any number of user and activity components,
 * and every scoped object held here is shared by all of them.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * From here to apiServiceFactory runs the Provider-based network chain: user agent interceptor,
   * logging, ChuckInterceptor, cache, client, ApiStore, Retrofit and finally ApiService. None of
   * these eight fields is wrapped in DoubleCheck. The private get methods build the same objects
   * directly for the places that need an object rather than a provider.
   */
  private com.renmefen.rental.data.api.ServiceFromUrlFactory apiInterceptor;

  /**
   * Needs only the ApiModule. getOkHttpClient calls the static provideLoggingInterceptor of the
   * same factory type for its fourth interceptor argument instead of using this field.
   */
  private LoggingInterceptorFactory connectionInterceptor;

  /**
   * Factory for the ChuckInterceptor. It takes the Application and the scoped ChuckCollector, the
   * same two inputs getSessionInterceptor passes.
   */
  private com.renmefen.rental.data.api.ClientHelperFactory sessionInterceptor;

  /**
   * Factory for the OkHttp Cache, built from the ApiModule and the Application only. getCache
   * builds the same type directly.
   */
  private com.renmefen.rental.data.api.HttpCacheFactory httpCache;

  /**
   * Receives six inputs in a fixed position order: ApiErrorInterceptor, SessionInterceptor,
   * NetworkLoggingInterceptor, logging interceptor, ChuckInterceptor, Cache. getOkHttpClient
   * passes its objects in the same order, so a change to one call site must be matched in the
   * other.
   */
  private OkHttpClientFactory okHttpClientFactory;

  /**
   * Holds ApiStoreFactory, whose product is the last argument to the Retrofit factory. getRetrofit
   * calls the static provideApiStore instead of reading this field.
   */
  private ApiStoreFactory retryInterceptor;

  /**
   * Combines the base URL factory, the client factory, the Gson converter factory and the ApiStore
   * factory into a Retrofit.
   */
  private RetrofitFactory retrofitFactory;

  /**
   * End of the chain. Every repository factory in the three components is created from this one
   * field: UserApiFactory, RentalStatusApiFactory, RentalApiClientFactory, RentalPlansApiFactory,
   * PlanRepositoryFactory, ItemListApiFactory, RentalSearchApiFactory, RentalApiFactory,
   * AvailabilityApiFactory and ZoneApiFactory.
   */
  private com.renmefen.rental.data.api.ApiInterfaceFactory apiServiceFactory;

  /**
   * Unscoped factory. Each get() builds a new UserApi over a fresh ApiService.
   */
  private UserApiFactory responseMapper;

  /**
   * Scoped, so every UserInteractor built here gets the same WalletStore.
   */
  private Provider<WalletStore> responseProvider;

  /**
   * RentalStatusApi factory over the ApiService factory; it is the third input of the
   * UserInteractor factory, in the same position getListService fills in getDataRepository.
   */
  private com.renmefen.rental.data.api.repository.RentalStatusApiFactory listMapper;

  /**
   * Scoped RentalStatusCache, the fourth UserInteractor input. One object serves the whole root,
   * so a UserInteractor from dataRepositoryFactory and one from getDataRepository hold the same
   * cache.
   */
  private Provider<com.renmefen.rental.data.api.repository.RentalStatusCache> listResponseProvider;

  /**
   * Unscoped. Each use case built from it gets its own UserInteractor, while the parsers inside
   * stay shared.
   */
  private UserInteractorFactory dataRepositoryFactory;

  /**
   * Use case factory with seven inputs; in the shown code its only consumer is the
   * InstallReferrerManager provider, which receives it as a Provider.
   */
  private com.renmefen.rental.domain.usecase2.StringArgFactory initUseCaseFactory;

  /**
   * Scoped InstallReferrerManager. Its first get() happens in injectRenmefenApplication, so that
   * is when it and its inputs are built.
   */
  private Provider<com.renmefen.rental.InstallReferrerManager> sharedStoreProvider;

  /**
   * Scoped CachedItemList. The ZoneRepository factory and getUserRepository in UserComponentImpl
   * both read this field, so every object built from either holds the same CachedItemList.
   */
  private Provider<CachedItemList> headerProvider;

  /**
   * Scoped Picasso built from UIModule and the Application. It is also the input of the
   * ImageLoader provider, so loader and activities that inject Picasso directly share one Picasso
   * object.
   */
  private Provider<Picasso> picassoProvider;

  /**
   * Scoped ImageLoader made by UIModule from the shared Picasso. It reaches the tutorial pager
   * adapter, the plan and extra services adapters, several activities and the tutorial image
   * preloader factory.
   */
  private Provider<com.renmefen.rental.presentation.util.image.ImageLoader> navigatorProvider;

  private RentalApiClientFactory accountServiceFactory;

  /**
   * Scoped PlanCache, the second input of the SubscriptionInteractor; since both are scoped, that
   * interactor keeps this one cache for the life of the root.
   */
  private Provider<PlanCache> paymentServiceProvider;

  /**
   * Scoped SubscriptionInteractor. Every plan, subscription and province use case factory in the
   * activity component takes this provider, so all of them work against one interactor.
   */
  private Provider<com.renmefen.rental.domain.interactor.SubscriptionInteractor> commandHandlerProvider;

  /**
   * Scoped PlacesManager built from the Application. The location use case factory and the place
   * autocomplete adapter in activity components share it.
   */
  private Provider<PlacesManager> eventBusProvider;

  /**
   * Scoped Stripe object from AppModule. In the shown code only the add payment method use case
   * factory takes it.
   */
  private Provider<Stripe> stripeProvider;

  private com.renmefen.rental.data.api.repository.RentalPlansApiFactory dataTransformer;

  /**
   * Scoped OrderInteractor. Both FAQ use case factories in the activity component read this single
   * object.
   */
  private Provider<com.renmefen.rental.domain.interactor.OrderInteractor> faqRepositoryProvider;

  /**
   * Scoped PlanRepository; it holds the ApiService made on its first get() for as long as the root
   * lives.
   */
  private Provider<PlanRepository> dataStoreProvider;

  /**
   * Copied from the builder at the end of initialize. The private get methods read it, so they
   * work only after initialize has finished; none of them is called while initialize runs.
   */
  private ApiModule apiModule;

  /**
   * Copied from the builder with apiModule. getBaseUrl, getAppVersion and getUserAgent read it.
   */
  private AppModule appModule;

  /**
   * Scoped ActivityTracker with no inputs. It is set into the application as its navigation
   * manager, feeds the analytics provider and reaches several presenters.
   */
  private Provider<com.renmefen.rental.domain.manager.ActivityTracker> configManagerProvider;

  /**
   * Scoped Application from AppModule. Most later providers take it, so initialize assigns it
   * second.
   */
  private Provider<Application> applicationProvider;

  /**
   * Scoped SharedPreferences built from the Application; the PreferencesManager provider is its
   * only reader.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Scoped PreferencesManager. The base URL is derived from it each time one is built, and the
   * same object is injected into MainActivity and SwitchEndpointModule.
   */
  private Provider<com.renmefen.rental.presentation.util.PreferencesManager> resourceProvider;

  /**
   * Scoped ThreadExecutor from ExecutorModule. It is the first argument of every use case and
   * every use case factory built in this file.
   */
  private Provider<com.renmefen.rental.domain.thread.ThreadExecutor> threadExecutorProvider;

  /**
   * Scoped MainThread from ExecutorModule. Most use cases take it second; the CreateListing and
   * DeleteFiles factories take it fourth, and some presenters take it too.
   */
  private Provider<com.renmefen.rental.domain.thread.MainThread> postExecutionProvider;

  /**
   * Scoped ChuckCollector built from the Application. The error handler and every ChuckInterceptor
   * take this one collector.
   */
  private Provider<com.readystatesoftware.chuck.api.ChuckCollector> networkCheckerProvider;

  /**
   * Scoped ReportSink built over the ChuckCollector. Every use case and every SessionInterceptor
   * receives this single object.
   */
  private Provider<com.renmefen.rental.reporting.ReportSink> provideErrorHandlerProvider;

  /**
   * Scoped LogSink from AppModule with no other inputs; every use case gets it.
   */
  private Provider<LogSink> dbProvider;

  /**
   * Base URL factory over the PreferencesManager, not wrapped in DoubleCheck. It is the
   * provider-side twin of getBaseUrl and is consumed by the SessionInterceptor and Retrofit
   * factories.
   */
  private com.renmefen.rental.presentation.di.module.AppModule_ProvideBaseUrlFactory languageModule;

  /**
   * Gson factory from ApiModule, not wrapped in DoubleCheck.
   */
  private GsonFactory jsonModule;

  /**
   * GsonConverterFactory over the Gson factory. Both the Retrofit factory and the response body
   * parser factory take this provider.
   */
  private GsonConverterProviderFactory gsonFactoryProvider;

  /**
   * Factory for ResponseBodyParser over the converter factory; the ApiErrorInterceptor factory is
   * built on it.
   */
  private com.renmefen.rental.data.api.ResponseBodyParserFactory interceptorFactory;

  /**
   * Factory whose product is the ApiErrorInterceptor, the first interceptor handed to the
   * OkHttpClient factory.
   */
  private ConverterServiceFactory loggingInterceptorFactory;

  /**
   * Hands out a builder on each get(). SessionManager receives this provider, not a built
   * UserComponent, so no user component exists until some caller asks for one and calls build.
   */
  private Provider<UserComponent.Builder> provideUserComponentProvider;

  /**
   * Scoped ImageCache with no inputs. The rental manager and the document and driver use case
   * factories share it.
   */
  private Provider<com.renmefen.rental.data.cache.ImageCache> localStorageProvider;

  /**
   * Scoped AnalyticsTracker built from the Application and the ActivityTracker.
   */
  private Provider<com.renmefen.rental.AnalyticsTracker> analyticsProvider;

  /**
   * Despite the name, this holds the scoped BookingManager and not a UserInteractor.
   */
  private Provider<com.renmefen.rental.domain.manager.RentalManager> provideDataRepositoryProvider;

  /**
   * Scoped SessionManager. Every activity injection sets it first, and every SessionInterceptor is
   * built with it.
   */
  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Scoped BranchManager built over SessionManager, the rental manager and the PreferencesManager.
   */
  private Provider<BranchManager> branchManagerProvider;

  /**
   * Scoped RemoteConfig from AppModule. Some activities receive it as their remote config manager,
   * and the SessionInterceptor is built with it.
   */
  private Provider<com.renmefen.rental.data.RemoteConfig> preferenceStoreProvider;

  /**
   * Factory for the SessionInterceptor with seven inputs: the ApiModule, four scoped providers,
   * the error handler and the base URL factory.
   */
  private RepositoryApiFactory requestHandlerFactory;

  /**
   * App version factory over the Application. It feeds the user agent factory and is also the last
   * input of the install referrer use case factory.
   */
  private com.renmefen.rental.presentation.di.module.AppModule_ProvideAppVersionFactory networkModule;

  /**
   * User agent factory that derives its string from the app version factory; the
   * NetworkLoggingInterceptor factory and the install referrer use case factory take it.
   */
  private com.renmefen.rental.presentation.di.module.AppModule_ProvideUserAgentFactory preferencesModule;

  /**
   * Private, so the only way in is Builder.build, which has already checked appModule and filled
   * in the default modules that initialize reads.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder; appModule must be set on it before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once per Retrofit and once per SessionInterceptor built by hand. It passes the scoped
   * PreferencesManager each time instead of holding a string, so each new stack gets whatever
   * provideBaseUrl returns at that moment.
   */
  private String getBaseUrl() {
    return com.renmefen.rental.presentation.di.module.AppModule_ProvideBaseUrlFactory.provideBaseUrl(
        appModule, resourceProvider.get());
  }

  /**
   * Makes a new Gson and a new converter factory on each call. One getRetrofit call reaches this
   * twice: once through getOkHttpClient, getLoggingInterceptor and getResponseConverter, and once
   * directly.
   */
  private GsonConverterFactory getGsonConverterFactory() {
    // The local keeps both static calls on the same ApiModule object.
    ApiModule module = apiModule;
    return GsonConverterProviderFactory.provideGsonConverterFactory(
        module, GsonFactory.provideGson(module));
  }

  /**
   * Builds ResponseBodyParser directly over a new converter factory, the same composition
   * interceptorFactory produces.
   */
  private com.renmefen.rental.data.api.ResponseBodyParser getResponseConverter() {
    return new com.renmefen.rental.data.api.ResponseBodyParser(getGsonConverterFactory());
  }

  /**
   * First interceptor argument of getOkHttpClient: an ApiErrorInterceptor over a new response body
   * parser.
   */
  private com.renmefen.rental.data.api.interceptor.ApiErrorInterceptor getLoggingInterceptor() {
    return ConverterServiceFactory.provideConverterService(
        apiModule, getResponseConverter());
  }

  /**
   * The interceptor is new on each call, but five of its six inputs come from scoped providers, so
   * every hand-built client works with the same Application, SessionManager, BranchManager,
   * ReportSink and RemoteConfig.
   */
  private com.renmefen.rental.data.api.interceptor.SessionInterceptor getRequestHandler() {
    // Arguments are positional and follow provideRepositoryApi; the base URL is last and is
    // computed again for this interceptor.
    return RepositoryApiFactory.provideRepositoryApi(
        apiModule,
        applicationProvider.get(),
        sessionManagerProvider.get(),
        branchManagerProvider.get(),
        provideErrorHandlerProvider.get(),
        preferenceStoreProvider.get(),
        getBaseUrl());
  }

  /**
   * App version derived from the Application; getUserAgent is its caller.
   */
  private String getAppVersion() {
    return com.renmefen.rental.presentation.di.module.AppModule_ProvideAppVersionFactory.provideAppVersion(
        appModule, applicationProvider.get());
  }

  /**
   * Calls getAppVersion each time, so each user agent string recomputes the version first.
   */
  private String getUserAgent() {
    return com.renmefen.rental.presentation.di.module.AppModule_ProvideUserAgentFactory.provideUserAgent(
        appModule, getAppVersion());
  }

  /**
   * NetworkLoggingInterceptor built from the user agent string.
   */
  private com.renmefen.rental.data.api.interceptor.NetworkLoggingInterceptor getApiInterceptor() {
    return com.renmefen.rental.data.api.ServiceFromUrlFactory.provideApiService(
        apiModule, getUserAgent());
  }

  /**
   * ChuckInterceptor over the Application and the scoped ChuckCollector, so every client made here
   * logs into the same collector.
   */
  private com.readystatesoftware.chuck.ChuckInterceptor getSessionInterceptor() {
    return com.renmefen.rental.data.api.ClientHelperFactory.provideClientHelper(
        apiModule, applicationProvider.get(), networkCheckerProvider.get());
  }

  /**
   * Builds a Cache from the Application on every call, so each OkHttpClient from getOkHttpClient
   * gets its own Cache object.
   */
  private Cache getCache() {
    return com.renmefen.rental.data.api.HttpCacheFactory.provideHttpCache(
        apiModule, applicationProvider.get());
  }

  /**
   * Argument order is positional and must match provideOkHttpClient: error, session, network
   * logging, plain logging, Chuck, cache. Each call builds every interceptor anew, while the
   * managers, collector and sinks inside them are the shared scoped ones.
   */
  private OkHttpClient getOkHttpClient() {
    return OkHttpClientFactory.provideOkHttpClient(
        apiModule,
        getLoggingInterceptor(),
        getRequestHandler(),
        getApiInterceptor(),
        LoggingInterceptorFactory.provideLoggingInterceptor(apiModule),
        getSessionInterceptor(),
        getCache());
  }

  /**
   * Full Retrofit build: base URL, a new OkHttpClient, a new converter factory and the ApiStore
   * product. A Retrofit keeps its base URL for life, so an object holding an ApiService keeps the
   * URL from the moment that service was made.
   */
  private Retrofit getRetrofit() {
    return RetrofitFactory.provideRetrofit(
        apiModule,
        getBaseUrl(),
        getOkHttpClient(),
        getGsonConverterFactory(),
        ApiStoreFactory.provideApiStore(apiModule));
  }

  /**
   * Root of every hand-built network stack. One call yields one ApiService with its own Retrofit,
   * OkHttpClient, interceptors and Cache.
   */
  private com.renmefen.rental.data.api.services.ApiService getApiService() {
    return com.renmefen.rental.data.api.ApiInterfaceFactory.provideRetrofitApi(
        apiModule, getRetrofit());
  }

  /**
   * UserApi over its own ApiService; getDataRepository is its caller.
   */
  private UserApi getDataService() {
    return new UserApi(getApiService());
  }

  /**
   * RentalStatusApi over a second ApiService, separate from the one getDataService makes.
   */
  private com.renmefen.rental.data.api.repository.RentalStatusApi getListService() {
    return new com.renmefen.rental.data.api.repository.RentalStatusApi(getApiService());
  }

  /**
   * Mixes fresh services with the scoped WalletStore and RentalStatusCache.
   */
  private com.renmefen.rental.domain.interactor.UserInteractor getDataRepository() {
    // Arguments follow the factory order used in initialize: UserApi, WalletStore,
    // RentalStatusApi, RentalStatusCache. Example: one call runs getApiService twice, so it makes
    // two Retrofits, two OkHttpClients and two Cache objects, while reusing the single WalletStore
    // and RentalStatusCache.
    return new com.renmefen.rental.domain.interactor.UserInteractor(
        getDataService(), responseProvider.get(), getListService(), listResponseProvider.get());
  }

  /**
   * Assignment order matters. Each create call is handed the provider objects as they stand at
   * that moment, so a field must be assigned before any later line passes it on; an unassigned
   * field would be passed as null. DoubleCheck defers construction to the first get(), so no
   * object is built while this runs.
   */
  private void initialize(final Builder builder) {
    // ActivityTracker needs no inputs, so it can go first.
    this.configManagerProvider =
        DoubleCheck.provider(com.renmefen.rental.domain.manager.ActivityTrackerFactory.create());
    // The Application comes from the AppModule in the builder; many lines below read this
    // provider, so it is set early.
    this.applicationProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideApplicationFactory.create(
                builder.appModule));
    // Needs applicationProvider, assigned just above.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideSharedPreferencesFactory.create(
                builder.appModule, applicationProvider));
    // PreferencesManager is built over SharedPreferences; the base URL factory assigned later
    // depends on it in turn.
    this.resourceProvider =
        DoubleCheck.provider(
            AppModule_ProvideResourceProviderFactory.create(builder.appModule, sharedPreferencesProvider));
    // ExecutorModule is the default one from Builder.build, since the builder has no setter for
    // it.
    this.threadExecutorProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.ExecutorModule_ProvideThreadExecutorFactory.create(
                builder.executorModule));
    // Same ExecutorModule as the thread executor, so both thread providers come from one module
    // object.
    this.postExecutionProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.ExecutorModule_ProvidePostExecutionThreadFactory.create(
                builder.executorModule));
    // ChuckCollector over the Application; the error handler below needs it, so it comes first.
    this.networkCheckerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideNetworkCheckerFactory.create(
                builder.appModule, applicationProvider));
    // The error handler is built over the ChuckCollector provider assigned just above.
    this.provideErrorHandlerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideErrorHandlerFactory.create(
                builder.appModule, networkCheckerProvider));
    // LogSink needs only the AppModule.
    this.dbProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(builder.appModule));
    // Not wrapped in DoubleCheck, so each Retrofit or SessionInterceptor built through it gets the
    // base URL computed at that time.
    this.languageModule =
        com.renmefen.rental.presentation.di.module.AppModule_ProvideBaseUrlFactory.create(
            builder.appModule, resourceProvider);
    // Gson, converter factory, response parser and ApiErrorInterceptor are chained in this order;
    // each step is passed the one before it.
    this.jsonModule = GsonFactory.create(builder.apiModule);
    this.gsonFactoryProvider =
        GsonConverterProviderFactory.create(builder.apiModule, jsonModule);
    this.interceptorFactory =
        com.renmefen.rental.data.api.ResponseBodyParserFactory.create(gsonFactoryProvider);
    this.loggingInterceptorFactory =
        ConverterServiceFactory.create(builder.apiModule, interceptorFactory);
    // A plain Provider, not wrapped in DoubleCheck. Each get() returns a new builder, and each
    // builder that is built yields a new UserComponentImpl with its own scoped UserAccount.
    this.provideUserComponentProvider =
        new Provider<UserComponent.Builder>() {
          @Override
          public UserComponent.Builder get() {
            // The builder is an inner class, so any component it builds is bound to this root.
            return new UserComponentBuilder();
          }
        };
    // ImageCache needs no inputs; the rental manager below takes it.
    this.localStorageProvider =
        DoubleCheck.provider(com.renmefen.rental.data.cache.ImageCacheFactory.create());
    // Analytics takes the Application and the ActivityTracker, both assigned above.
    this.analyticsProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideAnalyticsFactory.create(
                builder.appModule, applicationProvider, configManagerProvider));
    // RentalManager takes the ImageCache and the analytics provider, so both must precede it.
    this.provideDataRepositoryProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.manager.RentalManagerFactory.create(
                localStorageProvider, analyticsProvider));
    // Takes six providers, including the UserComponent builder provider and the rental manager,
    // and all six are assigned above. Use cases made in the user component hold a network stack
    // built with sessionManagerProvider, so they can be built only once this scoped SessionManager
    // exists.
    this.sessionManagerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.manager.SessionManagerFactory.create(
                applicationProvider,
                resourceProvider,
                provideUserComponentProvider,
                threadExecutorProvider,
                provideDataRepositoryProvider,
                analyticsProvider));
    // BranchManager takes SessionManager, so it must follow it.
    this.branchManagerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.manager.BranchManagerFactory.create(
                sessionManagerProvider, provideDataRepositoryProvider, resourceProvider));
    // RemoteConfig needs only the AppModule.
    this.preferenceStoreProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvidePreferenceStoreFactory.create(
                builder.appModule));
    // The SessionInterceptor factory draws on the managers above, so the provider-side network
    // chain can be assembled only after SessionManager and BranchManager providers exist.
    this.requestHandlerFactory =
        RepositoryApiFactory.create(
            builder.apiModule,
            applicationProvider,
            sessionManagerProvider,
            branchManagerProvider,
            provideErrorHandlerProvider,
            preferenceStoreProvider,
            languageModule);
    // App version factory over the Application.
    this.networkModule =
        com.renmefen.rental.presentation.di.module.AppModule_ProvideAppVersionFactory.create(
            builder.appModule, applicationProvider);
    // User agent factory over the app version factory assigned just above.
    this.preferencesModule =
        com.renmefen.rental.presentation.di.module.AppModule_ProvideUserAgentFactory.create(
            builder.appModule, networkModule);
    // NetworkLoggingInterceptor factory over the user agent factory.
    this.apiInterceptor =
        com.renmefen.rental.data.api.ServiceFromUrlFactory.create(
            builder.apiModule, preferencesModule);
    // Logging interceptor factory from ApiModule alone.
    this.connectionInterceptor = LoggingInterceptorFactory.create(builder.apiModule);
    // ChuckInterceptor factory over the Application and the ChuckCollector.
    this.sessionInterceptor =
        com.renmefen.rental.data.api.ClientHelperFactory.create(
            builder.apiModule, applicationProvider, networkCheckerProvider);
    // Cache factory over the Application.
    this.httpCache =
        com.renmefen.rental.data.api.HttpCacheFactory.create(
            builder.apiModule, applicationProvider);
    // Same six inputs in the same order as getOkHttpClient, all assigned above.
    this.okHttpClientFactory =
        OkHttpClientFactory.create(
            builder.apiModule,
            loggingInterceptorFactory,
            requestHandlerFactory,
            apiInterceptor,
            connectionInterceptor,
            sessionInterceptor,
            httpCache);
    // ApiStore factory from ApiModule alone.
    this.retryInterceptor = ApiStoreFactory.create(builder.apiModule);
    // The converter factory here is the same field the response parser chain uses; whether its
    // product is reused is up to that factory, since no DoubleCheck is added.
    this.retrofitFactory =
        RetrofitFactory.create(
            builder.apiModule, languageModule, okHttpClientFactory, gsonFactoryProvider, retryInterceptor);
    // Every repository factory assigned below starts from this ApiService factory.
    this.apiServiceFactory =
        com.renmefen.rental.data.api.ApiInterfaceFactory.create(
            builder.apiModule, retrofitFactory);
    // UserApi, RentalStatusApi and UserInteractor are unscoped and are rebuilt per request. Only
    // the two parsers are shared.
    this.responseMapper = UserApiFactory.create(apiServiceFactory);
    // Assigned before the UserInteractor factory, which captures it.
    this.responseProvider = DoubleCheck.provider(WalletStoreFactory.create());
    // RentalStatusApi factory over the same ApiService factory as UserApiFactory.
    this.listMapper = com.renmefen.rental.data.api.repository.RentalStatusApiFactory.create(apiServiceFactory);
    // Scoped RentalStatusCache, assigned before the UserInteractor factory captures it.
    this.listResponseProvider =
        DoubleCheck.provider(com.renmefen.rental.data.api.repository.RentalStatusCacheFactory.create());
    // Inputs in the same order as getDataRepository: UserApi, WalletStore, RentalStatusApi,
    // RentalStatusCache. Many activity use case factories take this provider.
    this.dataRepositoryFactory =
        UserInteractorFactory.create(responseMapper, responseProvider, listMapper, listResponseProvider);
    // Seven inputs: the four common use case inputs, the UserInteractor factory, then the user
    // agent and app version factories.
    this.initUseCaseFactory =
        com.renmefen.rental.domain.usecase2.StringArgFactory.create(
            threadExecutorProvider,
            postExecutionProvider,
            provideErrorHandlerProvider,
            dbProvider,
            dataRepositoryFactory,
            preferencesModule,
            networkModule);
    // Scoped InstallReferrerManager built from the Application, PreferencesManager, the use case
    // factory above, the LogSink and the error handler.
    this.sharedStoreProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideSharedStoreFactory.create(
                builder.appModule,
                applicationProvider,
                resourceProvider,
                initUseCaseFactory,
                dbProvider,
                provideErrorHandlerProvider));
    // Stored last because only the hand-built get methods read these two fields, and those never
    // run during initialize.
    this.apiModule = builder.apiModule;
    this.appModule = builder.appModule;
    // Scoped. The VehicleTypeInteractor instances built per user component all share this mapper.
    this.headerProvider = DoubleCheck.provider(CachedItemListFactory.create());
    // Picasso from UIModule and the Application.
    this.picassoProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.PicassoFactory.create(
                builder.uiModule, applicationProvider));
    // ImageLoader over the Picasso provider, so it must follow picassoProvider.
    this.navigatorProvider =
        DoubleCheck.provider(UIModule_ProvideNavigatorFactory.create(builder.uiModule, picassoProvider));
    // Unscoped, but it is captured by the scoped SubscriptionInteractor below. In practice only one
    // AccountService is made, when that handler is first built.
    this.accountServiceFactory = RentalApiClientFactory.create(apiServiceFactory);
    // PlanCache needs no inputs; the SubscriptionInteractor below takes it.
    this.paymentServiceProvider =
        DoubleCheck.provider(com.renmefen.rental.data.api.repository.PlanCacheFactory.create());
    // SubscriptionInteractor takes the RentalApiClient factory and the scoped PlanCache, both
    // assigned just above.
    this.commandHandlerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.interactor.SubscriptionInteractorFactory.create(
                accountServiceFactory, paymentServiceProvider));
    // PlacesManager built from the Application alone.
    this.eventBusProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.PlacesManagerFactory.create(applicationProvider));
    // Stripe from AppModule alone.
    this.stripeProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideStripeFactory.create(
                builder.appModule));
    // Unscoped factory captured by the scoped OrderInteractor. It is resolved once, when the
    // repository is first built.
    this.dataTransformer =
        com.renmefen.rental.data.api.repository.RentalPlansApiFactory.create(apiServiceFactory);
    // OrderInteractor built over the RentalPlansApi factory assigned just above.
    this.faqRepositoryProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.interactor.OrderInteractorFactory.create(dataTransformer));
    // Scoped. Every CabifyRepository built per activity shares this PlanRepository.
    this.dataStoreProvider =
        DoubleCheck.provider(com.renmefen.rental.data.api.repository.PlanRepositoryFactory.create(apiServiceFactory));
  }

  /**
   * Forwards to injectRenmefenApplication; the returned object is not used.
   */
  @Override
  public void inject(RenmefenApplication renmefenApplication) {
    injectRenmefenApplication(renmefenApplication);
  }

  /**
   * Forwards to injectBaseActivity, which sets only the session manager.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * Forwards to injectSwitchEndpointModule.
   */
  @Override
  public void inject(SwitchEndpointModule switchEndpointModule) {
    injectSwitchEndpointModule(switchEndpointModule);
  }

  /**
   * Sets two members. The first get() on sharedStoreProvider builds the InstallReferrerManager
   * and, through it, the PreferencesManager, LogSink and error handler providers it asks for.
   */
  private RenmefenApplication injectRenmefenApplication(RenmefenApplication instance) {
    com.renmefen.rental.ApplicationFieldSetters.setNavigationManager(
        instance, configManagerProvider.get());
    com.renmefen.rental.ApplicationFieldSetters.setInstallReferrerManager(
        instance, sharedStoreProvider.get());
    return instance;
  }

  /**
   * Only the session manager is set; the same setter is the first step of every activity injection
   * in ActivityComponentImpl.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
        instance, sessionManagerProvider.get());
    return instance;
  }

  /**
   * Gives the endpoint switcher the same PreferencesManager that getBaseUrl and the base URL
   * factory read, along with the Application and SessionManager.
   */
  private SwitchEndpointModule injectSwitchEndpointModule(SwitchEndpointModule instance) {
    com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointInjector.setPreferencesUtils(
        instance, resourceProvider.get());
    com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointInjector.setApplication(
        instance, applicationProvider.get());
    com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointInjector.setSessionManager(
        instance, sessionManagerProvider.get());
    return instance;
  }

  /**
   * No members are set on the service by this component.
   */
  @Override
  public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {}

  /**
   * No members are set on the debug drawer module by this component.
   */
  @Override
  public void inject(com.renmefen.rental.presentation.ui.debugdrawer.DebugDrawerModule debugDrawerModule) {}

  /**
   * User subcomponent made by UserComponentBuilder.build. It holds one scoped UserAccount, builds
   * fresh use cases for the login and branch wrappers on each injection, and spawns activity
   * components that can read both its fields and the root's.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * ItemListApi factory over the root ApiService factory; the ZoneRepository factory below is
     * its only consumer.
     */
    private ItemListApiFactory userApi;

    /**
     * Pairs the ItemListApi factory with the root's shared CachedItemList. The main data use case
     * factory in activity components takes it.
     */
    private com.renmefen.rental.domain.interactor.ZoneRepositoryFactory userRepositoryProvider;

    /**
     * RentalSearchApi factory over the root ApiService factory.
     */
    private RentalSearchApiFactory sessionApi;

    /**
     * ZonesUseCase factory over the RentalSearchApi factory; the two address use case factories in
     * activity components take it.
     */
    private com.renmefen.rental.domain.interactor.ZonesUseCaseFactory sessionRepository;

    /**
     * Scoped per user component. All presenters in activity components of one user component that
     * ask for the UserAccount get the same object, while a new user component makes a new one.
     */
    private Provider<UserAccount> userProvider;

    /**
     * initialize needs the builder's UserModule, which build has already checked for null.
     */
    private UserComponentImpl(UserComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new LoginUseCase is built on each call, with a new UserInteractor and network stack. The
     * executors, error handler and database are the shared app-level ones.
     */
    private com.renmefen.rental.domain.listing.RefreshSession provideLoginUseCaseProvider() {
      // Each call builds a new UserInteractor, with two ApiServices, but passes the single root
      // ThreadExecutor, MainThread, ReportSink, LogSink and BranchManager.
      return new com.renmefen.rental.domain.listing.RefreshSession(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository(),
          AppComponentImpl.this.branchManagerProvider.get());
    }

    /**
     * Same shape as the login use case without the BranchManager: four common inputs plus a new
     * UserInteractor.
     */
    private com.renmefen.rental.domain.listing.GetUser provideSignUpUseCaseProvider() {
      return new com.renmefen.rental.domain.listing.GetUser(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository());
    }

    /**
     * Same five inputs as the sign-up use case, so it too makes its own UserInteractor and two
     * ApiServices.
     */
    private com.renmefen.rental.domain.listing.GetBranch provideSessionUseCaseProvider() {
      return new com.renmefen.rental.domain.listing.GetBranch(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository());
    }

    /**
     * Adds the scoped rental manager as a sixth input after the new UserInteractor.
     */
    private com.renmefen.rental.domain.listing.LoadRentalUseCase provideCheckoutUseCaseProvider() {
      return new com.renmefen.rental.domain.listing.LoadRentalUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository(),
          AppComponentImpl.this.provideDataRepositoryProvider.get());
    }

    /**
     * Five inputs, with a new UserInteractor last.
     */
    private com.renmefen.rental.domain.listing.GetRefreshToken provideLogoutUseCaseProvider() {
      return new com.renmefen.rental.domain.listing.GetRefreshToken(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository());
    }

    /**
     * Unlike its siblings, this use case gets the ApiService directly and not a UserInteractor.
     */
    private com.renmefen.rental.domain.listing.UploadFirebaseToken provideCollectionUseCaseProvider() {
      // Gets one ApiService from getApiService, so it costs one Retrofit and one OkHttpClient,
      // half of what a UserInteractor needs.
      return new com.renmefen.rental.domain.listing.UploadFirebaseToken(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getApiService());
    }

    /**
     * Five inputs, with a new UserInteractor last.
     */
    private com.renmefen.rental.domain.listing.GetAccessToken provideProfileUseCaseProvider() {
      return new com.renmefen.rental.domain.listing.GetAccessToken(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository());
    }

    /**
     * New RentalSearchApi over a new ApiService on each call.
     */
    private RentalSearchApi getSessionApi() {
      return new RentalSearchApi(AppComponentImpl.this.getApiService());
    }

    /**
     * Builds a ZonesUseCase directly rather than through the sessionRepository field, though both
     * yield the same type.
     */
    private com.renmefen.rental.domain.interactor.ZonesUseCase getSessionRepository() {
      return new com.renmefen.rental.domain.interactor.ZonesUseCase(getSessionApi());
    }

    /**
     * Goes through ZonesUseCase, which wraps its own fresh ApiService.
     */
    private com.renmefen.rental.domain.location.FetchRentalUseCase provideAccountUseCaseProvider() {
      // Four common inputs plus a new ZonesUseCase.
      return new com.renmefen.rental.domain.location.FetchRentalUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          getSessionRepository());
    }

    /**
     * New ItemListApi over a new ApiService on each call.
     */
    private ItemListApi getUserApi() {
      return new ItemListApi(AppComponentImpl.this.getApiService());
    }

    /**
     * Pairs a new ItemListApi with the root's scoped CachedItemList, the same CachedItemList the
     * ZoneRepository factory holds.
     */
    private com.renmefen.rental.domain.interactor.VehicleTypeInteractor getUserRepository() {
      return new com.renmefen.rental.domain.interactor.VehicleTypeInteractor(
          getUserApi(), AppComponentImpl.this.headerProvider.get());
    }

    /**
     * VehicleTypeInteractor pairs a fresh ItemListApi with the shared app-level mapper.
     */
    private com.renmefen.rental.domain.vehicles.FetchVehicleTypes provideInboxUseCaseProvider() {
      // Four common inputs plus a new VehicleTypeInteractor.
      return new com.renmefen.rental.domain.vehicles.FetchVehicleTypes(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          getUserRepository());
    }

    /**
     * userApi must be set before userRepositoryProvider, and sessionApi before sessionRepository,
     * because each create call is handed the field value at that point.
     */
    private void initialize(final UserComponentBuilder builder) {
      this.userApi = ItemListApiFactory.create(AppComponentImpl.this.apiServiceFactory);
      this.userRepositoryProvider =
          com.renmefen.rental.domain.interactor.ZoneRepositoryFactory.create(
              userApi, AppComponentImpl.this.headerProvider);
      this.sessionApi = RentalSearchApiFactory.create(AppComponentImpl.this.apiServiceFactory);
      this.sessionRepository =
          com.renmefen.rental.domain.interactor.ZonesUseCaseFactory.create(sessionApi);
      // The builder's setter and build both check UserModule for null, so the module passed here
      // is never null.
      this.userProvider =
          DoubleCheck.provider(
              com.renmefen.rental.presentation.di.module.UserFactory.create(
                  builder.userModule));
    }

    /**
     * Forwards to injectLoginWrapper; the returned object is not used.
     */
    @Override
    public void inject(SessionManager.LoginWrapper loginWrapper) {
      injectLoginWrapper(loginWrapper);
    }

    /**
     * Forwards to injectBranchWrapper.
     */
    @Override
    public void inject(BranchManager.BranchWrapper branchWrapper) {
      injectBranchWrapper(branchWrapper);
    }

    /**
     * Each call returns a new activity component, so its scoped presenters are shared only among
     * injections made through that one object.
     */
    @Override
    public ActivityComponent createActivityComponent(ActivityModule activityModule) {
      return new ActivityComponentImpl(activityModule);
    }

    /**
     * Seven setters, each fed a newly built use case. Example count: six of them wrap a
     * UserInteractor with two ApiServices and one takes an ApiService directly, so one injection
     * builds 13 ApiServices, each with its own Retrofit and OkHttpClient.
     */
    private SessionManager.LoginWrapper injectLoginWrapper(SessionManager.LoginWrapper instance) {
      com.renmefen.rental.domain.manager.LoginWrapperInjector.setLoginUseCase(
          instance, provideLoginUseCaseProvider());
      com.renmefen.rental.domain.manager.LoginWrapperInjector.setGetStatusUseCase(
          instance, provideSignUpUseCaseProvider());
      com.renmefen.rental.domain.manager.LoginWrapperInjector.setGetUserPropertiesUseCase(
          instance, provideSessionUseCaseProvider());
      com.renmefen.rental.domain.manager.LoginWrapperInjector.setGetUserInfoUseCase(
          instance, provideCheckoutUseCaseProvider());
      com.renmefen.rental.domain.manager.LoginWrapperInjector.setAutoLoginUseCase(
          instance, provideLogoutUseCaseProvider());
      com.renmefen.rental.domain.manager.LoginWrapperInjector.setUploadFirebaseTokenUseCase(
          instance, provideCollectionUseCaseProvider());
      com.renmefen.rental.domain.manager.LoginWrapperInjector.setAutoLoginFromRenmefenUseCase(
          instance, provideProfileUseCaseProvider());
      return instance;
    }

    /**
     * Two use cases, each on its own ApiService: one through ZonesUseCase and RentalSearchApi, one
     * through VehicleTypeInteractor and ItemListApi with the shared CachedItemList.
     */
    private BranchManager.BranchWrapper injectBranchWrapper(BranchManager.BranchWrapper instance) {
      com.renmefen.rental.domain.manager.BranchManagerInjector.setGetZoneByIDUseCase(
          instance, provideAccountUseCaseProvider());
      com.renmefen.rental.domain.manager.BranchManagerInjector.setGetVehicleTypesUseCase(
          instance, provideInboxUseCaseProvider());
      return instance;
    }

    /**
     * Activity subcomponent. Presenters and adapters here are wrapped in DoubleCheck, so within
     * one instance each is built once and then shared; the delivery return presenter, for example,
     * reaches both its activity and its fragment as one object. Use case factories are passed as
     * they are, without DoubleCheck.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      /**
       * ReviewInteractor factory over the ZoneApi factory; only the insurances search use case
       * factory takes it.
       */
      private com.renmefen.rental.domain.interactor.ReviewInteractorFactory insuranceRepositoryFactory;

      /**
       * Search use case factory shared by the checkout presenter and the insurance presenter.
       */
      private com.renmefen.rental.domain.search.SearchFactory insurancesUseCaseFactory;

      /**
       * Scoped CheckoutPresenter, also handed to the extra services pager adapter so both talk to
       * one presenter.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.checkout.CheckoutPresenter> checkoutPresenterProvider;

      /**
       * Scoped pager adapter over the Activity, the checkout presenter, the image loader and the
       * rental manager.
       */
      private Provider<ExtraServicesPagerAdapter> extraServicesPagerAdapterProvider;

      /**
       * Scoped LoginPresenter over the Application, SessionManager, ActivityTracker and rental
       * manager.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.login.LoginPresenter> loginPresenterProvider;

      /**
       * Use case factory for the sign-up presenter; it takes the UserInteractor factory and the
       * BranchManager.
       */
      private com.renmefen.rental.domain.listing.ClearBranchUseCaseFactory registerUseCaseFactory;

      /**
       * Scoped sign-up presenter over seven inputs, including the use case factory above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.singup.SignUpPresenter> signUpPresenterProvider;

      /**
       * Scoped ProfilePresenter; it reads the user component's UserAccount provider.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.profile.ProfilePresenter> profilePresenterProvider;

      /**
       * SaveRentalUseCase factory over the UserInteractor factory, passed to the change password
       * presenter.
       */
      private com.renmefen.rental.domain.listing.SaveRentalUseCaseFactory changePasswordUseCaseFactory;

      /**
       * Scoped ChangePasswordPresenter over the Application, the UserAccount and the use case
       * factory above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordPresenter> changePasswordPresenterProvider;

      /**
       * First of three use case factories the license presenter takes; this one reads the
       * ImageCache but no UserInteractor.
       */
      private com.renmefen.rental.domain.listing.ListingUseCaseFactory documentsUseCaseFactory;

      /**
       * Reads both the UserInteractor factory and the ImageCache.
       */
      private com.renmefen.rental.domain.listing.DeleteListingUseCaseFactory validateDocumentUseCaseFactory;

      /**
       * Reads the UserInteractor factory, the rental manager and the ImageCache.
       */
      private com.renmefen.rental.domain.listing.UpdateListingUseCaseFactory uploadDocumentUseCaseFactory;

      /**
       * Scoped LicensePresenter over the three document factories, the rental manager and
       * SessionManager.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.documentation.LicensePresenter> capturePresenterProvider;

      /**
       * Scoped InsurancePresenter over the Application, rental manager, RemoteConfig and the
       * search use case factory.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.insurance.InsurancePresenter> insurancePresenterProvider;

      /**
       * Promo code list factory over the UserInteractor factory.
       */
      private com.renmefen.rental.domain.list.RentalsUseCaseFactory promoCodesUseCaseFactory;

      /**
       * Second promo code factory, with the same five inputs as the one above.
       */
      private com.renmefen.rental.domain.list.RentalsByKeyUseCaseFactory applyPromoCodeUseCaseFactory;

      /**
       * Scoped PromoCodePresenter over both promo factories and SessionManager.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.promo.PromoCodePresenter> promoCodePresenterProvider;

      /**
       * Scoped SharePresenter over the Application, RemoteConfig and the UserAccount.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.share.SharePresenter> sharePresenterProvider;

      /**
       * Sync use case factory over the UserInteractor factory, used by the history presenter.
       */
      private com.renmefen.rental.domain.listing.SyncUseCaseFactory servicesUseCaseFactory;

      /**
       * Scoped HistoryPresenter; getServicesAdapter wraps this same presenter.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.history.HistoryPresenter> servicesPresenterProvider;

      /**
       * RemoveToken use case factory given to both the phone presenter and the phone verification
       * presenter.
       */
      private com.renmefen.rental.domain.listing.RemoveTokenUseCaseFactory updatePhoneUseCaseFactory;

      /**
       * Scoped PhonePresenter over the Application and the factory above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.phone.PhonePresenter> phonePresenterProvider;

      /**
       * VerifyResetCode use case factory over the UserInteractor factory.
       */
      private com.renmefen.rental.domain.listing.VerifyResetCodeUseCaseFactory verifyPhoneUseCaseFactory;

      /**
       * Scoped PhoneVerificationPresenter, which takes both the verify and the update phone
       * factories.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationPresenter> phoneVerificationPresenterProvider;

      /**
       * Scoped CreditCardPresenter, injected into PaymentMethodListActivity.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.creditcard.CreditCardPresenter> paymentMethodListPresenterProvider;

      /**
       * Scoped ExpenseIDPresenter over the Application and rental manager.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDPresenter> expenseIdPresenterProvider;

      /**
       * Plan detail use case factory over the scoped SubscriptionInteractor.
       */
      private com.renmefen.rental.domain.usecase2.GetPlanDetailsFactory planUseCaseFactory;

      /**
       * Scoped PlanDetailPresenter with six inputs.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.subscription.PlanDetailPresenter> planDetailPresenterProvider;

      /**
       * First of four subscription detail factories; all four take the same seven inputs,
       * differing only in the factory type.
       */
      private com.renmefen.rental.domain.usecase2.GetMySubscriptionDetailsFactory subscriptionUseCaseFactory;

      /**
       * Same seven inputs as the factory above.
       */
      private com.renmefen.rental.domain.usecase2.ReceiptFactory updateSubscriptionUseCaseFactory;

      /**
       * Same seven inputs as the factory above.
       */
      private com.renmefen.rental.domain.usecase2.InvoiceFactory cancelSubscriptionUseCaseFactory;

      /**
       * Same seven inputs as the factory above.
       */
      private com.renmefen.rental.domain.usecase2.UnshareSubscriptionFactory renewSubscriptionUseCaseFactory;

      /**
       * Scoped SubscriptionDetailPresenter over eleven inputs, including the four factories above
       * and the payment method factory.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailPresenter> subscriptionDetailPresenterProvider;

      /**
       * Lease factory with eight inputs: the seven shared by the subscription factories plus
       * analytics.
       */
      private com.renmefen.rental.domain.usecase2.LeaseFactory subscribeUseCaseFactory;

      /**
       * Takes only the four common inputs.
       */
      private com.renmefen.rental.domain.usecase2.FourDependencyFactory validateSubscriptionUseCaseFactory;

      /**
       * Reads the SubscriptionInteractor; shared by the subscription checkout and select province
       * presenters.
       */
      private com.renmefen.rental.domain.usecase2.ExecutorFiveDependencyFactory provincesUseCaseFactory;

      /**
       * Order summary factory over the RentalInteractor factory.
       */
      private com.renmefen.rental.domain.detail.DetailUseCaseFactory orderSummaryUseCaseFactory;

      /**
       * Scoped SubscriptionPresenter over eleven inputs, including the four factories above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SubscriptionPresenter> subscriptionCheckoutPresenterProvider;

      /**
       * Scoped SharedUsersPresenter; the shared users adapter wraps the same object.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SharedUsersPresenter> sharedUsersPresenterProvider;

      /**
       * Scoped adapter over the shared users presenter.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SharedUsersAdapter> sharedUsersAdapterProvider;

      /**
       * Scoped UserFormPresenter over the Application, rental manager and UserAccount.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.subscription.UserFormPresenter> addSharedUserPresenterProvider;

      /**
       * ShareSubscription use case factory with the seven inputs of the subscription factories;
       * the notification presenter takes it.
       */
      private com.renmefen.rental.domain.usecase2.ShareSubscriptionFactory notificationsUseCaseFactory;

      /**
       * Scoped NotificationPresenter; the notifications adapter wraps this same object.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.notification.NotificationPresenter> notificationsPresenterProvider;

      /**
       * Scoped adapter over the notification presenter.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.notification.NotificationsAdapter> notificationsAdapterProvider;

      /**
       * TutorialInteractor factory over the root's scoped PlanRepository.
       */
      private com.renmefen.rental.domain.interactor.TutorialInteractorFactory cabifyRepositoryFactory;

      /**
       * Tutorial image preloader factory over the ImageLoader and the factory above.
       */
      private com.renmefen.rental.domain.preload.TutorialImagePreloaderFactory cabifyUseCaseFactory;

      /**
       * Scoped CabifyPresenter over the Application, SessionManager, PreferencesManager and the
       * preloader factory.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.cabify.CabifyPresenter> cabifyPresenterProvider;

      /**
       * Scoped SelectProvincePresenter; getProvinceAdapter wraps the same object.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SelectProvincePresenter> selectProvincePresenterProvider;

      /**
       * Specific plan use case factory over the SubscriptionInteractor, assigned in initialize2.
       */
      private com.renmefen.rental.domain.usecase2.GetSpecificPlanFactory specificPlanUseCaseFactory;

      /**
       * Scoped SpecificPlanDetailPresenter with six inputs, assigned in initialize2.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailPresenter> specificPlanDetailPresenterProvider;

      /**
       * Scoped FeatureAdapter with no inputs, injected as the features adapter.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.main.FeatureAdapter> mapHelperProvider;

      /**
       * Payment source factory; the only factory here that takes Stripe.
       */
      private com.renmefen.rental.domain.update.CreatePaymentSourceFactory addPaymentMethodUseCaseFactory;

      /**
       * Billing details factory shared by the add payment method and add billing info presenters.
       */
      private com.renmefen.rental.domain.update.UpdateDetailsFactory saveBillingInfoUseCaseFactory;

      /**
       * Scoped AddPaymentMethodPresenter over seven inputs, including both factories above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodPresenter> addPaymentMethodPresenterProvider;

      /**
       * Contact update factory over the UserInteractor factory.
       */
      private com.renmefen.rental.domain.update.UpdateContactFactory paymentMethodUseCaseFactory;

      /**
       * Scoped PaymentMethodDetailPresenter over the Application, the UserAccount and the factory
       * above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailPresenter> paymentMethodDetailPresenterProvider;

      /**
       * Scoped AddBusinessCardPresenter, which reuses the billing details factory.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.creditcard.AddBusinessCardPresenter> addBillingInfoPresenterProvider;

      /**
       * CreateListing factory with MainThread fourth, plus the UserInteractor factory and
       * ImageCache.
       */
      private com.renmefen.rental.domain.listing.CreateListingUseCaseFactory addDriverUseCaseFactory;

      /**
       * DeleteFiles factory with only the four common inputs, MainThread last.
       */
      private com.renmefen.rental.domain.listing.DeleteFilesUseCaseFactory driversUseCaseFactory;

      /**
       * Scoped AdditionalDriverPresenter over both factories above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverPresenter> additionalDriverPresenterProvider;

      /**
       * Reads both the RentalInteractor and UserInteractor factories plus the rental manager.
       */
      private com.renmefen.rental.domain.detail.RentalActionUseCaseFactory orderStatusUseCaseFactory;

      /**
       * RentalDetail factory over the RentalInteractor factory.
       */
      private com.renmefen.rental.domain.detail.RentalDetailUseCaseFactory cancelOrderUseCaseFactory;

      /**
       * Second detail factory over the RentalInteractor factory.
       */
      private com.renmefen.rental.domain.detail.DetailUseCaseFactory2 orderDetailUseCaseFactory;

      /**
       * Scoped StatusPresenter over the three factories above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.status.StatusPresenter> statusPresenterProvider;

      /**
       * Scoped StatusAdapter built from the Application only.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.status.StatusAdapter> statusAdapterProvider;

      /**
       * Feedback factory over the RentalInteractor factory.
       */
      private com.renmefen.rental.domain.detail.RentalDetailUseCaseFactory2 sendFeedbackUseCaseFactory;

      /**
       * Scoped FeedbackPresenter over the Application and the factory above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.feedback.FeedbackPresenter> feedbackPresenterProvider;

      /**
       * Scoped SummaryPresenter over the Application and PreferencesManager.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.summary.SummaryPresenter> summaryPresenterProvider;

      /**
       * Scoped WebViewPresenter over the Application and the Activity.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.help.WebViewPresenter> webViewPresenterProvider;

      /**
       * Scoped autocomplete adapter over the Activity and PlacesManager; injected only into the
       * fragment.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.deliverypickup.PlaceAutocompleteAdapter> locationSearchHelperProvider;

      /**
       * FAQ list factory over the scoped OrderInteractor.
       */
      private com.renmefen.rental.domain.fetch.FetchListFactory faqUseCaseFactory;

      /**
       * Scoped FaqPresenter; getFaqAdapter wraps the same object.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.faq.FaqPresenter> faqPresenterProvider;

      /**
       * FAQ detail factory over the same OrderInteractor as the list factory.
       */
      private com.renmefen.rental.domain.fetch.PairQueryFactory questionUseCaseFactory;

      /**
       * Scoped FaqDetailPresenter over the Application, PreferencesManager and the factory above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.faq.FaqDetailPresenter> questionDetailPresenterProvider;

      /**
       * Scoped FlightNumberPresenter over the Application and rental manager.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.flight.FlightNumberPresenter> flightNumberPresenterProvider;

      /**
       * Scoped AdjustLocationPresenter over the Application and rental manager.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationPresenter> adjustLocationPresenterProvider;

      /**
       * Scoped UserInfoPresenter over the Application and SessionManager.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.documentation.UserInfoPresenter> documentationPresenterProvider;

      /**
       * Set after a null check in initialize.
       */
      private ActivityModule activityModule;

      /**
       * Scoped ManagePresenter, assigned in initialize2.
       */
      private Provider<com.renmefen.rental.ui.manage.ManagePresenter> managePresenterProvider;

      /**
       * Scoped Activity from ActivityModule; every presenter and adapter here that needs the
       * Activity gets this one.
       */
      private Provider<Activity> activityProvider;

      /**
       * Scoped SplashPresenter over five inputs, including the Activity.
       */
      private Provider<com.renmefen.rental.presentation.ui.splash.SplashPresenter> splashPresenterProvider;

      /**
       * Scoped DialogFactory from ActivityModule. It is injected as the dialog manager into each
       * activity here except Welcome, Tutorial, WebView and Manage.
       */
      private Provider<com.renmefen.rental.presentation.dialog.DialogFactory> baseNavigatorProvider;

      /**
       * Scoped WelcomePresenter over the Application and RemoteConfig.
       */
      private Provider<com.renmefen.rental.ui.welcome.WelcomePresenter> welcomePresenterProvider;

      /**
       * Scoped TutorialPresenter; getTutorialPagerAdapter wraps this same object.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.tutorial.TutorialPresenter> tutorialPresenterProvider;

      /**
       * Ten-input factory used by MainPresenter; it is the only one here that reads the user
       * component's ZoneRepository factory.
       */
      private com.renmefen.rental.domain.usecase2.RentalPresenterFactory mainDataUseCaseFactory;

      /**
       * Scoped MainPresenter, shared by MainActivity and the three main adapters.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.main.MainPresenter> mainPresenterProvider;

      /**
       * Scoped VehicleTypePagerAdapter over the Activity, MainPresenter and Picasso.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.main.VehicleTypePagerAdapter> infoWindowAdapterProvider;

      /**
       * Scoped PlanAdapter over MainPresenter and the ImageLoader.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.main.PlanAdapter> vehicleAdapterProvider;

      /**
       * Reads the user component's ZonesUseCase factory.
       */
      private com.renmefen.rental.domain.location.FetchUseCaseFactory saveAddressUseCaseFactory;

      /**
       * Same inputs as the factory above, including the ZonesUseCase factory.
       */
      private com.renmefen.rental.domain.location.ReservationUseCaseFactory addressesUseCaseFactory;

      /**
       * Reads the root PlacesManager in place of a repository.
       */
      private com.renmefen.rental.domain.location.PresenterFactory locationUseCaseFactory;

      /**
       * FetchVehicles factory over the UserInteractor factory.
       */
      private com.renmefen.rental.domain.usecase2.FetchVehiclesFactory deliveryOptionsUseCaseFactory;

      /**
       * Scoped presenter over nine inputs, including the four factories above.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnPresenter> selectDeliveryReturnPresenterProvider;

      /**
       * RentalApi factory over the root ApiService factory.
       */
      private com.renmefen.rental.data.api.repository.RentalApiFactory orderApiFactory;

      /**
       * Seven use case factories here take it: availability, create order, order status, cancel
       * order, order detail, send feedback and order summary.
       */
      private com.renmefen.rental.domain.interactor.RentalInteractorFactory orderRepositoryFactory;

      /**
       * Availability factory over the RentalInteractor factory and rental manager; checkout and
       * select dates presenters take it.
       */
      private com.renmefen.rental.domain.usecase2.SixDependencyFactory availabilityUseCaseFactory;

      /**
       * Scoped SelectDates presenter, with MainThread as its last argument.
       */
      private Provider<com.renmefen.rental.presentation.ui.module.deliverypickup.DeliveryPickupPresenter> selectDatesPresenterProvider;

      /**
       * Create order factory with seven inputs, including analytics.
       */
      private com.renmefen.rental.domain.detail.RentalActionUseCaseFactory2 createOrderUseCaseFactory;

      /**
       * AvailabilityApi factory over the root ApiService factory.
       */
      private com.renmefen.rental.data.api.repository.AvailabilityApiFactory priceApiFactory;

      /**
       * CatalogSearchInteractor factory over the factory above.
       */
      private com.renmefen.rental.domain.interactor.CatalogSearchInteractorFactory priceRepositoryFactory;

      /**
       * ZoneList factory over the CatalogSearchInteractor factory; the checkout presenter takes
       * it.
       */
      private com.renmefen.rental.domain.usecase.impl.ZoneListUseCaseFactory priceUseCaseFactory;

      /**
       * SetFlag factory used by four presenters: checkout, payment method list, subscription
       * detail and subscription checkout.
       */
      private com.renmefen.rental.domain.update.SetFlagFactory paymentMethodsUseCaseFactory;

      /**
       * ZoneApi factory over the root ApiService factory.
       */
      private com.renmefen.rental.data.api.repository.ZoneApiFactory insuranceApiFactory;

      /**
       * initialize checks the module for null and builds the Activity provider and most others;
       * initialize2 adds four more, none of which reads a field set in initialize.
       */
      private ActivityComponentImpl(ActivityModule module) {
        initialize(module);
        initialize2(module);
      }

      /**
       * New adapter per call, over the scoped TutorialPresenter, so adapter and activity share one
       * presenter.
       */
      private com.renmefen.rental.presentation.ui.module.tutorial.TutorialPagerAdapter getTutorialPagerAdapter() {
        return new com.renmefen.rental.presentation.ui.module.tutorial.TutorialPagerAdapter(
            tutorialPresenterProvider.get(), AppComponentImpl.this.navigatorProvider.get());
      }

      /**
       * New adapter per call, pairing the root rental manager with the scoped MainPresenter.
       */
      private com.renmefen.rental.presentation.ui.module.main.CategoryNavigatorAdapter getMainMenuAdapter() {
        return new com.renmefen.rental.presentation.ui.module.main.CategoryNavigatorAdapter(
            AppComponentImpl.this.provideDataRepositoryProvider.get(), mainPresenterProvider.get());
      }

      /**
       * New adapter per call over the scoped HistoryPresenter.
       */
      private com.renmefen.rental.presentation.ui.module.history.RentalHistoryAdapter getServicesAdapter() {
        return new com.renmefen.rental.presentation.ui.module.history.RentalHistoryAdapter(
            servicesPresenterProvider.get());
      }

      /**
       * New adapter per call over the scoped FaqPresenter.
       */
      private com.renmefen.rental.presentation.ui.module.faq.FaqAdapter getFaqAdapter() {
        return new com.renmefen.rental.presentation.ui.module.faq.FaqAdapter(faqPresenterProvider.get());
      }

      /**
       * New adapter per call over the scoped SelectProvincePresenter.
       */
      private com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCitiesAdapter getProvinceAdapter() {
        return new com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCitiesAdapter(
            selectProvincePresenterProvider.get());
      }

      /**
       * Providers are assigned in dependency order: each use case factory precedes the presenter
       * that takes it, and each presenter precedes any adapter built over it.
       */
      private void initialize(ActivityModule module) {
        // Preconditions.checkNotNull throws NullPointerException for a null module before any
        // provider is made.
        this.activityModule = Preconditions.checkNotNull(module);
        // The Activity provider is built from the module parameter; later providers here take it.
        this.activityProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.di.module.ActivityModule_ProvideActivityFactory.create(module));
        // Takes the Activity provider assigned just above plus four root providers.
        this.splashPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.splash.SplashPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    activityProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    AppComponentImpl.this.branchManagerProvider,
                    AppComponentImpl.this.sessionManagerProvider));
        // DialogFactory built from the module parameter.
        this.baseNavigatorProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.di.module.ActivityModule_ProvideBaseNavigatorFactory.create(
                    module));
        // WelcomePresenter needs only the Application and RemoteConfig.
        this.welcomePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.ui.welcome.WelcomePresenterFactory.create(
                    AppComponentImpl.this.applicationProvider, AppComponentImpl.this.preferenceStoreProvider));
        // TutorialPresenter over the Application, analytics and SessionManager.
        this.tutorialPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.tutorial.TutorialPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.analyticsProvider,
                    AppComponentImpl.this.sessionManagerProvider));
        // Inputs are positional; the last four mix root providers with the user component's
        // ZoneRepository factory.
        this.mainDataUseCaseFactory =
            com.renmefen.rental.domain.usecase2.RentalPresenterFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.provideDataRepositoryProvider,
                AppComponentImpl.this.preferenceStoreProvider,
                AppComponentImpl.this.commandHandlerProvider,
                UserComponentImpl.this.userRepositoryProvider,
                AppComponentImpl.this.resourceProvider,
                AppComponentImpl.this.analyticsProvider);
        // MainPresenter takes the factory above last, so that factory must be assigned first.
        this.mainPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.main.MainPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.branchManagerProvider,
                    AppComponentImpl.this.postExecutionProvider,
                    AppComponentImpl.this.resourceProvider,
                    AppComponentImpl.this.analyticsProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    mainDataUseCaseFactory));
        // Needs mainPresenterProvider, assigned just above.
        this.infoWindowAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.main.VehicleTypePagerAdapterFactory.create(
                    activityProvider, mainPresenterProvider, AppComponentImpl.this.picassoProvider));
        // Also built over the MainPresenter provider, so both adapters share that presenter.
        this.vehicleAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.main.PlanAdapterFactory.create(
                    mainPresenterProvider, AppComponentImpl.this.navigatorProvider));
        // Reads the user component's ZonesUseCase factory.
        this.saveAddressUseCaseFactory =
            com.renmefen.rental.domain.location.FetchUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                UserComponentImpl.this.sessionRepository);
        // Same five inputs as the factory above, with a different factory type.
        this.addressesUseCaseFactory =
            com.renmefen.rental.domain.location.ReservationUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                UserComponentImpl.this.sessionRepository);
        // Uses the root PlacesManager as its last input.
        this.locationUseCaseFactory =
            com.renmefen.rental.domain.location.PresenterFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.eventBusProvider);
        // FetchVehicles over the UserInteractor factory.
        this.deliveryOptionsUseCaseFactory =
            com.renmefen.rental.domain.usecase2.FetchVehiclesFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // Shared by SelectDeliveryReturnActivity and SelectDeliveryReturnFragment; since it is
        // scoped here, both hold one presenter when injected from the same activity component.
        this.selectDeliveryReturnPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.deliverypickup.DeliveryPickupPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.postExecutionProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    saveAddressUseCaseFactory,
                    addressesUseCaseFactory,
                    locationUseCaseFactory,
                    deliveryOptionsUseCaseFactory));
        // RentalApi factory over the root ApiService factory.
        this.orderApiFactory =
            com.renmefen.rental.data.api.repository.RentalApiFactory.create(AppComponentImpl.this.apiServiceFactory);
        // Must precede every factory that takes it, the first of which follows.
        this.orderRepositoryFactory =
            com.renmefen.rental.domain.interactor.RentalInteractorFactory.create(orderApiFactory);
        // Six inputs: the four common ones, the RentalInteractor factory and the rental manager.
        this.availabilityUseCaseFactory =
            com.renmefen.rental.domain.usecase2.SixDependencyFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory,
                AppComponentImpl.this.provideDataRepositoryProvider);
        // MainThread is the last argument here, unlike presenters that take it second.
        this.selectDatesPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    AppComponentImpl.this.analyticsProvider,
                    availabilityUseCaseFactory,
                    AppComponentImpl.this.postExecutionProvider));
        // Create order factory, which checkout takes.
        this.createOrderUseCaseFactory =
            com.renmefen.rental.domain.detail.RentalActionUseCaseFactory2.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory,
                AppComponentImpl.this.provideDataRepositoryProvider,
                AppComponentImpl.this.analyticsProvider);
        // AvailabilityApi factory over the root ApiService factory.
        this.priceApiFactory =
            com.renmefen.rental.data.api.repository.AvailabilityApiFactory.create(AppComponentImpl.this.apiServiceFactory);
        // CatalogSearchInteractor factory over the AvailabilityApi factory.
        this.priceRepositoryFactory =
            com.renmefen.rental.domain.interactor.CatalogSearchInteractorFactory.create(priceApiFactory);
        // ZoneList factory over the CatalogSearchInteractor factory.
        this.priceUseCaseFactory =
            com.renmefen.rental.domain.usecase.impl.ZoneListUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                priceRepositoryFactory);
        // SetFlag factory assigned before the four presenters that take it.
        this.paymentMethodsUseCaseFactory =
            com.renmefen.rental.domain.update.SetFlagFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // ZoneApi factory over the root ApiService factory.
        this.insuranceApiFactory =
            com.renmefen.rental.data.api.repository.ZoneApiFactory.create(AppComponentImpl.this.apiServiceFactory);
        // ReviewInteractor factory over the ZoneApi factory.
        this.insuranceRepositoryFactory =
            com.renmefen.rental.domain.interactor.ReviewInteractorFactory.create(insuranceApiFactory);
        // Must be assigned before both the checkout and insurance presenters, which take it.
        this.insurancesUseCaseFactory =
            com.renmefen.rental.domain.search.SearchFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                insuranceRepositoryFactory);
        // Twelve inputs; the four use case factories among them are all assigned above in this
        // method.
        this.checkoutPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.checkout.CheckoutPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.postExecutionProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.analyticsProvider,
                    createOrderUseCaseFactory,
                    AppComponentImpl.this.preferenceStoreProvider,
                    priceUseCaseFactory,
                    availabilityUseCaseFactory,
                    paymentMethodsUseCaseFactory,
                    insurancesUseCaseFactory));
        // Needs checkoutPresenterProvider, assigned just above.
        this.extraServicesPagerAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.checkout.ExtraServicesPagerAdapter_Factory.create(
                    activityProvider,
                    checkoutPresenterProvider,
                    AppComponentImpl.this.navigatorProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        // LoginPresenter over four root providers.
        this.loginPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.login.LoginPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        // Sign-up use case factory over the UserInteractor factory and BranchManager.
        this.registerUseCaseFactory =
            com.renmefen.rental.domain.listing.ClearBranchUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.branchManagerProvider);
        // Seven inputs, with the factory above third.
        this.signUpPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.singup.SignupPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    registerUseCaseFactory,
                    AppComponentImpl.this.preferenceStoreProvider,
                    AppComponentImpl.this.branchManagerProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.analyticsProvider));
        // Reads the user component's UserAccount provider.
        this.profilePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.profile.ProfilePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    UserComponentImpl.this.userProvider));
        // SaveRentalUseCase factory over the UserInteractor factory.
        this.changePasswordUseCaseFactory =
            com.renmefen.rental.domain.listing.SaveRentalUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // Needs the factory above and the UserAccount.
        this.changePasswordPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    UserComponentImpl.this.userProvider,
                    changePasswordUseCaseFactory));
        // Document factory over the ImageCache only.
        this.documentsUseCaseFactory =
            com.renmefen.rental.domain.listing.ListingUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.localStorageProvider);
        // Reads the UserInteractor factory and the ImageCache.
        this.validateDocumentUseCaseFactory =
            com.renmefen.rental.domain.listing.DeleteListingUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.localStorageProvider);
        // Reads the UserInteractor factory, rental manager and ImageCache.
        this.uploadDocumentUseCaseFactory =
            com.renmefen.rental.domain.listing.UpdateListingUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.provideDataRepositoryProvider,
                AppComponentImpl.this.localStorageProvider);
        // LicensePresenter over the three document factories above.
        this.capturePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.documentation.LicensePresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    documentsUseCaseFactory,
                    AppComponentImpl.this.sessionManagerProvider,
                    validateDocumentUseCaseFactory,
                    uploadDocumentUseCaseFactory));
        // InsurancePresenter over the search factory assigned earlier.
        this.insurancePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.insurance.InsurancePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    insurancesUseCaseFactory));
        // Promo code list factory over the UserInteractor factory.
        this.promoCodesUseCaseFactory =
            com.renmefen.rental.domain.list.RentalsUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // Same inputs as the factory above.
        this.applyPromoCodeUseCaseFactory =
            com.renmefen.rental.domain.list.RentalsByKeyUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // PromoCodePresenter over both promo factories.
        this.promoCodePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.promo.PromoCodePresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    promoCodesUseCaseFactory,
                    applyPromoCodeUseCaseFactory));
        // SharePresenter over the UserAccount and RemoteConfig.
        this.sharePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.share.SharePresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    UserComponentImpl.this.userProvider));
        // Sync factory over the UserInteractor factory.
        this.servicesUseCaseFactory =
            com.renmefen.rental.domain.listing.SyncUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // HistoryPresenter over the sync factory above.
        this.servicesPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.history.HistoryPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.postExecutionProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    servicesUseCaseFactory));
        // RemoveToken factory, assigned before both phone presenters.
        this.updatePhoneUseCaseFactory =
            com.renmefen.rental.domain.listing.RemoveTokenUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // PhonePresenter over the factory above.
        this.phonePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.phone.PhonePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, updatePhoneUseCaseFactory));
        // VerifyResetCode factory over the UserInteractor factory.
        this.verifyPhoneUseCaseFactory =
            com.renmefen.rental.domain.listing.VerifyResetCodeUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // Takes both the verify and the update phone factories.
        this.phoneVerificationPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    verifyPhoneUseCaseFactory,
                    updatePhoneUseCaseFactory));
        // Reuses the SetFlag factory assigned earlier.
        this.paymentMethodListPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.creditcard.CreditCardPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    UserComponentImpl.this.userProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    paymentMethodsUseCaseFactory,
                    AppComponentImpl.this.postExecutionProvider));
        // Only use case factory that takes Stripe.
        this.addPaymentMethodUseCaseFactory =
            com.renmefen.rental.domain.update.CreatePaymentSourceFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.stripeProvider);
        // Shared by the add payment method and add billing info presenters.
        this.saveBillingInfoUseCaseFactory =
            com.renmefen.rental.domain.update.UpdateDetailsFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // Seven inputs, with the two factories above last.
        this.addPaymentMethodPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.analyticsProvider,
                    addPaymentMethodUseCaseFactory,
                    saveBillingInfoUseCaseFactory));
        // Contact update factory over the UserInteractor factory.
        this.paymentMethodUseCaseFactory =
            com.renmefen.rental.domain.update.UpdateContactFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // PaymentMethodDetailPresenter over the factory above.
        this.paymentMethodDetailPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    UserComponentImpl.this.userProvider,
                    paymentMethodUseCaseFactory));
        // Reuses the billing details factory.
        this.addBillingInfoPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.creditcard.AddBusinessCardPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    UserComponentImpl.this.userProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.configManagerProvider,
                    saveBillingInfoUseCaseFactory));
        // Argument order differs from the other use case factories: MainThread comes fourth, after
        // the error handler and LogSink, following this factory's own parameter order.
        this.addDriverUseCaseFactory =
            com.renmefen.rental.domain.listing.CreateListingUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.localStorageProvider);
        // Same reordered four inputs and nothing else.
        this.driversUseCaseFactory =
            com.renmefen.rental.domain.listing.DeleteFilesUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.postExecutionProvider);
        // AdditionalDriverPresenter over both driver factories.
        this.additionalDriverPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    UserComponentImpl.this.userProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    addDriverUseCaseFactory,
                    driversUseCaseFactory));
        // Takes both the RentalInteractor and UserInteractor factories.
        this.orderStatusUseCaseFactory =
            com.renmefen.rental.domain.detail.RentalActionUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.provideDataRepositoryProvider);
        // RentalDetail factory over the RentalInteractor factory.
        this.cancelOrderUseCaseFactory =
            com.renmefen.rental.domain.detail.RentalDetailUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory);
        // Detail factory over the RentalInteractor factory.
        this.orderDetailUseCaseFactory =
            com.renmefen.rental.domain.detail.DetailUseCaseFactory2.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory);
        // StatusPresenter over the three rental factories above.
        this.statusPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.status.StatusPresenterFactory2.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    orderStatusUseCaseFactory,
                    cancelOrderUseCaseFactory,
                    orderDetailUseCaseFactory));
        // Adapter provider built from the Application only.
        this.statusAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.status.StatusPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider));
        // Feedback factory over the RentalInteractor factory.
        this.sendFeedbackUseCaseFactory =
            com.renmefen.rental.domain.detail.RentalDetailUseCaseFactory2.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory);
        // FeedbackPresenter over the factory above.
        this.feedbackPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.feedback.FeedbackPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider, sendFeedbackUseCaseFactory));
        // SummaryPresenter over the Application and PreferencesManager.
        this.summaryPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.summary.SummaryPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider, AppComponentImpl.this.resourceProvider));
        // Needs the scoped Activity as well as the Application.
        this.webViewPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.help.WebViewPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider, activityProvider));
        // Autocomplete adapter over the Activity and the root PlacesManager.
        this.locationSearchHelperProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.deliverypickup.PlaceAutocompleteAdapterFactory.create(
                    activityProvider, AppComponentImpl.this.eventBusProvider));
        // FAQ list factory over the scoped OrderInteractor.
        this.faqUseCaseFactory =
            com.renmefen.rental.domain.fetch.FetchListFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.faqRepositoryProvider);
        // FaqPresenter over the factory above.
        this.faqPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.faq.FaqPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, faqUseCaseFactory));
        // FAQ detail factory over the same OrderInteractor.
        this.questionUseCaseFactory =
            com.renmefen.rental.domain.fetch.PairQueryFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.faqRepositoryProvider);
        // FaqDetailPresenter over the factory above.
        this.questionDetailPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.faq.FaqDetailPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.resourceProvider,
                    questionUseCaseFactory));
        // FlightNumberPresenter over the Application and rental manager.
        this.flightNumberPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.flight.FlightNumberPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        // AdjustLocationPresenter over the Application and rental manager.
        this.adjustLocationPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        // UserInfoPresenter over the Application and SessionManager.
        this.documentationPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.documentation.UserInfoPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider, AppComponentImpl.this.sessionManagerProvider));
        // ExpenseIDPresenter over the Application and rental manager.
        this.expenseIdPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        // Plan detail factory over the SubscriptionInteractor.
        this.planUseCaseFactory =
            com.renmefen.rental.domain.usecase2.GetPlanDetailsFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.commandHandlerProvider);
        // PlanDetailPresenter over six inputs.
        this.planDetailPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.PlanDetailPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    planUseCaseFactory,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.analyticsProvider));
        // First of four subscription detail factories with identical inputs.
        this.subscriptionUseCaseFactory =
            com.renmefen.rental.domain.usecase2.GetMySubscriptionDetailsFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
        // Same seven inputs as the factory above.
        this.updateSubscriptionUseCaseFactory =
            com.renmefen.rental.domain.usecase2.ReceiptFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
        // Same seven inputs as the factory above.
        this.cancelSubscriptionUseCaseFactory =
            com.renmefen.rental.domain.usecase2.InvoiceFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
        // Same seven inputs as the factory above.
        this.renewSubscriptionUseCaseFactory =
            com.renmefen.rental.domain.usecase2.UnshareSubscriptionFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
        // Eleven inputs, including the four factories above and the SetFlag factory.
        this.subscriptionDetailPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    subscriptionUseCaseFactory,
                    updateSubscriptionUseCaseFactory,
                    paymentMethodsUseCaseFactory,
                    cancelSubscriptionUseCaseFactory,
                    AppComponentImpl.this.preferenceStoreProvider,
                    renewSubscriptionUseCaseFactory,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.analyticsProvider));
        // Eight inputs, ending with analytics.
        this.subscribeUseCaseFactory =
            com.renmefen.rental.domain.usecase2.LeaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider,
                AppComponentImpl.this.analyticsProvider);
        // Only the four common inputs.
        this.validateSubscriptionUseCaseFactory =
            com.renmefen.rental.domain.usecase2.FourDependencyFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider);
        // Reads the SubscriptionInteractor; the select province presenter also takes this factory.
        this.provincesUseCaseFactory =
            com.renmefen.rental.domain.usecase2.ExecutorFiveDependencyFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.commandHandlerProvider);
        // Order summary factory over the RentalInteractor factory.
        this.orderSummaryUseCaseFactory =
            com.renmefen.rental.domain.detail.DetailUseCaseFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory);
        // Eleven inputs, including the four factories above and the SetFlag factory.
        this.subscriptionCheckoutPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    paymentMethodsUseCaseFactory,
                    subscribeUseCaseFactory,
                    AppComponentImpl.this.preferenceStoreProvider,
                    AppComponentImpl.this.configManagerProvider,
                    validateSubscriptionUseCaseFactory,
                    provincesUseCaseFactory,
                    orderSummaryUseCaseFactory,
                    AppComponentImpl.this.analyticsProvider));
        // SharedUsersPresenter over the Application and rental manager.
        this.sharedUsersPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SharedUsersPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        // Needs sharedUsersPresenterProvider, assigned just above.
        this.sharedUsersAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SharedUsersAdapter_Factory.create(
                    sharedUsersPresenterProvider));
        // UserFormPresenter over the UserAccount and rental manager.
        this.addSharedUserPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.UserFormPresenterFactory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    UserComponentImpl.this.userProvider));
        // ShareSubscription factory with seven inputs.
        this.notificationsUseCaseFactory =
            com.renmefen.rental.domain.usecase2.ShareSubscriptionFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
        // NotificationPresenter over the factory above.
        this.notificationsPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.notification.NotificationPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    notificationsUseCaseFactory));
        // Needs notificationsPresenterProvider, assigned just above.
        this.notificationsAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.notification.NotificationsAdapter_Factory.create(
                    notificationsPresenterProvider));
        // Built on the app-level scoped PlanRepository. The repository itself is unscoped.
        this.cabifyRepositoryFactory =
            com.renmefen.rental.domain.interactor.TutorialInteractorFactory.create(
                AppComponentImpl.this.dataStoreProvider);
        // Takes the ImageLoader as well as the TutorialInteractor factory.
        this.cabifyUseCaseFactory =
            com.renmefen.rental.domain.preload.TutorialImagePreloaderFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.navigatorProvider,
                cabifyRepositoryFactory);
        // CabifyPresenter over the preloader factory above.
        this.cabifyPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.cabify.CabifyPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.resourceProvider,
                    cabifyUseCaseFactory));
        // Reuses the provinces factory assigned earlier.
        this.selectProvincePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SelectProvincePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, provincesUseCaseFactory));
      }

      /**
       * Adds four providers that depend only on root fields and each other.
       */
      private void initialize2(ActivityModule module) {
        // Specific plan factory over the SubscriptionInteractor.
        this.specificPlanUseCaseFactory =
            com.renmefen.rental.domain.usecase2.GetSpecificPlanFactory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.commandHandlerProvider);
        // Needs the factory assigned just above.
        this.specificPlanDetailPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    specificPlanUseCaseFactory,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.analyticsProvider));
        // FeatureAdapter with no inputs.
        this.mapHelperProvider =
            DoubleCheck.provider(com.renmefen.rental.presentation.ui.module.main.FeatureAdapterFactory.create());
        // ManagePresenter over the Application and RemoteConfig.
        this.managePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.ui.manage.ManagePresenterFactory.create(
                    AppComponentImpl.this.applicationProvider, AppComponentImpl.this.preferenceStoreProvider));
      }

      /**
       * Each inject override forwards to a private method that sets members in a fixed order and
       * returns the object, which the override does not use.
       */
      @Override
      public void inject(SplashActivity activity) {
        injectSplashActivity(activity);
      }

      @Override
      public void inject(WelcomeActivity activity) {
        injectWelcomeActivity(activity);
      }

      @Override
      public void inject(TutorialActivity activity) {
        injectTutorialActivity(activity);
      }

      @Override
      public void inject(MainActivity activity) {
        injectMainActivity(activity);
      }

      @Override
      public void inject(SelectDeliveryReturnActivity activity) {
        injectSelectDeliveryReturnActivity(activity);
      }

      @Override
      public void inject(SelectDatesActivity activity) {
        injectSelectDatesActivity(activity);
      }

      @Override
      public void inject(CheckoutActivity activity) {
        injectCheckoutActivity(activity);
      }

      @Override
      public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
      }

      @Override
      public void inject(SignUpActivity activity) {
        injectSignUpActivity(activity);
      }

      @Override
      public void inject(ProfileActivity activity) {
        injectProfileActivity(activity);
      }

      @Override
      public void inject(ChangePasswordActivity activity) {
        injectChangePasswordActivity(activity);
      }

      @Override
      public void inject(CaptureActivity activity) {
        injectCaptureActivity(activity);
      }

      @Override
      public void inject(SelectInsuranceActivity activity) {
        injectSelectInsuranceActivity(activity);
      }

      @Override
      public void inject(PromoCodeActivity activity) {
        injectPromoCodeActivity(activity);
      }

      @Override
      public void inject(ShareActivity activity) {
        injectShareActivity(activity);
      }

      @Override
      public void inject(ServicesActivity activity) {
        injectServicesActivity(activity);
      }

      @Override
      public void inject(PhoneActivity activity) {
        injectPhoneActivity(activity);
      }

      @Override
      public void inject(PhoneVerificationActivity activity) {
        injectPhoneVerificationActivity(activity);
      }

      @Override
      public void inject(PaymentMethodListActivity activity) {
        injectPaymentMethodListActivity(activity);
      }

      @Override
      public void inject(AddPaymentMethodActivity activity) {
        injectAddPaymentMethodActivity(activity);
      }

      @Override
      public void inject(PaymentMethodDetailActivity activity) {
        injectPaymentMethodDetailActivity(activity);
      }

      @Override
      public void inject(AddBillingInfoActivity activity) {
        injectAddBillingInfoActivity(activity);
      }

      @Override
      public void inject(AdditionalDriverActivity activity) {
        injectAdditionalDriverActivity(activity);
      }

      @Override
      public void inject(StatusActivity activity) {
        injectStatusActivity(activity);
      }

      @Override
      public void inject(FeedbackActivity activity) {
        injectFeedbackActivity(activity);
      }

      @Override
      public void inject(SummaryActivity activity) {
        injectSummaryActivity(activity);
      }

      @Override
      public void inject(WebViewActivity activity) {
        injectWebViewActivity(activity);
      }

      @Override
      public void inject(SelectDeliveryReturnFragment fragment) {
        injectSelectDeliveryReturnFragment(fragment);
      }

      @Override
      public void inject(FAQActivity activity) {
        injectFAQActivity(activity);
      }

      @Override
      public void inject(QuestionDetailActivity activity) {
        injectQuestionDetailActivity(activity);
      }

      @Override
      public void inject(FlightNumberActivity activity) {
        injectFlightNumberActivity(activity);
      }

      @Override
      public void inject(AdjustLocationActivity activity) {
        injectAdjustLocationActivity(activity);
      }

      @Override
      public void inject(DocumentationActivity activity) {
        injectDocumentationActivity(activity);
      }

      @Override
      public void inject(ExpenseIDActivity activity) {
        injectExpenseIDActivity(activity);
      }

      @Override
      public void inject(PlanDetailActivity activity) {
        injectPlanDetailActivity(activity);
      }

      @Override
      public void inject(SubscriptionDetailActivity activity) {
        injectSubscriptionDetailActivity(activity);
      }

      @Override
      public void inject(SubscriptionCheckoutActivity activity) {
        injectSubscriptionCheckoutActivity(activity);
      }

      @Override
      public void inject(SharedUsersActivity activity) {
        injectSharedUsersActivity(activity);
      }

      @Override
      public void inject(AddSharedUserActivity activity) {
        injectAddSharedUserActivity(activity);
      }

      @Override
      public void inject(NotificationsActivity activity) {
        injectNotificationsActivity(activity);
      }

      @Override
      public void inject(CabifyActivity activity) {
        injectCabifyActivity(activity);
      }

      @Override
      public void inject(SelectProvinceActivity activity) {
        injectSelectProvinceActivity(activity);
      }

      @Override
      public void inject(SpecificPlanDetailActivity activity) {
        injectSpecificPlanDetailActivity(activity);
      }

      @Override
      public void inject(ManageActivity activity) {
        injectManageActivity(activity);
      }

      /**
       * Session manager is set first on every activity, as in the root's BaseActivity injection;
       * then the activity's own members follow.
       */
      private SplashActivity injectSplashActivity(SplashActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.splash.SplashActivityMembersInjector.injectPresenter(
            instance, splashPresenterProvider.get());
        com.renmefen.rental.presentation.ui.splash.SplashActivityMembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Only a presenter beyond the session manager; no dialog manager.
       */
      private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.ui.welcome.WelcomeActivityMembersInjector.injectPresenter(
            instance, welcomePresenterProvider.get());
        return instance;
      }

      /**
       * The pager adapter is new per injection but wraps the presenter injected just before.
       */
      private TutorialActivity injectTutorialActivity(TutorialActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivityMembers.injectPresenter(
            instance, tutorialPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivityMembers.injectPagerAdapter(
            instance, getTutorialPagerAdapter());
        return instance;
      }

      /**
       * Eight members; the three main adapters all wrap the same scoped MainPresenter as the
       * activity.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivityMembersInjector.injectPresenter(
            instance, mainPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivityMembersInjector.injectPreferencesUtils(
            instance, AppComponentImpl.this.resourceProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivityMembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivityMembersInjector.injectVehicleTypesPagerAdapter(
            instance, infoWindowAdapterProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivityMembersInjector.injectVehicleTypeCategoryIndicatorAdapter(
            instance, getMainMenuAdapter());
        com.renmefen.rental.presentation.ui.module.main.MainActivityMembersInjector.injectSubscriptionsAdapter(
            instance, vehicleAdapterProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivityMembersInjector.injectFirebaseAnalyticManager(
            instance, AppComponentImpl.this.analyticsProvider.get());
        return instance;
      }

      /**
       * Presenter is the same one the fragment receives.
       */
      private SelectDeliveryReturnActivity injectSelectDeliveryReturnActivity(
          SelectDeliveryReturnActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnActivityInjector.injectPresenter(
            instance, selectDeliveryReturnPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private SelectDatesActivity injectSelectDatesActivity(SelectDatesActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesActivityInjector.injectPresenter(
            instance, selectDatesPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * The extra services adapter wraps the checkout presenter injected just before.
       */
      private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectPresenter(
            instance, checkoutPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectRentalManager(
            instance, AppComponentImpl.this.provideDataRepositoryProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectImageLoader(
            instance, AppComponentImpl.this.navigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectExtraServicesAdapter(
            instance, extraServicesPagerAdapterProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private LoginActivity injectLoginActivity(LoginActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.login.LoginActivityInjector.injectPresenter(
            instance, loginPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.login.LoginActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.singup.SignUpActivity_MembersInjector.injectPresenter(
            instance, signUpPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.singup.SignUpActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private ProfileActivity injectProfileActivity(ProfileActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.profile.ProfileActivity_MembersInjector.injectPresenter(
            instance, profilePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.profile.ProfileActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordActivityInjector.injectPresenter(
            instance, changePasswordPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private CaptureActivity injectCaptureActivity(CaptureActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.documentation.DocumentationInjector.injectPresenter(
            instance, capturePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.documentation.DocumentationInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Also receives RemoteConfig and the rental manager directly.
       */
      private SelectInsuranceActivity injectSelectInsuranceActivity(SelectInsuranceActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivityInjector.injectPresenter(
            instance, insurancePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivityInjector.injectRemoteConfigManager(
            instance, AppComponentImpl.this.preferenceStoreProvider.get());
        com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivityInjector.injectRentalManager(
            instance, AppComponentImpl.this.provideDataRepositoryProvider.get());
        com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private PromoCodeActivity injectPromoCodeActivity(PromoCodeActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivityInjector.setPromoCodePresenter(
            instance, promoCodePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivityInjector.setDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private ShareActivity injectShareActivity(ShareActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.share.ShareActivityInjector.setPresenter(
            instance, sharePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.share.ShareActivityInjector.setDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * The services adapter is new per injection and wraps the presenter set just before.
       */
      private ServicesActivity injectServicesActivity(ServicesActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.history.ServicesActivityInjector.setPresenter(
            instance, servicesPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.history.ServicesActivityInjector.setDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.history.ServicesActivityInjector.setServicesAdapter(
            instance, getServicesAdapter());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private PhoneActivity injectPhoneActivity(PhoneActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.phone.PhoneActivityInjector.injectPresenter(
            instance, phonePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.phone.PhoneActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private PhoneVerificationActivity injectPhoneVerificationActivity(PhoneVerificationActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationActivityInjector.injectPresenter(
            instance, phoneVerificationPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private PaymentMethodListActivity injectPaymentMethodListActivity(PaymentMethodListActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity_MembersInjector.injectPresenter(
            instance, paymentMethodListPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Also receives the image loader.
       */
      private AddPaymentMethodActivity injectAddPaymentMethodActivity(AddPaymentMethodActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodActivity_MembersInjector.injectPresenter(
            instance, addPaymentMethodPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodActivity_MembersInjector.injectImageLoader(
            instance, AppComponentImpl.this.navigatorProvider.get());
        return instance;
      }

      /**
       * Also receives the image loader.
       */
      private PaymentMethodDetailActivity injectPaymentMethodDetailActivity(
          PaymentMethodDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailActivity_MembersInjector.injectPresenter(
            instance, paymentMethodDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailActivity_MembersInjector.injectImageLoader(
            instance, AppComponentImpl.this.navigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private AddBillingInfoActivity injectAddBillingInfoActivity(AddBillingInfoActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddBillingInfoActivity_MembersInjector.injectPresenter(
            instance, addBillingInfoPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddBillingInfoActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private AdditionalDriverActivity injectAdditionalDriverActivity(AdditionalDriverActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverInjector.setPresenter(
            instance, additionalDriverPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverInjector.setDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Also receives the status adapter and RemoteConfig.
       */
      private StatusActivity injectStatusActivity(StatusActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.status.StatusActivityMembersInjector.injectPresenter(
            instance, statusPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.status.StatusActivityMembersInjector.injectStatusAdapter(
            instance, statusAdapterProvider.get());
        com.renmefen.rental.presentation.ui.module.status.StatusActivityMembersInjector.injectRemoteConfigManager(
            instance, AppComponentImpl.this.preferenceStoreProvider.get());
        com.renmefen.rental.presentation.ui.module.status.StatusActivityMembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivityInjector.injectPresenter(
            instance, feedbackPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private SummaryActivity injectSummaryActivity(SummaryActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.summary.SummaryMembersInjector.injectPresenter(
            instance, summaryPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.summary.SummaryMembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Only a presenter beyond the session manager; no dialog manager.
       */
      private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.help.WebViewActivityInjector.injectPresenter(
            instance, webViewPresenterProvider.get());
        return instance;
      }

      /**
       * The fragment gets no session manager, unlike every activity; within one activity component
       * its presenter is the same object as the activity's.
       */
      private SelectDeliveryReturnFragment injectSelectDeliveryReturnFragment(
          SelectDeliveryReturnFragment instance) {
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnFragmentInjector.injectPresenter(
            instance, selectDeliveryReturnPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnFragmentInjector.injectPlaceAutocompleteAdapter(
            instance, locationSearchHelperProvider.get());
        return instance;
      }

      /**
       * The FAQ adapter is new per injection and wraps the presenter set just before.
       */
      private FAQActivity injectFAQActivity(FAQActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.faq.FAQActivityFieldInjector.injectPresenter(
            instance, faqPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.faq.FAQActivityFieldInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.faq.FAQActivityFieldInjector.injectFaqAdapter(
            instance, getFaqAdapter());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.faq.QuestionDetailActivityInjector.injectPresenter(
            instance, questionDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.faq.QuestionDetailActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private FlightNumberActivity injectFlightNumberActivity(FlightNumberActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.flight.FlightNumberActivityInjector.injectPresenter(
            instance, flightNumberPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.flight.FlightNumberActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private AdjustLocationActivity injectAdjustLocationActivity(AdjustLocationActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationActivity_MembersInjector.injectAdjustLocationPresenter(
            instance, adjustLocationPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private DocumentationActivity injectDocumentationActivity(DocumentationActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivityMembersInjector.injectPresenter(
            instance, documentationPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivityMembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private ExpenseIDActivity injectExpenseIDActivity(ExpenseIDActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDActivityFieldInjector.injectExpenseIDPresenter(
            instance, expenseIdPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDActivityFieldInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * Also receives the shared Picasso.
       */
      private PlanDetailActivity injectPlanDetailActivity(PlanDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivityInjector.injectPresenter(
            instance, planDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivityInjector.injectPicasso(
            instance, AppComponentImpl.this.picassoProvider.get());
        return instance;
      }

      /**
       * Also receives the shared Picasso.
       */
      private SubscriptionDetailActivity injectSubscriptionDetailActivity(SubscriptionDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivityMembersInjector.injectPresenter(
            instance, subscriptionDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivityMembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivityMembersInjector.injectPicasso(
            instance, AppComponentImpl.this.picassoProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private SubscriptionCheckoutActivity injectSubscriptionCheckoutActivity(
          SubscriptionCheckoutActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivityMembersInjector.injectPresenter(
            instance, subscriptionCheckoutPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivityMembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * The adapter is scoped and wraps the same presenter injected here.
       */
      private SharedUsersActivity injectSharedUsersActivity(SharedUsersActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SharedUsersInjector.injectPresenter(
            instance, sharedUsersPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SharedUsersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SharedUsersInjector.injectSharedUserAdapter(
            instance, sharedUsersAdapterProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private AddSharedUserActivity injectAddSharedUserActivity(AddSharedUserActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.AddSharedUserActivity_MembersInjector.injectPresenter(
            instance, addSharedUserPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.AddSharedUserActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * The adapter is scoped and wraps the same presenter injected here.
       */
      private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity_MembersInjector.injectPresenter(
            instance, notificationsPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity_MembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity_MembersInjector.injectAdapter(
            instance, notificationsAdapterProvider.get());
        return instance;
      }

      /**
       * Presenter plus dialog manager.
       */
      private CabifyActivity injectCabifyActivity(CabifyActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.cabify.CabifyActivityInjector.injectPresenter(
            instance, cabifyPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.cabify.CabifyActivityInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * The provinces adapter is new per injection and wraps the presenter set just before.
       */
      private SelectProvinceActivity injectSelectProvinceActivity(SelectProvinceActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SelectProvinceInjector.injectPresenter(
            instance, selectProvincePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SelectProvinceInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SelectProvinceInjector.injectProvincesAdapter(
            instance, getProvinceAdapter());
        return instance;
      }

      /**
       * Also receives Picasso, the image loader and the features adapter.
       */
      private SpecificPlanDetailActivity injectSpecificPlanDetailActivity(SpecificPlanDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivityMembersInjector.injectPresenter(
            instance, specificPlanDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivityMembersInjector.injectDialogManager(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivityMembersInjector.injectPicasso(
            instance, AppComponentImpl.this.picassoProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivityMembersInjector.injectImageLoader(
            instance, AppComponentImpl.this.navigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivityMembersInjector.injectFeaturesAdapter(
            instance, mapHelperProvider.get());
        return instance;
      }

      /**
       * Only a presenter beyond the session manager; no dialog manager.
       */
      private ManageActivity injectManageActivity(ManageActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivityInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.ui.manage.ManageActivityMembersInjector.injectPresenter(
            instance, managePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the user subcomponent; non-static, so the built UserComponentImpl is bound to this
   * root.
   */
  private final class UserComponentBuilder implements UserComponent.Builder {
    private UserModule userModule;

    @Override
    public UserComponentBuilder userModule(UserModule module) {
      // Throws NullPointerException on null, so the check in build fires only when this setter was
      // never called.
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public UserComponent build() {
      // Building without a UserModule throws IllegalStateException naming the module.
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      return new UserComponentImpl(this);
    }
  }

  /**
   * Only appModule has a setter here, so executorModule, apiModule and uiModule are always the
   * defaults created in build.
   */
  public static final class Builder {
    private AppModule appModule;

    private ExecutorModule executorModule;

    private ApiModule apiModule;

    private UIModule uiModule;

    private Builder() {}

    /**
     * Example: builder().appModule(m).build() yields a component using m and new ExecutorModule,
     * ApiModule and UIModule objects, while builder().build() throws IllegalStateException naming
     * AppModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (uiModule == null) {
        this.uiModule = new UIModule();
      }
      return new AppComponentImpl(this);
    }

    public Builder appModule(AppModule module) {
      // Throws NullPointerException on null, so build's check covers only the case where this was
      // never called.
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
