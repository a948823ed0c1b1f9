/*
 * Maps a PromoCode API record into a Quote, moving the code, expiration date, promo type and
 * credit into the quote's currency, start date, note and total.
 */
package com.renmefen.rental.data.api.mapper;

import android.text.TextUtils;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.PromoCode;
import com.renmefen.rental.data.api.model.PromoCodeDetails;
import com.renmefen.rental.domain.entity.Quote;

public class ContactMapper implements Mapper<Quote, PromoCode> {

    @Override
    public Quote map(PromoCode data) {
        Quote quote = new Quote();

        quote.setCurrency(data.getCode());
        quote.setStartDate(data.getExpirationDate());
        quote.setNote(data.getPromoType());
        quote.setTotal(data.getCredit());

        // Category is set in priority order: the nested details' description first, then the
        // top-level description overrides it when TextUtils.isEmpty finds it neither null nor
        // empty; for example, details "A" with a top-level "" leaves category "A".
        PromoCodeDetails promocode = data.getPromocode();
        if (promocode != null) {
            quote.setCategory(promocode.getDescription());
            quote.setVehicleClass(promocode.getName());
        }
        if (!TextUtils.isEmpty(data.getDescription())) {
            quote.setCategory(data.getDescription());
        }

        return quote;
    }

}
