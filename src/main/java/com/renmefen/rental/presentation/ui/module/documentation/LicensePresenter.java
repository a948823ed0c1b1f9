/*
 * Drives a two-shot photo capture of a document, then its upload. The view comes from
 * NotificationBroadcaster's getListener and receives every UI command. side picks one of three key
 * pairs from RentalManager, and firstStep tells the front shot from the back. openCamera installs
 * a camera callback that passes each picture, with its matching key, to storeLicenseUseCase.
 * onNextClicked either moves on to the back shot or finishes the current side. Upload results, and
 * the user info refresh that follows a successful upload, become view calls, with exceptions
 * mapped to specific messages.
 */
package com.renmefen.rental.presentation.ui.module.documentation;

import android.app.Application;
import android.graphics.Bitmap;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.DocumentationAlreadyApprovedException;
import com.renmefen.rental.domain.exception.LicenseAlreadyApprovedException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.listing.CacheLicense;
import com.renmefen.rental.domain.listing.SaveUserImages;
import com.renmefen.rental.domain.listing.UploadUserPhotos;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.ui.widget.camera.CameraManager;
import com.renmefen.rental.presentation.util.AppLog;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each view call goes through getListener and is skipped when it returns null, so a result that
 * arrives when no view is registered updates nothing.
 */
public final class LicensePresenter extends NotificationBroadcaster<LicensePresenter.LicenseView> {

    private final Application application;
    private final RentalManager rentalManager;
    private final CacheLicense storeLicenseUseCase;
    private final SessionManager sessionManager;
    private final SaveUserImages uploadLicenseUseCase;
    private final UploadUserPhotos uploadDriverDocumentationUseCase;
    /**
     * Selects both the key pair and the final action. 0 uses the front/back photo keys and
     * uploadLicense. 1 uses the additional keys and ends with showSuccess. 2 uses the Dni keys and
     * uploadDocumentation.
     */
    private int side;
    // true while the front of the current document is being captured
    private boolean firstStep;

    @Inject
    public LicensePresenter(
            Application application,
            RentalManager rentalManager,
            CacheLicense storeLicenseUseCase,
            SessionManager sessionManager,
            SaveUserImages uploadLicenseUseCase,
            UploadUserPhotos uploadDriverDocumentationUseCase
    ) {
        super(application);
        this.application = application;
        this.rentalManager = rentalManager;
        this.storeLicenseUseCase = storeLicenseUseCase;
        this.sessionManager = sessionManager;
        this.uploadLicenseUseCase = uploadLicenseUseCase;
        this.uploadDriverDocumentationUseCase = uploadDriverDocumentationUseCase;
        // Starts on the front shot. Only onNextClicked sets it to false, and nothing in this class
        // sets it back to true, so one presenter instance covers a single front/back pass.
        firstStep = true;
    }

    public int getSide() {
        return side;
    }

    /**
     * Not validated. With a value outside 0 to 2, onNextClicked matches no case and onPictureTaken
     * passes its initial empty key on unchanged.
     */
    public void setSide(int mode) {
        side = mode;
    }

    /**
     * Opens the camera in front mode for the current side. Without a registered view it does
     * nothing.
     */
    public void captureFront() {
        final LicenseView listener = getListener();
        if (listener == null) return;
        listener.showCamera(side, "front");
    }

    /**
     * The base unregister runs first, so showFrontPreview reaches a view only if getListener still
     * returns one afterwards.
     */
    @Override
    public void unregister() {
        super.unregister();
        final LicenseView listener = getListener();
        if (listener != null) listener.showFrontPreview();
    }

    /**
     * The user is read once here and captured by the callback, so keys are computed for that user.
     * side and firstStep, by contrast, are read when the picture arrives, not when the callback is
     * installed. With no session user, no callback is set.
     */
    public void openCamera() {
        final UserAccount user = sessionManager.getUser();
        if (user == null) return;
        final LicenseView listener = getListener();
        if (listener != null) listener.setCameraListener(new CameraManager.CameraCallback() {
            @Override
            public void onPictureTaken(Bitmap bitmap) {
                LicenseView current = getListener();
                if (current != null) current.hideDialog();
                current = getListener();
                if (current != null) current.showHint();
                current = getListener();
                if (current != null) current.hideLoading();
                String photoKey = "";
                // Example: side 2 with firstStep true stores the picture under
                // getDniFrontKey(user). After the first Next, the same side uses
                // getDniBackKey(user).
                switch (side) {
                    case 0:
                        photoKey = firstStep ? rentalManager.getFrontPhotoKey(user) : rentalManager.getBackPhotoKey(user);
                        break;
                    case 1:
                        photoKey = firstStep ? rentalManager.getAdditionalFrontPhotoKey(user) : rentalManager.getAdditionalBackPhotoKey(user);
                        break;
                    case 2:
                        photoKey = firstStep ? rentalManager.getDniFrontKey(user) : rentalManager.getDniBackKey(user);
                        break;
                }
                // uploadLicense later passes only keys from these same RentalManager getters,
                // never bitmaps.
                uploadImage(photoKey, bitmap);
            }
        });
    }

