/*
 * Wraps the API expense flag's hasExpenseId value in a FeatureFlag; the input is dereferenced
 * directly, so it must be non-null.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiExpenseFlag;
import com.renmefen.rental.domain.entity.FeatureFlag;

public class ValueMapper implements Mapper<FeatureFlag, ApiExpenseFlag> {
    @Override
    public FeatureFlag map(final ApiExpenseFlag data) {
        return new FeatureFlag(data.getHasExpenseId());
    }
}
