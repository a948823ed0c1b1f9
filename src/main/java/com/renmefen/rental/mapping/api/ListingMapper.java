/*
 * Converts an API subscription plan summary into the domain PlanSummary. The plan text and the
 * badge text are each picked by the language of the device's first locale, with the declared
 * default language as fallback and empty strings when nothing matches. Add-ons go through
 * SummaryMapper and also feed the list of commitment lengths. Null flags and a null badge colour
 * get fixed fallbacks.
 */
package com.renmefen.rental.mapping.api;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.renmefen.rental.data.api.mapper.SummaryMapper;
import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.AddOn;
import com.renmefen.rental.data.api.model.Badge2;
import com.renmefen.rental.data.api.model.PlanDetails;
import com.renmefen.rental.data.api.model.SubscriptionPlanSummary;
import com.renmefen.rental.domain.entity.ColoredText;
import com.renmefen.rental.domain.entity.PlanAddon;
import com.renmefen.rental.domain.entity.PlanSummary;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ListingMapper implements Mapper<PlanSummary, SubscriptionPlanSummary> {

    /**
     * Converts each API add-on to a PlanAddon; one instance is reused across calls.
     */
    private final SummaryMapper chargeMapper = new SummaryMapper();

    @Override
    public PlanSummary map(SubscriptionPlanSummary data) {

        // Takes the language of the first system locale, for example "es" for Spanish.
        String userLanguageKey = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();

        PlanDetails planDetails = null;

        // The device language wins; otherwise the offer's default language is used
        if (data.getOfferText() != null && data.getOfferText().getLanguages() != null) {
            // The comparison ignores case, so a key "ES" matches the language "es".
            planDetails = CollectionsKt.firstOrNull(data.getOfferText().getLanguages(),
                    language -> StringsKt.equals(language.getKey(), userLanguageKey, true)
            );

            if (planDetails == null) {
                planDetails = CollectionsKt.firstOrNull(data.getOfferText().getLanguages(),
                        language -> StringsKt.equals(language.getKey(), data.getOfferText().getDefaultLanguage(), true)
                );
            }
        }

        // Badge text follows the same two-step lookup as the plan text; a null badge or a null
        // language list leaves badge null.
        Badge2 badge = data.getBadge() != null && data.getBadge().getLanguages() != null ? CollectionsKt.firstOrNull(data.getBadge().getLanguages(),
                langBadge -> StringsKt.equals(langBadge.getKey(), userLanguageKey, true)
        ) : null;
        if (badge == null){
            badge = data.getBadge() != null && data.getBadge().getLanguages() != null ? CollectionsKt.firstOrNull(data.getBadge().getLanguages(),
                    langBadge -> StringsKt.equals(langBadge.getKey(), data.getBadge().getDefaultLanguage(), true)
            ) : null;
        }

        List<AddOn> apiAddons = data.getAddons();
        // Null add-ons become an empty list, so the commitment filter and PlanSummary always
        // receive a list.
        List<PlanAddon> addons = apiAddons != null ? CollectionsKt.map(apiAddons, addOn -> chargeMapper.map(addOn)) : null;
        if (addons == null) {
            addons = CollectionsKt.emptyList();
        }

        // Commitment add-ons extend the base commitment; the base value is always offered
        List<Integer> commitmentOptions = CollectionsKt.distinct(
                CollectionsKt.plus(
                        CollectionsKt.map(
                                CollectionsKt.filter(addons, addOn -> Intrinsics.areEqual(addOn.getAddonType(), "COMMITMENT")),
                                addOn -> (int) addOn.getCount() + data.getCommitmentMonths()
                        ),
                        Integer.valueOf(data.getCommitmentMonths())
                )
        );

        return new PlanSummary(
                data.getId(),
                data.getPrice(),
                data.getMainVehicle(),
                data.getVehicleImg(),
                commitmentOptions,
                data.getCategory(),
                data.getSubscriptionType(),
                CommonExtensionsKt.orFalse(data.isOnOffer()),
                planDetails != null && planDetails.getPlanDescription() != null ? planDetails.getPlanDescription() : "",
                data.getOfferPrice(),
                addons,
                CommonExtensionsKt.orFalse(Boolean.valueOf(data.isShowBadge())),
                new ColoredText(
                        badge != null && badge.getBadgeText() != null ? badge.getBadgeText() : "",
                        data.getBadge() != null && data.getBadge().getColor() != null ? data.getBadge().getColor() : "#FFFFFF"
                ),
                data.isPurchasable()
        );
    }

}
