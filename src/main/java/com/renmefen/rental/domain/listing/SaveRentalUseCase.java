/*
 * Resets a user's password by passing the user id, new password and code to the user interactor,
 * then reports success with a null value, or the caught exception through notifyError.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import javax.inject.Inject;

public class SaveRentalUseCase extends UseCase<Void> {
   private final UserInteractor userRepository;

   @Inject
   public SaveRentalUseCase(ThreadExecutor interactorExecutor, MainThread mainThread, ReportSink reporter, LogSink logger, UserInteractor userRepository) {
      super(interactorExecutor, mainThread, reporter, logger);
      this.userRepository = userRepository;
   }

   @Override
   public void doInBackground(UseCase.Callback2<Void> callback, Object... params) {
      // All three parameters are cast before the try, in the order id, password, code; a short
      // array or a non-String value throws from here rather than reaching the callback.
      String userId = (String)params[0];
      String password = (String)params[1];
      String code = (String)params[2];

      try {
         this.userRepository.resetPassword(userId, password, code);
         this.notifySuccess((Void)null, callback);
      } catch (Exception e) {
         this.notifyError(e, callback);
      }

   }
}
