/*
 * Dagger factory that builds LicensePresenter from six providers. get delegates to
 * createPresenter, which hands the stored providers to the static newInstance. newInstance calls
 * get on each provider at that moment and constructs a new presenter, so every get call returns a
 * distinct LicensePresenter. The provider order in each signature matches the LicensePresenter
 * constructor: application, rental manager, cache use case, session manager, then the two upload
 * use cases.
 */
package com.renmefen.rental.presentation.ui.module.documentation;

import android.app.Application;

import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.listing.CacheLicense;
import com.renmefen.rental.domain.listing.SaveUserImages;
import com.renmefen.rental.domain.listing.UploadUserPhotos;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LicensePresenterFactory
        implements Factory<LicensePresenter> {

    private final Provider<Application> applicationProvider;

    private final Provider<RentalManager> rentalManagerProvider;

    private final Provider<CacheLicense> storeLicenseUseCaseProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<SaveUserImages> uploadLicenseUseCaseProvider;

    private final Provider<UploadUserPhotos> uploadDriverDocumentationUseCaseProvider;

    /**
     * Nothing in this class caches the presenter; each call builds a new one.
     */
    @Override
    public LicensePresenter get() {
        return createPresenter();
    }

    /**
     * Only stores the providers; none of them is called until get.
     */
    public LicensePresenterFactory(
            Provider<Application> applicationProvider,
            Provider<RentalManager> rentalManagerProvider,
            Provider<CacheLicense> storeLicenseUseCaseProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<SaveUserImages> uploadLicenseUseCaseProvider,
            Provider<UploadUserPhotos> uploadDriverDocumentationUseCaseProvider) {
        this.applicationProvider = applicationProvider;
        this.rentalManagerProvider = rentalManagerProvider;
        this.storeLicenseUseCaseProvider = storeLicenseUseCaseProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.uploadLicenseUseCaseProvider = uploadLicenseUseCaseProvider;
        this.uploadDriverDocumentationUseCaseProvider = uploadDriverDocumentationUseCaseProvider;
    }

    public LicensePresenter createPresenter() {
        return newInstance(
                applicationProvider,
                rentalManagerProvider,
                storeLicenseUseCaseProvider,
                sessionManagerProvider,
                uploadLicenseUseCaseProvider,
                uploadDriverDocumentationUseCaseProvider);
    }

    /**
     * Calls get on each provider exactly once per invocation, in argument order, and passes the
     * results straight to the constructor.
     */
    public static LicensePresenter newInstance(
            Provider<Application> applicationProvider,
            Provider<RentalManager> rentalManagerProvider,
            Provider<CacheLicense> storeLicenseUseCaseProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<SaveUserImages> uploadLicenseUseCaseProvider,
            Provider<UploadUserPhotos> uploadDriverDocumentationUseCaseProvider) {
        return new LicensePresenter(
                applicationProvider.get(),
                rentalManagerProvider.get(),
                storeLicenseUseCaseProvider.get(),
                sessionManagerProvider.get(),
                uploadLicenseUseCaseProvider.get(),
                uploadDriverDocumentationUseCaseProvider.get());
    }

    /**
     * Returns a new factory holding the given providers, the same as calling the constructor.
     */
    public static LicensePresenterFactory create(
            Provider<Application> applicationProvider,
            Provider<RentalManager> rentalManagerProvider,
            Provider<CacheLicense> storeLicenseUseCaseProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<SaveUserImages> uploadLicenseUseCaseProvider,
            Provider<UploadUserPhotos> uploadDriverDocumentationUseCaseProvider) {
        return new LicensePresenterFactory(
                applicationProvider,
                rentalManagerProvider,
                storeLicenseUseCaseProvider,
                sessionManagerProvider,
                uploadLicenseUseCaseProvider,
                uploadDriverDocumentationUseCaseProvider);
    }
}
