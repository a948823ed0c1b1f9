/*
 * Builds AddPaymentMethodPresenter for dependency injection from seven providers, one for each
 * constructor argument. create wraps the providers in a factory, get hands them to newInstance,
 * and newInstance takes one value from each provider and calls the constructor. Nothing is
 * resolved until get runs, and each get call builds a new presenter.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.update.CreatePaymentSourceUseCase;
import com.renmefen.rental.domain.update.UpdateDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPaymentMethodPresenter_Factory implements Factory<AddPaymentMethodPresenter> {
    /**
     * There is one provider per constructor parameter; each is final and read only when a
     * presenter is built.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<RentalManager> paymentMethodManagerProvider;
    private final Provider<ActivityTracker> activityStackProvider;
    private final Provider<AnalyticsTracker> paymentCacheProvider;
    private final Provider<CreatePaymentSourceUseCase> createPaymentMethodUseCaseProvider;
    /**
     * Feeds the constructor's last parameter, which the presenter keeps as its submit-card use
     * case.
     */
    private final Provider<UpdateDetailsUseCase> submitCardUseCaseProvider;

    public AddPaymentMethodPresenter_Factory(Provider<Application> applicationProvider, Provider<SessionManager> sessionManagerProvider,
                                             Provider<RentalManager> paymentMethodManagerProvider,
                                             Provider<ActivityTracker> activityStackProvider, Provider<AnalyticsTracker> paymentCacheProvider,
                                             Provider<CreatePaymentSourceUseCase> createPaymentMethodUseCaseProvider,
                                             Provider<UpdateDetailsUseCase> submitCardUseCaseProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.paymentMethodManagerProvider = paymentMethodManagerProvider;
        this.activityStackProvider = activityStackProvider;
        this.paymentCacheProvider = paymentCacheProvider;
        this.createPaymentMethodUseCaseProvider = createPaymentMethodUseCaseProvider;
        this.submitCardUseCaseProvider = submitCardUseCaseProvider;
    }

    @Override
    public AddPaymentMethodPresenter get() {
        // Passes the providers on unchanged and leaves resolving them to newInstance.
        return newInstance(applicationProvider, sessionManagerProvider,
                paymentMethodManagerProvider, activityStackProvider,
                paymentCacheProvider, createPaymentMethodUseCaseProvider,
                submitCardUseCaseProvider);
    }

    public static AddPaymentMethodPresenter newInstance(Provider<Application> applicationProvider, Provider<SessionManager> sessionManagerProvider,
                                                        Provider<RentalManager> paymentMethodManagerProvider,
                                                        Provider<ActivityTracker> activityStackProvider,
                                                        Provider<AnalyticsTracker> paymentCacheProvider,
                                                        Provider<CreatePaymentSourceUseCase> createPaymentMethodUseCaseProvider,
                                                        Provider<UpdateDetailsUseCase> submitCardUseCaseProvider) {
        // The argument order must match the constructor: application, session manager, rental
        // manager, activity tracker, analytics tracker, create-source use case, then update use
        // case. Each get here resolves one dependency at the moment the presenter is built.
        return new AddPaymentMethodPresenter(applicationProvider.get(), sessionManagerProvider.get(),
                paymentMethodManagerProvider.get(), activityStackProvider.get(),
                paymentCacheProvider.get(), createPaymentMethodUseCaseProvider.get(),
                submitCardUseCaseProvider.get());
    }

    public static AddPaymentMethodPresenter_Factory create(Provider<Application> applicationProvider, Provider<SessionManager> sessionManagerProvider,
                                                           Provider<RentalManager> paymentMethodManagerProvider,
                                                           Provider<ActivityTracker> activityStackProvider,
                                                           Provider<AnalyticsTracker> paymentCacheProvider,
                                                           Provider<CreatePaymentSourceUseCase> creatPaymentMethodUseCaseProvider,
                                                           Provider<UpdateDetailsUseCase> submitCardUseCaseProvider) {
        // Stores the providers without resolving any of them. The create-source provider goes in
        // the sixth position, which matches the field it fills.
        return new AddPaymentMethodPresenter_Factory(applicationProvider, sessionManagerProvider,
                paymentMethodManagerProvider, activityStackProvider, paymentCacheProvider,
                creatPaymentMethodUseCaseProvider, submitCardUseCaseProvider);
    }
}
