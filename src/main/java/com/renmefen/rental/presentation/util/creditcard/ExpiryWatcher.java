/*
 * beforeTextChanged notes whether the coming edit removes text. afterTextChanged keeps at most
 * four digits and adds the slash, then writes the text back while the formatting flag stops the
 * nested call. With all four digits it checks the month and year and tells the listener the
 * result.
 */
package com.renmefen.rental.presentation.util.creditcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Calendar;

/**
 * Formats an expiry field as "MM/YY", adding the slash after the month while typing, and once
 * complete tells the listener whether it is a real month not yet past.
 */
public class ExpiryWatcher implements TextWatcher {

    private final EditText editText;
    private CreditCardUtil.CardInputCallback listener;
    private boolean formatting;
    /**
     * True when the edit replaces more characters than it inserts, as a backspace does.
     */
    private boolean deleting;

    public ExpiryWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setListener(CreditCardUtil.CardInputCallback listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deleting = after < count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        String formatted;
        // Typing "12" gives "12/". A backspace from "12/" leaves "12" with deleting true, so the
        // slash is not put back; otherwise the slash could never be erased. Three digits "123"
        // always become "12/3".
        if (digits.length() > 2 || (digits.length() == 2 && !deleting)) {
            formatted = digits.substring(0, 2) + "/" + digits.substring(2);
        } else {
            formatted = digits;
        }
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
        if (digits.length() == 4 && listener != null) {
            // parseInt cannot fail here, since digits holds exactly four characters from 0 to 9.
            if (isValid(Integer.parseInt(digits.substring(0, 2)), Integer.parseInt(digits.substring(2)))) {
                listener.onExpiryComplete();
            } else {
                listener.onCardInvalid(editText);
            }
        }
    }

    private static boolean isValid(int month, int twoDigitYear) {
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        // The two digits are placed in the current century, so a two-digit year below the current
        // one counts as past rather than as next century.
        int year = (now.get(Calendar.YEAR) / 100) * 100 + twoDigitYear;
        // Calendar.MONTH counts from zero, hence the +1 to compare with the typed month.
        int currentMonth = now.get(Calendar.MONTH) + 1;
        // A card is still accepted during its expiry month itself.
        return year > now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month >= currentMonth);
    }
}
