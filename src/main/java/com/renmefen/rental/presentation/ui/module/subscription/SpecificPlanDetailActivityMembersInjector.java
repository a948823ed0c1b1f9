/*
 * Assigns each dependency of SpecificPlanDetailActivity directly into the matching field of a
 * given activity instance, with one static method per field: the presenter, dialog factory,
 * Picasso, image loader and feature adapter. The methods do no checks and need no particular call
 * order. Calling one a second time just overwrites that field.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import com.renmefen.rental.presentation.ui.module.main.FeatureAdapter;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.util.image.ImageLoader;
import com.squareup.picasso.Picasso;

public final class SpecificPlanDetailActivityMembersInjector {
  public static void injectPresenter(SpecificPlanDetailActivity instance,
      SpecificPlanDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogManager(SpecificPlanDetailActivity instance,
      DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectPicasso(SpecificPlanDetailActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectImageLoader(SpecificPlanDetailActivity instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectFeaturesAdapter(SpecificPlanDetailActivity instance,
      FeatureAdapter featuresAdapter) {
    instance.featuresAdapter = featuresAdapter;
  }
}
