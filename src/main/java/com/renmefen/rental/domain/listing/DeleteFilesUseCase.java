/*
 * Deletes each file named by the string parameters and reports through the callback whether every
 * existing one was removed; paths that do not exist are skipped and count as success.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import java.io.File;

import javax.inject.Inject;

public class DeleteFilesUseCase extends UseCase<Boolean> {
   @Inject
   public DeleteFilesUseCase(ThreadExecutor interactorExecutor, ReportSink reporter, LogSink logger, MainThread mainThread) {
      super(interactorExecutor, mainThread, reporter, logger);
   }

   @Override
   public void doInBackground(UseCase.Callback2<Boolean> callback, Object... params) {
      try {
         int length = params.length;
         boolean result = true;

         for(int i = 0; i < length; ++i) {
            Object param = params[i];
            File file = new File((String)param);
            if (file.exists()) {
               // The non-short-circuit &= keeps deleting after a failure; with paths a (deleted),
               // b (missing) and c (delete fails) the result is true & false = false, and no
               // parameters at all gives true.
               result &= file.delete();
            }
         }

         this.notifySuccess(result, callback);
      } catch (Exception e) {
         this.notifyError(e, callback);
      }
   }
}
