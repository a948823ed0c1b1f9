/*
 * Converts an ApiSubscriptionPlan into a SubscriptionPlan. For the first system locale's language
 * it picks two localized entries, the plan details (description and advantage notices) and the
 * offer text, each falling back to the default language declared by the plan's text content.
 * Contract figures are copied as nullable values, advantages become typed Notice objects chosen by
 * image name, and add-ons go through the shared SummaryMapper. Absent flags, prices, counts and
 * lists become false, 0.0, 0 or empty lists.
 */
package com.renmefen.rental.data.api.mapper;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.AddOn;
import com.renmefen.rental.data.api.model.ApiAdvantage;
import com.renmefen.rental.data.api.model.ApiLocalizedText;
import com.renmefen.rental.data.api.model.ApiSubscriptionPlan;
import com.renmefen.rental.data.api.model.ApiVehicleType;
import com.renmefen.rental.data.api.model.LanguageList;
import com.renmefen.rental.data.api.model.LanguageOffer;
import com.renmefen.rental.data.api.model.PlanDetails;
import com.renmefen.rental.data.api.model.RentalRules;
import com.renmefen.rental.domain.entity.Notice;
import com.renmefen.rental.domain.entity.SubscriptionPlan;
import com.renmefen.rental.domain.entity.Vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VehicleMapper2 implements Mapper<SubscriptionPlan, ApiSubscriptionPlan> {
    /**
     * Converts the plan's vehicle type; it can be supplied through the one-argument constructor,
     * and the no-argument constructor creates one.
     */
    private final VehicleTypeMapper vehicleTypeMapper;
    /**
     * Converts each add-on; it is always a new SummaryMapper, whichever constructor ran.
     */
    private final SummaryMapper extraMapper;

    public VehicleMapper2() {
        // Passing mask 1 makes the three-argument constructor put a new VehicleTypeMapper in place
        // of the null argument.
        this(null, 1, null);
    }

    public VehicleMapper2(VehicleTypeMapper vehicleTypeMapper) {
        // A null mapper is rejected with an exception, so both fields are non-null after
        // construction.
        Intrinsics.checkParameterIsNotNull(vehicleTypeMapper, "vehicleTypeMapper");
        this.vehicleTypeMapper = vehicleTypeMapper;
        this.extraMapper = new SummaryMapper();
    }

    public VehicleMapper2(VehicleTypeMapper vehicleTypeMapper, int mask, DefaultConstructorMarker defaultsMarker) {
        // Bit 1 of mask selects the default: mask 1 gives 1 & 1 = 1 and a new VehicleTypeMapper,
        // while mask 0 keeps the supplied mapper, which must then be non-null.
        this((mask & 1) != 0 ? new VehicleTypeMapper() : vehicleTypeMapper);
    }

    @Override
    public SubscriptionPlan map(final ApiSubscriptionPlan data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Resources resources = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(resources, "Resources.getSystem()");
        String language = ConfigurationCompat.getLocales(resources.getConfiguration()).get(0).getLanguage();
        PlanDetails localDetails = null;
        ApiLocalizedText textContent = data.getTextContent();
        if (textContent != null) {
            // The language list is iterated without a null check, so it must be present whenever
            // text content is.
            Iterable<PlanDetails> languages = textContent.getLanguages();
            Iterator<PlanDetails> iterator = languages.iterator();
            while (iterator.hasNext()) {
                PlanDetails languageItem = iterator.next();
                // A device-language entry is used only if its advantage sections list is
                // non-empty. An entry with an empty list is skipped, so the default-language entry
                // can supply the notices instead.
                if (StringsKt.equals((String) languageItem.getKey(), language, true) && !languageItem.getAdvantagesSections().isEmpty()) {
                    localDetails = languageItem;
                    break;
                }
            }
            if (localDetails == null) {
                // No usable entry for the device language: use the default language
                Iterator<PlanDetails> iterator1 = languages.iterator();
                while (iterator1.hasNext()) {
                    PlanDetails languageItem = iterator1.next();
                    String defaultLanguage = data.getTextContent().getDefaultLanguage();
                    // Unlike the first pass, this one accepts the default-language entry even with
                    // no advantage sections. Example: device "it" with an empty Italian entry and
                    // default "en" gives the English entry.
                    if (StringsKt.equals(languageItem.getKey(), defaultLanguage, true)) {
                        localDetails = languageItem;
                        break;
                    }
                }
            }
        }
        LanguageOffer localOffer = null;
        LanguageList offerText = data.getOfferText();
        // Offer text is optional at two levels, the container and its language list; if either is
        // missing, localOffer and the offer name stay null.
        if (offerText != null) {
            List<LanguageOffer> offerLanguages = offerText.getLanguages();
            if (offerLanguages != null) {
                Iterator<LanguageOffer> iterator = offerLanguages.iterator();
                while (iterator.hasNext()) {
                    LanguageOffer it2 = iterator.next();
                    if (StringsKt.equals(it2.getKey(), language, true)) {
                        localOffer = it2;
                        break;
                    }
                }
                if (localOffer == null) {
                    Iterator<LanguageOffer> iterator1 = offerLanguages.iterator();
                    while (iterator1.hasNext()) {
                        LanguageOffer languageItem = iterator1.next();
                        // The fallback language comes from the plan's text content, not from the
                        // offer text. Without text content that language is null, and only an
                        // entry whose key is also null can match.
                        ApiLocalizedText defaultText = data.getTextContent();
                        String defaultLanguage = defaultText != null ? defaultText.getDefaultLanguage() : null;
                        if (StringsKt.equals(languageItem.getKey(), defaultLanguage, true)) {
                            localOffer = languageItem;
                            break;
                        }
                    }
                }
            }
        }

        String id = data.getId();
        double price = data.getPrice();
        ApiVehicleType vehicleType = data.getVehicleType();
        // The vehicle type goes through the injected mapper only when present; otherwise the
        // plan's type is null.
        Vehicle type = vehicleType != null ? this.vehicleTypeMapper.map(vehicleType) : null;
        String subscriptionType = data.getSubscriptionType();
        String termsAndConditionsUrl = data.getTermsAndConditionsUrl();
        RentalRules contract = data.getContract();
        // Every contract figure is null when the contract is absent. Km included and extra km
        // price are primitives in the contract, so they are boxed to share that null.
        Double deliveriesIncluded = contract != null ? contract.getDeliveriesIncluded() : null;
        Double rentalDaysIncluded = contract != null ? contract.getRentalDaysIncluded() : null;
        Double kmIncluded = contract != null ? Double.valueOf(contract.getKmIncluded()) : null;
        Double extraDeliveryPrice = contract != null ? contract.getExtraDeliveryPrice() : null;
        Double extraRentalDayPrice = contract != null ? contract.getExtraRentalDayPrice() : null;
        Double extraKmPrice = contract != null ? Double.valueOf(contract.getExtraKmPrice()) : null;
        Integer minimumAdvanceMinutesToCreateRental = contract != null ? Integer.valueOf(contract.getMinimumAdvanceMinutesToCreateRental()) : null;
        List<Notice> reminders;
        List<ApiAdvantage> descriptionNotes = localDetails != null ? localDetails.getAdvantagesSections() : null;
        if (descriptionNotes != null) {
            Iterator<ApiAdvantage> iterator = descriptionNotes.iterator();
            Collection<Notice> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(descriptionNotes, 10));
            while (iterator.hasNext()) {
                ApiAdvantage it = iterator.next();
                Notice notice;
                // The image name is matched exactly, case included: "attention" gives InfoNotice,
                // "cancel" SuccessNotice, "change" WarningNotice, "coverage" ErrorNotice,
                // "delivery" HintNotice, and any other value PendingNotice. Each notice keeps the
                // advantage's title and subtitle.
                switch ((String) it.getImage()) {
                    default:
                        notice = new Notice.PendingNotice(it.getTitle(), it.getSubtitle());
                        break;
                    case "attention":
                        notice = new Notice.InfoNotice(it.getTitle(), it.getSubtitle());
                        break;
                    case "cancel":
                        notice = new Notice.SuccessNotice(it.getTitle(), it.getSubtitle());
                        break;
                    case "change":
                        notice = new Notice.WarningNotice(it.getTitle(), it.getSubtitle());
                        break;
                    case "coverage":
                        notice = new Notice.ErrorNotice(it.getTitle(), it.getSubtitle());
                        break;
                    case "delivery":
                        notice = new Notice.HintNotice(it.getTitle(), it.getSubtitle());
                        break;
                }
                destination.add(notice);
            }

            reminders = (List<Notice>) destination;
        } else
            reminders = null;
        // Missing plan details, or details without a sections list, leave reminders as an empty
        // list, never null.
        if (reminders == null)
            reminders = CollectionsKt.emptyList();

        String description = localDetails != null ? localDetails.getPlanDescription() : null;
        Boolean allowRemoveExcess = data.getAllowRemoveExcess();
        // Absent flags read as false, an absent excess price as 0.0 and absent commitment months
        // as 0. Shared-user price, max shared users and offer price stay nullable.
        boolean allowRemoveExtras = allowRemoveExcess != null ? allowRemoveExcess.booleanValue() : false;
        Double removeExcessPrice = data.getRemoveExcessPrice();
        double removeExcess = removeExcessPrice != null ? removeExcessPrice.doubleValue() : 0.0;
        Boolean hasSharedSubscriptionsEnabled = data.getHasSharedSubscriptionsEnabled();
        boolean shareable = hasSharedSubscriptionsEnabled != null ? hasSharedSubscriptionsEnabled.booleanValue() : false;
        Double sharedUserPrice = data.getSharedUserPrice();
        Integer maxSharedUsers = data.getMaxSharedUsers();
        Integer commitmentMonths = data.getCommitmentMonths();
        int commitment = commitmentMonths != null ? commitmentMonths.intValue() : 0;
        Boolean isOnOffer = data.getIsOnOffer();
        boolean isOffer = isOnOffer != null ? isOnOffer.booleanValue() : false;
        // nameOffer stays null when no offer language entry matched; no empty-string replacement
        // is applied here.
        String nameOffer = localOffer != null ? localOffer.getOfferDescription() : null;
        Double offerPrice = data.getOfferPrice();
        Double franchiseValue = data.getFranchiseValue();
        // Example: a null franchise value becomes 0.0, while 850.0 passes through unchanged; the
        // reduced value follows the same rule.
        double franchiseValue2 = franchiseValue != null ? franchiseValue.doubleValue() : 0.0;
        Double reducedFranchiseValue = data.getReducedFranchiseValue();
        double reducedFranchiseValue2 = reducedFranchiseValue != null ? reducedFranchiseValue.doubleValue() : 0.0;
        List extras;
        List<AddOn> addOns = data.getAddons();
        if (addOns != null) {
            Iterator<AddOn> iterator = addOns.iterator();
            SummaryMapper extraMapper = this.extraMapper;
            Collection collection = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(addOns, 10));
            while (iterator.hasNext()) {
                AddOn it = iterator.next();
                collection.add(extraMapper.map(it));
            }

            extras = (List) collection;
        } else extras = null;

        // A null add-on list becomes an empty extras list, so the plan always receives a list.
        if (extras == null)
            extras = CollectionsKt.emptyList();

        // Arguments follow the constructor's order. The literal false sits between minimum advance
        // minutes and the remove-extras flag, and the last two arguments are fixed values.
        return new SubscriptionPlan(id, price, type, deliveriesIncluded, rentalDaysIncluded, kmIncluded, extraDeliveryPrice, extraRentalDayPrice, extraKmPrice, subscriptionType, termsAndConditionsUrl, description, reminders, minimumAdvanceMinutesToCreateRental, false, allowRemoveExtras, removeExcess, shareable, sharedUserPrice, maxSharedUsers, commitment, isOffer, nameOffer, offerPrice, franchiseValue2, reducedFranchiseValue2, extras, 16384, null);
    }
}
