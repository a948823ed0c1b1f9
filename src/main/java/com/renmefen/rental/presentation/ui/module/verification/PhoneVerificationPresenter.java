/*
 * Runs the verification screen's logic for the phone set by the activity. resendCode asks one use
 * case for a new code, and submitCode sends a four-character code with the phone to the verify use
 * case. A verified code's token is saved in the session manager and the user account is fetched.
 * The view then shows success and, one second later, opens change password with the code. Errors
 * are routed by exception type to view callbacks. Each request starts with dispatchStart and its
 * callbacks call dispatchStop, and most view calls first check that the listener is still set.
 */
package com.renmefen.rental.presentation.ui.module.verification;

import android.app.Application;
import android.os.Handler;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.EmailAlreadyExistException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.exception.WrongVerificationCodeException;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.listing.VerifyResetCodeUseCase;
import com.renmefen.rental.domain.listing.RemoveTokenUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;

public class PhoneVerificationPresenter extends
    NotificationBroadcaster<PhoneVerificationPresenter.View2> {

  /**
   * Null until setPhone runs; passed unchanged to both use cases.
   */
  private String phone;

  private final SessionManager sessionManager;
  private final VerifyResetCodeUseCase verifyCodeUseCase;
  private final RemoveTokenUseCase requestCodeUseCase;
  private Application app;

  @Inject public PhoneVerificationPresenter(Application app,
      SessionManager sessionManager,
      VerifyResetCodeUseCase verifyCodeUseCase,
      RemoveTokenUseCase requestCodeUseCase) {
    super(app);
    this.app = app;
    this.sessionManager = sessionManager;
    this.verifyCodeUseCase = verifyCodeUseCase;
    this.requestCodeUseCase = requestCodeUseCase;
  }

  /**
   * Asks for a new code for the stored phone, then shows the SMS sent notice.
   */
  public void resendCode() {
    dispatchStart();
    requestCodeUseCase.execute(new UseCase.Callback2<Void>() {
      @Override public void onSuccess(Void data) {
        dispatchStop();
        if (getListener() != null) notifyCodeSent(phone);
      }

      @Override public void onError(Throwable throwable) {
        dispatchStop();
        showRequestError(throwable);
      }
    }, phone);
  }

  /**
   * Only a NetworkException shows its own message. The other known types use string resources, and
   * anything else falls to the generic dialog. Without a listener nothing is shown.
   */
  private void showRequestError(Throwable throwable) {
    if (getListener() != null) {
      if (throwable instanceof NetworkException) {
        getListener().showNetworkError(throwable.getMessage());
      } else if (throwable instanceof RateLimitException) {
        getListener().showRateLimitError(app.getString(R.string.RateLimitError));
      } else if (throwable instanceof ConnectException) {
        getListener().showConnectionError(
            app.getString(R.string.server_connection_error));
      } else if (throwable instanceof UnknownHostException) {
        getListener().showConnectionError(
            app.getString(R.string.error_connection_description));
      } else {
        getListener().showUnexpectedError();
      }
    }
  }

  private void notifyCodeSent(String phone) {
    getListener().showSmsSent(phone);
  }

  /**
   * Submit code, and if it is of 4-length, verify it.
   * @param code Verification code
   */
  public void submitCode(String code) {
    // Any other length, such as "123" or "12345", is dropped without a request or a dispatchStart.
    if (code.length() == 4) {
      verifyCode(code);
    }
  }

  private void verifyCode(String code) {

    dispatchStart();
    verifyCodeUseCase.execute(
        new UseCase.Callback2<String>() {
          @Override public void onSuccess(String token) {
            dispatchStop();
            // The token is stored before fetchUserInfo runs. The fetch result goes to
            // onUserLoaded, or to handleSessionError on failure.
            sessionManager.setToken(token);
            sessionManager.fetchUserInfo(new SessionManager.Callback<UserAccount>(this::onUserLoaded, this::handleSessionError));
          }

          // Returns Unit because the session callback takes Kotlin functions.
          private Unit onUserLoaded(UserAccount userAccount) {
            dispatchStop();
            if (getListener() != null) {
              getListener().showVerificationSuccess();
              // The Handler posts on the current thread's looper. The one-second delay keeps the
              // success state visible, and navigateToChangePassword checks the listener again
              // because the screen may close meanwhile.
              new Handler().postDelayed(() -> navigateToChangePassword(code), 1000);
            }
            return Unit.INSTANCE;
          }

          private void navigateToChangePassword(String code) {
            if (getListener() != null) getListener().openChangePassword(code);
          }


          private Unit handleSessionError(Throwable throwable) {
            dispatchStop();
            showRequestError(throwable);
            return Unit.INSTANCE;
          }

          @Override public void onError(Throwable throwable) {
            dispatchStop();

            if (throwable instanceof WrongVerificationCodeException) {
              if (getListener() != null) {
                // Clearing comes first because it drops the field marks, so the failed marks set
                // next stay visible.
                getListener().clearCodeFields();
                getListener().showVerificationFailed();
              }
            } else if (throwable instanceof EmailAlreadyExistException) {
              if (getListener() != null) getListener().showEmailExistsError();
            } else {
              showRequestError(throwable);
            }
          }
        }
        , code, phone);
  }

  public void cancelVerification() {
    getListener().finishScreen();
  }

  public void goToMainScreen() {
    getListener().openMainScreen();
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  interface View2 extends NotificationBroadcaster.NotificationCallback {

    void showSmsSent(String phone);

    void showRateLimitError(String rateLimitExceptionError);

    void showNetworkError(String message);

    void showConnectionError(String errorMessage);

    void showUnexpectedError();

    void openChangePassword(String code);

    void showVerificationSuccess();

    void showVerificationFailed();

    void showEmailExistsError();

    void finishScreen();

    void openMainScreen();

    void clearCodeFields();
  }
}
