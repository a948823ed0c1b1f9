package com.renmefen.rental.presentation.di.component;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.MyFirebaseMessagingService;
import com.renmefen.rental.db.AppDatabase;
import com.renmefen.rental.data.api.ApiModule;
import com.renmefen.rental.data.api.remote.SessionApi;
import com.renmefen.rental.data.api.remote.SessionApi_Factory;
import com.renmefen.rental.data.api.remote.PaymentService;
import com.renmefen.rental.data.api.remote.AccountService_Factory;
import com.renmefen.rental.data.api.remote.DataStore;
import com.renmefen.rental.data.api.remote.ResponseParser;
import com.renmefen.rental.data.api.remote.ResponseParser_Factory;
import com.renmefen.rental.data.api.remote.DataService;
import com.renmefen.rental.data.api.remote.DataService_Factory;
import com.renmefen.rental.data.api.remote.UserResponseMapper;
import com.renmefen.rental.data.api.remote.UserResponseMapper_Factory;
import com.renmefen.rental.data.api.repository.UserApi;
import com.renmefen.rental.data.api.remote.UserApi_Factory;
import com.renmefen.rental.data.api.ApiModule_ProvideOkHttpClientFactory;
import com.renmefen.rental.data.api.ApiModule_ProvideLoggingInterceptorFactory;
import com.renmefen.rental.data.api.ApiModule_ProvideGsonConverterFactoryFactory;
import com.renmefen.rental.data.api.ApiModule_ProvideGsonFactory;
import com.renmefen.rental.data.api.ApiModule_ProvideConnectionInterceptorFactory;
import com.renmefen.rental.data.api.ApiModule_ProvideRetrofitFactory;
import com.renmefen.rental.data.api.ApiModule_ProvideRequestHandlerFactory;
import com.renmefen.rental.data.api.ApiModule_ProvideRetryInterceptorFactory;
import com.renmefen.rental.domain.repository.DataRepository_Factory;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.common.EventBus;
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
import com.stripe.android.o;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dependency graph for the whole app. Providers wrapped in DoubleCheck.provider hand out one
 * shared instance for the life of this component. Bare *_Factory fields and the private get*
 * helpers build a new object on every request. Moving a binding between those two forms changes
 * whether callers share state.
 */
public final class AppComponentImpl implements AppComponent {
  private com.renmefen.rental.data.api.ApiModule_ProvideApiInterceptorFactory apiInterceptor;

  private ApiModule_ProvideConnectionInterceptorFactory connectionInterceptor;

  private com.renmefen.rental.data.api.ApiModule_ProvideSessionInterceptorFactory sessionInterceptor;

  private com.renmefen.rental.data.api.ApiModule_ProvideCacheFactory httpCache;

  private ApiModule_ProvideOkHttpClientFactory okHttpClientFactory;

  private ApiModule_ProvideRetryInterceptorFactory retryInterceptor;

  private ApiModule_ProvideRetrofitFactory retrofitFactory;

  private com.renmefen.rental.data.api.ApiModule_ProvideApiServiceFactory apiServiceFactory;

  /**
   * Unscoped factory. Each get() builds a new DataService over a fresh ApiService.
   */
  private DataService_Factory responseMapper;

  /**
   * Scoped, so every DataRepository built here gets the same ResponseParser.
   */
  private Provider<ResponseParser> responseProvider;

  private com.renmefen.rental.data.api.remote.ListService_Factory listMapper;

  private Provider<com.renmefen.rental.data.api.remote.ListParser> listResponseProvider;

  /**
   * Unscoped. Each use case built from it gets its own DataRepository, while the parsers inside
   * stay shared.
   */
  private DataRepository_Factory dataRepositoryFactory;

  private com.renmefen.rental.domain.interactor.rental.InitAppUseCase_Factory initUseCaseFactory;

  private Provider<com.renmefen.rental.SharedStore> sharedStoreProvider;

  private Provider<UserResponseMapper> headerProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<com.renmefen.rental.presentation.common.navigation.Navigator> navigatorProvider;

  private AccountService_Factory accountServiceFactory;

  private Provider<PaymentService> paymentServiceProvider;

  private Provider<com.renmefen.rental.domain.repository.CommandHandler> commandHandlerProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<o> stripeProvider;

  private com.renmefen.rental.data.api.remote.DataTransformer_Factory dataTransformer;

  private Provider<com.renmefen.rental.domain.repository.FaqRepository> faqRepositoryProvider;

  private Provider<DataStore> dataStoreProvider;

  /**
   * Assigned near the end of initialize(), not at its start. The get* helpers read this field, so
   * they must not be called from inside initialize().
   */
  private ApiModule apiModule;

  private AppModule appModule;

  private Provider<com.renmefen.rental.domain.manager.ConfigManager> configManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<com.renmefen.rental.presentation.common.ResourceProvider> resourceProvider;

  private Provider<com.renmefen.rental.domain.thread.ThreadExecutor> threadExecutorProvider;

  private Provider<com.renmefen.rental.domain.executor.PostExecutionThread> postExecutionProvider;

  private Provider<com.b.a.a.a_2> networkCheckerProvider;

  private Provider<com.renmefen.rental.handler.ErrorHandler> provideErrorHandlerProvider;

  private Provider<AppDatabase> dbProvider;

  private com.renmefen.rental.presentation.di.module.AppModule_ProvideBaseUrlFactory languageModule;

  private ApiModule_ProvideGsonFactory jsonModule;

  private ApiModule_ProvideGsonConverterFactoryFactory gsonFactoryProvider;

  private com.renmefen.rental.data.api.ResponseConverter_Factory interceptorFactory;

  private ApiModule_ProvideLoggingInterceptorFactory loggingInterceptorFactory;

  /**
   * Not scoped. Each get() returns a new UserComponentBuilder, so every caller builds a separate
   * user graph.
   */
  private Provider<UserComponent.Builder> provideUserComponentProvider;

  private Provider<com.renmefen.rental.data.local.LocalStorage> localStorageProvider;

  private Provider<com.renmefen.rental.Analytics> analyticsProvider;

  /**
   * Despite the name, this holds the scoped BookingManager and not a DataRepository.
   */
  private Provider<com.renmefen.rental.domain.manager.BookingManager> provideDataRepositoryProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<BranchManager> branchManagerProvider;

  private Provider<com.renmefen.rental.data.PreferenceStore> preferenceStoreProvider;

  private ApiModule_ProvideRequestHandlerFactory requestHandlerFactory;

  private com.renmefen.rental.presentation.di.module.AppModule_ProvideAppVersionFactory networkModule;

  private com.renmefen.rental.presentation.di.module.AppModule_ProvideUserAgentFactory preferencesModule;

  /**
   * Only reachable through Builder.build(), which guarantees appModule is set and fills in
   * defaults for the other modules.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the resource provider on each call, so the URL reflects the current value rather than one
   * captured at startup.
   */
  private String getBaseUrl() {
    return com.renmefen.rental.presentation.di.module.AppModule_ProvideBaseUrlFactory.provideBaseUrl(
        appModule, resourceProvider.get());
  }

  /**
   * Builds a new Gson and a new converter factory on each call. Nothing is cached.
   */
  private GsonConverterFactory getGsonConverterFactory() {
    ApiModule module = apiModule;
    return ApiModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory(
        module, ApiModule_ProvideGsonFactory.provideGson(module));
  }

  private com.renmefen.rental.data.api.ResponseConverter getResponseConverter() {
    return new com.renmefen.rental.data.api.ResponseConverter(getGsonConverterFactory());
  }

  /**
   * Each call wraps a fresh ResponseConverter, which in turn has a fresh Gson converter.
   */
  private com.renmefen.rental.data.api.interceptor.LoggingInterceptor getLoggingInterceptor() {
    return ApiModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(
        apiModule, getResponseConverter());
  }

  /**
   * The managers and stores passed in are the scoped singletons. The base URL is read anew on each
   * call.
   */
  private com.renmefen.rental.data.api.interceptor.RequestHandler getRequestHandler() {
    return ApiModule_ProvideRequestHandlerFactory.provideRequestHandler(
        apiModule,
        applicationProvider.get(),
        sessionManagerProvider.get(),
        branchManagerProvider.get(),
        provideErrorHandlerProvider.get(),
        preferenceStoreProvider.get(),
        getBaseUrl());
  }

  private String getAppVersion() {
    return com.renmefen.rental.presentation.di.module.AppModule_ProvideAppVersionFactory.provideAppVersion(
        appModule, applicationProvider.get());
  }

