/*
 * Declares the app's REST endpoints as a Retrofit interface: each method names one HTTP verb and
 * path, and the generated implementation returns an unexecuted Call that runs only when the caller
 * executes or enqueues it. Brace placeholders are filled from @Path arguments, @Query arguments
 * are appended to the query string, and @Body objects are serialized by the converter set on the
 * Retrofit instance. Every relative path starts with a slash, so it resolves from the host root of
 * the base URL and replaces any path the base URL carries.
 */
package com.renmefen.rental.data.api.services;

import com.renmefen.rental.data.api.request.CardIdPayload;
import com.renmefen.rental.data.api.request.EmptyPayload;
import com.renmefen.rental.data.api.request.CardPayload;
import com.renmefen.rental.data.api.request.CalculateSubscriptionPayload;
import com.renmefen.rental.data.api.request.CreateSubscriptionPayload;
import com.renmefen.rental.data.api.request.LoginCredentials;
import com.renmefen.rental.data.api.request.LoginPayload;
import com.renmefen.rental.data.api.request.PasswordResetPayload;
import com.renmefen.rental.data.api.request.PasswordResetRequest;
import com.renmefen.rental.data.api.request.PushTokenPayload;
import com.renmefen.rental.data.api.request.RatingPayload;
import com.renmefen.rental.data.api.request.RegistrationPayload;
import com.renmefen.rental.data.api.request.RentalBookingPayload;
import com.renmefen.rental.data.api.request.SourceAliasPayload;
import com.renmefen.rental.data.api.request.AttributionPayload;
import com.renmefen.rental.data.api.query.LatLng2;
import com.renmefen.rental.data.api.model.AdditionalDriver;
import com.renmefen.rental.data.api.model.ApiCheckout;
import com.renmefen.rental.data.api.model.ApiExpenseFlag;
import com.renmefen.rental.data.api.model.ApiSubscriptionPlan;
import com.renmefen.rental.data.api.model.ApiSuggestedAddress;
import com.renmefen.rental.data.api.model.ApiTextContainer;
import com.renmefen.rental.data.api.model.ApiUser;
import com.renmefen.rental.data.api.model.ApiVehicleType;
import com.renmefen.rental.data.api.model.AuthToken;
import com.renmefen.rental.data.api.model.Checkout;
import com.renmefen.rental.data.api.model.City;
import com.renmefen.rental.data.api.model.Customer;
import com.renmefen.rental.data.api.model.LocalizedItem;
import com.renmefen.rental.data.api.model.PaymentCard;
import com.renmefen.rental.data.api.model.ProductItem;
import com.renmefen.rental.data.api.model.ProtectionOption;
import com.renmefen.rental.data.api.model.PromoCode;
import com.renmefen.rental.data.api.model.RentalDates;
import com.renmefen.rental.data.api.model.RentalReference;
import com.renmefen.rental.data.api.model.RentalStatus;
import com.renmefen.rental.data.api.model.Reservation;
import com.renmefen.rental.data.api.model.Station;
import com.renmefen.rental.data.api.model.SubscriptionCheckout;
import com.renmefen.rental.data.api.model.SubscriptionDetails;
import com.renmefen.rental.data.api.model.SubscriptionPlan;
import com.renmefen.rental.data.api.model.SubscriptionPlanSummary;

import java.util.List;

