/*
 * Wraps the catalog and subscription endpoints of the web API. Each public method makes one
 * blocking Retrofit call through the injected ApiService. Where a result is expected, it converts
 * the API model into a domain entity with one of the mapper fields created along with the client.
 * The list methods map element by element and fall back to an empty list when the response has no
 * body. The single-item fetches require a body and throw when it is missing. Commands such as
 * cancel or change card send the call and discard the response.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.mapping.api.ListingMapper;
import com.renmefen.rental.data.api.mapper.LocalizedNameMapper;
import com.renmefen.rental.data.api.mapper.RentalMapper;
import com.renmefen.rental.data.api.mapper.VehicleMapper;
import com.renmefen.rental.data.api.mapper.VehicleMapper2;
import com.renmefen.rental.data.api.mapper2.ListMapper;
import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiSubscriptionPlan;
import com.renmefen.rental.data.api.model.ApiSubscriptionPrice;
import com.renmefen.rental.data.api.model.RentalReference;
import com.renmefen.rental.data.api.model.SubscriptionPlanSummary;
import com.renmefen.rental.data.api.request.CardIdPayload;
import com.renmefen.rental.data.api.request.CreateSubscriptionPayload;
import com.renmefen.rental.data.api.request.SharedUser;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.City;
import com.renmefen.rental.domain.entity.PlanSummary;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.SubscriptionDetails;
import com.renmefen.rental.domain.entity.SubscriptionPlan;
import com.renmefen.rental.domain.entity.SubscriptionPlanItem;
import com.renmefen.rental.domain.entity.UserAccount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

/**
 * Web API repository
 */
public final class RentalApiClient {
    private final ApiService apiService;
    /**
     * Used by fetchInvoice to turn an ApiSubscriptionPlan into a domain SubscriptionPlan.
     */
    private VehicleMapper2 subscriptionMapper = new VehicleMapper2(null, 1, null);

    /**
     * Returns the public catalog as PlanSummary entities in server order. A null body, as from a
     * non-success response, yields an empty list, never null.
     */
    public final List<PlanSummary> getRentals() throws Exception {
        List list = (List) this.apiService.getPublicCatalog().execute().body();
        if (list != null) {
            Iterable<SubscriptionPlanSummary> iterable = list;
            // Presizes to the source size when the body is a Collection and to 10 otherwise, so a
            // 3-element body gives capacity 3.
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (SubscriptionPlanSummary item : iterable) {
                destination.add(this.rentalMapper.map(item));
            }
            // From here list holds the mapped PlanSummary objects, no longer the API items.
            list = (List) destination;
        }
        List result = list;
        return result == null ? CollectionsKt.emptyList() : result;
    }