  /**
   * The user agent is derived from the app version, which is read from the Application on each
   * call.
   */
  private String getUserAgent() {
    return com.renmefen.rental.presentation.di.module.AppModule_ProvideUserAgentFactory.provideUserAgent(
        appModule, getAppVersion());
  }

  private com.renmefen.rental.data.api.interceptor.ApiInterceptor getApiInterceptor() {
    return com.renmefen.rental.data.api.ApiModule_ProvideApiInterceptorFactory.provideApiInterceptor(
        apiModule, getUserAgent());
  }

  private com.b.a.a.b_2 getSessionInterceptor() {
    return com.renmefen.rental.data.api.ApiModule_ProvideSessionInterceptorFactory.provideSessionInterceptor(
        apiModule, applicationProvider.get(), networkCheckerProvider.get());
  }

  private Cache getCache() {
    return com.renmefen.rental.data.api.ApiModule_ProvideCacheFactory.provideCache(
        apiModule, applicationProvider.get());
  }

  /**
   * Builds a complete new OkHttpClient, with its own interceptors and Cache instance, on every
   * call. Arguments are passed in the order the module method declares, so reordering them here
   * changes which object lands in which parameter.
   */
  private OkHttpClient getOkHttpClient() {
    return ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(
        apiModule,
        getLoggingInterceptor(),
        getRequestHandler(),
        getApiInterceptor(),
        ApiModule_ProvideConnectionInterceptorFactory.provideConnectionInterceptor(apiModule),
        getSessionInterceptor(),
        getCache());
  }

  /**
   * The base URL and client are both fresh here. A change to the base URL is picked up by the next
   * Retrofit built, not by services that already exist.
   */
  private Retrofit getRetrofit() {
    return ApiModule_ProvideRetrofitFactory.provideRetrofit(
        apiModule,
        getBaseUrl(),
        getOkHttpClient(),
        getGsonConverterFactory(),
        ApiModule_ProvideRetryInterceptorFactory.provideRetryInterceptor(apiModule));
  }

  /**
   * Every caller of this helper gets a new Retrofit and OkHttpClient stack. Nothing is shared
   * between callers.
   */
  private com.renmefen.rental.data.api.services.ApiService getApiService() {
    return com.renmefen.rental.data.api.ApiModule_ProvideApiServiceFactory.provideApiService(
        apiModule, getRetrofit());
  }

  private DataService getDataService() {
    return new DataService(getApiService());
  }

  private com.renmefen.rental.data.api.remote.ListService getListService() {
    return new com.renmefen.rental.data.api.remote.ListService(getApiService());
  }

  /**
   * Mixes fresh services with the scoped ResponseParser and ListParser.
   */
  private com.renmefen.rental.domain.repository.DataRepository getDataRepository() {
    return new com.renmefen.rental.domain.repository.DataRepository(
        getDataService(), responseProvider.get(), getListService(), listResponseProvider.get());
  }

