/*
 * Turns the known feature codes AUTOMATIC, MANUAL, ELECTRIC, GAS and DIESEL into localized strings
 * from the context it was built with. Any other code is returned as it is.
 */
package com.renmefen.rental.presentation.ui.module.main;

import android.content.Context;

import com.renmefen.bipi.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TranslateFeatureFunction extends Lambda<String> implements Function1<String, String> {

  final Context context;

  @Override
  public String invoke(String feature) {
    // Matching is exact and case-sensitive, so "automatic" is not translated; a null feature
    // throws NullPointerException from the string switch.
    switch (feature) {
      case "AUTOMATIC" :
        feature = this.context.getString(R.string.automatic);
        break;

      case "MANUAL" :
        feature = this.context.getString(R.string.manual);
        break;

      case "ELECTRIC" :
        feature = this.context.getString(R.string.electric);
        break;

      case "GAS" :
        feature = this.context.getString(R.string.gasoline);
        break;

      case "DIESEL" :
        feature = this.context.getString(R.string.diesel);
        break;

    }
    // The parameter is reassigned in each case, so unmatched codes fall through and come back
    // unchanged.
    return feature;
  }

  TranslateFeatureFunction(Context context) {
    super(1);
    this.context = context;
  }
}
