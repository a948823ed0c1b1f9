/*
 * Fetches the tutorial banner items and asks the image loader to prefetch each item's image, then
 * blocks the calling thread until a callback has fired for as many images as the list holds or a
 * deadline passes. Both success and error callbacks advance the shared counter, so a failed image
 * ends its wait the same as a loaded one. The repository's list is returned after the wait, or
 * null when the repository gives null.
 */
package com.renmefen.rental.domain.preload;

import com.renmefen.rental.domain.entity.BannerItem;
import com.renmefen.rental.domain.interactor.TutorialInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.presentation.util.image.ImageLoader;
import com.squareup.picasso.Callback;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import java.util.concurrent.atomic.AtomicInteger;

public final class TutorialImagePreloader extends AsyncUseCase {
   private final ImageLoader imageLoader;
   private final TutorialInteractor tutorialRepository;

   @Override
   public Object compute(List params) {
      return this.loadTutorialImages(params);
   }

   @Inject
   public TutorialImagePreloader(ThreadExecutor interactorExecutor, MainThread mainThread, ReportSink reporter, LogSink logger, ImageLoader imageLoader, TutorialInteractor tutorialRepository) {
      super(interactorExecutor, mainThread, reporter, logger);
      this.imageLoader = imageLoader;
      this.tutorialRepository = tutorialRepository;
   }

   protected List<BannerItem> loadTutorialImages(List<? extends Object> params) {
      try {
         // Counted across threads: the prefetch callbacks run on the main thread.
         final AtomicInteger loaded = new AtomicInteger();
         loaded.set(0);
         // The 10,000 ms deadline is taken before getTutorials, so time spent fetching the list
         // comes out of the same budget.
         long timeout = System.currentTimeMillis() + 10000L;
         List<BannerItem> result = this.tutorialRepository.getTutorials();
         if (result != null) {
            // Null entries are dropped before prefetching, so no prefetch is started for them.
            Iterable tutorials = (Iterable)CollectionsKt.filterNotNull((Iterable)result);
            Iterator iterator = tutorials.iterator();

            while(iterator.hasNext()) {
               Object element = iterator.next();
               BannerItem item = (BannerItem)element;
               this.imageLoader.prefetch(item.getImage(), (Callback)(new Callback() {
                  @Override
                  public void onSuccess() {
                     loaded.incrementAndGet();
                  }

                  @Override
                  public void onError(Exception e) {
                     loaded.incrementAndGet();
                  }
               }));
            }

            // waits until every image has finished, successfully or not, or the timeout has passed
            while(loaded.get() != result.size() && System.currentTimeMillis() <= timeout) {
            }
            // The list is returned whether the wait ended by count or by deadline; with four items
            // and one image that never calls back, this returns after the deadline with all four
            // items.
            return result;
         }

         return (List)null;
      } catch (Throwable thrown) {
         // rethrow does not return; the throw keyword here only satisfies the compiler's return
         // check.
         throw rethrow(thrown);
      }
   }

   // rethrows checked exceptions unchanged without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
