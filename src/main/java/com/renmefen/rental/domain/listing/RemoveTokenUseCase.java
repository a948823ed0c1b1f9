/*
 * Asks the user interactor to send a reset code for the given user id, reporting success with a
 * null value or passing the exception to notifyError.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.presentation.util.AppLog;

import javax.inject.Inject;

public class RemoveTokenUseCase extends UseCase<Void> {
   private final UserInteractor userRepository;

   @Inject
   public RemoveTokenUseCase(ThreadExecutor interactorExecutor, MainThread mainThread, ReportSink reporter, LogSink logger, UserInteractor userRepository) {
      super(interactorExecutor, mainThread, reporter, logger);
      this.userRepository = userRepository;
   }

   @Override
   public void doInBackground(UseCase.Callback2<Void> callback, Object... params) {
      // Read outside the try, so a missing or non-String first parameter throws here instead of
      // reaching the callback.
      String userId = (String)params[0];

      try {
         this.userRepository.sendResetCode(userId);
         this.notifySuccess((Void)null, callback);
      } catch (Exception e) {
         this.notifyError(e, callback);
         // Logging runs after the callback has been notified, with an empty tag and only the
         // exception message.
         AppLog.error("", e.getMessage());
      }

   }
}
