/*
 * Registers a user from five positional string parameters and, once registration returns, sets the
 * branch manager's promo code to null before handing the registration result to the callback; a
 * failure at either step goes to notifyError instead.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import javax.inject.Inject;

public class ClearBranchUseCase extends UseCase<String> {
   private UserInteractor userRepository;
   private BranchManager branchManager;

   @Inject
   public ClearBranchUseCase(ThreadExecutor interactorExecutor, MainThread mainThread, ReportSink reporter, LogSink logger, UserInteractor userRepository, BranchManager branchManager) {
      super(interactorExecutor, mainThread, reporter, logger);
      this.userRepository = userRepository;
      this.branchManager = branchManager;
   }

   @Override
   public void doInBackground(UseCase.Callback2<String> callback, Object... params) {
      // Parameters are read by position in the order first name, last name, email, password,
      // phone, outside the try, so a short array or a non-String value throws here rather than
      // reaching notifyError.
      String firstName = (String)params[0];
      String lastName = (String)params[1];
      String email = (String)params[2];
      String password = (String)params[3];
      String phone = (String)params[4];

      try {
         String result = this.userRepository.register(email, password, firstName, lastName, phone);
         this.branchManager.setPromoCode((String)null);
         this.notifySuccess(result, callback);
      } catch (Exception e) {
         this.notifyError(e, callback);
      }

   }
}
