/*
 * Use case that runs a catalog search off the main thread and delivers the resulting Equipment
 * list through Callback2.
 */
package com.renmefen.rental.domain.usecase.impl;

import com.renmefen.rental.domain.entity.Equipment;
import com.renmefen.rental.domain.interactor.CatalogSearchInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import java.util.List;

import javax.inject.Inject;

public class ZoneListUseCase extends UseCase<List<Equipment>> {
    private final CatalogSearchInteractor repository;

    @Inject
    public ZoneListUseCase(ThreadExecutor threadExecutor, MainThread mainThread, ReportSink reportSink, LogSink logSink, CatalogSearchInteractor catalogSearchInteractor) {
        super(threadExecutor, mainThread, reportSink, logSink);
        this.repository = catalogSearchInteractor;
    }

    @Override
    public void doInBackground(Callback2<List<Equipment>> callback, Object... params) {
        try {
            // Expects two String params: execute(cb, "a", "b") calls searchCatalog("a", "b").
            // Fewer than two params or a non-String value throws here, and since those are
            // Exceptions the catch sends them to notifyError.
            notifySuccess(this.repository.searchCatalog((String) params[0], (String) params[1]), callback);
        } catch (Exception e) {
            notifyError(e, callback);
        }
    }
}
