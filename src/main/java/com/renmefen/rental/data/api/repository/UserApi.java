/*
 * Wraps the account calls of ApiService for the data layer: login and token flows, profile,
 * payment cards and billing, rental history, image uploads, promo codes, saved addresses and
 * install tracking. Each method builds its request object or multipart parts, runs the call
 * synchronously with execute on the calling thread, and converts the body with one of the mappers
 * made in the constructor. fetchProfile, getPaymentSummary, login, autoLogin, refreshLogin and
 * register turn a missing body into NullPointerException; methods returning nothing ignore the
 * response, so only errors thrown by execute reach the caller.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.model.ApiSuggestedAddress;
import com.renmefen.rental.data.api.model.ApiUser;
import com.renmefen.rental.data.api.model.ApiExpenseFlag;
import com.renmefen.rental.data.api.model.Customer;
import com.renmefen.rental.data.api.model.AuthToken;
import com.renmefen.rental.data.api.model.AdditionalDriver;
import com.renmefen.rental.data.api.model.PaymentCard;
import com.renmefen.rental.data.api.model.PromoCode;
import com.renmefen.rental.data.api.model.Reservation;
import com.renmefen.rental.data.api.mapper.ContactMapper;
import com.renmefen.rental.data.api.mapper.OrderMapper;
import com.renmefen.rental.data.api.mapper.PaymentMapper;
import com.renmefen.rental.data.api.mapper.PlaceMapper;
import com.renmefen.rental.data.api.mapper.PlaceMapper2;
import com.renmefen.rental.data.api.mapper.PropertyMapper;
import com.renmefen.rental.data.api.mapper.ValueMapper;
import com.renmefen.rental.data.api.mapper2.ListMapper;
import com.renmefen.rental.data.api.request.AttributionPayload;
import com.renmefen.rental.data.api.request.BillingInfo;
import com.renmefen.rental.data.api.request.CardPayload;
import com.renmefen.rental.data.api.request.EmptyPayload;
import com.renmefen.rental.data.api.request.LoginCredentials;
import com.renmefen.rental.data.api.request.LoginPayload;
import com.renmefen.rental.data.api.request.PasswordResetPayload;
import com.renmefen.rental.data.api.request.PasswordResetRequest;
import com.renmefen.rental.data.api.request.RegistrationPayload;
import com.renmefen.rental.data.api.request.SourceAliasPayload;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.Booking;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.PlaceSuggestion;
import com.renmefen.rental.domain.entity.Quote;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.entity.FeatureFlag;
import com.renmefen.rental.domain.entity.UserName;
import com.renmefen.rental.domain.entity.Wallet;

import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class UserApi {

    private final ApiService apiService;
    private com.renmefen.rental.mapping.api.RentalMapper profileMapper;
    private ValueMapper userPropertiesMapper;
    private OrderMapper historyItemMapper;
    private ListMapper<Booking, Reservation> historyItemListMapper;
    private PaymentMapper paymentSummaryMapper;
    private PropertyMapper creditCardMapper;
    private ContactMapper promoCodeMapper;
    private ListMapper<Quote, PromoCode> promoCodeListMapper;
    private PlaceMapper additionalDriverMapper;
    private PlaceMapper2 savedItemMapper;

    @Inject
    public UserApi(final ApiService apiService) {
        this.apiService = apiService;

        // Mappers are built here rather than injected, so every UserApi owns its own set. The
        // single mappers must exist before the ListMappers that wrap them, or those would wrap
        // null.
        this.profileMapper = new com.renmefen.rental.mapping.api.RentalMapper();
        this.userPropertiesMapper = new ValueMapper();
        this.historyItemMapper = new OrderMapper();
        this.historyItemListMapper = new ListMapper(this.historyItemMapper);
        this.paymentSummaryMapper = new PaymentMapper();
        this.creditCardMapper = new PropertyMapper();
        this.promoCodeMapper = new ContactMapper();
        this.promoCodeListMapper = new ListMapper(this.promoCodeMapper);
        this.additionalDriverMapper = new PlaceMapper();
        this.savedItemMapper = new PlaceMapper2();
    }

    public UserAccount fetchProfile() throws Exception {
        Response<ApiUser> response = apiService.getCurrentUser().execute();
        ApiUser body = response.body();
        // Retrofit gives a null body for a non-success status or empty reply; this guard raises
        // NullPointerException instead of letting the mapper see null.
        if (body == null) {
            throw new NullPointerException();
        }
        UserAccount apiUser = profileMapper.map(body);
        return apiUser;
    }

    public String login(String username, String password) throws Exception {
        LoginCredentials credentials = new LoginCredentials(username, password);
        AuthToken token = apiService
                .loginLocal(credentials)
                .execute()
                .body();
        // A null body and a token holding no string both end in the same NullPointerException, so
        // callers get a non-null token or an exception.
        String result = token != null ? token.getToken() : null;
        if (result == null) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Logs in with a user id and login token through loginWithBranch; refreshLogin sends the same
     * payload to loginWithPartnerBranch, with identical null handling.
     */
    public String autoLogin(String userID, String loginToken) throws Exception {
        LoginPayload autoLoginPayload = new LoginPayload()
                .setUserId(userID)
                .setLoginToken(loginToken);
        AuthToken token = apiService
                .loginWithBranch(autoLoginPayload)
                .execute()
                .body();
        String result = token != null ? token.getToken() : null;
        if (result == null) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Differs from autoLogin only in the endpoint called.
     */
    public String refreshLogin(String userID, String loginToken) throws Exception {
        LoginPayload autoLoginPayload = new LoginPayload()
                .setUserId(userID)
                .setLoginToken(loginToken);
        AuthToken token = apiService
                .loginWithPartnerBranch(autoLoginPayload)
                .execute()
                .body();
        String result = token != null ? token.getToken() : null;
        if (result == null) {
            throw new NullPointerException();
        }
        return result;
    }

    public String register(String email, String password, String firstName, String lastName, String phone) throws Exception {
        // Fields are passed by position and all are String, so swapping arguments compiles but
        // sends wrong values.
        RegistrationPayload payload = new RegistrationPayload(email, password, firstName, lastName, phone);
        AuthToken token = apiService
                .register(payload)
                .execute()
                .body();
        String result = token != null ? token.getToken() : null;
        if (result == null) {
            throw new NullPointerException();
        }
        return result;
    }

    public void resetPassword(String userID, String password, String resetCode) throws Exception {
        // userID travels in the call, not the payload; the response is discarded, so a rejected
        // code or password does not throw here.
        PasswordResetPayload payload = new PasswordResetPayload(password, resetCode);
        apiService
                .changePassword(userID, payload)
                .execute();
    }

    public void sendVerificationCode(String phone) throws Exception {
        // Only the phone is set; verifyPhone sends the same request type with the received code
        // added.
        PasswordResetRequest payload = new PasswordResetRequest().setPhone(phone);
        apiService
                .sendResetCode(payload)
                .execute();
    }

    public String verifyPhone(String code, String phone) throws Exception {
        PasswordResetRequest payload = new PasswordResetRequest()
                .setPhone(phone)
                .setResetCode(code);
        AuthToken token = apiService
                .verifyResetCode(payload)
                .execute()
                .body();
        // Unlike login and register, a missing body or token yields null rather than an exception,
        // so callers must check the result.
        return token != null ? token.getToken() : null;
    }

    public FeatureFlag getUserProperties(String userID) throws Exception {
        Response<ApiExpenseFlag> response = apiService.getUserProperties(userID).execute();
        // The body goes to the mapper unchecked, so an error status hands it null.
        return userPropertiesMapper.map(response.body());
    }

    public Wallet getPaymentSummary(String userID) throws Exception {
        Response<Customer> response = apiService.getPaymentMethods(userID).execute();
        Customer body = response.body();
        if (body == null) {
            throw new NullPointerException();
        }
        Wallet payment = paymentSummaryMapper.map(body);
        return payment;
    }

    public Client addCreditCard(String userID, String token, String cardAlias) throws Exception {
        // The card token and alias form the payload; userID selects the account in the call, and
        // the returned card is mapped without a null check.
        SourceAliasPayload payload = new SourceAliasPayload(token, cardAlias);
        Response<PaymentCard> response = apiService.addPaymentMethod(userID, payload).execute();
        Client newCard = creditCardMapper.map(response.body());
        return newCard;
    }

    public List<Booking> getRentalHistory(String userID) throws Exception {
        Response<List<Reservation>> response = apiService.getServiceHistory(userID).execute();
        // The list mapper built around historyItemMapper converts the reservations; a null body
        // reaches it unchecked.
        return historyItemListMapper.map(response.body());
    }

    public void updateBillingInfo(String userID, String cardID, String alias, String cardType,
                                  String cif, String name, String address, String postalCode, String city) throws Exception {
        // The five invoice fields are nested in a BillingInfo inside the card payload with alias
        // and card type; cardID picks the card in the call. All are Strings, so the compiler
        // cannot catch a wrong argument order.
        BillingInfo invoiceInfo = new BillingInfo(cif, name, address, postalCode, city);
        CardPayload payload = new CardPayload(alias, cardType, invoiceInfo);
        apiService
                .updatePaymentMethod(userID, cardID, payload)
                .execute();
    }

    public void deleteCreditCard(String userID, String cardID) throws Exception {
        // The response is ignored; a failed delete only surfaces if execute throws.
        apiService
                .deletePaymentMethod(userID, cardID)
                .execute();
    }

    public void uploadFrontId(String userID, byte[] file) throws Exception {
        // Sends the bytes as form field file with file name front, labelled image/png whatever
        // their real format; uploadBackId differs only in the file name and endpoint.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "front", RequestBody.create(MediaType.parse("image/png"), file));
        apiService
                .uploadLicenseFront(userID, body)
                .execute();
    }

    public void uploadBackId(String userID, byte[] file) throws Exception {
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "back", RequestBody.create(MediaType.parse("image/png"), file));
        apiService
                .uploadLicenseBack(userID, body)
                .execute();

    }

    public UserName addAdditionalDriver(String userID, String name, String lastName, byte[] front, byte[] back) throws Exception {
        // Image parts use field names front and back while text parts carry name and lastName; the
        // service takes them as name, lastName, front, back, not in build order.
        MultipartBody.Part partFront = MultipartBody.Part.createFormData("front", "front", RequestBody.create(MediaType.parse("image/png"), front));
        MultipartBody.Part partBack = MultipartBody.Part.createFormData("back", "back", RequestBody.create(MediaType.parse("image/png"), back));
        MultipartBody.Part partName = MultipartBody.Part.createFormData("name", name);
        MultipartBody.Part partLastName = MultipartBody.Part.createFormData("lastName", lastName);

        Response<AdditionalDriver> response = apiService
                .uploadAdditionalDriver(userID, partName, partLastName, partFront, partBack)
                .execute();
        UserName apiDriver = additionalDriverMapper.map(response.body());
        return apiDriver;
    }

    public void uploadFaceImage(String userID, String face, byte[] file) throws Exception {
        // face is sent as its own call argument; the part's file name stays type_face for every
        // value of face.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "type_face", RequestBody.create(MediaType.parse("image/png"), file));
        apiService
                .uploadDniDocument(userID, face, body)
                .execute();
    }

    public Quote redeemPromoCode(String userID, String codeID) throws Exception {
        // applyPromoCode takes a body argument, filled here with an EmptyPayload; the returned
        // code is mapped without a null check.
        Response<PromoCode> response = apiService.applyPromoCode(userID, codeID, new EmptyPayload()).execute();
        Quote promotion = promoCodeMapper.map(response.body());
        return promotion;
    }

    public List<Quote> getPromoCodes(String userID) throws Exception {
        Response<List<PromoCode>> response = apiService.getPromoCodes(userID).execute();
        // Converted by the list mapper around promoCodeMapper; a null body is passed on as is.
        List<Quote> list = promoCodeListMapper.map(response.body());
        return list;
    }

    public List<PlaceSuggestion> getSavedItems(String userID) throws Exception {
        List<ApiSuggestedAddress> apiList = apiService.getSuggestedAddresses(userID).execute().body();

        // The only method that turns a null body into an empty list; otherwise each address is
        // mapped by savedItemMapper into a new list through Kotlin's map.
        List<PlaceSuggestion> placeSuggestionList = apiList != null ? CollectionsKt.map(apiList, place -> this.savedItemMapper.map(place)) : CollectionsKt.emptyList();

        return placeSuggestionList;
    }

    public void trackInstall(String attribution, String userAgent, String deviceId, String url) throws Exception {
        // url is handed to the service call alongside the payload; the response is ignored.
        AttributionPayload payload = new AttributionPayload(attribution, userAgent, deviceId);
        apiService
                .trackAttribution(url, payload)
                .execute();
    }

}
