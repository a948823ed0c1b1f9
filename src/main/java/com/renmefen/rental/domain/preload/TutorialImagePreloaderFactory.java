/*
 * Dagger factory that assembles a TutorialImagePreloader from six providers: the four shared
 * use-case dependencies plus the image loader and the tutorial interactor. Storing happens in the
 * constructor or create; resolution happens only when get or provide reaches newInstance, which
 * builds a new preloader per call.
 */
package com.renmefen.rental.domain.preload;

import com.renmefen.rental.domain.interactor.TutorialInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.presentation.util.image.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialImagePreloaderFactory implements Factory {
   private final Provider<ThreadExecutor> interactorExecutor;
   private final Provider<MainThread> mainThread;
   private final Provider<ReportSink> reporter;
   private final Provider<LogSink> logger;
   private final Provider<ImageLoader> imageLoader;
   private final Provider<TutorialInteractor> tutorialRepository;

   @Override
   public Object get() {
      // Untyped Factory method; returns what provide returns.
      return this.provide();
   }

   /**
    * Parameter order mirrors the preloader constructor, with the image loader before the tutorial
    * interactor.
    */
   public TutorialImagePreloaderFactory(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<TutorialInteractor> tutorialRepositoryProvider) {
      this.interactorExecutor = interactorExecutorProvider;
      this.mainThread = mainThreadProvider;
      this.reporter = reporterProvider;
      this.logger = loggerProvider;
      this.imageLoader = imageLoaderProvider;
      this.tutorialRepository = tutorialRepositoryProvider;
   }

   public TutorialImagePreloader provide() {
      // No caching, so each call produces a separate preloader whose dependencies are resolved
      // anew.
      return newInstance(this.interactorExecutor, this.mainThread, this.reporter, this.logger, this.imageLoader, this.tutorialRepository);
   }

   public static TutorialImagePreloader newInstance(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<ImageLoader> imageLoader, Provider<TutorialInteractor> tutorialRepository) {
      // Calls get once on each of the six providers, in constructor order, and passes the results
      // straight to the preloader.
      return new TutorialImagePreloader(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), imageLoader.get(), tutorialRepository.get());
   }

   public static TutorialImagePreloaderFactory create(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<TutorialInteractor> tutorialRepositoryProvider) {
      // Static equivalent of the constructor; providers are held unresolved.
      return new TutorialImagePreloaderFactory(interactorExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, imageLoaderProvider, tutorialRepositoryProvider);
   }
}
