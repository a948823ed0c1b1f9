/*
 * Converts an API subscription plan into a SpecificPlan, picking localized texts by the device
 * language. The offer text, plan description and badge text are each chosen from a per-language
 * list. The first choice is an entry whose key matches the device language, ignoring case, and the
 * next is an entry for a fallback default language. Contract figures are read only when a contract
 * exists, and add-ons go through a shared summary mapper. Missing lists, flags and amounts are
 * mostly replaced by empty or zero values before everything is passed to a single SpecificPlan
 * constructor call.
 */
package com.renmefen.rental.data.api.mapper;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.renmefen.rental.data.api.model.AddOn;
import com.renmefen.rental.data.api.model.ApiLocalizedText;
import com.renmefen.rental.data.api.model.Badge;
import com.renmefen.rental.data.api.model.Badge2;
import com.renmefen.rental.data.api.model.LanguageList;
import com.renmefen.rental.data.api.model.LanguageOffer;
import com.renmefen.rental.data.api.model.PlanDetails;
import com.renmefen.rental.data.api.model.RentalRules;
import com.renmefen.rental.data.api.model.SubscriptionPlan;
import com.renmefen.rental.data.api.model.VehicleFilters;
import com.renmefen.rental.domain.entity.ColoredText;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.VehicleFilter;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class VehicleMapper implements com.renmefen.rental.data.api.mapper2.Mapper<com.renmefen.rental.domain.entity.SpecificPlan, com.renmefen.rental.data.api.model.SubscriptionPlan> {
    /**
     * Reused for every add-on of every plan this mapper converts.
     */
    private final com.renmefen.rental.data.api.mapper.SummaryMapper extraMapper = new SummaryMapper();
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public com.renmefen.rental.domain.entity.SpecificPlan map(@org.jetbrains.annotations.NotNull()
    com.renmefen.rental.data.api.model.SubscriptionPlan data) {
        // System resources carry the device configuration, so the language comes from the device's
        // first preferred locale rather than from any locale set only for the app.
        Resources system = Resources.getSystem();
        Locale locale = ConfigurationCompat.getLocales(system.getConfiguration()).get(0);
        // Only the language part of the locale is compared, so regional variants of one language
        // all match the same key.
        String language = locale.getLanguage();

        // Prefer the offer in the device language, else the one in the default language
        LanguageList languages = data.getOfferText();
        ApiLocalizedText descriptions = data.getTextContent();
        // Offers fall back to the default language of the plan text content, as the offer list
        // names none.
        String defaultLanguage = descriptions != null ? descriptions.getDefaultLanguage() : null;
        LanguageOffer offer;
        // With no offer list at all, the offer and its text end up null.
        if (languages != null && languages.getLanguages() != null) {
            Iterable<LanguageOffer> offers = languages.getLanguages();
            offer = null;
            // A device-language offer is only used when it has a text; one with an empty text
            // falls through to the default language.
            for (LanguageOffer candidate : offers) {
                if (StringsKt.equals(candidate.getKey(), language, true)
                        && candidate.getOfferDescription() != null && !candidate.getOfferDescription().isEmpty()) {
                    offer = candidate;
                    break;
                }
            }
            // Example: with device language es, offers en "10% off" and es "", and default
            // language en, the first loop skips es for its empty text, so this loop returns the en
            // offer.
            if (offer == null) {
                for (LanguageOffer candidate : offers) {
                    // The default-language fallback does not check the text, so it may return an
                    // offer whose text is empty.
                    if (StringsKt.equals(candidate.getKey(), defaultLanguage, true)) {
                        offer = candidate;
                        break;
                    }
                }
            }
        } else {
            offer = null;
        }

        PlanDetails translation;
        // Unlike the offer, a translation that matches the device language is taken even if its
        // description is null or empty; with no text content, the translation is null.
        if (descriptions != null) {
            List<PlanDetails> translations = descriptions.getLanguages();
            if (translations != null) {
                translation = null;
                for (PlanDetails candidate : translations) {
                    if (StringsKt.equals(candidate.getKey(), language, true)) {
                        translation = candidate;
                        break;
                    }
                }
                if (translation == null) {
                    for (PlanDetails candidate : translations) {
                        // When defaultLanguage is null, Kotlin's equals treats two nulls as equal,
                        // so only an entry with a null key can match; the same holds in the offer
                        // fallback.
                        if (StringsKt.equals(candidate.getKey(), defaultLanguage, true)) {
                            translation = candidate;
                            break;
                        }
                    }
                }
            } else {
                translation = null;
            }
        } else {
            translation = null;
        }

        Badge badge = data.getBadge();
        List<Badge2> badgeTexts;
        Badge2 badgeText;
        if (badge != null && (badgeTexts = badge.getLanguages()) != null) {
            badgeText = null;
            for (Badge2 candidate : badgeTexts) {
                if (StringsKt.equals(candidate.getKey(), language, true)) {
                    badgeText = candidate;
                    break;
                }
            }
        } else {
            badgeText = null;
        }
        // The badge falls back to its own default language, not to the text content's default
        // language used for offers and descriptions.
        if (badgeText == null) {
            Badge defaultBadge = data.getBadge();
            if (defaultBadge != null) {
                List<Badge2> defaultTexts = defaultBadge.getLanguages();
                if (defaultTexts != null) {
                    badgeText = null;
                    for (Badge2 candidate : defaultTexts) {
                        if (StringsKt.equals(candidate.getKey(), data.getBadge().getDefaultLanguage(), true)) {
                            badgeText = candidate;
                            break;
                        }
                    }
                } else {
                    badgeText = null;
                }
            } else {
                badgeText = null;
            }
        }
        String badgeLabel;
        if (badgeText != null) {
            badgeLabel = badgeText.getBadgeText();
        } else {
            badgeLabel = null;
        }
        // No matching badge entry, or a matched entry with no text, gives an empty label, so the
        // ColoredText always gets non-null text.
        if (badgeLabel == null) {
            badgeLabel = "";
        }

        String id = data.getId();
        double price = data.getPrice();
        String mainVehicle = data.getMainVehicle();
        String model = data.getMainVehicleModel();
        String brand = data.getMainVehicleBrand();
        String imageUrl = data.getVehicleImg();
        String category = data.getCategory();
        RentalRules contract = data.getContract();
        // Without a contract, every included amount, extra price and the minimum advance below is
        // null.
        Double deliveriesIncluded = contract != null ? contract.getDeliveriesIncluded() : null;
        Double rentalDaysIncluded = contract != null ? contract.getRentalDaysIncluded() : null;
        // Kilometre values and the minimum advance are wrapped from primitives, so they are null
        // only when the contract is missing.
        Double kmsIncluded = contract != null ? Double.valueOf(contract.getKmIncluded()) : null;
        Double extraDeliveryPrice = contract != null ? contract.getExtraDeliveryPrice() : null;
        Double extraRentalDayPrice = contract != null ? contract.getExtraRentalDayPrice() : null;
        Double extraKmPrice = contract != null ? Double.valueOf(contract.getExtraKmPrice()) : null;
        String subscriptionType = data.getSubscriptionType();
        String termsAndConditionsUrl = data.getTermsAndConditionsUrl();
        String translatedText = translation != null ? translation.getPlanDescription() : null;
        Integer minimumAdvance = contract != null ? Integer.valueOf(contract.getMinimumAdvanceMinutesToCreateRental()) : null;
        // Missing flags become false and missing amounts become 0 or 0.0, while the shared user
        // price, maximum users and sale price stay null.
        boolean allowRemoveExcess = CommonExtensionsKt.orFalse(data.getAllowRemoveExcess());
        Double removeExcessValue = data.getRemoveExcessPrice();
        // A missing remove-excess price becomes 0.0, which cannot be told apart from a real zero
        // price; the excess amounts below follow the same rule.
        double removeExcessPrice = removeExcessValue != null ? removeExcessValue.doubleValue() : 0.0;
        boolean shareable = CommonExtensionsKt.orFalse(data.getHasSharedSubscriptionsEnabled());
        Double sharedUserPrice = data.getSharedUserPrice();
        Integer maxSharedUsers = data.getMaxSharedUsers();
        Integer commitmentValue = data.getCommitmentMonths();
        int commitmentMonths = commitmentValue != null ? commitmentValue.intValue() : 0;
        boolean onSale = CommonExtensionsKt.orFalse(data.isOnOffer());
        // The offer text may still be null or empty when the offer came from the default-language
        // fallback.
        String offerText = offer != null ? offer.getOfferDescription() : null;
        Double salePrice = data.getOfferPrice();
        Double excessValue = data.getFranchiseValue();
        double excessAmount = excessValue != null ? excessValue.doubleValue() : 0.0;
        Double reducedExcessValue = data.getReducedFranchiseValue();
        double excessAmountReduced = reducedExcessValue != null ? reducedExcessValue.doubleValue() : 0.0;
        // Add-ons are mapped one to one, in source order.
        List<AddOn> apiAddOns = data.getAddons();
        List mappedAddOns;
        if (apiAddOns != null) {
            SummaryMapper mapper = extraMapper;
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(apiAddOns, 10));
            for (AddOn addOn : apiAddOns) {
                collection.add(mapper.map(addOn));
            }
            mappedAddOns = (List) collection;
        } else {
            mappedAddOns = null;
        }
        // A missing add-on list becomes an empty list, but a missing features block stays null
        // below.
        List addOns = mappedAddOns != null ? mappedAddOns : CollectionsKt.emptyList();
        List<String> apiTags = data.getTags();
        List tags = apiTags == null ? CollectionsKt.emptyList() : apiTags;
        VehicleFilters apiFilters = data.getTypedFeatures();
        List filters;
        // A features block whose four values are all null gives an empty list, while a missing
        // block gives null.
        if (apiFilters != null) {
            // Features are added in transmission, seats, fuel type, year order, skipping null
            // values.
            filters = new ArrayList<>();
            if (apiFilters.getTransmission() != null) {
                filters.add(new VehicleFilter(VehicleFilter.TransmissionType.TransmissionVariantC.instance, apiFilters.getTransmission()));
            }
            if (apiFilters.getSeats() != null) {
                filters.add(new VehicleFilter(VehicleFilter.TransmissionType.TransmissionVariantB.instance, apiFilters.getSeats()));
            }
            if (apiFilters.getFuelType() != null) {
                filters.add(new VehicleFilter(VehicleFilter.TransmissionType.TransmissionVariantA.instance, apiFilters.getFuelType()));
            }
            if (apiFilters.getYear() != null) {
                filters.add(new VehicleFilter(VehicleFilter.TransmissionType.TransmissionVariantD.instance, apiFilters.getYear()));
            }
        } else {
            filters = null;
        }
        // Whether the badge is shown depends on this plan flag alone; the label and colour below
        // are built even when it is false.
        boolean showBadge = data.isShowBadge();
        Badge colorBadge = data.getBadge();
        String badgeColor;
        if (colorBadge != null) {
            badgeColor = colorBadge.getColor();
        } else {
            badgeColor = null;
        }
        // A badge with no colour, or no badge at all, gets white.
        String color = badgeColor == null ? "#FFFFFF" : badgeColor;
        ColoredText coloredBadge = new ColoredText(badgeLabel, color);
        boolean purchasable = data.isPurchasable();
        List<String> apiEquipment = data.getEquipment();
        // Equipment, like tags, is passed on as the API list itself when present, and as an empty
        // list otherwise.
        List equipment = apiEquipment == null ? CollectionsKt.emptyList() : apiEquipment;
        // The mask 131072 leaves isFullMonth to its default, derived from the subscription type
        return new SpecificPlan(id, price, mainVehicle, model, brand, imageUrl, category, deliveriesIncluded,
                rentalDaysIncluded, kmsIncluded, extraDeliveryPrice, extraRentalDayPrice, extraKmPrice, subscriptionType,
                termsAndConditionsUrl, translatedText, minimumAdvance, false, allowRemoveExcess, removeExcessPrice,
                shareable, sharedUserPrice, maxSharedUsers, commitmentMonths, onSale, offerText, salePrice, excessAmount,
                excessAmountReduced, addOns, tags, filters, showBadge, coloredBadge, purchasable, equipment, 131072, 0, null);
    }
    
    public VehicleMapper() {
        super();
    }
}
