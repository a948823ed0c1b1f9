/*
 * Holds the phone number as typed and enables Next once it is longer than six characters. When the
 * user confirms, it passes the number to the injected code-request use case. The request is
 * bracketed by dispatchStart and dispatchStop. It then either opens verification with the number
 * or turns the error into a view message. phoneNumber is shared state: onPhoneChanged replaces it,
 * and the success callback reads it again when the request finishes.
 */
package com.renmefen.rental.presentation.ui.module.phone;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.PhoneNotFoundException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.listing.RemoveTokenUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

public class PhonePresenter extends NotificationBroadcaster<PhonePresenter.PhoneView> {

    private Application application;
    private RemoveTokenUseCase requestCodeUseCase;

    /**
     * Starts empty, so Next is disabled until the user types. It holds the view's CharSequence
     * exactly as it is passed in.
     */
    private CharSequence phoneNumber = "";

    @Inject
    public PhonePresenter(Application application, RemoveTokenUseCase requestCodeUseCase){
        super(application);
        this.application = application;
        this.requestCodeUseCase = requestCodeUseCase;
    }

    public void start() {
        validatePhoneNumber();
    }

    public void onBackClicked() {
        if(getListener() != null) getListener().closeScreen();
    }

    /**
     * No request is made unless validation passes. For example, "123456" (6 characters) does
     * nothing, while "1234567" sends the request.
     */
    public void requestVerificationCode() {
        if(validatePhoneNumber()) {
            dispatchStart();
            requestCodeUseCase.execute(new UseCase.Callback2<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // dispatchStop runs before any view call on both the success and the error
                    // path.
                    dispatchStop();
                    // The number is read when the request completes, so edits made during the
                    // request are what gets passed on.
                    if(getListener() != null)
                        getListener().navigateToVerification(phoneNumber.toString());
                }

                @Override
                public void onError(Throwable throwable) {
                    dispatchStop();
                    if(getListener() != null) {
                        // The first matching type wins, and PhoneNotFoundException is tested
                        // first.
                        if (throwable instanceof PhoneNotFoundException)
                            getListener().showPhoneNotFound();
                        else if (throwable instanceof NetworkException)
                            getListener().showNetworkError(throwable.getMessage());
                        else if (throwable instanceof RateLimitException)
                            getListener().showRateLimitError(application.getString(R.string.RateLimitError));
                        else if (throwable instanceof ConnectException)
                            getListener().showConnectionError(application.getString(R.string.server_connection_error));
                        else if (throwable instanceof UnknownHostException)
                            getListener().showConnectionError(application.getString(R.string.error_connection_description));
                        else
                            getListener().showGenericError();
                    }
                }
            }, phoneNumber.toString());
        }
    }

    public void onPhoneChanged(CharSequence s) {
        phoneNumber = s;
        validatePhoneNumber();
    }

    private boolean validatePhoneNumber() {
        // Only the length is checked, not which characters were typed. Seven or more characters
        // enable Next.
        boolean enabled = phoneNumber.length() > 6;
        // There is no null check here, so a listener must be attached whenever start or
        // onPhoneChanged runs.
        getListener().setNextEnabled(enabled);
        return enabled;
    }

    interface PhoneView extends NotificationCallback{

        void closeScreen();

        void setNextEnabled(boolean enabled);

        void navigateToVerification(String phoneNumber);

        void showGenericError();

        void showRateLimitError(String message);

        void showNetworkError(String message);

        void showConnectionError(String message);

        void showPhoneNotFound();
    }
}