    /**
     * Loads one subscription plan by id and maps it. Unlike getRentals, a missing body throws a
     * null-pointer exception instead of producing a default.
     */
    public final SubscriptionPlan fetchInvoice(String id) throws Exception {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Response<ApiSubscriptionPlan> response = this.apiService.getSubscriptionPlan(id).execute();
        VehicleMapper2 vehicleMapper2 = this.subscriptionMapper;
        Object body = response.body();
        if (body == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(body, "body()!!");
        // Reached only with a non-null body, because throwNpe never returns.
        return vehicleMapper2.map((ApiSubscriptionPlan) body);
    }

    /**
     * Same shape as fetchInvoice, but it calls the catalog item endpoint and uses accountMapper to
     * produce a SpecificPlan.
     */
    public final SpecificPlan fetchAccount(String id) throws Exception {
        Intrinsics.checkParameterIsNotNull(id, "id");
        // The API SubscriptionPlan is fully qualified because the domain SubscriptionPlan of the
        // same name is imported.
        Response<com.renmefen.rental.data.api.model.SubscriptionPlan> response = this.apiService.getCatalogItem(id).execute();
        VehicleMapper vehicleMapper = this.accountMapper;
        Object body = response.body();
        if (body == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(body, "body()!!");
        return vehicleMapper.map((com.renmefen.rental.data.api.model.SubscriptionPlan) body);
    }

    private VehicleMapper accountMapper = new VehicleMapper();

    /**
     * Builds the create payload and returns the rental reference from the response, or null when
     * the response has no body. addons and city may be null, while the other arguments are checked
     * first.
     */
    public final String createSubscription(String userID, String planID, String cardID, List<String> addons, City city, List<UserAccount> sharedUsers) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(planID, "planID");
        Intrinsics.checkParameterIsNotNull(cardID, "cardID");
        Intrinsics.checkParameterIsNotNull(sharedUsers, "sharedUsers");
        // A null city sends a null city key in the payload rather than failing.
        String id = (String) null;
        if (city != null) {
            id = city.getKey();
        }
        Iterable<UserAccount> iterable = sharedUsers;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Each shared user is reduced to name, email and phone. An empty sharedUsers list sends an
        // empty list, not null.
        for (UserAccount userAccount : iterable) {
            destination.add(new SharedUser(userAccount.getName(), userAccount.getEmail(), userAccount.getPhone()));
        }
        CreateSubscriptionPayload subscriptionPayload = new CreateSubscriptionPayload(userID, planID, cardID, addons, id, (List) destination);
        RentalReference body = (RentalReference) this.apiService.createSubscription(subscriptionPayload).execute().body();
        return body != null ? body.getRental() : null;
    }

    /**
     * The response, including any error status, is discarded, so only I/O failures reach the
     * caller. The same holds for activateSubscription, changeCard and addSharer.
     */
    public final void cancelSubscription(String subscriptionID) throws Exception {
        Intrinsics.checkParameterIsNotNull(subscriptionID, "subscriptionID");
        this.apiService.unsubscribe(subscriptionID).execute();
    }

    public final void activateSubscription(String subscriptionID) throws Exception {
        Intrinsics.checkParameterIsNotNull(subscriptionID, "subscriptionID");
        this.apiService.resubscribe(subscriptionID).execute();
    }

    public final SubscriptionDetails getSubscriptionStatus(String subscriptionID) throws Exception {
        Intrinsics.checkParameterIsNotNull(subscriptionID, "subscriptionID");
        Response<com.renmefen.rental.data.api.model.SubscriptionDetails> response = this.apiService.getSubscriptionDetails(subscriptionID).execute();
        // body() goes straight to statusMapper, so a non-success response hands it null.
        return this.statusMapper.map(response.body());
    }

    private RentalMapper statusMapper = new RentalMapper();

    public final void changeCard(String subscriptionID, String cardID) throws Exception {
        Intrinsics.checkParameterIsNotNull(subscriptionID, "subscriptionID");
        Intrinsics.checkParameterIsNotNull(cardID, "cardID");
        // The card id travels in the request body, while the subscription id is passed as a
        // separate argument.
        CardIdPayload cardIdPayload = new CardIdPayload(cardID);
        this.apiService.updateSubscriptionPaymentMethod(subscriptionID, cardIdPayload).execute();
    }

    public final void addSharer(String subscriptionID, String userID) throws Exception {
        Intrinsics.checkParameterIsNotNull(subscriptionID, "subscriptionID");
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        this.apiService.acceptSharedUser(subscriptionID, userID).execute();
    }

    /**
     * Returns the API city list as domain City objects in server order, and an empty list when the
     * body is null.
     */
    public final List<City> getPaymentMethods() throws Exception {
        List list = (List) this.apiService.getCities().execute().body();
        if (list != null) {
            Iterable<com.renmefen.rental.data.api.model.City> iterable = list;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (com.renmefen.rental.data.api.model.City item : iterable) {
                Boolean enabled;
                destination.add(new City(item.getKey(), item.getName(),
                        (enabled = item.isFavorite()) != null ? enabled.booleanValue() : false));
            }
            list = (List) destination;
        }
        List result = list;
        return result == null ? CollectionsKt.emptyList() : result;
    }

    private ListingMapper rentalMapper = new ListingMapper();

    @Inject
    public RentalApiClient(ApiService apiService) {
        // Rejects a null service at construction, so every later call can use apiService without a
        // check.
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");
        this.apiService = apiService;
    }

    private LocalizedNameMapper cardMapper = new LocalizedNameMapper();

    private ListMapper<SubscriptionPlanItem, ApiSubscriptionPrice> planMapper = new ListMapper<>((Mapper) this.cardMapper);
}
