package com.renmefen.rental.util;

import android.app.Application;
import android.widget.EditText;

import com.renmefen.rental.presentation.util.CalendarUtil;
import com.renmefen.rental.presentation.util.EmailValidator;
import com.renmefen.rental.presentation.util.PhoneValidator;
import com.renmefen.rental.presentation.util.creditcard.CardNumberWatcher;
import com.renmefen.rental.presentation.util.creditcard.CreditCardUtil;
import com.renmefen.rental.presentation.util.creditcard.ExpiryWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.renmefen.rental.presentation.util.creditcard.CreditCardUtil.detectCardType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the input fields: e-mail, phone, card number and expiry; and the calendars of a zone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputRulesTest {

    /** What the watchers tell the card form. */
    private final List<String> told = new ArrayList<>();

    private EditText field(android.text.TextWatcher watcher) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(watcher);
        return edit;
    }

    private final CreditCardUtil.CardInputCallback form = new CreditCardUtil.CardInputCallback() {
        @Override
        public void onCardValid() {
            told.add("valid");
        }

        @Override
        public void onExpiryComplete() {
            told.add("expiry");
        }

        @Override
        public void onCardInvalid(EditText edit) {
            told.add("invalid");
        }
    };

    @Test
    public void emailAndPhone() {
        assertTrue(EmailValidator.isValid("ana@example.com"));
        assertFalse(EmailValidator.isValid("ana@"));
        assertFalse(EmailValidator.isValid(null));
        assertTrue(PhoneValidator.isValidPhone("+34600000001"));
        assertTrue(PhoneValidator.isValidPhone("+34 600 00 00 01"));
        assertFalse(PhoneValidator.isValidPhone("600 00"));
        assertFalse(PhoneValidator.isValidPhone("+3460000000100000"));
        assertFalse(PhoneValidator.isValidPhone("call me"));
    }

    @Test
    public void cardBrandsAndNumberField() {
        assertEquals(CreditCardUtil.VISA, detectCardType("4242 4242 4242 4242"));
        assertEquals(CreditCardUtil.MASTERCARD, detectCardType("5555555555554444"));
        assertEquals(CreditCardUtil.MASTERCARD, detectCardType("2221000000000009"));
        assertEquals(CreditCardUtil.AMEX, detectCardType("378282246310005"));
        assertEquals(CreditCardUtil.DISCOVER, detectCardType("6011111111111117"));
        assertEquals(CreditCardUtil.DINERS, detectCardType("30569309025904"));
        assertEquals(CreditCardUtil.JCB, detectCardType("3530111333300000"));
        assertEquals(CreditCardUtil.UNIONPAY, detectCardType("6200000000000005"));
        assertEquals(CreditCardUtil.UNKNOWN, detectCardType("9999"));
        assertEquals(CreditCardUtil.UNKNOWN, detectCardType(""));

        CardNumberWatcher watcher = new CardNumberWatcher(null);
        watcher.setListener(form);
        EditText number = field(watcher);
        number.setText("4242424242");
        assertEquals("4242 4242 42", number.getText().toString());
        number.setText("42424242424242429"); // a digit too many is dropped
        assertEquals("4242 4242 4242 4242", number.getText().toString());
        number.setText("4242424242424241");
        number.setText("378282246310005");
        assertEquals("3782 8224 6310 005", number.getText().toString());
        assertEquals(List.of("valid", "invalid", "valid"), told);
    }

    @Test
    public void expiryInThePastIsRefused() {
        ExpiryWatcher watcher = new ExpiryWatcher(null);
        watcher.setListener(form);
        EditText expiry = field(watcher);
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR) % 100;

        expiry.setText("1");
        assertEquals("1", expiry.getText().toString());
        expiry.setText(String.format("%02d%02d", month, year)); // this month still counts
        assertEquals(String.format("%02d/%02d", month, year), expiry.getText().toString());
        expiry.setText(String.format("%02d%02d", month, year + 1));
        expiry.setText(String.format("12%02d", year - 1));
        expiry.setText(String.format("13%02d", year + 1));
        assertEquals(List.of("expiry", "expiry", "invalid", "invalid"), told);
    }

    @Test
    public void calendarsOfAZone() {
        assertEquals("Europe/Madrid", CalendarUtil.INSTANCE.getCalendar(null, false).getTimeZone().getID());
        assertEquals("GMT", CalendarUtil.INSTANCE.getCalendar("Nowhere/City", false).getTimeZone().getID());
        Calendar midnight = CalendarUtil.INSTANCE.getCalendar("Atlantic/Canary", true);
        assertEquals("Atlantic/Canary", midnight.getTimeZone().getID());
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE)
                + midnight.get(Calendar.SECOND) + midnight.get(Calendar.MILLISECOND));
        assertTrue(midnight.getTimeInMillis() <= System.currentTimeMillis());
        Date moment = new Date(1_600_000_000_000L);
        assertEquals(moment, CalendarUtil.INSTANCE.getCalendarAt("America/Bogota", moment).getTime());
    }
}
