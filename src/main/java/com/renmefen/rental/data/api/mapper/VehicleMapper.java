package com.renmefen.rental.data.api.mapper;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.renmefen.rental.data.api.model.AddOn;
import com.renmefen.rental.data.api.model.ApiLocalizedText;
import com.renmefen.rental.data.api.model.Badge;
import com.renmefen.rental.data.api.model.BadgeText;
import com.renmefen.rental.data.api.model.LanguageList;
import com.renmefen.rental.data.api.model.LanguageOffer;
import com.renmefen.rental.data.api.model.LocalizedTexts;
import com.renmefen.rental.data.api.model.PlanDetails;
import com.renmefen.rental.data.api.model.SubscriptionPlan;
import com.renmefen.rental.data.api.model.VehicleFilters;
import com.renmefen.rental.domain.entity.ColoredText;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.VehicleFilter;
import com.renmefen.rental.presentation.util.ExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Maps a subscription plan into a SpecificPlan, picking localized texts by the device language
 * with a fallback to the default language.
 */
public final class VehicleMapper implements com.renmefen.rental.data.api.mapper2.Mapper<com.renmefen.rental.domain.entity.SpecificPlan, com.renmefen.rental.data.api.model.SubscriptionPlan> {
    private final com.renmefen.rental.data.api.mapper.SummaryMapper extraMapper = new SummaryMapper();
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public com.renmefen.rental.domain.entity.SpecificPlan map(@org.jetbrains.annotations.NotNull()
    com.renmefen.rental.data.api.model.SubscriptionPlan data) {
        // The language comes from the system resources' first locale, so the result depends on the
        // device setting when map runs, not on any app-level locale.
        Resources system = Resources.getSystem();
        Locale locale = ConfigurationCompat.getLocales(system.getConfiguration()).get(0);
        String language = locale.getLanguage();

        // Prefer the offer in the device language, else the one in the default language
        LanguageList languages = data.getLanguages();
        LanguageOffer offer;
        if (languages != null) {
            Iterable<LanguageOffer> offers = languages.getOffers();
            offer = null;
            // A device-language offer is only used when it has at least one option; one with an
            // empty option list falls through to the default language.
            for (LanguageOffer candidate : offers) {
                if (StringsKt.equals(candidate.getLanguage(), language, true)
                        && !((Collection) candidate.getOptions()).isEmpty()) {
                    offer = candidate;
                    break;
                }
            }
            if (offer == null) {
                for (LanguageOffer candidate : offers) {
                    // The default-language fallback does not check options, so it may return an
                    // offer whose option list is empty.
                    if (StringsKt.equals(candidate.getLanguage(), data.getLanguages().getDefaultLanguage(), true)) {
                        offer = candidate;
                        break;
                    }
                }
            }
        } else {
            offer = null;
        }

        LocalizedTexts descriptions = data.getDescriptions();
        ApiLocalizedText translation;
        if (descriptions != null) {
            List<ApiLocalizedText> translations = descriptions.getItems();
            if (translations != null) {
                translation = null;
                for (ApiLocalizedText candidate : translations) {
                    // Descriptions fall back the same way, with no emptiness check at either step;
                    // language matches ignore case.
                    if (StringsKt.equals(candidate.getLanguage(), language, true)) {
                        translation = candidate;
                        break;
                    }
                }
                if (translation == null) {
                    for (ApiLocalizedText candidate : translations) {
                        LanguageList defaultLanguages = data.getLanguages();
                        if (StringsKt.equals(candidate.getLanguage(),
                                defaultLanguages != null ? defaultLanguages.getDefaultLanguage() : null, true)) {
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
        List<BadgeText> badgeTexts;
        BadgeText badgeText;
        if (badge != null && (badgeTexts = badge.getTexts()) != null) {
            badgeText = null;
            for (BadgeText candidate : badgeTexts) {
                if (StringsKt.equals(candidate.getLanguage(), language, true)) {
                    badgeText = candidate;
                    break;
                }
            }
        } else {
            badgeText = null;
        }
        // The default-language pass for the badge runs only when no device-language text was
        // found, including when the badge has no texts.
        if (badgeText == null) {
            Badge defaultBadge = data.getBadge();
            if (defaultBadge != null) {
                List<BadgeText> defaultTexts = defaultBadge.getTexts();
                if (defaultTexts != null) {
                    badgeText = null;
                    for (BadgeText candidate : defaultTexts) {
                        if (StringsKt.equals(candidate.getLanguage(), data.getBadge().getDefaultLanguage(), true)) {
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
            badgeLabel = badgeText.getText();
        } else {
            badgeLabel = null;
        }
        // A badge without usable text ends up with an empty label rather than null.
        if (badgeLabel == null) {
            badgeLabel = "";
        }

        String id = data.getId();
        double price = data.getPrice();
        String name = data.getName();
        String description = data.getDescription();
        String imageUrl = data.getImageUrl();
        String model = data.getModel();
        String brand = data.getBrand();
        String category = data.getCategory();
        String currency = data.getCurrency();
        PlanDetails weightDetails = data.getDetails();
        Double weight = weightDetails != null ? weightDetails.getWeight() : null;
        PlanDetails loadDetails = data.getDetails();
        Double maxLoad = loadDetails != null ? loadDetails.getMaxLoad() : null;
        PlanDetails speedDetails = data.getDetails();
        // Max speed, charging time and seats are wrapped from primitives, so they are null only
        // when the details block is missing.
        Double maxSpeed = speedDetails != null ? Double.valueOf(speedDetails.getMaxSpeed()) : null;
        PlanDetails rangeDetails = data.getDetails();
        Double range = rangeDetails != null ? rangeDetails.getRange() : null;
        PlanDetails batteryDetails = data.getDetails();
        Double batteryCapacity = batteryDetails != null ? batteryDetails.getBatteryCapacity() : null;
        PlanDetails chargingDetails = data.getDetails();
        Double chargingTime = chargingDetails != null ? Double.valueOf(chargingDetails.getChargingTime()) : null;
        PlanDetails seatDetails = data.getDetails();
        Integer seats = seatDetails != null ? Integer.valueOf(seatDetails.getSeats()) : null;
        String offerText = offer != null ? offer.getText() : null;
        Boolean featuredValue = data.getFeatured();
        // Missing flags become false and missing amounts become 0 or 0.0, while discount, minimum
        // months and original price stay null.
        boolean featured = featuredValue != null ? featuredValue.booleanValue() : false;
        Double depositValue = data.getDeposit();
        double deposit = depositValue != null ? depositValue.doubleValue() : 0.0;
        Boolean insuranceValue = data.getHasInsurance();
        boolean hasInsurance = insuranceValue != null ? insuranceValue.booleanValue() : false;
        Double discount = data.getDiscount();
        Integer minMonths = data.getMinMonths();
        Integer stockValue = data.getStock();
        int stock = stockValue != null ? stockValue.intValue() : 0;
        Boolean availableValue = data.getAvailable();
        boolean available = availableValue != null ? availableValue.booleanValue() : false;
        String translatedText = translation != null ? translation.getText() : null;
        Double originalPrice = data.getOriginalPrice();
        Double deliveryFeeValue = data.getDeliveryFee();
        double deliveryFee = deliveryFeeValue != null ? deliveryFeeValue.doubleValue() : 0.0;
        Double setupFeeValue = data.getSetupFee();
        double setupFee = setupFeeValue != null ? setupFeeValue.doubleValue() : 0.0;
        List<AddOn> apiAddOns = data.getAddOns();
        List mappedAddOns;
        if (apiAddOns != null) {
            SummaryMapper mapper = extraMapper;
            // The list is sized to the add-on count, or 10 when the size cannot be read, which
            // only affects initial capacity.
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(apiAddOns, 10));
            for (AddOn addOn : apiAddOns) {
                collection.add(mapper.map(addOn));
            }
            mappedAddOns = (List) collection;
        } else {
            mappedAddOns = null;
        }
        // A missing add-on list becomes an empty list, but a missing filters block stays null
        // below.
        List addOns = mappedAddOns != null ? mappedAddOns : CollectionsKt.emptyList();
        VehicleFilters apiFilters = data.getFilters();
        List filters;
        if (apiFilters != null) {
            // Filters are added in brand, model, category, fuel order, skipping null values.
            filters = new ArrayList<>();
            if (apiFilters.getBrand() != null) {
                filters.add(new VehicleFilter(VehicleFilter.Type.Brand.INSTANCE, apiFilters.getBrand()));
            }
            if (apiFilters.getModel() != null) {
                filters.add(new VehicleFilter(VehicleFilter.Type.Model.INSTANCE, apiFilters.getModel()));
            }
            if (apiFilters.getCategory() != null) {
                filters.add(new VehicleFilter(VehicleFilter.Type.Category.INSTANCE, apiFilters.getCategory()));
            }
            if (apiFilters.getFuel() != null) {
                filters.add(new VehicleFilter(VehicleFilter.Type.Fuel.INSTANCE, apiFilters.getFuel()));
            }
        } else {
            filters = null;
        }
        List<String> apiImages = data.getImages();
        List images = apiImages == null ? CollectionsKt.emptyList() : apiImages;
        boolean electric = ExtensionsKt.orFalse(Boolean.valueOf(data.isElectric()));
        Badge colorBadge = data.getBadge();
        String badgeColor;
        if (colorBadge != null) {
            badgeColor = colorBadge.getColor();
        } else {
            badgeColor = null;
        }
        // White is the badge color when the badge or its color is missing.
        String color = badgeColor == null ? "#FFFFFF" : badgeColor;
        ColoredText coloredBadge = new ColoredText(badgeLabel, color);
        boolean isNew = data.isNew();
        List<String> apiTags = data.getTags();
        List tags = apiTags == null ? CollectionsKt.emptyList() : apiTags;
        // The trailing masks mark the argument left to its default value
        return new SpecificPlan(id, price, imageUrl, brand, model, category, description, weight, maxLoad, maxSpeed,
                range, batteryCapacity, chargingTime, name, currency, offerText, seats, false, featured, deposit,
                hasInsurance, discount, minMonths, stock, available, translatedText, originalPrice, deliveryFee,
                setupFee, addOns, images, filters, electric, coloredBadge, isNew, tags, 131072, 0, null);
    }
    
    public VehicleMapper() {
        super();
    }
}
