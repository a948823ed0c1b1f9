/*
 * Dagger factory that builds a PlanDetailPresenter from six providers. get() delegates to
 * newInstance, which calls each provider's get() once and passes the results to the presenter
 * constructor in that constructor's parameter order. create only wraps the providers in a new
 * factory.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase2.GetPlanDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanDetailPresenterFactory implements Factory<PlanDetailPresenter> {
    private final Provider<Application> applicationProvider;
    private final Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider;
    private final Provider<GetPlanDetails> getSubscriptionPlanDetailProvider;
    private final Provider<ActivityTracker> navigationManagerProvider;
    private final Provider<RentalManager> rentalManagerProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    /**
     * Parameters follow the presenter constructor's order (application, use case, session, rental,
     * navigation, analytics), not the order of the field declarations above.
     */
    public PlanDetailPresenterFactory(Provider<Application> applicationProvider, Provider<GetPlanDetails> getSubscriptionPlanDetailProvider, Provider<SessionManager> sessionManagerProvider, Provider<RentalManager> rentalManagerProvider, Provider<ActivityTracker> navigationManagerProvider, Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.getSubscriptionPlanDetailProvider = getSubscriptionPlanDetailProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.rentalManagerProvider = rentalManagerProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
    }

    @Override
    public PlanDetailPresenter get() {
        return newInstance(this.applicationProvider, this.getSubscriptionPlanDetailProvider, this.sessionManagerProvider, this.rentalManagerProvider, this.navigationManagerProvider, this.firebaseAnalyticsManagerProvider);
    }

    public static PlanDetailPresenter newInstance(Provider<Application> applicationProvider, Provider<GetPlanDetails> getSubscriptionPlanDetailProvider, Provider<SessionManager> sessionManagerProvider, Provider<RentalManager> rentalManagerProvider, Provider<ActivityTracker> navigationManagerProvider, Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
        // Each provider is queried once per presenter, so a provider that creates new objects
        // gives each presenter its own instances.
        return new PlanDetailPresenter(applicationProvider.get(), getSubscriptionPlanDetailProvider.get(), sessionManagerProvider.get(), rentalManagerProvider.get(), navigationManagerProvider.get(), firebaseAnalyticsManagerProvider.get());
    }

    public static PlanDetailPresenterFactory create(Provider<Application> applicationProvider, Provider<GetPlanDetails> getSubscriptionPlanDetailProvider, Provider<SessionManager> sessionManagerProvider, Provider<RentalManager> rentalManagerProvider, Provider<ActivityTracker> navigationManagerProvider, Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
        // Only stores the providers; no presenter is built until get() is called.
        return new PlanDetailPresenterFactory(applicationProvider, getSubscriptionPlanDetailProvider, sessionManagerProvider, rentalManagerProvider, navigationManagerProvider, firebaseAnalyticsManagerProvider);
    }
}
