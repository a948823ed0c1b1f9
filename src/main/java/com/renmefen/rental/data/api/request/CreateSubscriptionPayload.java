/*
 * Immutable Gson request body for creating a subscription. It links a user, plan and card by id,
 * and adds optional addons and city plus a list of SharedUser entries.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CreateSubscriptionPayload {

	@Expose
    @SerializedName("user")
	private final String userId;

	@Expose
	@SerializedName("specificvehicleplan")
	private final String planId;

	@Expose
	@SerializedName("card")
	private final String cardId;

	@Expose
	@SerializedName("subscriptionaddons")
	private final List<String> addons;

	@Expose
	@SerializedName("city")
	private final String city;

	@Expose
	@SerializedName("sharedUsers")
	private final List<SharedUser> sharedUsers;

	public CreateSubscriptionPayload(String userID, String planID, String cardID, List<String> addons, String city, List<SharedUser> sharedUsers) {
		// userID, planID, cardID and sharedUsers must be non-null. addons and city may be null,
		// and Gson then leaves them out by default.
		Intrinsics.checkParameterIsNotNull(userID, "userID");
		Intrinsics.checkParameterIsNotNull(planID, "planID");
		Intrinsics.checkParameterIsNotNull(cardID, "cardID");
		Intrinsics.checkParameterIsNotNull(sharedUsers, "sharedUsers");

		this.userId = userID;
		this.planId = planID;
		this.cardId = cardID;
		this.addons = addons;
		this.city = city;
		this.sharedUsers = sharedUsers;
	}
}
