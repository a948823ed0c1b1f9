/*
 * Builds AddBusinessCardPresenter for dependency injection from five providers, one per
 * constructor argument. create stores the providers in a factory, and each get call passes them to
 * newInstance, which takes one value from each provider and calls the constructor. Whether two get
 * calls share dependencies depends on what the providers return.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Application;

import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.update.UpdateDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBusinessCardPresenter_Factory implements Factory<AddBusinessCardPresenter> {
    /**
     * The providers are kept for the factory's lifetime and read only when get runs, so no
     * dependency is resolved at create time.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<UserAccount> currentUserProvider;
    private final Provider<RentalManager> paymentMethodManagerProvider;
    private final Provider<ActivityTracker> activityStackProvider;
    private final Provider<UpdateDetailsUseCase> submitCardUseCaseProvider;

    public AddBusinessCardPresenter_Factory(Provider<Application> applicationProvider, Provider<UserAccount> currentUserProvider,
                                            Provider<RentalManager> paymentMethodManagerProvider, Provider<ActivityTracker> activityStackProvider,
                                            Provider<UpdateDetailsUseCase> submitCardUseCaseProvider) {
        this.applicationProvider = applicationProvider;
        this.currentUserProvider = currentUserProvider;
        this.paymentMethodManagerProvider = paymentMethodManagerProvider;
        this.activityStackProvider = activityStackProvider;
        this.submitCardUseCaseProvider = submitCardUseCaseProvider;
    }

    @Override
    public AddBusinessCardPresenter get() {
        // Returns a new presenter on every call; the factory caches no instance.
        return newInstance(applicationProvider, currentUserProvider, paymentMethodManagerProvider, activityStackProvider, submitCardUseCaseProvider);
    }

    public static AddBusinessCardPresenter newInstance(Provider<Application> applicationProvider, Provider<UserAccount> currentUserProvider,
                                                       Provider<RentalManager> paymentMethodManagerProvider, Provider<ActivityTracker> activityStackProvider,
                                                       Provider<UpdateDetailsUseCase> submitCardUseCaseProvider) {
        // The providers are read in constructor order: application, account, rental manager,
        // activity tracker, then the update use case. Changing the constructor's signature means
        // changing this call too.
        return new AddBusinessCardPresenter(applicationProvider.get(), currentUserProvider.get(),
                paymentMethodManagerProvider.get(), activityStackProvider.get(), submitCardUseCaseProvider.get());
    }

    public static AddBusinessCardPresenter_Factory create(Provider<Application> applicationProvider, Provider<UserAccount> currentUserProvider,
                                                          Provider<RentalManager> paymentMethodManagerProvider,
                                                          Provider<ActivityTracker> activityStackProvider,
                                                          Provider<UpdateDetailsUseCase> submitCardUseCaseProvider) {
        // Static entry point that only wraps the providers; nothing is resolved until get is
        // called.
        return new AddBusinessCardPresenter_Factory(applicationProvider, currentUserProvider, paymentMethodManagerProvider,
                activityStackProvider, submitCardUseCaseProvider);
    }
}
