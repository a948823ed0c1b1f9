package com.renmefen.rental.domain.listing;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;

import javax.inject.Inject;

public class LoadListingUseCase extends UseCase<String> {
    private final UserInteractor userInteractor;

    /**
     * Constructor.
     *
     * @param threadExecutor execute the async tasks.
     * @param mainThread     run tasks on the main thread (UI).
     * @param reporter       log reports.
     * @param logger         log actions.
     * @param userInteractor user
     */
    @Inject
    public LoadListingUseCase(ThreadExecutor threadExecutor, MainThread mainThread, ReportSink reporter, LogSink logger, UserInteractor userInteractor) {
        super(threadExecutor, mainThread, reporter, logger);
        this.userInteractor = userInteractor;
    }

    /**
     * Loads the listing for the given user and listing ids and notifies the callback.
     *
     * @param params params
     */
    @Override
    public void doInBackground(Callback2<String> callback, Object... params) {
        // Params are read outside the try, so a short params array or a non-String value throws to
        // the caller instead of reaching notifyError.
        String userId = (String) params[0];
        String listingId = (String) params[1];
        try {
            // Only failures from loadListing itself are routed to the callback as errors.
            notifySuccess(userInteractor.verifyResetCode(userId, listingId), callback);
        } catch (Exception e) {
            notifyError(e, callback);
        }
    }
}