  /**
   * Order matters. Each factory captures the provider fields passed to it at creation time, and an
   * unassigned field is still null. A provider must therefore be assigned before any line that
   * hands it to another factory.
   */
  private void initialize(final Builder builder) {
    // Has no module input, so it can be built first. It is scoped, making it one ConfigManager for
    // the app.
    this.configManagerProvider =
        DoubleCheck.provider(com.renmefen.rental.domain.manager.ConfigManager_Factory.create());
    // Most later bindings depend on the Application, so it is assigned near the top.
    this.applicationProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideApplicationFactory.create(
                builder.appModule));
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideSharedPreferencesFactory.create(
                builder.appModule, applicationProvider));
    // Needs sharedPreferencesProvider, so it must follow that line.
    this.resourceProvider =
        DoubleCheck.provider(
            AppModule_ProvideResourceProviderFactory.create(builder.appModule, sharedPreferencesProvider));
    this.threadExecutorProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.ExecutorModule_ProvideThreadExecutorFactory.create(
                builder.executorModule));
    this.postExecutionProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.ExecutorModule_ProvidePostExecutionThreadFactory.create(
                builder.executorModule));
    // Must precede provideErrorHandlerProvider and sessionInterceptor, which capture it.
    this.networkCheckerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideNetworkCheckerFactory.create(
                builder.appModule, applicationProvider));
    this.provideErrorHandlerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideErrorHandlerFactory.create(
                builder.appModule, networkCheckerProvider));
    this.dbProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(builder.appModule));
    // This is the base-URL factory despite the field name. It is unscoped, so every Retrofit built
    // through it reads the URL again.
    this.languageModule =
        com.renmefen.rental.presentation.di.module.AppModule_ProvideBaseUrlFactory.create(
            builder.appModule, resourceProvider);
    // The network chain below is built only from unscoped factories. Each ApiService drawn from
    // apiServiceFactory therefore carries its own Gson, client and Retrofit.
    this.jsonModule = ApiModule_ProvideGsonFactory.create(builder.apiModule);
    this.gsonFactoryProvider =
        ApiModule_ProvideGsonConverterFactoryFactory.create(builder.apiModule, jsonModule);
    this.interceptorFactory =
        com.renmefen.rental.data.api.ResponseConverter_Factory.create(gsonFactoryProvider);
    this.loggingInterceptorFactory =
        ApiModule_ProvideLoggingInterceptorFactory.create(builder.apiModule, interceptorFactory);
    // A plain anonymous Provider. SessionManager gets a way to create user graphs on demand
    // instead of one fixed graph.
    this.provideUserComponentProvider =
        new Provider<UserComponent.Builder>() {
          @Override
          public UserComponent.Builder get() {
            return new UserComponentBuilder();
          }
        };
    this.localStorageProvider =
        DoubleCheck.provider(com.renmefen.rental.data.local.LocalStorage_Factory.create());
    this.analyticsProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideAnalyticsFactory.create(
                builder.appModule, applicationProvider, configManagerProvider));
    // BookingManager needs localStorageProvider and analyticsProvider assigned before it.
    this.provideDataRepositoryProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.manager.BookingManager_Factory.create(
                localStorageProvider, analyticsProvider));
    // SessionManager captures provideUserComponentProvider and provideDataRepositoryProvider, so
    // both must already be set.
    this.sessionManagerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.manager.SessionManager_Factory.create(
                applicationProvider,
                resourceProvider,
                provideUserComponentProvider,
                threadExecutorProvider,
                provideDataRepositoryProvider,
                analyticsProvider));
    // Depends on sessionManagerProvider, so it follows it.
    this.branchManagerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.manager.BranchManager_Factory.create(
                sessionManagerProvider, provideDataRepositoryProvider, resourceProvider));
    this.preferenceStoreProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvidePreferenceStoreFactory.create(
                builder.appModule));
    // Takes languageModule, so the request handler sees the base URL current when each client is
    // built.
    this.requestHandlerFactory =
        ApiModule_ProvideRequestHandlerFactory.create(
            builder.apiModule,
            applicationProvider,
            sessionManagerProvider,
            branchManagerProvider,
            provideErrorHandlerProvider,
            preferenceStoreProvider,
            languageModule);
    // Named networkModule, but it supplies the app version string.
    this.networkModule =
        com.renmefen.rental.presentation.di.module.AppModule_ProvideAppVersionFactory.create(
            builder.appModule, applicationProvider);
    // Named preferencesModule, but it supplies the user agent built from the app version.
    this.preferencesModule =
        com.renmefen.rental.presentation.di.module.AppModule_ProvideUserAgentFactory.create(
            builder.appModule, networkModule);
    this.apiInterceptor =
        com.renmefen.rental.data.api.ApiModule_ProvideApiInterceptorFactory.create(
            builder.apiModule, preferencesModule);
    this.connectionInterceptor = ApiModule_ProvideConnectionInterceptorFactory.create(builder.apiModule);
    this.sessionInterceptor =
        com.renmefen.rental.data.api.ApiModule_ProvideSessionInterceptorFactory.create(
            builder.apiModule, applicationProvider, networkCheckerProvider);
    this.httpCache =
        com.renmefen.rental.data.api.ApiModule_ProvideCacheFactory.create(
            builder.apiModule, applicationProvider);
    // The argument order must match the module method's parameters. Every get() builds a new
    // client with a new cache object.
    this.okHttpClientFactory =
        ApiModule_ProvideOkHttpClientFactory.create(
            builder.apiModule,
            loggingInterceptorFactory,
            requestHandlerFactory,
            apiInterceptor,
            connectionInterceptor,
            sessionInterceptor,
            httpCache);
    this.retryInterceptor = ApiModule_ProvideRetryInterceptorFactory.create(builder.apiModule);
    this.retrofitFactory =
        ApiModule_ProvideRetrofitFactory.create(
            builder.apiModule, languageModule, okHttpClientFactory, gsonFactoryProvider, retryInterceptor);
    this.apiServiceFactory =
        com.renmefen.rental.data.api.ApiModule_ProvideApiServiceFactory.create(
            builder.apiModule, retrofitFactory);
    // DataService, ListService and DataRepository are unscoped and are rebuilt per request. Only
    // the two parsers are shared.
    this.responseMapper = DataService_Factory.create(apiServiceFactory);
    this.responseProvider = DoubleCheck.provider(ResponseParser_Factory.create());
    this.listMapper = com.renmefen.rental.data.api.remote.ListService_Factory.create(apiServiceFactory);
    this.listResponseProvider =
        DoubleCheck.provider(com.renmefen.rental.data.api.remote.ListParser_Factory.create());
    this.dataRepositoryFactory =
        DataRepository_Factory.create(responseMapper, responseProvider, listMapper, listResponseProvider);
    // InitAppUseCase gets the version and user agent strings straight from their factories, so it
    // reads them again when built.
    this.initUseCaseFactory =
        com.renmefen.rental.domain.interactor.rental.InitAppUseCase_Factory.create(
            threadExecutorProvider,
            postExecutionProvider,
            provideErrorHandlerProvider,
            dbProvider,
            dataRepositoryFactory,
            preferencesModule,
            networkModule);
    // Scoped, making it one SharedStore for the app. Its init use case is built only once, when
    // this provider is first resolved.
    this.sharedStoreProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideSharedStoreFactory.create(
                builder.appModule,
                applicationProvider,
                resourceProvider,
                initUseCaseFactory,
                dbProvider,
                provideErrorHandlerProvider));
    // The module fields are copied here, after all factories that take builder modules directly.
    // They are only needed by the get* helpers, which run after construction.
    this.apiModule = builder.apiModule;
    this.appModule = builder.appModule;
    // Scoped. The UserRepository instances built per user component all share this mapper.
    this.headerProvider = DoubleCheck.provider(UserResponseMapper_Factory.create());
    this.picassoProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.UIModule_ProvidePicassoFactory.create(
                builder.uiModule, applicationProvider));
    // Needs picassoProvider, so it is assigned after it.
    this.navigatorProvider =
        DoubleCheck.provider(UIModule_ProvideNavigatorFactory.create(builder.uiModule, picassoProvider));
    // Unscoped, but it is captured by the scoped CommandHandler below. In practice only one
    // AccountService is made, when that handler is first built.
    this.accountServiceFactory = AccountService_Factory.create(apiServiceFactory);
    this.paymentServiceProvider =
        DoubleCheck.provider(com.renmefen.rental.data.api.remote.PaymentService_Factory.create());
    this.commandHandlerProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.repository.CommandHandler_Factory.create(
                accountServiceFactory, paymentServiceProvider));
    this.eventBusProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.common.EventBus_Factory.create(applicationProvider));
    this.stripeProvider =
        DoubleCheck.provider(
            com.renmefen.rental.presentation.di.module.AppModule_ProvideStripeFactory.create(
                builder.appModule));
    // Unscoped factory captured by the scoped FaqRepository. It is resolved once, when the
    // repository is first built.
    this.dataTransformer =
        com.renmefen.rental.data.api.remote.DataTransformer_Factory.create(apiServiceFactory);
    this.faqRepositoryProvider =
        DoubleCheck.provider(
            com.renmefen.rental.domain.repository.FaqRepository_Factory.create(dataTransformer));
    // Scoped. Every CabifyRepository built per activity shares this DataStore.
    this.dataStoreProvider =
        DoubleCheck.provider(com.renmefen.rental.data.api.remote.DataStore_Factory.create(apiServiceFactory));
  }

  @Override
  public void inject(RenmefenApplication renmefenApplication) {
    injectRenmefenApplication(renmefenApplication);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(SwitchEndpointModule switchEndpointModule) {
    injectSwitchEndpointModule(switchEndpointModule);
  }

  /**
   * Field injection. Each value comes from a scoped provider, so repeated injection hands over the
   * same instances.
   */
  private RenmefenApplication injectRenmefenApplication(RenmefenApplication instance) {
    com.renmefen.rental.RenmefenApplication_MembersInjector.injectConfigManager(
        instance, configManagerProvider.get());
    com.renmefen.rental.RenmefenApplication_MembersInjector.injectSharedStore(
        instance, sharedStoreProvider.get());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
        instance, sessionManagerProvider.get());
    return instance;
  }

  private SwitchEndpointModule injectSwitchEndpointModule(SwitchEndpointModule instance) {
    com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointModule_MembersInjector.injectResourceProvider(
        instance, resourceProvider.get());
    com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointModule_MembersInjector.injectApplication(
        instance, applicationProvider.get());
    com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointModule_MembersInjector.injectSessionManager(
        instance, sessionManagerProvider.get());
    return instance;
  }

  /**
   * Nothing is injected into this service. The call has no effect.
   */
  @Override
  public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {}

  /**
   * Nothing is injected here either.
   */
  @Override
  public void inject(com.renmefen.rental.presentation.ui.debugdrawer.DebugInfoModule debugInfoModule) {}

  /**
   * Graph for one user session, created through UserComponentBuilder. userProvider is scoped to
   * this instance only, so each new user component has its own UserAccount. All app-level
   * singletons are still shared through AppComponentImpl.this.
   */
  private final class UserComponentImpl implements UserComponent {
    private UserApi_Factory userApi;

    private com.renmefen.rental.domain.repository.UserRepository_Factory userRepositoryProvider;

    private SessionApi_Factory sessionApi;

    private com.renmefen.rental.domain.repository.SessionRepository_Factory sessionRepository;

    private Provider<UserAccount> userProvider;

    private UserComponentImpl(UserComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new LoginUseCase is built on each call, with a new DataRepository and network stack. The
     * executors, error handler and database are the shared app-level ones.
     */
    private com.renmefen.rental.domain.interactor.user.LoginUseCase provideLoginUseCaseProvider() {
      return new com.renmefen.rental.domain.interactor.user.LoginUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository(),
          AppComponentImpl.this.branchManagerProvider.get());
    }

    private com.renmefen.rental.domain.interactor.user.SignUpUseCase provideSignUpUseCaseProvider() {
      return new com.renmefen.rental.domain.interactor.user.SignUpUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository());
    }

    private com.renmefen.rental.domain.interactor.user.SessionUseCase provideSessionUseCaseProvider() {
      return new com.renmefen.rental.domain.interactor.user.SessionUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository());
    }

    private com.renmefen.rental.domain.interactor.user.CheckoutUseCase provideCheckoutUseCaseProvider() {
      return new com.renmefen.rental.domain.interactor.user.CheckoutUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository(),
          AppComponentImpl.this.provideDataRepositoryProvider.get());
    }

    private com.renmefen.rental.domain.interactor.user.LogoutUseCase provideLogoutUseCaseProvider() {
      return new com.renmefen.rental.domain.interactor.user.LogoutUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository());
    }

    /**
     * Unlike its siblings, this use case gets the ApiService directly and not a DataRepository.
     */
    private com.renmefen.rental.domain.interactor.user.CollectionUseCase provideCollectionUseCaseProvider() {
      return new com.renmefen.rental.domain.interactor.user.CollectionUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getApiService());
    }

    private com.renmefen.rental.domain.interactor.user.ProfileUseCase provideProfileUseCaseProvider() {
      return new com.renmefen.rental.domain.interactor.user.ProfileUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          AppComponentImpl.this.getDataRepository());
    }

    private SessionApi getSessionApi() {
      return new SessionApi(AppComponentImpl.this.getApiService());
    }

    private com.renmefen.rental.domain.repository.SessionRepository getSessionRepository() {
      return new com.renmefen.rental.domain.repository.SessionRepository(getSessionApi());
    }

    /**
     * Goes through SessionRepository, which wraps its own fresh ApiService.
     */
    private com.renmefen.rental.domain.interactor.account.AccountUseCase provideAccountUseCaseProvider() {
      return new com.renmefen.rental.domain.interactor.account.AccountUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          getSessionRepository());
    }

    private UserApi getUserApi() {
      return new UserApi(AppComponentImpl.this.getApiService());
    }

    private com.renmefen.rental.domain.repository.UserRepository getUserRepository() {
      return new com.renmefen.rental.domain.repository.UserRepository(
          getUserApi(), AppComponentImpl.this.headerProvider.get());
    }

    /**
     * UserRepository pairs a fresh UserApi with the shared app-level mapper.
     */
    private com.renmefen.rental.domain.interactor.inbox.InboxUseCase provideInboxUseCaseProvider() {
      return new com.renmefen.rental.domain.interactor.inbox.InboxUseCase(
          AppComponentImpl.this.threadExecutorProvider.get(),
          AppComponentImpl.this.postExecutionProvider.get(),
          AppComponentImpl.this.provideErrorHandlerProvider.get(),
          AppComponentImpl.this.dbProvider.get(),
          getUserRepository());
    }

    /**
     * Ordering rule: userApi before userRepositoryProvider, and sessionApi before
     * sessionRepository. Each factory captures the field at creation time.
     */
    private void initialize(final UserComponentBuilder builder) {
      this.userApi = UserApi_Factory.create(AppComponentImpl.this.apiServiceFactory);
      this.userRepositoryProvider =
          com.renmefen.rental.domain.repository.UserRepository_Factory.create(
              userApi, AppComponentImpl.this.headerProvider);
      this.sessionApi = SessionApi_Factory.create(AppComponentImpl.this.apiServiceFactory);
      this.sessionRepository =
          com.renmefen.rental.domain.repository.SessionRepository_Factory.create(sessionApi);
      // Scoped to this user component. Every presenter in its activity components sees the same
      // UserAccount.
      this.userProvider =
          DoubleCheck.provider(
              com.renmefen.rental.presentation.di.module.UserModule_ProvideUserFactory.create(
                  builder.userModule));
    }

    @Override
    public void inject(SessionManager.LoginWrapper loginWrapper) {
      injectLoginWrapper(loginWrapper);
    }

    @Override
    public void inject(BranchManager.BranchWrapper branchWrapper) {
      injectBranchWrapper(branchWrapper);
    }

    @Override
    public ActivityComponent createActivityComponent(ActivityModule activityModule) {
      // A new activity graph on each call. Its scoped presenters live only as long as that
      // ActivityComponentImpl.
      return new ActivityComponentImpl(activityModule);
    }

    /**
     * Every use case injected here is a new instance. Calling inject twice replaces them with
     * different objects.
     */
    private SessionManager.LoginWrapper injectLoginWrapper(SessionManager.LoginWrapper instance) {
      com.renmefen.rental.domain.manager.SessionManager_LoginWrapper_MembersInjector.injectLoginUseCase(
          instance, provideLoginUseCaseProvider());
      com.renmefen.rental.domain.manager.SessionManager_LoginWrapper_MembersInjector.injectSignUpUseCase(
          instance, provideSignUpUseCaseProvider());
      com.renmefen.rental.domain.manager.SessionManager_LoginWrapper_MembersInjector.injectSessionUseCase(
          instance, provideSessionUseCaseProvider());
      com.renmefen.rental.domain.manager.SessionManager_LoginWrapper_MembersInjector.injectCheckoutUseCase(
          instance, provideCheckoutUseCaseProvider());
      com.renmefen.rental.domain.manager.SessionManager_LoginWrapper_MembersInjector.injectLogoutUseCase(
          instance, provideLogoutUseCaseProvider());
      com.renmefen.rental.domain.manager.SessionManager_LoginWrapper_MembersInjector.injectCollectionUseCase(
          instance, provideCollectionUseCaseProvider());
      com.renmefen.rental.domain.manager.SessionManager_LoginWrapper_MembersInjector.injectProfileUseCase(
          instance, provideProfileUseCaseProvider());
      return instance;
    }

    /**
     * Both use cases are newly built on each injection.
     */
    private BranchManager.BranchWrapper injectBranchWrapper(BranchManager.BranchWrapper instance) {
      com.renmefen.rental.domain.manager.BranchManager_BranchWrapper_MembersInjector.injectAccountUseCase(
          instance, provideAccountUseCaseProvider());
      com.renmefen.rental.domain.manager.BranchManager_BranchWrapper_MembersInjector.injectInboxUseCase(
          instance, provideInboxUseCaseProvider());
      return instance;
    }

    /**
     * Graph for one activity. Bindings wrapped in DoubleCheck are shared only within this
     * instance, so another activity component gets its own presenters. App-level and user-level
     * bindings are reached through the outer instances and stay shared.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private com.renmefen.rental.domain.repository.InsuranceRepository_Factory insuranceRepositoryFactory;

      private com.renmefen.rental.domain.interactor.insurance.GetInsurancesUseCase_Factory insurancesUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.checkout.CheckoutPresenter> checkoutPresenterProvider;

      private Provider<ExtraServicesPagerAdapter> extraServicesPagerAdapterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.login.LoginPresenter> loginPresenterProvider;

      private com.renmefen.rental.domain.interactor.user.RegisterUseCase_Factory registerUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.singup.SignUpPresenter> signUpPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.profile.ProfilePresenter> profilePresenterProvider;

      private com.renmefen.rental.domain.interactor.user.ChangePasswordUseCase_Factory changePasswordUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordPresenter> changePasswordPresenterProvider;

      private com.renmefen.rental.domain.interactor.user.GetDocumentsUseCase_Factory documentsUseCaseFactory;

      private com.renmefen.rental.domain.interactor.user.ValidateDocumentUseCase_Factory validateDocumentUseCaseFactory;

      private com.renmefen.rental.domain.interactor.user.UploadDocumentUseCase_Factory uploadDocumentUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.documentation.CapturePresenter> capturePresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.insurance.SelectInsurancePresenter> insurancePresenterProvider;

      private com.renmefen.rental.domain.interactor.promo.GetPromoCodesUseCase_Factory promoCodesUseCaseFactory;

      private com.renmefen.rental.domain.interactor.promo.ApplyPromoCodeUseCase_Factory applyPromoCodeUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.promo.PromoCodePresenter> promoCodePresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.share.SharePresenter> sharePresenterProvider;

      private com.renmefen.rental.domain.interactor.user.GetServicesUseCase_Factory servicesUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.history.ServicesPresenter> servicesPresenterProvider;

      private com.renmefen.rental.domain.interactor.user.UpdatePhoneUseCase_Factory updatePhoneUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.phone.PhonePresenter> phonePresenterProvider;

      private com.renmefen.rental.domain.interactor.user.VerifyPhoneUseCase_Factory verifyPhoneUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationPresenter> phoneVerificationPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListPresenter> paymentMethodListPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDPresenter> expenseIdPresenterProvider;

      private com.renmefen.rental.domain.interactor.rental.GetPlanUseCase_Factory planUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.subscription.PlanDetailPresenter> planDetailPresenterProvider;

      private com.renmefen.rental.domain.interactor.rental.GetSubscriptionUseCase_Factory subscriptionUseCaseFactory;

      private com.renmefen.rental.domain.interactor.rental.UpdateSubscriptionUseCase_Factory updateSubscriptionUseCaseFactory;

      private com.renmefen.rental.domain.interactor.rental.CancelSubscriptionUseCase_Factory cancelSubscriptionUseCaseFactory;

      private com.renmefen.rental.domain.interactor.rental.RenewSubscriptionUseCase_Factory renewSubscriptionUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailPresenter> subscriptionDetailPresenterProvider;

      private com.renmefen.rental.domain.interactor.rental.SubscribeUseCase_Factory subscribeUseCaseFactory;

      private com.renmefen.rental.domain.interactor.rental.ValidateSubscriptionUseCase_Factory validateSubscriptionUseCaseFactory;

      private com.renmefen.rental.domain.interactor.rental.GetProvincesUseCase_Factory provincesUseCaseFactory;

      private com.renmefen.rental.domain.interactor.order.GetOrderSummaryUseCase_Factory orderSummaryUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutPresenter> subscriptionCheckoutPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SharedUsersPresenter> sharedUsersPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SharedUsersAdapter> sharedUsersAdapterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.subscription.AddSharedUserPresenter> addSharedUserPresenterProvider;

      private com.renmefen.rental.domain.interactor.rental.GetNotificationsUseCase_Factory notificationsUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.notification.NotificationsPresenter> notificationsPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.notification.NotificationsAdapter> notificationsAdapterProvider;

      private com.renmefen.rental.domain.repository.CabifyRepository_Factory cabifyRepositoryFactory;

      private com.renmefen.rental.domain.interactor.cabify.RequestCabifyUseCase_Factory cabifyUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.cabify.CabifyPresenter> cabifyPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SelectProvincePresenter> selectProvincePresenterProvider;

      private com.renmefen.rental.domain.interactor.rental.GetSpecificPlanUseCase_Factory specificPlanUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailPresenter> specificPlanDetailPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.main.MapHelper> mapHelperProvider;

      private com.renmefen.rental.domain.interactor.payment.AddPaymentMethodUseCase_Factory addPaymentMethodUseCaseFactory;

      private com.renmefen.rental.domain.interactor.payment.SaveBillingInfoUseCase_Factory saveBillingInfoUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodPresenter> addPaymentMethodPresenterProvider;

      private com.renmefen.rental.domain.interactor.payment.GetPaymentMethodUseCase_Factory paymentMethodUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailPresenter> paymentMethodDetailPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.creditcard.AddBillingInfoPresenter> addBillingInfoPresenterProvider;

      private com.renmefen.rental.domain.interactor.user.AddDriverUseCase_Factory addDriverUseCaseFactory;

      private com.renmefen.rental.domain.interactor.user.GetDriversUseCase_Factory driversUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverPresenter> additionalDriverPresenterProvider;

      private com.renmefen.rental.domain.interactor.order.GetOrderStatusUseCase_Factory orderStatusUseCaseFactory;

      private com.renmefen.rental.domain.interactor.order.CancelOrderUseCase_Factory cancelOrderUseCaseFactory;

      private com.renmefen.rental.domain.interactor.order.GetOrderDetailUseCase_Factory orderDetailUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.status.StatusPresenter> statusPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.status.StatusAdapter> statusAdapterProvider;

      private com.renmefen.rental.domain.interactor.order.SendFeedbackUseCase_Factory sendFeedbackUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.feedback.FeedbackPresenter> feedbackPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.summary.SummaryPresenter> summaryPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.help.WebViewPresenter> webViewPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.deliverypickup.LocationSearchHelper> locationSearchHelperProvider;

      private com.renmefen.rental.domain.interactor.faq.GetFaqUseCase_Factory faqUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.faq.FAQPresenter> faqPresenterProvider;

      private com.renmefen.rental.domain.interactor.faq.GetQuestionUseCase_Factory questionUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.faq.QuestionDetailPresenter> questionDetailPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.flight.FlightNumberPresenter> flightNumberPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationPresenter> adjustLocationPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.documentation.DocumentationPresenter> documentationPresenterProvider;

      private ActivityModule activityModule;

      private Provider<com.renmefen.rental.ui.manage.ManagePresenter> managePresenterProvider;

      private Provider<Activity> activityProvider;

      private Provider<com.renmefen.rental.presentation.ui.splash.SplashPresenter> splashPresenterProvider;

      private Provider<com.renmefen.rental.presentation.common.activity.BaseNavigator> baseNavigatorProvider;

      private Provider<com.renmefen.rental.ui.welcome.WelcomePresenter> welcomePresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.tutorial.TutorialPresenter> tutorialPresenterProvider;

      private com.renmefen.rental.domain.interactor.rental.GetMainDataUseCase_Factory mainDataUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.main.MainPresenter> mainPresenterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.main.MapInfoWindowAdapter> infoWindowAdapterProvider;

      private Provider<com.renmefen.rental.presentation.ui.module.main.VehicleAdapter> vehicleAdapterProvider;

      private com.renmefen.rental.domain.interactor.account.SaveAddressUseCase_Factory saveAddressUseCaseFactory;

      private com.renmefen.rental.domain.interactor.account.GetAddressesUseCase_Factory addressesUseCaseFactory;

      private com.renmefen.rental.domain.interactor.account.GetLocationUseCase_Factory locationUseCaseFactory;

      private com.renmefen.rental.domain.interactor.rental.GetDeliveryOptionsUseCase_Factory deliveryOptionsUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnPresenter> selectDeliveryReturnPresenterProvider;

      private com.renmefen.rental.data.api.remote.OrderApi_Factory orderApiFactory;

      private com.renmefen.rental.domain.repository.OrderRepository_Factory orderRepositoryFactory;

      private com.renmefen.rental.domain.interactor.rental.GetAvailabilityUseCase_Factory availabilityUseCaseFactory;

      private Provider<com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesPresenter> selectDatesPresenterProvider;

      private com.renmefen.rental.domain.interactor.order.CreateOrderUseCase_Factory createOrderUseCaseFactory;

      private com.renmefen.rental.data.api.remote.PriceApi_Factory priceApiFactory;

      private com.renmefen.rental.domain.repository.PriceRepository_Factory priceRepositoryFactory;

      private com.renmefen.rental.domain.interactor.pricing.GetPriceUseCase_Factory priceUseCaseFactory;

      private com.renmefen.rental.domain.interactor.payment.GetPaymentMethodsUseCase_Factory paymentMethodsUseCaseFactory;

      private com.renmefen.rental.data.api.remote.InsuranceApi_Factory insuranceApiFactory;

      /**
       * initialize must run before initialize2. Nothing in initialize2 is captured by fields set
       * in initialize, but both rely on the outer components being fully built.
       */
      private ActivityComponentImpl(ActivityModule module) {
        initialize(module);
        initialize2(module);
      }

      /**
       * An unscoped adapter. Each injection gets a new one, wired to the scoped tutorial
       * presenter.
       */
      private com.renmefen.rental.presentation.ui.module.tutorial.TutorialPagerAdapter getTutorialPagerAdapter() {
        return new com.renmefen.rental.presentation.ui.module.tutorial.TutorialPagerAdapter(
            tutorialPresenterProvider.get(), AppComponentImpl.this.navigatorProvider.get());
      }

      /**
       * Unscoped and rebuilt per injection. It shares the app BookingManager and this component's
       * MainPresenter.
       */
      private com.renmefen.rental.presentation.ui.module.main.MainMenuAdapter getMainMenuAdapter() {
        return new com.renmefen.rental.presentation.ui.module.main.MainMenuAdapter(
            AppComponentImpl.this.provideDataRepositoryProvider.get(), mainPresenterProvider.get());
      }

      private com.renmefen.rental.presentation.ui.module.history.ServicesAdapter getServicesAdapter() {
        return new com.renmefen.rental.presentation.ui.module.history.ServicesAdapter(
            servicesPresenterProvider.get());
      }

      private com.renmefen.rental.presentation.ui.module.faq.FaqAdapter getFaqAdapter() {
        return new com.renmefen.rental.presentation.ui.module.faq.FaqAdapter(faqPresenterProvider.get());
      }

      private com.renmefen.rental.presentation.ui.module.subscription.ProvinceAdapter getProvinceAdapter() {
        return new com.renmefen.rental.presentation.ui.module.subscription.ProvinceAdapter(
            selectProvincePresenterProvider.get());
      }

      /**
       * checkNotNull throws on a null module, so an activity component never holds a null
       * ActivityModule.
       */
      private void initialize(ActivityModule module) {
        this.activityModule = Preconditions.checkNotNull(module);
        // Scoped per activity component. Bindings below that take activityProvider receive this
        // component's Activity.
        this.activityProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.di.module.ActivityModule_ProvideActivityFactory.create(module));
        this.splashPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.splash.SplashPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    activityProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    AppComponentImpl.this.branchManagerProvider,
                    AppComponentImpl.this.sessionManagerProvider));
        this.baseNavigatorProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.di.module.ActivityModule_ProvideBaseNavigatorFactory.create(
                    module));
        this.welcomePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.ui.welcome.WelcomePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, AppComponentImpl.this.preferenceStoreProvider));
        this.tutorialPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.tutorial.TutorialPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.analyticsProvider,
                    AppComponentImpl.this.sessionManagerProvider));
        // Unscoped use-case factory. The scoped MainPresenter below captures it, and the presenter
        // gets a use case from it only when it is first built. It also reaches into the user
        // component for userRepositoryProvider, so the user graph must already be initialized.
        this.mainDataUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.GetMainDataUseCase_Factory.create(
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
        // Needs mainDataUseCaseFactory, so it comes after it.
        this.mainPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.main.MainPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.branchManagerProvider,
                    AppComponentImpl.this.postExecutionProvider,
                    AppComponentImpl.this.resourceProvider,
                    AppComponentImpl.this.analyticsProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    mainDataUseCaseFactory));
        // The info window adapter and vehicle adapter capture mainPresenterProvider and must
        // follow it. Both share the same presenter instance.
        this.infoWindowAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.main.MapInfoWindowAdapter_Factory.create(
                    activityProvider, mainPresenterProvider, AppComponentImpl.this.picassoProvider));
        this.vehicleAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.main.VehicleAdapter_Factory.create(
                    mainPresenterProvider, AppComponentImpl.this.navigatorProvider));
        // Reads sessionRepository from the enclosing user component. That field is set in
        // UserComponentImpl.initialize, which has run by the time this constructor is called.
        this.saveAddressUseCaseFactory =
            com.renmefen.rental.domain.interactor.account.SaveAddressUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                UserComponentImpl.this.sessionRepository);
        this.addressesUseCaseFactory =
            com.renmefen.rental.domain.interactor.account.GetAddressesUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                UserComponentImpl.this.sessionRepository);
        this.locationUseCaseFactory =
            com.renmefen.rental.domain.interactor.account.GetLocationUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.eventBusProvider);
        this.deliveryOptionsUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.GetDeliveryOptionsUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        this.selectDeliveryReturnPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.postExecutionProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    saveAddressUseCaseFactory,
                    addressesUseCaseFactory,
                    locationUseCaseFactory,
                    deliveryOptionsUseCaseFactory));
        // The order API, order repository and use cases are unscoped. The availability,
        // create-order, status, cancel, detail, feedback and summary use cases each get their own
        // OrderRepository.
        this.orderApiFactory =
            com.renmefen.rental.data.api.remote.OrderApi_Factory.create(AppComponentImpl.this.apiServiceFactory);
        this.orderRepositoryFactory =
            com.renmefen.rental.domain.repository.OrderRepository_Factory.create(orderApiFactory);
        this.availabilityUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.GetAvailabilityUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory,
                AppComponentImpl.this.provideDataRepositoryProvider);
        this.selectDatesPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    AppComponentImpl.this.analyticsProvider,
                    availabilityUseCaseFactory,
                    AppComponentImpl.this.postExecutionProvider));
        this.createOrderUseCaseFactory =
            com.renmefen.rental.domain.interactor.order.CreateOrderUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory,
                AppComponentImpl.this.provideDataRepositoryProvider,
                AppComponentImpl.this.analyticsProvider);
        this.priceApiFactory =
            com.renmefen.rental.data.api.remote.PriceApi_Factory.create(AppComponentImpl.this.apiServiceFactory);
        this.priceRepositoryFactory =
            com.renmefen.rental.domain.repository.PriceRepository_Factory.create(priceApiFactory);
        this.priceUseCaseFactory =
            com.renmefen.rental.domain.interactor.pricing.GetPriceUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                priceRepositoryFactory);
        this.paymentMethodsUseCaseFactory =
            com.renmefen.rental.domain.interactor.payment.GetPaymentMethodsUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        // The insurance API and repository must be assigned before insurancesUseCaseFactory. That
        // factory is also captured by both the checkout and the insurance presenters.
        this.insuranceApiFactory =
            com.renmefen.rental.data.api.remote.InsuranceApi_Factory.create(AppComponentImpl.this.apiServiceFactory);
        this.insuranceRepositoryFactory =
            com.renmefen.rental.domain.repository.InsuranceRepository_Factory.create(insuranceApiFactory);
        this.insurancesUseCaseFactory =
            com.renmefen.rental.domain.interactor.insurance.GetInsurancesUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                insuranceRepositoryFactory);
        // The checkout presenter captures use-case factories defined above it: create order,
        // price, availability, payment methods and insurances. Moving any of those assignments
        // below this line would pass null.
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
        // Shares this component's checkout presenter and must be assigned after it.
        this.extraServicesPagerAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.checkout.ExtraServicesPagerAdapter_Factory.create(
                    activityProvider,
                    checkoutPresenterProvider,
                    AppComponentImpl.this.navigatorProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        this.loginPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.login.LoginPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        // A different use case from the SignUpUseCase in the user component. This one backs
        // SignUpPresenter.
        this.registerUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.RegisterUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.branchManagerProvider);
        this.signUpPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.singup.SignUpPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    registerUseCaseFactory,
                    AppComponentImpl.this.preferenceStoreProvider,
                    AppComponentImpl.this.branchManagerProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.analyticsProvider));
        // The profile presenter reads the user component's scoped UserAccount.
        this.profilePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.profile.ProfilePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    UserComponentImpl.this.userProvider));
        this.changePasswordUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.ChangePasswordUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        this.changePasswordPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    UserComponentImpl.this.userProvider,
                    changePasswordUseCaseFactory));
        this.documentsUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.GetDocumentsUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.localStorageProvider);
        this.validateDocumentUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.ValidateDocumentUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.localStorageProvider);
        this.uploadDocumentUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.UploadDocumentUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.provideDataRepositoryProvider,
                AppComponentImpl.this.localStorageProvider);
        this.capturePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.documentation.CapturePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    documentsUseCaseFactory,
                    AppComponentImpl.this.sessionManagerProvider,
                    validateDocumentUseCaseFactory,
                    uploadDocumentUseCaseFactory));
        this.insurancePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.insurance.SelectInsurancePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    insurancesUseCaseFactory));
        this.promoCodesUseCaseFactory =
            com.renmefen.rental.domain.interactor.promo.GetPromoCodesUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        this.applyPromoCodeUseCaseFactory =
            com.renmefen.rental.domain.interactor.promo.ApplyPromoCodeUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        this.promoCodePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.promo.PromoCodePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    promoCodesUseCaseFactory,
                    applyPromoCodeUseCaseFactory));
        this.sharePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.share.SharePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    UserComponentImpl.this.userProvider));
        this.servicesUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.GetServicesUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        this.servicesPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.history.ServicesPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.postExecutionProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    servicesUseCaseFactory));
        this.updatePhoneUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.UpdatePhoneUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        this.phonePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.phone.PhonePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, updatePhoneUseCaseFactory));
        this.verifyPhoneUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.VerifyPhoneUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        this.phoneVerificationPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    verifyPhoneUseCaseFactory));
        this.paymentMethodListPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    UserComponentImpl.this.userProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    paymentMethodsUseCaseFactory,
                    AppComponentImpl.this.postExecutionProvider));
        this.addPaymentMethodUseCaseFactory =
            com.renmefen.rental.domain.interactor.payment.AddPaymentMethodUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.stripeProvider);
        this.saveBillingInfoUseCaseFactory =
            com.renmefen.rental.domain.interactor.payment.SaveBillingInfoUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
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
        this.paymentMethodUseCaseFactory =
            com.renmefen.rental.domain.interactor.payment.GetPaymentMethodUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory);
        this.paymentMethodDetailPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    UserComponentImpl.this.userProvider,
                    paymentMethodUseCaseFactory));
        this.addBillingInfoPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.creditcard.AddBillingInfoPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    UserComponentImpl.this.userProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.configManagerProvider,
                    saveBillingInfoUseCaseFactory));
        // The argument order differs from the other use cases here: the error handler and database
        // come before the post-execution thread. This follows the constructor of this factory.
        this.addDriverUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.AddDriverUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.localStorageProvider);
        // Takes no repository. Only the executors, error handler and database are passed.
        this.driversUseCaseFactory =
            com.renmefen.rental.domain.interactor.user.GetDriversUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.postExecutionProvider);
        this.additionalDriverPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    UserComponentImpl.this.userProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    addDriverUseCaseFactory,
                    driversUseCaseFactory));
        this.orderStatusUseCaseFactory =
            com.renmefen.rental.domain.interactor.order.GetOrderStatusUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.provideDataRepositoryProvider);
        this.cancelOrderUseCaseFactory =
            com.renmefen.rental.domain.interactor.order.CancelOrderUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory);
        this.orderDetailUseCaseFactory =
            com.renmefen.rental.domain.interactor.order.GetOrderDetailUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory);
        // Captures three order use cases. All must be assigned above this line.
        this.statusPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.status.StatusPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.preferenceStoreProvider,
                    orderStatusUseCaseFactory,
                    cancelOrderUseCaseFactory,
                    orderDetailUseCaseFactory));
        this.statusAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.status.StatusAdapter_Factory.create(
                    AppComponentImpl.this.applicationProvider));
        this.sendFeedbackUseCaseFactory =
            com.renmefen.rental.domain.interactor.order.SendFeedbackUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory);
        this.feedbackPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.feedback.FeedbackPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, sendFeedbackUseCaseFactory));
        this.summaryPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.summary.SummaryPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, AppComponentImpl.this.resourceProvider));
        this.webViewPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.help.WebViewPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, activityProvider));
        this.locationSearchHelperProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.deliverypickup.LocationSearchHelper_Factory.create(
                    activityProvider, AppComponentImpl.this.eventBusProvider));
        this.faqUseCaseFactory =
            com.renmefen.rental.domain.interactor.faq.GetFaqUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.faqRepositoryProvider);
        this.faqPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.faq.FAQPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, faqUseCaseFactory));
        this.questionUseCaseFactory =
            com.renmefen.rental.domain.interactor.faq.GetQuestionUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.faqRepositoryProvider);
        this.questionDetailPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.faq.QuestionDetailPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.resourceProvider,
                    questionUseCaseFactory));
        this.flightNumberPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.flight.FlightNumberPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        this.adjustLocationPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        this.documentationPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.documentation.DocumentationPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, AppComponentImpl.this.sessionManagerProvider));
        this.expenseIdPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        this.planUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.GetPlanUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.commandHandlerProvider);
        this.planDetailPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.PlanDetailPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    planUseCaseFactory,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.analyticsProvider));
        this.subscriptionUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.GetSubscriptionUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
        this.updateSubscriptionUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.UpdateSubscriptionUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
        this.cancelSubscriptionUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.CancelSubscriptionUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
        this.renewSubscriptionUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.RenewSubscriptionUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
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
        this.subscribeUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.SubscribeUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider,
                AppComponentImpl.this.analyticsProvider);
        // Takes only the executor, error handler and database, with no repository.
        this.validateSubscriptionUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.ValidateSubscriptionUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider);
        this.provincesUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.GetProvincesUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.commandHandlerProvider);
        this.orderSummaryUseCaseFactory =
            com.renmefen.rental.domain.interactor.order.GetOrderSummaryUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                orderRepositoryFactory);
        // Captures subscribe, validate, provinces and order-summary factories, so each must
        // precede it.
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
        this.sharedUsersPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SharedUsersPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider));
        // The adapter shares the scoped presenter of this component and must follow it.
        this.sharedUsersAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SharedUsersAdapter_Factory.create(
                    sharedUsersPresenterProvider));
        this.addSharedUserPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.AddSharedUserPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    UserComponentImpl.this.userProvider));
        this.notificationsUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.GetNotificationsUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.dataRepositoryFactory,
                AppComponentImpl.this.commandHandlerProvider,
                AppComponentImpl.this.provideDataRepositoryProvider);
        this.notificationsPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.notification.NotificationsPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    notificationsUseCaseFactory));
        // The adapter shares the scoped notifications presenter and must follow it.
        this.notificationsAdapterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.notification.NotificationsAdapter_Factory.create(
                    notificationsPresenterProvider));
        // Built on the app-level scoped DataStore. The repository itself is unscoped.
        this.cabifyRepositoryFactory =
            com.renmefen.rental.domain.repository.CabifyRepository_Factory.create(
                AppComponentImpl.this.dataStoreProvider);
        this.cabifyUseCaseFactory =
            com.renmefen.rental.domain.interactor.cabify.RequestCabifyUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.navigatorProvider,
                cabifyRepositoryFactory);
        this.cabifyPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.cabify.CabifyPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    AppComponentImpl.this.resourceProvider,
                    cabifyUseCaseFactory));
        // The provinces factory is shared with the subscription checkout presenter.
        this.selectProvincePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SelectProvincePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, provincesUseCaseFactory));
      }

      /**
       * The second half of setup. Nothing assigned here is used by anything in initialize.
       */
      private void initialize2(ActivityModule module) {
        this.specificPlanUseCaseFactory =
            com.renmefen.rental.domain.interactor.rental.GetSpecificPlanUseCase_Factory.create(
                AppComponentImpl.this.threadExecutorProvider,
                AppComponentImpl.this.postExecutionProvider,
                AppComponentImpl.this.provideErrorHandlerProvider,
                AppComponentImpl.this.dbProvider,
                AppComponentImpl.this.commandHandlerProvider);
        this.specificPlanDetailPresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailPresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider,
                    AppComponentImpl.this.sessionManagerProvider,
                    specificPlanUseCaseFactory,
                    AppComponentImpl.this.provideDataRepositoryProvider,
                    AppComponentImpl.this.configManagerProvider,
                    AppComponentImpl.this.analyticsProvider));
        // Scoped per activity component. It has no dependencies.
        this.mapHelperProvider =
            DoubleCheck.provider(com.renmefen.rental.presentation.ui.module.main.MapHelper_Factory.create());
        this.managePresenterProvider =
            DoubleCheck.provider(
                com.renmefen.rental.ui.manage.ManagePresenter_Factory.create(
                    AppComponentImpl.this.applicationProvider, AppComponentImpl.this.preferenceStoreProvider));
      }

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
       * BaseActivity's session manager is injected first on every activity, before its own
       * members. That session manager is the app-level singleton.
       */
      private SplashActivity injectSplashActivity(SplashActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.splash.SplashActivity_MembersInjector.injectPresenter(
            instance, splashPresenterProvider.get());
        com.renmefen.rental.presentation.ui.splash.SplashActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.ui.welcome.WelcomeActivity_MembersInjector.injectPresenter(
            instance, welcomePresenterProvider.get());
        return instance;
      }

      private TutorialActivity injectTutorialActivity(TutorialActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivity_MembersInjector.injectPresenter(
            instance, tutorialPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivity_MembersInjector.injectPagerAdapter(
            instance, getTutorialPagerAdapter());
        return instance;
      }

      /**
       * The menu adapter is built fresh, but it shares the same MainPresenter as the info window
       * and vehicle adapters.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivity_MembersInjector.injectPresenter(
            instance, mainPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivity_MembersInjector.injectResourceProvider(
            instance, AppComponentImpl.this.resourceProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivity_MembersInjector.injectInfoWindowAdapter(
            instance, infoWindowAdapterProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivity_MembersInjector.injectMenuAdapter(
            instance, getMainMenuAdapter());
        com.renmefen.rental.presentation.ui.module.main.MainActivity_MembersInjector.injectVehicleAdapter(
            instance, vehicleAdapterProvider.get());
        com.renmefen.rental.presentation.ui.module.main.MainActivity_MembersInjector.injectAnalytics(
            instance, AppComponentImpl.this.analyticsProvider.get());
        return instance;
      }

      private SelectDeliveryReturnActivity injectSelectDeliveryReturnActivity(
          SelectDeliveryReturnActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnActivity_MembersInjector.injectPresenter(
            instance, selectDeliveryReturnPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private SelectDatesActivity injectSelectDatesActivity(SelectDatesActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesActivity_MembersInjector.injectPresenter(
            instance, selectDatesPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      /**
       * The booking manager and navigator are app-wide singletons. The presenter and pager adapter
       * are shared only within this activity component.
       */
      private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectPresenter(
            instance, checkoutPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectBookingManager(
            instance, AppComponentImpl.this.provideDataRepositoryProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectNavigator(
            instance, AppComponentImpl.this.navigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity_MembersInjector.injectPagerAdapter(
            instance, extraServicesPagerAdapterProvider.get());
        return instance;
      }

      private LoginActivity injectLoginActivity(LoginActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.login.LoginActivity_MembersInjector.injectPresenter(
            instance, loginPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.login.LoginActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.singup.SignUpActivity_MembersInjector.injectPresenter(
            instance, signUpPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.singup.SignUpActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private ProfileActivity injectProfileActivity(ProfileActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.profile.ProfileActivity_MembersInjector.injectPresenter(
            instance, profilePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.profile.ProfileActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordActivity_MembersInjector.injectPresenter(
            instance, changePasswordPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private CaptureActivity injectCaptureActivity(CaptureActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.documentation.CaptureActivity_MembersInjector.injectPresenter(
            instance, capturePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.documentation.CaptureActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private SelectInsuranceActivity injectSelectInsuranceActivity(SelectInsuranceActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivity_MembersInjector.injectPresenter(
            instance, insurancePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivity_MembersInjector.injectPreferenceStore(
            instance, AppComponentImpl.this.preferenceStoreProvider.get());
        com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivity_MembersInjector.injectBookingManager(
            instance, AppComponentImpl.this.provideDataRepositoryProvider.get());
        com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private PromoCodeActivity injectPromoCodeActivity(PromoCodeActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivity_MembersInjector.injectPresenter(
            instance, promoCodePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private ShareActivity injectShareActivity(ShareActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.share.ShareActivity_MembersInjector.injectPresenter(
            instance, sharePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.share.ShareActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private ServicesActivity injectServicesActivity(ServicesActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.history.ServicesActivity_MembersInjector.injectPresenter(
            instance, servicesPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.history.ServicesActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        // A new adapter on each injection, backed by the scoped services presenter.
        com.renmefen.rental.presentation.ui.module.history.ServicesActivity_MembersInjector.injectAdapter(
            instance, getServicesAdapter());
        return instance;
      }

      private PhoneActivity injectPhoneActivity(PhoneActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.phone.PhoneActivity_MembersInjector.injectPresenter(
            instance, phonePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.phone.PhoneActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private PhoneVerificationActivity injectPhoneVerificationActivity(PhoneVerificationActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationActivity_MembersInjector.injectPresenter(
            instance, phoneVerificationPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private PaymentMethodListActivity injectPaymentMethodListActivity(PaymentMethodListActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity_MembersInjector.injectPresenter(
            instance, paymentMethodListPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private AddPaymentMethodActivity injectAddPaymentMethodActivity(AddPaymentMethodActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodActivity_MembersInjector.injectPresenter(
            instance, addPaymentMethodPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodActivity_MembersInjector.injectNavigator(
            instance, AppComponentImpl.this.navigatorProvider.get());
        return instance;
      }

      private PaymentMethodDetailActivity injectPaymentMethodDetailActivity(
          PaymentMethodDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailActivity_MembersInjector.injectPresenter(
            instance, paymentMethodDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailActivity_MembersInjector.injectNavigator(
            instance, AppComponentImpl.this.navigatorProvider.get());
        return instance;
      }

      private AddBillingInfoActivity injectAddBillingInfoActivity(AddBillingInfoActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddBillingInfoActivity_MembersInjector.injectPresenter(
            instance, addBillingInfoPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.creditcard.AddBillingInfoActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private AdditionalDriverActivity injectAdditionalDriverActivity(AdditionalDriverActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverActivity_MembersInjector.injectPresenter(
            instance, additionalDriverPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private StatusActivity injectStatusActivity(StatusActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.status.StatusActivity_MembersInjector.injectPresenter(
            instance, statusPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.status.StatusActivity_MembersInjector.injectAdapter(
            instance, statusAdapterProvider.get());
        com.renmefen.rental.presentation.ui.module.status.StatusActivity_MembersInjector.injectPreferenceStore(
            instance, AppComponentImpl.this.preferenceStoreProvider.get());
        com.renmefen.rental.presentation.ui.module.status.StatusActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity_MembersInjector.injectPresenter(
            instance, feedbackPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private SummaryActivity injectSummaryActivity(SummaryActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.summary.SummaryActivity_MembersInjector.injectPresenter(
            instance, summaryPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.summary.SummaryActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.help.WebViewActivity_MembersInjector.injectPresenter(
            instance, webViewPresenterProvider.get());
        return instance;
      }

      /**
       * No BaseActivity members here. The fragment shares the delivery/return presenter with
       * SelectDeliveryReturnActivity when both are injected from the same activity component.
       */
      private SelectDeliveryReturnFragment injectSelectDeliveryReturnFragment(
          SelectDeliveryReturnFragment instance) {
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnFragment_MembersInjector.injectPresenter(
            instance, selectDeliveryReturnPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnFragment_MembersInjector.injectLocationSearchHelper(
            instance, locationSearchHelperProvider.get());
        return instance;
      }

      private FAQActivity injectFAQActivity(FAQActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.faq.FAQActivity_MembersInjector.injectPresenter(
            instance, faqPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.faq.FAQActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        // A new FAQ adapter on each injection.
        com.renmefen.rental.presentation.ui.module.faq.FAQActivity_MembersInjector.injectAdapter(
            instance, getFaqAdapter());
        return instance;
      }

      private QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.faq.QuestionDetailActivity_MembersInjector.injectPresenter(
            instance, questionDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.faq.QuestionDetailActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private FlightNumberActivity injectFlightNumberActivity(FlightNumberActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.flight.FlightNumberActivity_MembersInjector.injectPresenter(
            instance, flightNumberPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.flight.FlightNumberActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private AdjustLocationActivity injectAdjustLocationActivity(AdjustLocationActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationActivity_MembersInjector.injectPresenter(
            instance, adjustLocationPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private DocumentationActivity injectDocumentationActivity(DocumentationActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivity_MembersInjector.injectPresenter(
            instance, documentationPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private ExpenseIDActivity injectExpenseIDActivity(ExpenseIDActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDActivity_MembersInjector.injectPresenter(
            instance, expenseIdPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private PlanDetailActivity injectPlanDetailActivity(PlanDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivity_MembersInjector.injectPresenter(
            instance, planDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivity_MembersInjector.injectPicasso(
            instance, AppComponentImpl.this.picassoProvider.get());
        return instance;
      }

      private SubscriptionDetailActivity injectSubscriptionDetailActivity(SubscriptionDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity_MembersInjector.injectPresenter(
            instance, subscriptionDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity_MembersInjector.injectPicasso(
            instance, AppComponentImpl.this.picassoProvider.get());
        return instance;
      }

      private SubscriptionCheckoutActivity injectSubscriptionCheckoutActivity(
          SubscriptionCheckoutActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity_MembersInjector.injectPresenter(
            instance, subscriptionCheckoutPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private SharedUsersActivity injectSharedUsersActivity(SharedUsersActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SharedUsersActivity_MembersInjector.injectPresenter(
            instance, sharedUsersPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SharedUsersActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SharedUsersActivity_MembersInjector.injectAdapter(
            instance, sharedUsersAdapterProvider.get());
        return instance;
      }

      private AddSharedUserActivity injectAddSharedUserActivity(AddSharedUserActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.AddSharedUserActivity_MembersInjector.injectPresenter(
            instance, addSharedUserPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.AddSharedUserActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity_MembersInjector.injectPresenter(
            instance, notificationsPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity_MembersInjector.injectAdapter(
            instance, notificationsAdapterProvider.get());
        return instance;
      }

      private CabifyActivity injectCabifyActivity(CabifyActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.cabify.CabifyActivity_MembersInjector.injectPresenter(
            instance, cabifyPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.cabify.CabifyActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        return instance;
      }

      private SelectProvinceActivity injectSelectProvinceActivity(SelectProvinceActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SelectProvinceActivity_MembersInjector.injectPresenter(
            instance, selectProvincePresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SelectProvinceActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        // A new province adapter on each injection.
        com.renmefen.rental.presentation.ui.module.subscription.SelectProvinceActivity_MembersInjector.injectAdapter(
            instance, getProvinceAdapter());
        return instance;
      }

      private SpecificPlanDetailActivity injectSpecificPlanDetailActivity(SpecificPlanDetailActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity_MembersInjector.injectPresenter(
            instance, specificPlanDetailPresenterProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity_MembersInjector.injectBaseNavigator(
            instance, baseNavigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity_MembersInjector.injectPicasso(
            instance, AppComponentImpl.this.picassoProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity_MembersInjector.injectNavigator(
            instance, AppComponentImpl.this.navigatorProvider.get());
        com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity_MembersInjector.injectMapHelper(
            instance, mapHelperProvider.get());
        return instance;
      }

      private ManageActivity injectManageActivity(ManageActivity instance) {
        com.renmefen.rental.presentation.ui.BaseActivity_MembersInjector.injectSessionManager(
            instance, AppComponentImpl.this.sessionManagerProvider.get());
        com.renmefen.rental.ui.manage.ManageActivity_MembersInjector.injectPresenter(
            instance, managePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builds one user component. userModule must be set before build(); build() throws
   * IllegalStateException otherwise.
   */
  private final class UserComponentBuilder implements UserComponent.Builder {
    private UserModule userModule;

    @Override
    public UserComponentBuilder userModule(UserModule module) {
      // Rejects null immediately, so build() only has to check for a module that was never set.
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public UserComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      return new UserComponentImpl(this);
    }
  }

  /**
   * Entry point for the app graph. appModule is required. The executor, API and UI modules fall
   * back to default instances when not given.
   */
  public static final class Builder {
    private AppModule appModule;

    private ExecutorModule executorModule;

    private ApiModule apiModule;

    private UIModule uiModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when appModule was never set. The other modules are created
     * with their no-argument constructors.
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
      // A null module throws here, at the call, rather than later in build().
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
