/*
 * Backs the additional-driver form: it shows a remote-config description and any driver already
 * stored in the RentalManager, and enables saving only when both driver photos exist for the
 * rental and the typed ID and name are each longer than two characters. Saving sends the rental
 * id, both photo keys, the ID and the name through SaveListingUseCase, then stores the returned
 * driver in the manager. Deleting clears the manager's driver first, then deletes the two photo
 * files. A listener must be set before showInitialData, register or the setters run, because those
 * call getListener() without a null check; only the async callbacks check it.
 */
package com.renmefen.rental.presentation.ui.module.additionaldriver;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.entity.UserName;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.listing.DeleteFilesUseCase;
import com.renmefen.rental.domain.listing.SaveListingUseCase;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

public class AdditionalDriverPresenter extends NotificationBroadcaster<AdditionalDriverPresenter.AdditionalDriverView> {

    private final Application application;
    /**
     * Read from RemoteConfig once, in the constructor, so later config changes are not reflected
     * in this presenter.
     */
    private final String description;
    private RentalManager driverManager;
    private UserAccount rental;
    /**
     * Both start as empty strings so the length checks in updateSubmitState work before the user
     * types. The setters replace them with the text's toString(), so they stay non-null.
     */
    private String driverName = "";
    private String driverId = "";

    private DeleteFilesUseCase deleteUseCase;
    private SaveListingUseCase saveUseCase;

    @Inject
    public AdditionalDriverPresenter(Application application,
                                     RentalManager driverManager,
                                     UserAccount rental,
                                     RemoteConfig config,
                                     SaveListingUseCase saveUseCase,
                                     DeleteFilesUseCase deleteUseCase) {
        super(application);
        this.application = application;
        this.driverManager = driverManager;
        this.rental = rental;
        this.description = config.getString("additionalDriverDescription");
        this.saveUseCase = saveUseCase;
        this.deleteUseCase = deleteUseCase;
    }

    /**
     * Pushes static content to the view. The driver is shown only when the manager already holds
     * one.
     */
    public void showInitialData() {
        getListener().showDescription(description);
        UserName additionalDriver = driverManager.getAdditionalDriver();
        if (additionalDriver != null) {
            getListener().showDriver(additionalDriver);
        }
    }

    @Override
    public void register() {
        super.register();
        // Form validity here depends only on the two photos. updateSubmitState then also requires
        // the typed ID and name before saving is enabled.
        if (driverManager.hasAdditionalFrontPhoto(rental) && driverManager.hasAdditionalBackPhoto(rental)) {
            getListener().showFormValid();
        } else {
            getListener().showFormInvalid();
        }
        updateSubmitState();
    }

    /**
     * The request is bracketed by dispatchStart and dispatchStop, and dispatchStop runs on both
     * success and error.
     */
    public void saveDriver() {
        dispatchStart();
        saveUseCase.execute(new UseCase.Callback2<UserName>() {
                                @Override
                                public void onSuccess(UserName response) {
                                    // The manager is updated before the view is told, so a view
                                    // that reacts to onDriverSaved already sees the new driver.
                                    driverManager.setAdditionalDriver(response);
                                    dispatchStop();
                                    // The listener may have been cleared while the request was in
                                    // flight, so it is checked before use.
                                    if (getListener() != null) {
                                        getListener().onDriverSaved();
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    dispatchStop();
                                    if (getListener() != null) {
                                        // Each error type gets its own view call. A
                                        // NetworkException passes its own message, rate-limit and
                                        // connection errors use string resources, and
                                        // ConnectException and UnknownHostException show different
                                        // texts. Any other error falls through to
                                        // showGenericError.
                                        if (error instanceof NetworkException) {
                                            getListener().showNetworkError(error.getMessage());
                                        } else if (error instanceof RateLimitException) {
                                            getListener().showRateLimitError(application.getString(R.string.RateLimitError));
                                        } else if (error instanceof ConnectException) {
                                            getListener().showConnectionError(application.getString(R.string.server_connection_error));
                                        } else if (error instanceof UnknownHostException) {
                                            getListener().showConnectionError(application.getString(R.string.error_connection_description));
                                        } else {
                                            getListener().showGenericError();
                                        }
                                    }
                                }
                            }, rental.getId(), driverManager.getAdditionalFrontPhotoKey(rental),
                driverManager.getAdditionalBackPhotoKey(rental), driverId, driverName);
    }

    public void setDriverName(CharSequence driverName) {
        // A null CharSequence throws a NullPointerException here.
        this.driverName = driverName.toString();
        updateSubmitState();
    }

    /**
     * All four conditions must hold. For example, a name of "Al" (length 2) keeps saving disabled,
     * while "Ana" (length 3) passes that check.
     */
    private void updateSubmitState() {
        if (driverManager.hasAdditionalFrontPhoto(rental) &&
                driverManager.hasAdditionalBackPhoto(rental) &&
                driverId.length() > 2 &&
                driverName.length() > 2) {
            getListener().setSaveEnabled(true);
        } else {
            getListener().setSaveEnabled(false);
        }
    }

    public void setDriverId(CharSequence driverId) {
        this.driverId = (driverId.toString());
        updateSubmitState();
    }

    public void onSaveClicked() {
        // Does not re-check the submit state; it relies on the view having disabled the button.
        saveDriver();
    }

    public void onDeleteClicked() {
        // The stored driver is cleared before deletion starts, so the local state is empty even if
        // the deletion fails.
        driverManager.setAdditionalDriver((UserName) null);
        deleteUseCase.execute(new UseCase.Callback2<Boolean>() {
                                  @Override
                                  public void onSuccess(Boolean response) {
                                      if (getListener() != null) {
                                          getListener().onDriverDeleted();
                                      }
                                  }

                                  @Override
                                  public void onError(Throwable error) {
                                  }
                              }, driverManager.getAdditionalBackPhotoKey(rental),
                driverManager.getAdditionalFrontPhotoKey(rental));
    }

    /**
     * Callbacks the form screen implements; getListener() returns this type.
     */
    interface AdditionalDriverView extends NotificationCallback {
        void showDescription(String description);

        void showDriver(UserName driver);

        void setSaveEnabled(boolean enabled);

        void showRateLimitError(String error);

        void showNetworkError(String error);

        void showFormValid();

        void showFormInvalid();

        void onDriverDeleted();

        void onDriverSaved();

        void showConnectionError(String error);

        void showGenericError();
    }
}
