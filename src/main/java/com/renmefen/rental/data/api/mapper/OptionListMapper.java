/*
 * Maps the first ApiTextContainer of a list to BannerItem entries for the device language, falling
 * back to the text's default language. Only element 0 is read, and any further containers are
 * ignored. The result is null, not an empty list, in five cases: the input is null or empty, the
 * first element is null, no language entry matches, or the chosen entry has no screens.
 */
package com.renmefen.rental.data.api.mapper;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiBanner;
import com.renmefen.rental.data.api.model.ApiTextContainer;
import com.renmefen.rental.data.api.model.ApiTextContent;
import com.renmefen.rental.data.api.model.ApiTextLanguage;
import com.renmefen.rental.domain.entity.BannerItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class OptionListMapper implements Mapper<List<BannerItem>, List<ApiTextContainer>> {
    @Override
    public List<BannerItem> map(final List<ApiTextContainer> data) {
        List<BannerItem> banners = null;

        if (data != null && !data.isEmpty()) {
            List<ApiTextLanguage> languages;
            String language, defaultLanguage;
            ApiTextLanguage localLang = null;
            List<ApiBanner> items = null;
            ApiTextContainer option = data.get(0);
            if (option == null)
                return null;

            // The first container's text content is dereferenced without a check, so it must be
            // non-null.
            ApiTextContent ess = option.getTextContent();
            language = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
            defaultLanguage = ess.getDefaultLanguage();
            languages = ess.getLanguages();
            if (languages != null) {
                for (ApiTextLanguage no : languages) {
                    // The comparison ignores case, so a device language "de" matches a key "DE",
                    // and the first match wins.
                    if (StringsKt.equals(language, no.getKey(), true)) {
                        localLang = no;
                        break;
                    }
                }

                if (localLang == null) {
                    // No entry for the device language: use the default language
                    for (ApiTextLanguage no2 : ess.getLanguages()) {
                        if (StringsKt.equals(defaultLanguage, no2.getKey(), true)) {
                            localLang = no2;
                            break;
                        }
                    }
                }

            }

            if (localLang != null) {
                List<ApiBanner> screens = localLang.getScreens();

                // An empty screens list is treated the same as a missing one and leaves banners
                // null.
                if (screens != null && !screens.isEmpty()) {
                    items = screens;
                }

                if (items != null) {
                    Iterable<ApiBanner> collectionItems = items;
                    // collectionSizeOrDefault presizes the list to the screens count and uses 10
                    // only for iterables that are not Collections.
                    Collection<BannerItem> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collectionItems, 10));
                    for (Object item2 : collectionItems) {
                        ApiBanner it5 = (ApiBanner) item2;
                        // Each screen yields one BannerItem holding the image, title, subtitle,
                        // featured flag and visible flag.
                        BannerItem it6 = new BannerItem(it5.getImage(), it5.getTitle(), it5.getSubtitle(), it5.getFeatured(), it5.getVisible());
                        result.add(it6);
                    }
                    banners = (List) result;
                }
            }
        }

        return banners;
    }
}
