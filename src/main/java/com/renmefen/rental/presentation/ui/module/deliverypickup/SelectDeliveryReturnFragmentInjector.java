/*
 * Static setters that assign the presenter and the autocomplete adapter straight to
 * SelectDeliveryReturnFragment's fields, using instances supplied by the caller.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

public final class SelectDeliveryReturnFragmentInjector {

    public static void injectPresenter(SelectDeliveryReturnFragment instance, SelectDeliveryReturnPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPlaceAutocompleteAdapter(
            SelectDeliveryReturnFragment instance, PlaceAutocompleteAdapter placeAutocompleteAdapter) {
        instance.placeAutocompleteAdapter = placeAutocompleteAdapter;
    }
}
