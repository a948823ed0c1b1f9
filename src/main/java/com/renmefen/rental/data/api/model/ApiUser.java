/*
 * Models a user record that Gson maps to and from JSON: id and names, email and phone, a referral
 * code, license and documentation status strings, a company and a push token. It also has an
 * all-fields constructor, so code can build one directly. Equals, hashCode and toString cover all
 * eleven fields in declaration order.
 */
package com.renmefen.rental.data.api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiUser {

    /**
     * The androidx NonNull and Nullable marks are hints for tooling and are not checked at
     * runtime, so nothing stops this field from being null when a body without _id is read.
     */
    @Expose
    @SerializedName("_id")
    @NonNull
    private final String id;
    @Expose
    @SerializedName("name")
    @NonNull
    private final String name;
    @Expose
    @SerializedName("lastName")
    @Nullable
    private final String lastName;
    @Expose
    @SerializedName("fullName")
    @Nullable
    private final String fullName;
    @Expose
    @SerializedName("email")
    @NonNull
    private final String email;
    @Expose
    @SerializedName("phone")
    @NonNull
    private final String phone;
    @Expose
    @SerializedName("referralCode")
    @Nullable
    private final String referralCode;
    /**
     * licenseStatus, documentationStatus and company are the only non-final fields and carry no
     * nullness mark, so callers should expect null from their getters.
     */
    @Expose
    @SerializedName("licenseStatus")
    private String licenseStatus;
    @Expose
    @SerializedName("documentationStatus")
    private String documentationStatus;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("pushToken")
    @Nullable
    private final String pushToken;

    /**
     * Assigns each argument to its field in declaration order with no checks, copies or defaults,
     * so a null passed for a NonNull parameter is stored as is.
     */
    public ApiUser(@NonNull String id,
                   @NonNull String name,
                   @Nullable String lastName,
                   @Nullable String fullName,
                   @NonNull String email,
                   @NonNull String phone,
                   @Nullable String referralCode,
                   String licenseStatus,
                   String documentationStatus,
                   String company,
                   @Nullable String pushToken) {

        this.id = id;

        this.name = name;

        this.lastName = lastName;

        this.fullName = fullName;

        this.email = email;

        this.phone = phone;

        this.referralCode = referralCode;

        this.licenseStatus = licenseStatus;

        this.documentationStatus = documentationStatus;

        this.company = company;

        this.pushToken = pushToken;

    }

    @NonNull
    public final String getId() {
        return id;
    }

    @NonNull
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getLastName() {
        return lastName;
    }

    @Nullable
    public final String getFullName() {
        return fullName;
    }

    @NonNull
    public final String getEmail() {
        return email;
    }

    @NonNull
    public final String getPhone() {
        return phone;
    }

    @Nullable
    public final String getReferralCode() {
        return referralCode;
    }

    public final String getLicenseStatus() {
        return licenseStatus;
    }

    public final String getDocumentationStatus() {
        return documentationStatus;
    }

    public final String getCompany() {
        return company;
    }

    @Nullable
    public final String getPushToken() {
        return pushToken;
    }


    //region Equality

    @Override
    public boolean equals(Object obj) {
        // Checks all eleven fields in declaration order and returns false at the first difference.
        // Even the NonNull fields are null-checked, since those marks are not enforced, and two
        // nulls count as equal.
        if (this == obj) {
            return true;
        } else if (obj instanceof ApiUser) {
            ApiUser other = (ApiUser) obj;
            if (id != null
                    ? !id.equals(other.id)
                    : other.id != null) {
                return false;
            }

            if (name != null
                    ? !name.equals(other.name)
                    : other.name != null) {
                return false;
            }

            if (lastName != null
                    ? !lastName.equals(other.lastName)
                    : other.lastName != null) {
                return false;
            }

            if (fullName != null
                    ? !fullName.equals(other.fullName)
                    : other.fullName != null) {
                return false;
            }

            if (email != null
                    ? !email.equals(other.email)
                    : other.email != null) {
                return false;
            }

            if (phone != null
                    ? !phone.equals(other.phone)
                    : other.phone != null) {
                return false;
            }

            if (referralCode != null
                    ? !referralCode.equals(other.referralCode)
                    : other.referralCode != null) {
                return false;
            }

            if (licenseStatus != null
                    ? !licenseStatus.equals(other.licenseStatus)
                    : other.licenseStatus != null) {
                return false;
            }

            if (documentationStatus != null
                    ? !documentationStatus.equals(other.documentationStatus)
                    : other.documentationStatus != null) {
                return false;
            }

            if (company != null
                    ? !company.equals(other.company)
                    : other.company != null) {
                return false;
            }

            return pushToken != null
                    ? pushToken.equals(other.pushToken)
                    : other.pushToken == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields with the 31 multiplier, adding 0 for a null, so it matches
        // equals field for field; a user with only id "a" set hashes to 97 times 31 to the tenth
        // power, wrapped to int.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (fullName != null ? fullName.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (referralCode != null ? referralCode.hashCode() : 0);
        result = 31 * result + (licenseStatus != null ? licenseStatus.hashCode() : 0);
        result = 31 * result + (documentationStatus != null ? documentationStatus.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        result = 31 * result + (pushToken != null ? pushToken.hashCode() : 0);
        return result;
    }

    //endregion


    @Override
    public String toString() {
        // Lists every field under its own name in declaration order and prints null for any field
        // that is absent.
        return "ApiUser(" +

                "id=" + id + ", " +
                "name=" + name + ", " +
                "lastName=" + lastName + ", " +
                "fullName=" + fullName + ", " +
                "email=" + email + ", " +
                "phone=" + phone + ", " +
                "referralCode=" + referralCode + ", " +
                "licenseStatus=" + licenseStatus + ", " +
                "documentationStatus=" + documentationStatus + ", " +
                "company=" + company + ", " +
                "pushToken=" + pushToken +

                ")";
    }

}
