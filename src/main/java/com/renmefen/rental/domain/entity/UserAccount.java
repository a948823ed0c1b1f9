/*
 * Holds a user's profile: identifiers, name parts, contact data, an optional referral code,
 * company and push token, and two status strings. Seven fields must be non-null when built, and
 * the four fields with setters keep that rule through them; the masked constructor supplies
 * defaults for the optional fields and the two statuses. Equality, hash code and text form each
 * cover all eleven fields in declaration order.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserAccount implements Serializable {

    /**
     * Final, so the identity cannot change after construction; getUserId returns the same value.
     */
    private final String id;
    private String name;
    private String fullName;
    /**
     * Final and nullable: set once at construction and never checked.
     */
    private final String lastName;
    private String email;
    private String phone;
    private final String referralCode;
    private final String company;
    /**
     * Non-final but without a setter here, so it keeps its constructor value; it still takes part
     * in equals, hashCode and toString.
     */
    private String pushToken;
    private String licenseStatus;
    private String documentationStatus;

    public UserAccount(String id, String name, String fullName, String lastName, String email, String phone,
                       String referralCode, String company, String pushToken, String licenseStatus,
                       String documentationStatus) {

        // A null among these seven throws before any field is assigned; lastName, referralCode,
        // company and pushToken may be null.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(fullName, "fullName");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(licenseStatus, "licenseStatus");
        Intrinsics.checkParameterIsNotNull(documentationStatus, "documentationStatus");
        this.id = id;
        this.name = name;
        this.fullName = fullName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.referralCode = referralCode;
        this.company = company;
        this.pushToken = pushToken;
        this.licenseStatus = licenseStatus;
        this.documentationStatus = documentationStatus;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Setters keep the constructor's non-null rule, so a null name throws and leaves the old value
     * in place.
     */
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * fullName is stored separately from name and lastName; nothing here keeps the three in step.
     */
    public final void setFullName(String fullName) {
        Intrinsics.checkParameterIsNotNull(fullName, "<set-?>");
        this.fullName = fullName;
    }

    public final String getFullName() {
        return this.fullName;
    }

    // Aplica los valores por defecto de los parámetros marcados en defaultsMask.
    public UserAccount(String id, String name, String fullName, String lastName, String email, String phone,
                       String referralCode, String company, String pushToken, String licenseStatus,
                       String documentationStatus, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit map: 8 lastName, 0x40 referralCode, 0x80 company and 0x100 pushToken each become
        // null; 0x200 licenseStatus and 0x400 documentationStatus become MISSING; other bits
        // change nothing here. Example: mask 0x608 gives a null lastName and both statuses
        // MISSING, while the other arguments pass through and still face the seven non-null
        // checks.
        this(id, name, fullName, (defaultsMask & 8) != 0 ? null : lastName, email, phone,
                (defaultsMask & 0x40) != 0 ? null : referralCode,
                (defaultsMask & 0x80) != 0 ? null : company,
                (defaultsMask & 0x100) != 0 ? null : pushToken,
                (defaultsMask & 0x200) != 0 ? "MISSING" : licenseStatus,
                (defaultsMask & 0x400) != 0 ? "MISSING" : documentationStatus);
    }

    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "<set-?>");
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "<set-?>");
        this.phone = phone;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getReferralCode() {
        return this.referralCode;
    }

    public final String getCompany() {
        return this.company;
    }


    /**
     * Status values arrive as plain strings; the masked constructor defaults both to MISSING.
     */
    public final String getLicenseStatus() {
        return this.licenseStatus;
    }

    public final String getDocumentationStatus() {
        return this.documentationStatus;
    }

    public final boolean equals(Object obj) {
        // The same object short-circuits to true; a non-UserAccount or null argument falls through
        // to false.
        if (this != obj) {
            if (obj instanceof UserAccount) {
                UserAccount user = (UserAccount) obj;
                // Null-safe comparison of all eleven fields; any difference, including the push
                // token alone, makes two accounts unequal.
                if (Intrinsics.areEqual((Object) this.id, (Object) user.id) && Intrinsics.areEqual((Object) this.name, (Object) user.name) && Intrinsics.areEqual((Object) this.fullName, (Object) user.fullName) && Intrinsics.areEqual((Object) this.lastName, (Object) user.lastName) && Intrinsics.areEqual((Object) this.email, (Object) user.email) && Intrinsics.areEqual((Object) this.phone, (Object) user.phone) && Intrinsics.areEqual((Object) this.referralCode, (Object) user.referralCode) && Intrinsics.areEqual((Object) this.company, (Object) user.company) && Intrinsics.areEqual((Object) this.pushToken, (Object) user.pushToken) && Intrinsics.areEqual((Object) this.licenseStatus, (Object) user.licenseStatus) && Intrinsics.areEqual((Object) this.documentationStatus, (Object) user.documentationStatus)) {

                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds all eleven field hashes with multiplier 31 in the order equals checks them, null
     * fields adding 0, so equal accounts always hash alike.
     */
    public final int hashCode() {
        String id = this.id;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String fullName = this.fullName;
        result = (result + (fullName != null ? fullName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String email = this.email;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        String phone = this.phone;
        result = (result + (phone != null ? phone.hashCode() : 0)) * 31;
        String referralCode = this.referralCode;
        result = (result + (referralCode != null ? referralCode.hashCode() : 0)) * 31;
        String company = this.company;
        result = (result + (company != null ? company.hashCode() : 0)) * 31;
        String pushToken = this.pushToken;
        result = (result + (pushToken != null ? pushToken.hashCode() : 0)) * 31;
        String licenseStatus = this.licenseStatus;
        result = (result + (licenseStatus != null ? licenseStatus.hashCode() : 0)) * 31;
        String documentationStatus = this.documentationStatus;
        return result + (documentationStatus != null ? documentationStatus.hashCode() : 0);
    }

    /**
     * Alias of getId that returns the same final field.
     */
    public final String getUserId() {
        return this.id;
    }

    /**
     * Prints every field, including email, phone and push token, under the label User.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("User(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", fullName=");
        sb.append(this.fullName);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", referralCode=");
        sb.append(this.referralCode);
        sb.append(", company=");
        sb.append(this.company);
        sb.append(", pushToken=");
        sb.append(this.pushToken);
        sb.append(", licenseStatus=");
        sb.append(this.licenseStatus);
        sb.append(", documentationStatus=");
        sb.append(this.documentationStatus);
        sb.append(")");
        return sb.toString();
    }
}
