/*
 * Subscription use cases over a RentalApiClient for network calls and a PlanCache that holds
 * results in memory. Two reads check the cache first and fill it from the network on a miss:
 * getSubscriptions keyed by client id, and getSubscriptionPlans as one shared list. Every other
 * method null-checks its required arguments and makes exactly one network call without touching
 * the cache.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.PlanCache;
import com.renmefen.rental.data.api.repository.RentalApiClient;
import com.renmefen.rental.domain.entity.City;
import com.renmefen.rental.domain.entity.SubscriptionDetails;
import com.renmefen.rental.domain.entity.SubscriptionPlan;
import com.renmefen.rental.domain.entity.PlanSummary;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.UserAccount;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class SubscriptionInteractor {
    private final RentalApiClient subscriptionNetworkDataSource;
    private final PlanCache subscriptionMemoryDataSource;

    @Inject
    public SubscriptionInteractor(RentalApiClient subscriptionNetworkDataSource, PlanCache subscriptionMemoryDataSource) {
        Intrinsics.checkParameterIsNotNull(subscriptionNetworkDataSource, "subscriptionNetworkDataSource");
        Intrinsics.checkParameterIsNotNull(subscriptionMemoryDataSource, "subscriptionMemoryDataSource");
        this.subscriptionNetworkDataSource = subscriptionNetworkDataSource;
        this.subscriptionMemoryDataSource = subscriptionMemoryDataSource;
    }

    /**
     * The cache flag works as a refresh switch. With cached [A] and cache=false, the call returns
     * [A] without a network call. With cache=true, or when nothing is cached for clientId, the
     * network list is fetched and stored in its place.
     */
    public final List<PlanSummary> getSubscriptions(String clientId, boolean cache) throws Exception {
        List<PlanSummary> plans = this.subscriptionMemoryDataSource.getPlans(clientId);
        if (plans != null) {
            if (cache) {
                plans = null;
            }
            if (plans != null) {
                return plans;
            }
        }
        // getRentals takes no client id, so the fetched list is stored under whatever clientId was
        // passed. A null result is stored too, and the next call fetches again because a null
        // entry counts as a miss.
        plans = this.subscriptionNetworkDataSource.getRentals();
        this.subscriptionMemoryDataSource.putPlans(clientId, plans);
        return plans;
    }

    public final SubscriptionPlan getSubscription(String id) throws Exception {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return this.subscriptionNetworkDataSource.fetchInvoice(id);
    }

    public final SpecificPlan getSubscriptionDetails(String id) throws Exception {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return this.subscriptionNetworkDataSource.fetchAccount(id);
    }

    /**
     * userID, planID, cardID and sharedUsers are required, while addOns and gatewayVendors may be
     * null. The String from createSubscription is returned as is, and both cached lists are left
     * untouched.
     */
    public final String createSubscription(String userID, String planID, String cardID, List<String> addOns, City gatewayVendors, List<UserAccount> sharedUsers) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(planID, "planID");
        Intrinsics.checkParameterIsNotNull(cardID, "cardID");
        Intrinsics.checkParameterIsNotNull(sharedUsers, "sharedUsers");
        return this.subscriptionNetworkDataSource.createSubscription(userID, planID, cardID, addOns, gatewayVendors, sharedUsers);
    }

    public final void cancelContract(String contractOrder) throws Exception {
        Intrinsics.checkParameterIsNotNull(contractOrder, "contractOrder");
        this.subscriptionNetworkDataSource.cancelSubscription(contractOrder);
    }

    public final void reactivateContract(String contractOrder) throws Exception {
        Intrinsics.checkParameterIsNotNull(contractOrder, "contractOrder");
        this.subscriptionNetworkDataSource.activateSubscription(contractOrder);
    }

    public final SubscriptionDetails getSubscriptionStatus(String subscriptionID) throws Exception {
        Intrinsics.checkParameterIsNotNull(subscriptionID, "subscriptionID");
        return this.subscriptionNetworkDataSource.getSubscriptionStatus(subscriptionID);
    }

    public final void payOrder(String order, String cardID) throws Exception {
        Intrinsics.checkParameterIsNotNull(order, "order");
        Intrinsics.checkParameterIsNotNull(cardID, "cardID");
        this.subscriptionNetworkDataSource.changeCard(order, cardID);
    }

    public final void linkSubscription(String subscriptionID, String userID) throws Exception {
        Intrinsics.checkParameterIsNotNull(subscriptionID, "subscriptionID");
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        this.subscriptionNetworkDataSource.addSharer(subscriptionID, userID);
    }

    /**
     * Caching here depends on null alone. The first call fetches getPaymentMethods and stores it,
     * and later calls return the stored list with no network call, since there is no force flag or
     * expiry. A null fetch result is stored and simply causes another fetch on the next call.
     */
    public final List<City> getSubscriptionPlans() throws Exception {
        PlanCache planCache = this.subscriptionMemoryDataSource;
        List<City> cachedItems = planCache.getCachedItems();
        if (cachedItems == null) {
            cachedItems = this.subscriptionNetworkDataSource.getPaymentMethods();
            planCache.setCachedItems(cachedItems);
        }
        return cachedItems;
    }
}