    /**
     * Passes the key and the bitmap, in that order, as a single Object list.
     */
    private void uploadImage(String photoKey, Bitmap bitmap) {
        storeLicenseUseCase.execute(Arrays.<Object>asList(photoKey, bitmap), new Function1<AsyncUseCase<Unit>, Unit>() {
            @Override
            public Unit invoke(AsyncUseCase<Unit> asyncUseCase) {
                // No success or error handlers are registered
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Clears the shown picture and the progress without touching side or firstStep, so the current
     * front/back step is kept.
     */
    public void resetView() {
        final LicenseView listener = getListener();
        if (listener != null) {
            listener.hideImage();
            listener.hideProgress();
        }
    }

    /**
     * Needs both a session user and a view; otherwise the click is ignored and firstStep stays as
     * it is. Example for side 0: the first Next hides the image and progress, opens the camera in
     * back mode and clears firstStep. The second Next calls uploadLicense.
     */
    public void onNextClicked() {
        final UserAccount user = sessionManager.getUser();
        if (user == null) return;
        final LicenseView listener = getListener();
        if (listener != null){
            switch (side) {
                case 0:
                    if (firstStep) {
                        listener.hideImage();
                        listener.hideProgress();
                        listener.showCamera(side, "back");
                        firstStep = false;
                    } else {
                        uploadLicense();
                    }
                    break;
                case 1:
                    if (firstStep) {
                        listener.hideImage();
                        listener.hideProgress();
                        listener.showCamera(side, "back");
                        firstStep = false;
                    } else {
                        listener.showSuccess();
                    }
                    break;
                case 2:
                    if (firstStep) {
                        listener.hideImage();
                        listener.hideProgress();
                        listener.showCamera(side, "back");
                        firstStep = false;
                    } else {
                        uploadDocumentation(user, "dni");
                    }
                    break;
            }
        }
    }

    /**
     * Returns Unit.INSTANCE when a view received showSuccess, and null when none is registered.
     */
    public Unit finishFlow() {
        final LicenseView listener = getListener();
        if (listener != null) {
            listener.showSuccess();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Looks the user up again rather than taking it from onNextClicked. The onNotificationStart
     * here is matched by onNotificationStop in each error branch and in both handleUploadSuccess
     * callbacks.
     */
    private void uploadLicense() {
        final UserAccount user = sessionManager.getUser();
        if (user == null) return;
        final LicenseView listener = getListener();
        if (listener != null) {
            listener.hideProgress();
            listener.onNotificationStart();
        }

        AppLog.debug("License", "Trying to upload");
        // The list is positional: user id, then front key, then back key. These are the getters
        // that side 0 uses when capturing.
        final List<String> photosToUpload = Arrays.asList(
                user.getId(),
                rentalManager.getFrontPhotoKey(user),
                rentalManager.getBackPhotoKey(user)
        );

        // Handlers are attached inside the configuration callback. On success, handleUploadSuccess
        // refreshes the user info before the view is told of success.
        uploadLicenseUseCase.execute(photosToUpload, new Function1<AsyncUseCase<Unit>, Unit>() {
            @Override
            public Unit invoke(AsyncUseCase<Unit> asyncUseCase) {
                asyncUseCase.onSuccess(new Function1<Unit, Unit>() {
                    @Override
                    public Unit invoke(Unit unit) {
                        handleUploadSuccess();
                        return Unit.INSTANCE;
                    }
                });
                asyncUseCase.onError(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        AppLog.debug("License", "Upload error");
                        final LicenseView listener = getListener();
                        if (listener != null) {
                            listener.onNotificationStop();
                            listener.hideLoading();
                            // The first matching branch wins. Both already-approved exceptions end
                            // in showAlreadyApproved, and the two network exceptions map to
                            // different connection messages.
                            if (throwable instanceof DocumentationAlreadyApprovedException) {
                                listener.showAlreadyApproved();
                            } else if (throwable instanceof LicenseAlreadyApprovedException) {
                                listener.showAlreadyApproved();
                            } else if (throwable instanceof RateLimitException) {
                                listener.showError(application.getString(R.string.RateLimitError));
                            } else if (throwable instanceof ConnectException) {
                                listener.showConnectionError(application.getString(R.string.server_connection_error));
                            } else if (throwable instanceof UnknownHostException) {
                                listener.showConnectionError(application.getString(R.string.error_connection_description));
                            } else {
                                listener.showUnknownError();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Works like uploadLicense, but hands the user object itself to upload instead of a key list,
     * and does not read the session again.
     */
    private void uploadDocumentation(UserAccount user, String documentType) {
        final LicenseView listener = getListener();
        if (listener != null) {
            listener.hideProgress();
            listener.onNotificationStart();
        }
        uploadDriverDocumentationUseCase.upload(user, new Function1<AsyncUseCase<Unit>, Unit>() {
            @Override
            public Unit invoke(AsyncUseCase<Unit> asyncUseCase) {
                asyncUseCase.onSuccess(new Function1<Unit, Unit>() {
                    @Override
                    public Unit invoke(Unit unit) {
                        handleUploadSuccess();
                        return Unit.INSTANCE;
                    }
                });
                asyncUseCase.onError(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        final LicenseView listener = getListener();
                        if (listener != null) {
                            listener.onNotificationStop();
                            listener.hideLoading();
                            // LicenseAlreadyApprovedException has no branch here. Such an error
                            // reaches showUnknownError unless it is also an instance of one of the
                            // types checked.
                            if (throwable instanceof DocumentationAlreadyApprovedException) {
                                listener.showAlreadyApproved();
                            } else if (throwable instanceof RateLimitException) {
                                listener.showError(application.getString(R.string.RateLimitError));
                            } else if (throwable instanceof ConnectException) {
                                listener.showConnectionError(application.getString(R.string.server_connection_error));
                            } else if (throwable instanceof UnknownHostException) {
                                listener.showConnectionError(application.getString(R.string.error_connection_description));
                            } else {
                                listener.showUnknownError();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Success from either upload is shown only after fetchUserInfo returns. If that refresh fails,
     * the view gets an error even though the upload itself succeeded.
     */
    private void handleUploadSuccess() {
        AppLog.debug("License", "Upload successful");
        sessionManager.fetchUserInfo(new SessionManager.Callback<UserAccount>(
                new Function1<UserAccount, Unit>() {
                    @Override
                    public Unit invoke(UserAccount user) {
                        final LicenseView listener = getListener();
                        if (listener != null) {
                            listener.onNotificationStop();
                            listener.showSuccess();
                        }
                        return Unit.INSTANCE;
                    }
                },
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        final LicenseView listener = getListener();
                        if (listener != null) {
                            listener.onNotificationStop();
                            listener.hideLoading();
                            // Rate limiting goes to showRateLimitError here, not to showError as
                            // in the upload handlers.
                            if (throwable instanceof RateLimitException) {
                                listener.showRateLimitError(application.getString(R.string.RateLimitError));
                            } else if (throwable instanceof ConnectException) {
                                listener.showConnectionError(application.getString(R.string.server_connection_error));
                            } else if (throwable instanceof UnknownHostException) {
                                listener.showConnectionError(application.getString(R.string.error_connection_description));
                            } else {
                                listener.showUnknownError();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
        ));
    }

    /**
     * showCamera receives the side and a mode of "front" or "back", as passed by captureFront and
     * onNextClicked.
     */
    public interface LicenseView extends NotificationBroadcaster.NotificationCallback {
        void showCamera(int side, String cameraMode);

        void setCameraListener(CameraManager.CameraCallback callback);

        void showError(String error);

        void showRateLimitError(String error);

        void showConnectionError(String error);

        void hideImage();

        void showFrontPreview();

        void hideDialog();

        void hideLoading();

        void showHint();

        void hideProgress();

        void showSuccess();

        void showAlreadyApproved();

        void showUnknownError();
    }
}
