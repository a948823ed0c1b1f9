/*
 * Tracks the two password fields and keeps the submit button enabled only while both hold more
 * than three characters. On submit it either reports a mismatch or sends the account id, the new
 * password and the reset code through the change-password use case. Success leads to the main
 * screen, and failures are mapped by exception type to view messages.
 */
package com.renmefen.rental.presentation.ui.module.changepassword;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.listing.SaveRentalUseCase;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

public class ChangePasswordPresenter extends NotificationBroadcaster<ChangePasswordPresenter.View>{
    /**
     * Both fields start empty, so init disables submit before anything is typed.
     */
    private CharSequence newPassword = "";
    private CharSequence repeatPassword = "";

    // user account data
    private final UserAccount account;
    private final SaveRentalUseCase changePasswordUseCase;

    private String resetCode;

    // app context
    private Application application;

    @Inject public ChangePasswordPresenter(
            Application application,
            UserAccount account,
            SaveRentalUseCase changePasswordUseCase){
        super(application);
        this.application = application;
        this.account = account;
        this.changePasswordUseCase = changePasswordUseCase;
    }

    public void init() {
        updateSubmitState();
    }

    public void onNewPasswordChanged(CharSequence newPassword) {
        // Stores a String copy of the text, so the equals check in onSubmit compares two Strings.
        this.newPassword = newPassword.toString();

        updateSubmitState();
    }
    public void onRepeatPasswordChanged(CharSequence repeatPassword) {
        this.repeatPassword = repeatPassword.toString();

        updateSubmitState();
    }

    private void updateSubmitState() {
        // Example: "abcd" (4) and "abcde" (5) enable submit, while "abc" (3) in either field
        // disables it. Only lengths are checked here; matching is checked at submit.
        if(newPassword.length() > 3 && repeatPassword.length() > 3) {
            getListener().setSubmitEnabled(true);
        } else {
            getListener().setSubmitEnabled(false);
        }
    }

    public void onSubmit() {
        // Mismatched passwords never reach the use case; the view shows a mismatch tooltip
        // instead.
        if(newPassword.equals(repeatPassword)) {
            // Paired with dispatchStop, which is the first step of both callbacks.
            dispatchStart();
            changePasswordUseCase.execute(new UseCase.Callback2<Void>() {
                @Override
                public void onSuccess(Void data) {
                    dispatchStop();
                    if(getListener() != null) getListener().navigateToMain();

                }

                @Override
                public void onError(Throwable error) {
                    dispatchStop();

                    // The first matching type wins: a NetworkException shows its own message in a
                    // dialog, and the other cases use string resources.
                    if (getListener() != null) {
                        if (error instanceof NetworkException) {
                            getListener().showPasswordChangeError(error.getMessage());
                        }else if (error instanceof RateLimitException) {
                            getListener().showError(application.getString(R.string.RateLimitError));
                        } else if (error instanceof ConnectException) {
                            getListener().showServerError(application.getString(R.string.server_connection_error));
                        } else if (error instanceof UnknownHostException) {
                            getListener().showServerError(application.getString(R.string.error_connection_description));
                        } else {
                            getListener().showUnexpectedError();
                        }
                    }
                }
            }, account.getId(), newPassword, resetCode);

        } else {
            getListener().showPasswordMismatch();
        }

    }

    /**
     * Must be called before onSubmit, otherwise a null code is sent with the request.
     */
    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    interface View extends NotificationBroadcaster.NotificationCallback {
        void showError(String message);
        void setSubmitEnabled(boolean enabled);
        void showPasswordChangeError(String message);

        void showServerError(String message);

        void navigateToMain();

        void showPasswordMismatch();

        void showUnexpectedError();
    }

}