import kotlin.Unit;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

   @GET("/api/cities")
   Call<List<City>> getCities();

   @GET("/api/specificvehicleplans/public-catalog")
   Call<List<SubscriptionPlanSummary>> getPublicCatalog();

   /**
    * Retrofit URL-encodes the id before putting it into the path, so characters such as a slash
    * stay inside the one segment.
    */
   @GET("/api/specificvehicleplans/{id}/catalog-item")
   Call<SubscriptionPlan> getCatalogItem(@Path("id") String id);

   /**
    * The fixed type=nearby stays in the URL and latLng is appended after it, as in
    * /api/zones?type=nearby&latLng=40.4,-3.7, with the value taken from LatLng2.toString().
    */
   @GET("/api/zones?type=nearby")
   Call<List<Station>> getNearbyZones(@Query("latLng") LatLng2 latLng);

   /**
    * Same path without the type filter; a null addresshistory or a null latLng is left out of the
    * URL rather than sent empty.
    */
   @GET("/api/zones")
   Call<List<Station>> getZonesWithHistory(@Query("latLng") LatLng2 latLng, @Query("addresshistory") String addresshistory);

   @GET("/api/zones/{zoneID}")
   Call<Station> getZone(@Path("zoneID") String id);

   @GET("/api/vehicletypes")
   Call<List<ApiVehicleType>> getVehicleTypes();

   /**
    * The three login calls differ only in path and body type, and all three, like register, return
    * an AuthToken.
    */
   @POST("/auth/local")
   Call<AuthToken> loginLocal(@Body LoginCredentials credentials);

   @POST("/auth/branch")
   Call<AuthToken> loginWithBranch(@Body LoginPayload payload);

   @POST("/auth/branch/partner")
   Call<AuthToken> loginWithPartnerBranch(@Body LoginPayload payload);

   @POST("/api/users/register")
   Call<AuthToken> register(@Body RegistrationPayload payload);

   /**
    * No user id appears in this path, unlike the per-user endpoints below that take it as {userID}
    * or {id}.
    */
   @GET("/api/users/me")
   Call<ApiUser> getCurrentUser();

   @POST("/api/rentals")
   Call<RentalDates> createRental(@Body RentalBookingPayload payload);

   @GET("/api/users/{userID}/properties")
   Call<ApiExpenseFlag> getUserProperties(@Path("userID") String id);

   @PUT("/api/rentals/{rentalID}/cancel")
   Call<Unit> cancelRental(@Path("rentalID") String rentaID);

   @POST("/api/ratecalculator")
   Call<Checkout> calculateRate(@Body RentalBookingPayload payload);

   /**
    * skip is sent as the text true or false, and the RatingPayload body is sent in both cases.
    */
   @POST("/api/rentals/{rentalID}/feedback")
   Call<ApiCheckout> submitRentalFeedback(@Path("rentalID") String rentaID, @Query("skip") boolean isSkip, @Body RatingPayload ratingPayload);

   @GET("/api/tutorials")
   Call<List<ApiTextContainer>> getTutorials(@Query("isActive") boolean isActive);

   /**
    * Both include flags are fixed in the path string, so every status request asks for
    * vehicle-service feedback and full-month subscriptions and callers cannot turn them off.
    */
   @GET("/api/v2/users/me/status?includeVehicleserviceFeedback=true&includeFullmonthplanSubscriptions=true")
   Call<RentalStatus> getUserStatus();

   /**
    * Both the FAQ id and the rating travel as path segments; the method declares no body.
    */
   @POST("/api/faq/{id}/rating/{rating}")
   Call<Unit>  rateFaq(@Path("id") String id, @Path("rating") String rating);

   @PUT("/api/rentalextensions/{extensionID}/cancel")
   Call<Unit> cancelRentalExtension(@Path("extensionID") String extensionID);

   @GET("/api/faq")
   Call<List<LocalizedItem>> getFaq();

   @PUT("/api/subscriptions/{id}/unsubscribe")
   Call<Unit> unsubscribe(@Path("id") String id);

   @PUT("/api/subscriptions/{id}/resubscribe")
   Call<Unit> resubscribe(@Path("id") String id);
   
   /**
    * Payment methods sit under the user's id: listing returns one Customer object, adding returns
    * the new PaymentCard, and delete and update also need the paymentID segment.
    */
   @GET("/api/users/{id}/paymentmethods")
   Call<Customer> getPaymentMethods(@Path("id") String id);

   @POST("/api/users/{id}/paymentmethods")
   Call<PaymentCard> addPaymentMethod(@Path("id")String id, @Body SourceAliasPayload sourceAliasPayload);

   @DELETE("/api/users/{id}/paymentmethods/{paymentID}")
   Call<Unit> deletePaymentMethod(@Path("id") String id, @Path("paymentID") String paymentID);

   @PUT("/api/users/{id}/paymentmethods/{paymentID}")
   Call<Unit> updatePaymentMethod(@Path("id") String id, @Path("paymentID") String paymentID, @Body CardPayload cardPayload);


   /**
    * The promo code travels as the codeID path segment; the body is an EmptyPayload, so what it
    * serializes to depends on the configured converter.
    */
   @POST("/api/users/{id}/promocodes/{codeID}")
    Call<PromoCode> applyPromoCode(@Path("id") String id, @Path("codeID") String codeID, @Body EmptyPayload emptyPayload);

   @GET("/api/users/{id}/promocodes")
   Call<List<PromoCode>> getPromoCodes(@Path("id") String id);

   @PUT("/api/users/{userID}/password")
   Call<Unit> changePassword(@Path("userID") String id, @Body PasswordResetPayload payload);

   /**
    * Both reset calls send a PasswordResetRequest body; only the verify call returns an AuthToken.
    */
   @POST("/api/users/sendResetCode")
   Call<Unit> sendResetCode(@Body PasswordResetRequest passwordResetRequest);

   @POST("/api/users/verifyResetCode")
   Call<AuthToken> verifyResetCode(@Body PasswordResetRequest passwordResetRequest);

   /**
    * The body type here is PushTokenPayload, so this PUT sends only the fields that payload holds.
    */
   @PUT("/api/users/{userID}")
   Call<Unit> updateUser(@Path("userID") String id, @Body PushTokenPayload pushTokenPayload);

   @GET("/api/users/{userID}/serviceHistory")
   Call<List<Reservation>> getServiceHistory(@Path("userID") String id);

   @GET("/api/rentals/{rentalID}/summary")
   Call<ApiCheckout> getRentalSummary(@Path("rentalID") String id);   

   /**
    * vehicletype is a query filter; passing null drops it from the URL.
    */
   @GET("/api/insurances")
   Call<List<ProtectionOption>> getInsurances(@Query("vehicletype") String vehicleType);

   /**
    * Both filters are optional in the same way: a null vehicleType or zone is left out of the
    * query string.
    */
   @GET("/api/extraservices")
   Call<List<ProductItem>> getExtraServices(@Query("vehicletype") String vehicleType, @Query("zone") String zone);

   @GET("/api/subscriptionplans/{id}")
   Call<ApiSubscriptionPlan> getSubscriptionPlan(@Path("id") String id);

   @GET("/api/subscriptions/{id}/details")
   Call<SubscriptionDetails> getSubscriptionDetails(@Path("id") String id);

   /**
    * The rate call returns a SubscriptionCheckout from a CalculateSubscriptionPayload, while the
    * create call below takes a separate CreateSubscriptionPayload and returns a RentalReference.
    */
   @POST("/api/ratecalculator/subscriptions")
   Call<SubscriptionCheckout> calculateSubscriptionRate(@Body CalculateSubscriptionPayload payload);
   @POST("/api/subscriptions")
   Call<RentalReference> createSubscription(@Body CreateSubscriptionPayload payload);

   @PUT("/api/subscriptions/{id}/paymentmethod")
   Call<Unit> updateSubscriptionPaymentMethod(@Path("id") String id, @Body CardIdPayload cardIdPayload);
   

   /**
    * Same skip-plus-body shape as rental feedback, under the vehicle services path.
    */
   @POST("/api/vehicleservices/{resourceId}/feedback")
    Call<Unit> submitVehicleServiceFeedback(@Path("resourceId") String resourceId, @Query("skip") boolean isSkip, @Body RatingPayload ratingPayload);

   @GET("/api/users/{id}/suggestedAddresses")
    Call<List<ApiSuggestedAddress>> getSuggestedAddresses(@Path("id") String id);

   @PUT("/api/subscriptions/{id}/sharedUsers/{userID}/accept")
    Call<Unit> acceptSharedUser(@Path("id") String id, @Path("userID") String userID);

   @Multipart
    @POST("/api/users/{userID}/documentation/dni/{face}")
    Call<ResponseBody> uploadDniDocument(@Path("userID") String userID, @Path("face") String face, @Part MultipartBody.Part image);

    @Multipart
    @POST("/api/users/{userID}/licenses/front")
    Call<ResponseBody> uploadLicenseFront(@Path("userID") String userID, @Part MultipartBody.Part image);

    @Multipart
    @POST("/api/users/{userID}/licenses/back")
    Call<ResponseBody> uploadLicenseBack(@Path("userID") String userID, @Part MultipartBody.Part image);

    /**
     * The four parts are sent in argument order, each needing its own form-data name as with the
     * document uploads.
     */
    @Multipart
    @POST("/api/users/{userID}/additionaldrivers")
    Call<AdditionalDriver> uploadAdditionalDriver(
            @Path("userID") String userID,
            @Part MultipartBody.Part firstPart,
            @Part MultipartBody.Part secondPart,
            @Part MultipartBody.Part thirdPart,
            @Part MultipartBody.Part fourthPart);

   /**
    * An absolute URL replaces the base URL, so this call goes to a different host and does not use
    * the API's paths. The URL is the preference "attribution_endpoint_key".
    */
   @POST
    Call<Unit> trackAttribution(@Url String url, @Body AttributionPayload payload);
}
