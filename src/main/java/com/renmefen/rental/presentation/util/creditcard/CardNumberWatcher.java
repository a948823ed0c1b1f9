/*
 * afterTextChanged does all the work. It strips the field to digits and caps them at the brand's
 * length from CreditCardUtil.detectCardType. It regroups the digits in fours and writes the result
 * back into the field. When the cap is reached, it reports the Luhn result to the listener. The
 * other two TextWatcher callbacks are empty.
 */
package com.renmefen.rental.presentation.util.creditcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a card number field in groups of four digits ("4242 4242 4242 4242") and, once the
 * number has all its digits (15 for American Express, else 16), tells the listener whether it
 * passes the Luhn check.
 */
public class CardNumberWatcher implements TextWatcher {

    private final EditText editText;
    private CreditCardUtil.CardInputCallback listener;
    /**
     * Set while the watcher rewrites the field itself, because s.replace fires afterTextChanged
     * again; that nested call returns at once.
     */
    private boolean formatting;

    public CardNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setListener(CreditCardUtil.CardInputCallback listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
        // The brand is found again on each edit, so the cap follows the first digits: "37…" is
        // read as AMEX, capped at 15, and any extra typed or pasted digits are dropped.
        int length = CreditCardUtil.detectCardType(digits) == CreditCardUtil.AMEX ? 15 : 16;
        if (digits.length() > length) {
            digits = digits.substring(0, length);
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before digit indexes 4, 8 and 12, so 16 digits give 19 characters.
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
        // This runs on every edit that leaves the number at full length, so the listener may be
        // told more than once.
        if (digits.length() == length && listener != null) {
            if (CreditCardUtil.passesLuhn(digits)) {
                listener.onCardValid();
            } else {
                listener.onCardInvalid(editText);
            }
        }
    }
}
