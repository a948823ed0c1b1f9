/*
 * Builds TutorialInteractor objects for dagger's Factory contract. get() routes through the static
 * newInstance, which pulls a PlanRepository from the stored provider at call time and wraps it in
 * a new interactor, so each get() yields a distinct instance.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.PlanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialInteractorFactory implements Factory<TutorialInteractor> {
  private final Provider<PlanRepository> tutorialsNetworkDataSourceProvider;

  public TutorialInteractorFactory(
      Provider<PlanRepository> tutorialsNetworkDataSourceProvider) {
    this.tutorialsNetworkDataSourceProvider = tutorialsNetworkDataSourceProvider;
  }

  @Override
  public TutorialInteractor get() {
    return newInstance(tutorialsNetworkDataSourceProvider);
  }

  public static TutorialInteractorFactory create(
      Provider<PlanRepository> tutorialsNetworkDataSourceProvider) {
    return new TutorialInteractorFactory(tutorialsNetworkDataSourceProvider);
  }

  /**
   * A null repository from the provider fails in the interactor constructor's check.
   */
  public static TutorialInteractor newInstance(
      Provider<PlanRepository> tutorialsNetworkDataSourceProvider) {
    return new TutorialInteractor(tutorialsNetworkDataSourceProvider.get());
  }
}
