/*
 * Account, payment and identity use cases over four collaborators: a user API, a wallet store, a
 * status API and a status cache. Most methods null-check their required arguments and make one
 * call to the user API. Three reads try memory first: getUserStatus with a 10-second window,
 * getNotifications with a 15-second window, and getUserSettings with no expiry, and a force flag
 * bypasses each one. The two timestamp fields are the only mutable state and are shared across all
 * user ids, so calls for different users shift each other's cache windows.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.RentalStatusApi;
import com.renmefen.rental.data.api.repository.RentalStatusCache;
import com.renmefen.rental.data.api.repository.UserApi;
import com.renmefen.rental.data.api.repository.WalletStore;
import com.renmefen.rental.domain.entity.Booking;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.FeatureFlag;
import com.renmefen.rental.domain.entity.PlaceSuggestion;
import com.renmefen.rental.domain.entity.Quote;
import com.renmefen.rental.domain.entity.Status;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.entity.UserName;
import com.renmefen.rental.domain.entity.Wallet;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UserInteractor {
    private final UserApi userNetworkDataSource;
    private final WalletStore userMemoryDataSource;
    private final RentalStatusApi statusNetworkDataSource;
    private final RentalStatusCache statusMemoryDataSource;
    /**
     * Milliseconds of the last status fetch, one value for every userId. A fetch for one user
     * therefore also restarts the window for entries cached for other users.
     */
    private long statusCacheTime;
    /**
     * Milliseconds of the last refresh of the shared list in getNotifications, also one value
     * across user ids.
     */
    private long userCacheTime;

    @Inject
    public UserInteractor(UserApi userNetworkDataSource, WalletStore userMemoryDataSource, RentalStatusApi statusNetworkDataSource, RentalStatusCache statusMemoryDataSource) {
        Intrinsics.checkParameterIsNotNull(userNetworkDataSource, "userNetworkDataSource");
        Intrinsics.checkParameterIsNotNull(userMemoryDataSource, "userMemoryDataSource");
        Intrinsics.checkParameterIsNotNull(statusNetworkDataSource, "statusNetworkDataSource");
        Intrinsics.checkParameterIsNotNull(statusMemoryDataSource, "statusMemoryDataSource");
        this.userNetworkDataSource = userNetworkDataSource;
        this.userMemoryDataSource = userMemoryDataSource;
        this.statusNetworkDataSource = statusNetworkDataSource;
        this.statusMemoryDataSource = statusMemoryDataSource;
        // Both clocks start at construction, so anything already in the caches counts as fresh for
        // the first 10 or 15 seconds after this object is built.
        this.statusCacheTime = System.currentTimeMillis();
        this.userCacheTime = System.currentTimeMillis();
    }

    public final UserAccount getCurrentUser() throws Exception {
        return this.userNetworkDataSource.fetchProfile();
    }

    public final String login(String username, String password) throws Exception {
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(password, "password");
        return this.userNetworkDataSource.login(username, password);
    }

    public final String refreshSession(String userID, String loginToken) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(loginToken, "loginToken");
        return this.userNetworkDataSource.autoLogin(userID, loginToken);
    }

    public final String verifySession(String userID, String loginToken) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(loginToken, "loginToken");
        return this.userNetworkDataSource.refreshLogin(userID, loginToken);
    }

    public final String register(String username, String password, String firstName, String lastName, String phone) throws Exception {
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        return this.userNetworkDataSource.register(username, password, firstName, lastName, phone);
    }

    /**
     * Returns Unit.INSTANCE after the API call so Kotlin callers get a Unit value. If the API call
     * throws, its exception propagates before the return.
     */
    public final Unit sendResetCode(String phone) throws Exception {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        this.userNetworkDataSource.sendVerificationCode(phone);
        return Unit.INSTANCE;
    }

    public final Unit resetPassword(String userID, String password, String resetCode) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(resetCode, "resetCode");
        this.userNetworkDataSource.resetPassword(userID, password, resetCode);
        return Unit.INSTANCE;
    }

    public final String verifyResetCode(String resetCode, String phone) throws Exception {
        Intrinsics.checkParameterIsNotNull(resetCode, "resetCode");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        return this.userNetworkDataSource.verifyPhone(resetCode, phone);
    }

    public final FeatureFlag getUserProfile(String userID) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        return this.userNetworkDataSource.getUserProperties(userID);
    }

    /**
     * Worked example: a status is cached with statusCacheTime=0. A call at t=9,999 ms without
     * force returns the cached value, while a call at t=10,000 ms, or any call with force=true,
     * asks the network. A null cache entry always leads to a fetch.
     */
    public final Status getUserStatus(String userId, boolean force) throws Exception {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Status orNull = this.statusMemoryDataSource.getStatus(userId);
        if (orNull != null) {
            // cached status is reused for 10 seconds unless a refresh is forced
            if (!(!force && System.currentTimeMillis() - this.statusCacheTime < 10000)) {
                orNull = null;
            }
            if (orNull != null) {
                return orNull;
            }
        }
        // fetchStatus takes no user id. Its result is stored under userId even when null, and the
        // shared timestamp is reset, so a stored null still triggers a fetch on the next call.
        Status orNull2 = this.statusNetworkDataSource.fetchStatus();
        this.statusMemoryDataSource.putStatus(userId, orNull2);
        this.statusCacheTime = System.currentTimeMillis();
        return orNull2;
    }

    public final List<Booking> getUserAddresses(String userID) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        return this.userNetworkDataSource.getRentalHistory(userID);
    }

    /**
     * Unlike the status cache there is no time limit: a cached Wallet is returned until a call
     * passes force=true. A fetched wallet is written back even if null, and a null entry counts as
     * a miss on the next call.
     */
    public final Wallet getUserSettings(String userID, boolean force) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Wallet cached = this.userMemoryDataSource.getWallet(userID);
        Wallet wallet = null;
        if (cached != null && !force) {
            wallet = cached;
        }
        if (wallet == null) {
            wallet = this.userNetworkDataSource.getPaymentSummary(userID);
            this.userMemoryDataSource.putWallet(userID, wallet);
        }
        return wallet;
    }

    /**
     * The card returned by the server is also passed to the wallet store's addCreditCard under the
     * same userID. If the network call throws, the store is not touched.
     */
    public final Client createPaymentCard(String userID, String token, String alias) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(alias, "alias");
        Client addCreditCard = this.userNetworkDataSource.addCreditCard(userID, token, alias);
        this.userMemoryDataSource.addCreditCard(userID, addCreditCard);
        return addCreditCard;
    }

    /**
     * alias is the only string not null-checked. Only the user API is called and the wallet store
     * is not updated, so a Wallet cached by getUserSettings changes only through force=true or
     * other code.
     */
    public final void updateCard(String userID, String cardID, String alias, String cardType, String cif, String name, String address, String postalCode, String city) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(cardID, "cardID");
        Intrinsics.checkParameterIsNotNull(cardType, "cardType");
        Intrinsics.checkParameterIsNotNull(cif, "cif");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(postalCode, "postalCode");
        Intrinsics.checkParameterIsNotNull(city, "city");
        this.userNetworkDataSource.updateBillingInfo(userID, cardID, alias, cardType, cif, name, address, postalCode, city);
    }

    /**
     * Like updateCard, this leaves the wallet store as it is and returns Unit.INSTANCE once
     * deleteCreditCard completes.
     */
    public final Unit deleteCard(String userID, String cardID) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(cardID, "cardID");
        this.userNetworkDataSource.deleteCreditCard(userID, cardID);
        return Unit.INSTANCE;
    }

    public final void uploadFrontId(String userID, byte[] frontFile) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(frontFile, "frontFile");
        this.userNetworkDataSource.uploadFrontId(userID, frontFile);
    }

    public final void uploadBackId(String userID, byte[] backFile) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(backFile, "backFile");
        this.userNetworkDataSource.uploadBackId(userID, backFile);
    }

    /**
     * The API receives the names before the images (name, lastName, frontFile, backFile), which
     * differs from this method's own parameter order. Keep the two in step when editing either.
     */
    public final UserName verifyIdentity(String userID, byte[] frontFile, byte[] backFile, String name, String lastName) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(frontFile, "frontFile");
        Intrinsics.checkParameterIsNotNull(backFile, "backFile");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        return this.userNetworkDataSource.addAdditionalDriver(userID, name, lastName, frontFile, backFile);
    }

    /**
     * face is a String and frontFile carries the bytes. All three are required and forwarded in
     * this order to uploadFaceImage.
     */
    public final void uploadFaceScan(String userID, String face, byte[] frontFile) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(face, "face");
        Intrinsics.checkParameterIsNotNull(frontFile, "frontFile");
        this.userNetworkDataSource.uploadFaceImage(userID, face, frontFile);
    }

    public final Quote getPromotion(String userID, String code) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(code, "code");
        return this.userNetworkDataSource.redeemPromoCode(userID, code);
    }

    public final List<Quote> getPromotions(String userID) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        return this.userNetworkDataSource.getPromoCodes(userID);
    }

    /**
     * getUsers takes no user id, so one list serves every userID. A refresh fetches
     * getSavedItems(userID), clears the store's list, copies the result into it and returns the
     * fetched list itself rather than the stored one.
     */
    public final List<PlaceSuggestion> getNotifications(String userID, boolean force) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        // getUsers must not return null, because isEmpty is called on its result directly. An
        // empty list always counts as stale.
        List<PlaceSuggestion> users = this.userMemoryDataSource.getUsers();
        // a non-empty cached list is reused for 15 seconds unless a refresh is forced
        if (users.isEmpty() || force || System.currentTimeMillis() - this.userCacheTime >= 15000) {
            // Worked example: the list was refreshed at t=0. A call at t=14,999 ms with
            // force=false and a non-empty list reuses it, while a call at t=15,000 ms asks the
            // network.
            users = null;
        }
        if (users == null) {
            users = this.userNetworkDataSource.getSavedItems(userID);
            List<PlaceSuggestion> users2 = this.userMemoryDataSource.getUsers();
            // Clearing and refilling keeps the same list object in the store. If getSavedItems
            // returned null, addAll would throw after the list had already been emptied.
            users2.clear();
            users2.addAll(users);
            this.userCacheTime = System.currentTimeMillis();
        }
        return users;
    }

    /**
     * url is the one argument not null-checked, and it is passed on as is.
     */
    public final void trackInstall(String attribution, String userAgent, String deviceId, String url) throws Exception {
        Intrinsics.checkParameterIsNotNull(attribution, "attribution");
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        this.userNetworkDataSource.trackInstall(attribution, userAgent, deviceId, url);
    }
}
