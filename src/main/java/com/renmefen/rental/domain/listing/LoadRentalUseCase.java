/*
 * Loads the current user, fetches that user's status and copies two of its values into the rental
 * manager before returning the user as the result. start runs it through the AsyncUseCase execute
 * path with an empty parameter list, and compute is the hook that path calls; the parameters are
 * never read.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.entity.Status;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadRentalUseCase extends AsyncUseCase {
   private final UserInteractor userRepository;
   private final RentalManager rentalManager;

   @Override
   public Object compute(List params) {
      return this.loadRental(params);
   }

   @Inject
   public LoadRentalUseCase(ThreadExecutor interactorExecutor, MainThread mainThread, ReportSink reporter, LogSink logger, UserInteractor userRepository, RentalManager rentalManager) {
      super(interactorExecutor, mainThread, reporter, logger);
      this.userRepository = userRepository;
      this.rentalManager = rentalManager;
   }

   protected UserAccount loadRental(List<? extends Object> params) {
      try {
         UserAccount user = this.userRepository.getCurrentUser();
         // The id comes from the user just loaded, so the status lookup must follow
         // getCurrentUser; if either of these calls throws, the rental manager is left unchanged.
         Status status = this.userRepository.getUserStatus(user.getId(), false);
         this.rentalManager.setConfirmed(status.hasFeedbackService());
         this.rentalManager.setReservation(status.getSubscription());
         return user;
      } catch (Throwable thrown) {
         // rethrow never returns; its RuntimeException return type only lets this line be written
         // as a throw so the method compiles without a return.
         throw rethrow(thrown);
      }
   }

   public final void start(Function1<? super AsyncUseCase<UserAccount>, Unit> callback) {
      execute(kotlin.collections.CollectionsKt.emptyList(), callback);
   }

   // rethrows checked exceptions unchanged without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
