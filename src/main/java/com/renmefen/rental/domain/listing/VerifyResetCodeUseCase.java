package com.renmefen.rental.domain.listing;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;

import javax.inject.Inject;

/**
 * Yields the token String that UserInteractor.verifyResetCode returns for a reset code and a
 * phone.
 */
public class VerifyResetCodeUseCase extends UseCase<String> {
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
    public VerifyResetCodeUseCase(ThreadExecutor threadExecutor, MainThread mainThread, ReportSink reporter, LogSink logger, UserInteractor userInteractor) {
        super(threadExecutor, mainThread, reporter, logger);
        this.userInteractor = userInteractor;
    }

    /**
     * Checks the reset code sent to the given phone and notifies the callback with the token.
     *
     * @param params params
     */
    @Override
    public void doInBackground(Callback2<String> callback, Object... params) {
        // Params are read outside the try, so a short params array or a non-String value throws to
        // the caller instead of reaching notifyError.
        String resetCode = (String) params[0];
        // The order is reset code first, then phone; arguments passed the other way round reach
        // verifyResetCode swapped.
        String phone = (String) params[1];
        try {
            // Only failures from verifyResetCode itself are routed to the callback as errors.
            notifySuccess(userInteractor.verifyResetCode(resetCode, phone), callback);
        } catch (Exception e) {
            // notifySuccess runs inside the same try, so an exception it throws also ends up here.
            notifyError(e, callback);
        }
    }
}
