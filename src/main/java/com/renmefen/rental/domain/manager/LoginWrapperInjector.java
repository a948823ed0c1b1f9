/*
 * Static setters that each write one use case straight into a field of a
 * SessionManager.LoginWrapper, with no null check. Several field names differ from the types they
 * receive, so follow the parameter type when tracing a call.
 */
package com.renmefen.rental.domain.manager;

import com.renmefen.rental.domain.listing.GetAccessToken;
import com.renmefen.rental.domain.listing.GetBranch;
import com.renmefen.rental.domain.listing.GetRefreshToken;
import com.renmefen.rental.domain.listing.GetUser;
import com.renmefen.rental.domain.listing.LoadRentalUseCase;
import com.renmefen.rental.domain.listing.RefreshSession;
import com.renmefen.rental.domain.listing.UploadFirebaseToken;

public final class LoginWrapperInjector {
  /**
   * The loginUseCase field holds a RefreshSession use case.
   */
  public static void setLoginUseCase(SessionManager.LoginWrapper instance,
      RefreshSession loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  /**
   * autoLoginUseCase receives a GetRefreshToken use case.
   */
  public static void setAutoLoginUseCase(SessionManager.LoginWrapper instance,
      GetRefreshToken autoLoginUseCase) {
    instance.autoLoginUseCase = autoLoginUseCase;
  }

  public static void setAutoLoginFromRenmefenUseCase(SessionManager.LoginWrapper instance,
      GetAccessToken autoLoginFromRenmefenUseCase) {
    // The GetAccessToken use case is stored in the autoLoginFromRenmefenUseCase field.
    instance.autoLoginFromRenmefenUseCase = autoLoginFromRenmefenUseCase;
  }

  /**
   * getUserInfoUseCase receives a LoadRentalUseCase.
   */
  public static void setGetUserInfoUseCase(SessionManager.LoginWrapper instance,
      LoadRentalUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  /**
   * getUserPropertiesUseCase receives a GetBranch use case.
   */
  public static void setGetUserPropertiesUseCase(SessionManager.LoginWrapper instance,
      GetBranch getUserPropertiesUseCase) {
    instance.getUserPropertiesUseCase = getUserPropertiesUseCase;
  }

  public static void setUploadFirebaseTokenUseCase(SessionManager.LoginWrapper instance,
      UploadFirebaseToken uploadFirebaseTokenUseCase) {
    instance.uploadFirebaseTokenUseCase = uploadFirebaseTokenUseCase;
  }

  /**
   * getStatusUseCase receives a GetUser use case.
   */
  public static void setGetStatusUseCase(SessionManager.LoginWrapper instance,
      GetUser getStatusUseCase) {
    instance.getStatusUseCase = getStatusUseCase;
  }
}
