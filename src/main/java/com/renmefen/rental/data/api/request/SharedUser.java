/*
 * Immutable Gson model for a person sharing a subscription. Name, email and phone must all be
 * non-null. It has value equality, hashing and toString, and CreateSubscriptionPayload carries a
 * list of these.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SharedUser {

	@Expose
    @SerializedName("name")
	private final String name;

	@Expose
	@SerializedName("email")
	private final String email;

	@Expose
	@SerializedName("phone")
	private final String phone;

	public SharedUser(String name,String email,String phone)
	{
		Intrinsics.checkParameterIsNotNull(name, "name");
		Intrinsics.checkParameterIsNotNull(email, "email");
		Intrinsics.checkParameterIsNotNull(phone, "phone");
		this.name = name;
		this.email = email;
		this.phone = phone;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o)
			return true;
		if (o instanceof SharedUser) {
			final SharedUser other = (SharedUser) o;
			// Entries are equal only when all three strings match, so duplicates in a list can be
			// found with equals or a HashSet.
			return Intrinsics.areEqual((Object)this.name, (Object)other.name)
				&& Intrinsics.areEqual((Object)this.email, (Object)other.email)
				&& Intrinsics.areEqual((Object)this.phone, (Object)other.phone);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Combines the name, email and phone hashes with multiplier 31, consistent with equals.
		int result = this.name != null ? this.name.hashCode() : 0;
		result = 31 * result + (this.email != null ? this.email.hashCode() : 0);
		result = 31 * result + (this.phone != null ? this.phone.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return  "SharedUser(" +
			"name=" + this.name + ", "
			+ "email=" + this.email + ", "
			+ "phone=" + this.phone + ")";
	}
}
