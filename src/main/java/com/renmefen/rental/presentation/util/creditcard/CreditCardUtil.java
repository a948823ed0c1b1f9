package com.renmefen.rental.presentation.util.creditcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Client;

import java.util.Locale;

/**
 * Card brands as small indexes (the card's document type): from a brand name or from the number's
 * first digits, plus the brand icon and the masked number shown for a saved card.
 */
public final class CreditCardUtil {

    /**
     * Each value is the position of its key in BRAND_KEYS, so reordering either one breaks the
     * icons.
     */
    public static final int UNKNOWN = 0;
    public static final int VISA = 1;
    public static final int MASTERCARD = 2;
    public static final int AMEX = 3;
    public static final int DISCOVER = 4;
    public static final int DINERS = 5;
    public static final int JCB = 6;
    public static final int UNIONPAY = 7;

    /** Brand keys by index; the icon of a brand is the drawable "ic_card_" + key. */
    private static final String[] BRAND_KEYS = {
            "unknown", "visa", "mastercard", "amex", "discover", "diners", "jcb", "unionpay"
    };

    /** Told by the number and expiry watchers when a field is complete, or complete but wrong. */
    public interface CardInputCallback {
        void onCardValid();

        void onExpiryComplete();

        void onCardInvalid(EditText edit);
    }

    private CreditCardUtil() {
    }

    /** The index of a brand name such as "Visa", "MasterCard" or "American Express". */
    public static int cardTypeIndex(String brand) {
        if (brand == null) {
            return UNKNOWN;
        }
        // Case and every non-letter are dropped, so "Master Card", "MASTERCARD" and "Diners Club"
        // all match.
        String key = brand.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
        switch (key) {
            case "visa":
                return VISA;
            case "mastercard":
                return MASTERCARD;
            case "amex":
            case "americanexpress":
                return AMEX;
            case "discover":
                return DISCOVER;
            case "diners":
            case "dinersclub":
                return DINERS;
            case "jcb":
                return JCB;
            case "unionpay":
                return UNIONPAY;
            default:
                return UNKNOWN;
        }
    }

    /** The brand index read from a card number's first digits; spaces and dashes are ignored. */
    public static int detectCardType(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return UNKNOWN;
        // This also runs on partial input, so "3" stays UNKNOWN until "34" or "37" is typed.
        if (digits.startsWith("34") || digits.startsWith("37")) return AMEX;
        if (digits.startsWith("4")) return VISA;
        // The first two digits are 51 to 55 or 22 to 27.
        if (digits.matches("^(5[1-5]|2[2-7]).*")) return MASTERCARD;
        if (digits.matches("^(6011|65|64[4-9]).*")) return DISCOVER;
        // Matches 300 to 305, 309, 36, 38 or 39.
        if (digits.matches("^(30[0-5]|309|36|38|39).*")) return DINERS;
        if (digits.startsWith("35")) return JCB;
        if (digits.startsWith("62")) return UNIONPAY;
        return UNKNOWN;
    }

    /** The brand's icon, or the plain card icon for an unknown brand or one without an icon. */
    public static Drawable getCardIcon(Context context, int cardType) {
        int icon = 0;
        // UNKNOWN and out-of-range indexes skip the lookup and get the plain icon.
        if (cardType > UNKNOWN && cardType < BRAND_KEYS.length) {
            // getIdentifier returns 0 when no drawable has that name, which also falls back to
            // ic_card.
            icon = context.getResources().getIdentifier("ic_card_" + BRAND_KEYS[cardType], "drawable",
                    context.getPackageName());
        }
        return ContextCompat.getDrawable(context, icon != 0 ? icon : R.drawable.ic_card);
    }

    /** "**** **** **** 1234" from the last digits kept for a saved card. */
    public static String maskedNumber(Client card) {
        // Only the digits of getAddress() are kept. A null gives "**** **** **** " with nothing
        // after it.
        String last = card.getAddress() == null ? "" : card.getAddress().replaceAll("[^0-9]", "");
        if (last.length() > 4) {
            // More than four digits keep only the last four, so "12345678" gives "5678".
            last = last.substring(last.length() - 4);
        }
        return "**** **** **** " + last;
    }

    /** The digits of a card number pass the Luhn check. */
    static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        // Walks from the rightmost digit, doubling every second one. A doubled digit over 9 loses
        // 9, so "79927398713" sums to 70 and passes.
        for (int i = digits.length() - 1; i >= 0; i--) {
            // Expects digits only, as the number watcher passes. An empty string sums to 0 and
            // passes.
            int digit = digits.charAt(i) - '0';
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
}
