/*
 * Turns an ApiSubscriptionPrice into a SubscriptionPlanItem and picks the offer description in the
 * device's language. It first looks for an offer-text entry whose key matches the first system
 * locale's language, ignoring case, and otherwise uses the entry for the offer's default language.
 * Every other field is copied as is, except that a null on-offer flag becomes false and a missing
 * description becomes an empty string.
 */
package com.renmefen.rental.data.api.mapper;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiSubscriptionPrice;
import com.renmefen.rental.domain.entity.SubscriptionPlanItem;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocalizedNameMapper implements Mapper<SubscriptionPlanItem, ApiSubscriptionPrice> {

    @Override
    public SubscriptionPlanItem map(final ApiSubscriptionPrice apiSubscriptionPrice) {
        List<ApiSubscriptionPrice.ApiOfferLanguage> languages;
        Intrinsics.checkParameterIsNotNull(apiSubscriptionPrice, "data");
        Object obj2 = null;
        ApiSubscriptionPrice.ApiOfferLanguage localLang = null;

        // Resources.getSystem() reflects the system-wide configuration rather than any app-level
        // locale override, and locale index 0 is the most preferred one.
        Resources resources = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(resources, "Resources.getSystem()");
        String language = ConfigurationCompat.getLocales(resources.getConfiguration()).get(0).getLanguage();
        ApiSubscriptionPrice.ApiOfferText offerText = apiSubscriptionPrice.getOfferText();
        if (offerText != null &&
                (languages = offerText.getLanguages()) != null) {
            Iterator<ApiSubscriptionPrice.ApiOfferLanguage> it = languages.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                ApiSubscriptionPrice.ApiOfferLanguage it2 = (ApiSubscriptionPrice.ApiOfferLanguage) next;
                // Example: with the device in Spanish, language is "es", so an entry keyed "ES" or
                // "es" matches and the loop stops at the first such entry.
                if (StringsKt.equals((String) it2.getKey(), language, true)) {
                    obj2 = next;
                    break;
                }
            }
            localLang = (ApiSubscriptionPrice.ApiOfferLanguage) obj2;
            if (localLang == null) {
                // No entry for the device language: use the offer's default language
                Iterator<ApiSubscriptionPrice.ApiOfferLanguage> it3 = languages.iterator();
                obj2 = null;
                while (it3.hasNext()) {
                    Object next2 = it3.next();
                    ApiSubscriptionPrice.ApiOfferLanguage it4 = (ApiSubscriptionPrice.ApiOfferLanguage) next2;
                    // Example: device "fr", default language "en", keys "es" and "en": the first
                    // loop finds nothing and this loop picks "en". If neither loop matches,
                    // localLang stays null and the description becomes "".
                    if (StringsKt.equals((String) it4.getKey(), apiSubscriptionPrice.getOfferText().getDefaultLanguage(), true)) {
                        obj2 = next2;
                        break;
                    }
                }
                localLang = (ApiSubscriptionPrice.ApiOfferLanguage) obj2;
            }
        }

        String id = apiSubscriptionPrice.getId();
        Double price = apiSubscriptionPrice.getPrice();

        String vehicleType = apiSubscriptionPrice.getVehicleType();
        String subscriptionType = apiSubscriptionPrice.getSubscriptionType();

        ApiSubscriptionPrice.ApiContract contract = apiSubscriptionPrice.getContract();
        // A missing contract gives a null included-days count rather than a default number.
        Integer rentalDaysIncluded = contract != null ? contract.getRentalDaysIncluded() : null;

        Boolean isOnOffer = apiSubscriptionPrice.getIsOnOffer();
        boolean isOffer = isOnOffer != null ? isOnOffer.booleanValue() : false;
        String nameOffer = localLang != null ? localLang.getOfferDescription() : null;
        if (nameOffer == null) {
            nameOffer = "";
        }
        Double offerPrice = apiSubscriptionPrice.getOfferPrice();
        return new SubscriptionPlanItem(id, price, vehicleType, subscriptionType, rentalDaysIncluded, isOffer, nameOffer, offerPrice);
    }
}
