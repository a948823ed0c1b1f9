/*
 * Holds one stored payment card (identifiers, display title and subtitle, expiry, holder, number
 * and default flag) and moves it between Android components as a Parcelable. The private Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. On the way out,
 * nullable numbers and the default flag are mapped to sentinel values, and they are mapped back
 * when read. toString builds the display label, equals compares field by field, and copy, which
 * clone also uses, rebuilds an instance through the full constructor.
 */
package com.renmefen.rental.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PaymentMethod implements Parcelable {
    private String id;
    private String title;
    private String subtitle;
    private String provider;
    private Boolean isDefault;
    private Integer expiryMonth;
    private Integer expiryYear;
    private String nickname;
    private String billingAddress;
    private String cardNumber;
    private String cardHolder;
    private String expiryDate;

    /**
     * Android uses this to rebuild instances from a Parcel: createFromParcel delegates to the
     * private constructor, and newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    public PaymentMethod() {
    }

    /**
     * Parameter order differs from field order (provider before title, cardNumber and expiryDate
     * before cardHolder), and copy passes its arguments in this exact order, so any reordering
     * here must be mirrored there.
     */
    public PaymentMethod(String id, String provider, String title, String subtitle, Integer expiryMonth, Integer expiryYear, String nickname, String billingAddress, String cardNumber, String expiryDate, String cardHolder, Boolean isDefault) {
        this.id = id;
        this.provider = provider;
        this.title = title;
        this.subtitle = subtitle;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.nickname = nickname;
        this.billingAddress = billingAddress;
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.cardHolder = cardHolder;
        this.isDefault = isDefault;
    }

    /**
     * Reads must match writeToParcel step for step: seven strings, one byte, two ints, then the
     * nickname; changing the order on one side shifts every later field.
     */
    private PaymentMethod(Parcel in) {
        this.id = in.readString();
        this.provider = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.cardNumber = in.readString();
        this.expiryDate = in.readString();
        this.cardHolder = in.readString();
        // Any non-zero byte means true, and because writeToParcel writes 0 for a null flag, a null
        // flag comes back as false.
        this.isDefault = in.readByte() != 0;
        int month = in.readInt();
        // -1 is the value writeToParcel writes for a missing month, so it is turned back into null
        // here; for example, a null month goes out as -1 and returns as null.
        this.expiryMonth = (month != -1) ? month : null;
        int year = in.readInt();
        this.expiryYear = (year != -1) ? year : null;
        this.nickname = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.provider);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.cardNumber);
        dest.writeString(this.expiryDate);
        dest.writeString(this.cardHolder);
        // A null flag is written as 0, exactly like false.
        dest.writeByte((byte) ((this.isDefault != null && this.isDefault) ? 1 : 0));
        dest.writeInt((this.expiryMonth != null) ? this.expiryMonth : -1);
        dest.writeInt((this.expiryYear != null) ? this.expiryYear : -1);
        // A null nickname is written as an empty string, so after a round trip getNickname returns
        // "" rather than null.
        dest.writeString((this.nickname != null) ? this.nickname : "");
    }

    public String getId() {
        return this.id;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Integer getExpiryMonth() {
        return this.expiryMonth;
    }

    public Integer getExpiryYear() {
        return this.expiryYear;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getBillingAddress() {
        return this.billingAddress;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public String getCardHolder() {
        return this.cardHolder;
    }

    /**
     * Treats a missing flag as false, so callers get a primitive boolean without needing a null
     * check.
     */
    public boolean isDefault() {
        return (this.isDefault != null) ? this.isDefault : false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getTitle());
        // The separator and subtitle are added only when the subtitle is non-empty; for example,
        // title "Card" with subtitle "Personal" gives "Card - Personal", while a null or empty
        // subtitle gives just "Card".
        if (!TextUtils.isEmpty(this.getSubtitle())) {
            builder.append(" - ")
                    .append(this.getSubtitle());
        }

        return builder.toString();
    }

    @Override
    public boolean equals(Object object) {
        // The type check runs first, so null or an object of another class returns false before
        // the identity shortcut is reached.
        if (!(object instanceof PaymentMethod)) return false;
        if (object == this) return true;
        PaymentMethod data = (PaymentMethod) object;

        // cardHolder is compared with TextUtils.equals, which treats two nulls as equal; the
        // default flag goes through isDefault() on both sides, so a null flag matches false.
        return (this.id.equals(data.getId()) &&
                this.provider.equals(data.getProvider()) &&
                this.title.equals(data.getTitle()) &&
                this.subtitle.equals(data.getSubtitle()) &&
                this.expiryMonth.equals(data.getExpiryMonth()) &&
                this.expiryYear.equals(data.getExpiryYear()) &&
                this.nickname.equals(data.getNickname()) &&
                this.billingAddress.equals(data.getBillingAddress()) &&
                this.cardNumber.equals(data.getCardNumber()) &&
                TextUtils.equals(this.cardHolder, data.getCardHolder()) &&
                this.isDefault == data.isDefault());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a new instance from copy() instead of calling Object.clone, so no
        // CloneNotSupportedException is thrown here.
        return copy();
    }

    /**
     * Builds a new object that holds the same field references; the Strings, Integers and Boolean
     * it shares are immutable, so the two objects share no mutable state.
     */
    public PaymentMethod copy() {
        return new PaymentMethod(this.id, this.provider, this.title, this.subtitle, this.expiryMonth, this.expiryYear, this.nickname, billingAddress, this.cardNumber, this.expiryDate, this.cardHolder, this.isDefault);
    }
}
