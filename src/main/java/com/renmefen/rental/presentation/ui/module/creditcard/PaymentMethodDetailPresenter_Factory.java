/*
 * Builds PaymentMethodDetailPresenter for dependency injection from three providers. create wraps
 * them in a factory, get hands them to newInstance, and newInstance resolves each one and calls
 * the constructor.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Application;

import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.update.UpdateContactUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodDetailPresenter_Factory implements Factory<PaymentMethodDetailPresenter> {
    /**
     * The providers are kept until get runs; no dependency is resolved when the factory is
     * created.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<UserAccount> currentUserProvider;
    private final Provider<UpdateContactUseCase> deletePaymentMethodUseCaseProvider;

    public PaymentMethodDetailPresenter_Factory(Provider<Application> applicationProvider,
                                                Provider<UserAccount> currentUserProvider,
                                                Provider<UpdateContactUseCase> deletePaymentMethodUseCaseProvider) {
        this.applicationProvider = applicationProvider;
        this.currentUserProvider = currentUserProvider;
        this.deletePaymentMethodUseCaseProvider = deletePaymentMethodUseCaseProvider;
    }

    @Override
    public PaymentMethodDetailPresenter get() {
        // Builds a new presenter on every call; the factory caches nothing.
        return newInstance(applicationProvider, currentUserProvider, deletePaymentMethodUseCaseProvider);
    }

    public static PaymentMethodDetailPresenter newInstance(Provider<Application> applicationProvider,
                                                           Provider<UserAccount> currentUserProvider,
                                                           Provider<UpdateContactUseCase> deletePaymentMethodUseCaseProvider) {
        // The providers are resolved in constructor order: application, user account, then the
        // contact-update use case that the presenter runs for deletion.
        return new PaymentMethodDetailPresenter(applicationProvider.get(), currentUserProvider.get(), deletePaymentMethodUseCaseProvider.get());
    }

    public static PaymentMethodDetailPresenter_Factory create(Provider<Application> applicationProvider,
                                                              Provider<UserAccount> currentUserProvider,
                                                              Provider<UpdateContactUseCase> deletePaymentMethodUseCaseProvider) {
        // Only wraps the providers; creating the factory has no other effect.
        return new PaymentMethodDetailPresenter_Factory(applicationProvider, currentUserProvider, deletePaymentMethodUseCaseProvider);
    }
}
