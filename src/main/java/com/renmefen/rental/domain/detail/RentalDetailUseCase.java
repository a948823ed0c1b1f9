/*
 * Loads the rental draft for one service and reports it through a callback. doInBackground reads
 * the service from the first parameter, asks the rental interactor for the draft by the service's
 * id, and passes either the draft or any exception to the callback.
 */
package com.renmefen.rental.domain.detail;

import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.RentalOrderDraft;
import com.renmefen.rental.domain.interactor.RentalInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.presentation.util.AppLog;

import javax.inject.Inject;

public class RentalDetailUseCase extends UseCase<RentalOrderDraft> {

    private RentalInteractor repository;

    @Inject
    public RentalDetailUseCase(ThreadExecutor threadExecutor, MainThread mainThread, ReportSink reportSink,LogSink logSink,RentalInteractor repository) {
        super(threadExecutor, mainThread,reportSink,logSink);
        this.repository = repository;
    }

    // The first parameter is the service whose rental is loaded.
    @Override
    public void doInBackground(Callback2<RentalOrderDraft> callback, Object... params) {
        try {
            // An empty params array, a first value that is not a ServiceRecord, or a null one when
            // getId is called all throw inside the try, so they reach notifyError instead of the
            // caller.
            ServiceRecord service = (ServiceRecord) params[0];
            RentalOrderDraft draft = repository.getRental(service.getId());
            notifySuccess(draft, callback);
        } catch (Exception error) {
            // The error goes to the callback first; the message is logged afterwards with an empty
            // tag.
            notifyError(error, callback);
            AppLog.error("",error.getMessage());
        }
    }
}
