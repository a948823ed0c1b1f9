// Stand-in for Stripe's Android SDK (see com.stripe.android.Stripe): the card details handed to
// createTokenSynchronous, with the checks a tokenizer needs (Luhn, expiry, CVC length) and the
// brand read from the number's prefix.
package com.stripe.android.model;

import java.util.Calendar;

public class Card {

    public static final String AMERICAN_EXPRESS = "American Express";
    public static final String DISCOVER = "Discover";
    public static final String JCB = "JCB";
    public static final String DINERS_CLUB = "Diners Club";
    public static final String VISA = "Visa";
    public static final String MASTERCARD = "MasterCard";
    public static final String UNIONPAY = "UnionPay";
    public static final String UNKNOWN = "Unknown";

    private String number;
    private String cvc;
    private Integer expMonth;
    private Integer expYear;
    private String name;
    private String last4;
    private String brand;
    private String id;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc == null ? null : cvc.trim();
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.last4 = null;
        this.brand = null;
    }

    public String getCVC() {
        return cvc;
    }

    public void setCVC(String cvc) {
        this.cvc = cvc == null ? null : cvc.trim();
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public void setExpMonth(Integer expMonth) {
        this.expMonth = expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public void setExpYear(Integer expYear) {
        this.expYear = expYear;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getLast4() {
        if (last4 == null && number != null && number.length() > 4) {
            last4 = number.substring(number.length() - 4);
        }
        return last4;
    }

    public String getBrand() {
        if (brand == null && number != null && !number.isEmpty()) {
            brand = brandOf(number);
        }
        return brand;
    }

    static Card tokenized(Card card, String cardId) {
        Card copy = new Card(null, card.expMonth, card.expYear, null);
        copy.name = card.name;
        copy.last4 = card.getLast4();
        copy.brand = card.getBrand();
        copy.id = cardId;
        return copy;
    }

    public boolean validateNumber() {
        // Only Luhn and a length of 12 to 19 digits are checked here. The real SDK also requires
        // the length for the number's brand, such as 15 digits for American Express and 16 for
        // Visa.
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    public boolean validateExpMonth() {
        return expMonth != null && expMonth >= 1 && expMonth <= 12;
    }

    /** A two-digit year counts in the current century, as the real SDK does. */
    public boolean validateExpiryDate(Calendar now) {
        if (!validateExpMonth() || expYear == null) {
            return false;
        }
        int year = expYear < 100 ? expYear + (now.get(Calendar.YEAR) / 100) * 100 : expYear;
        int currentYear = now.get(Calendar.YEAR);
        return year > currentYear || (year == currentYear && expMonth >= now.get(Calendar.MONTH) + 1);
    }

    public boolean validateCVC() {
        if (cvc == null || !cvc.matches("\\d+")) {
            return false;
        }
        return AMERICAN_EXPRESS.equals(getBrand()) ? cvc.length() == 4 : cvc.length() == 3 || cvc.length() == 4;
    }

    private static String brandOf(String number) {
        if (number.startsWith("34") || number.startsWith("37")) return AMERICAN_EXPRESS;
        if (number.startsWith("60") || number.startsWith("64") || number.startsWith("65")) return DISCOVER;
        if (number.startsWith("35")) return JCB;
        if (number.startsWith("300") || number.startsWith("301") || number.startsWith("302")
                || number.startsWith("303") || number.startsWith("304") || number.startsWith("305")
                || number.startsWith("309") || number.startsWith("36") || number.startsWith("38")
                || number.startsWith("39")) return DINERS_CLUB;
        if (number.startsWith("4")) return VISA;
        // Any number starting with 2 or 5 counts as MasterCard here. The real SDK takes only its
        // MasterCard ranges, such as 51 to 55 and 2221 to 2720.
        if (number.startsWith("2") || number.startsWith("5")) return MASTERCARD;
        if (number.startsWith("62")) return UNIONPAY;
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return "Card{brand=" + getBrand() + ", last4=" + getLast4() + ", exp=" + expMonth + "/" + expYear + "}";
    }
}
