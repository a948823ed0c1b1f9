/*
 * Drives the card wallet screens under Robolectric against the backend of a fresh, signed-in
 * AppRun: listing cards, opening a card's detail to delete it, adding a card through the form, and
 * entering billing info for a business card. Card acceptance is switched with
 * Stripe.setAcceptsCards, so a test can make an add fail and then succeed. tearDown sets it back
 * to false before the next test. Helpers shared with SubscriptionScreensTest type into fields,
 * find list rows and click in or read dialogs. Assertions compare both the screen text and the
 * backend's stored card maps.
 */
package com.renmefen.rental.payment;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.presentation.ui.module.creditcard.AddBillingInfoActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.renmefen.rental.subscription.SubscriptionScreensTest.clickInDialog;
import static com.renmefen.rental.subscription.SubscriptionScreensTest.dialog;
import static com.renmefen.rental.subscription.SubscriptionScreensTest.resume;
import static com.renmefen.rental.subscription.SubscriptionScreensTest.row;
import static com.renmefen.rental.subscription.SubscriptionScreensTest.subscription;
import static com.renmefen.rental.subscription.SubscriptionScreensTest.texts;
import static com.renmefen.rental.subscription.SubscriptionScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: listing, adding (billing stand-in), billing info and deleting cards, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {

    private AppRun run;
    /**
     * A bare activity that serves only as the Context for building the wallet's intent.
     */
    private Activity host;

    @Before
    public void setUp() {
        run = new AppRun();
        run.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the declining setting, so a test that switched acceptance on does not leak it
        // into the next test.
        Stripe.setAcceptsCards(false);
        run.close();
    }

    private List<Map<String, Object>> cards() {
        // The backend's live list of the user's cards; reading it after an action shows what the
        // screens stored or removed.
        return run.backend.state().cards("u-ana");
    }

    private PaymentMethodListActivity wallet() {
        PaymentMethodListActivity list = run.launch(PaymentMethodListActivity.class, PaymentMethodListActivity.createIntent(host));
        // The seeded card's row appearing means the list has finished loading.
        run.waitFor(() -> AppRun.screen(list).contains("Personal - 4242"));
        return list;
    }

    /** The add-card screen, from the wallet's add row, filled in as a person would. */
    private AddPaymentMethodActivity addCard(String expiry, int type) {
        // Opens the wallet and its add row, then fills every field except the expiry, so the
        // disabled save button can be checked while only that field is missing.
        PaymentMethodListActivity list = wallet();
        row(list.findViewById(R.id.rv_cards), list.getString(R.string.add_a_card)).performClick();
        AddPaymentMethodActivity add = run.next(AddPaymentMethodActivity.class);
        type(add, R.id.et_card_owner, "Ana Garcia");
        type(add, R.id.et_card_number, "4242424242424242");
        type(add, R.id.et_cvv, "123");
        type(add, R.id.et_card_alias, "Work");
        assertFalse(add.findViewById(R.id.btn_save).isEnabled());
        // Typed as four MMYY digits; the field formats them, so 1230 shows as 12/30.
        type(add, R.id.et_expiration_date, expiry);
        ((Spinner) add.findViewById(R.id.sp_card_type)).setSelection(type);
        return add;
    }

    @Test
    public void walletListsTheCardsAndDeletesOneNoSubscriptionUses() {
        // A subscription paying with pm-ana-1 keeps that card from being deleted; the copied card
        // pm-ana-2 pays for nothing.
        subscription(run, "plan-urban-partial", "pm-ana-1", new Date());
        Map<String, Object> work = new LinkedHashMap<>(cards().get(0));
        work.put("_id", "pm-ana-2");
        work.put("alias", "Work");
        work.put("cardType", "Business");
        work.put("cardLastNumbers", "4444");
        cards().add(work);
        PaymentMethodListActivity list = wallet();
        String screen = AppRun.screen(list);
        // Personal section first, then the business one with the work card.
        assertTrue(screen, screen.matches("(?s).*Personal\n.*Personal - 4242\n.*Business\n.*Work\n.*"));

        RecyclerView rows = list.findViewById(R.id.rv_cards);
        row(rows, "Personal - 4242").performClick();
        PaymentMethodDetailActivity paying = run.next(PaymentMethodDetailActivity.class);
        paying.findViewById(R.id.btn_delete).performClick();
        // Deleting the subscribed card is confirmed, yet refused with a dialog, and the backend
        // still holds both cards.
        clickInDialog(R.id.btn_positive);
        run.waitFor(() -> dialog().contains("The card pays a subscription"));
        assertEquals(2, cards().size());

        row(rows, "Work").performClick();
        PaymentMethodDetailActivity detail = run.next(PaymentMethodDetailActivity.class);
        assertEquals("Work", ((TextView) detail.findViewById(R.id.tv_card_name)).getText().toString());
        detail.findViewById(R.id.btn_delete).performClick();
        clickInDialog(R.id.btn_positive);
        // The Work card is deleted and its detail screen closes itself, leaving only pm-ana-1.
        run.waitFor(detail::isFinishing);
        assertEquals(1, cards().size());
        assertEquals("pm-ana-1", cards().get(0).get("_id"));
        // The list reloads on resume, so only after it does the Work row disappear.
        resume(run, list);
        run.waitFor(() -> !AppRun.screen(list).contains("Work"));
    }

    @Test
    public void addedCardIsDeclinedByTheBillingUntilItAccepts() {
        // Cards are declined by default, so the first save ends in the card-number error dialog
        // and nothing is stored.
        AddPaymentMethodActivity add = addCard("1230", 0);
        assertEquals("4242 4242 4242 4242", ((TextView) add.findViewById(R.id.et_card_number)).getText().toString());
        assertEquals("12/30", ((TextView) add.findViewById(R.id.et_expiration_date)).getText().toString());
        assertTrue(add.findViewById(R.id.btn_save).isEnabled());
        add.findViewById(R.id.btn_save).performClick();
        run.waitFor(() -> dialog().contains(add.getString(R.string.error_credit_card_number)));
        assertEquals(1, cards().size());
        clickInDialog(R.id.btn_dialog);

        // Once acceptance is switched on, retrying on the same screen stores the card, and its
        // cardId starts with card_.
        Stripe.setAcceptsCards(true);
        add.findViewById(R.id.btn_save).performClick();
        // "Card added" shows briefly, then the screen closes by itself.
        run.waitFor(add::isFinishing);
        // Reads the latest dialog's window directly, whether or not it is still showing once the
        // screen has finished.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(add.getString(R.string.car_added)));
        assertEquals(2, cards().size());
        assertEquals("Work", cards().get(1).get("alias"));
        assertTrue(String.valueOf(cards().get(1).get("cardId")).startsWith("card_"));
    }

    @Test
    public void pastExpiryIsRefusedBeforeAnyCardIsStored() {
        Stripe.setAcceptsCards(true);
        // An expiry of 0120 is in the past, so even with cards accepted the save is refused, no
        // card is stored and the screen stays open.
        AddPaymentMethodActivity add = addCard("0120", 0);
        // The field flags the past date at once.
        assertEquals(Color.RED, ((TextView) add.findViewById(R.id.et_expiration_date)).getCurrentTextColor());
        add.findViewById(R.id.btn_save).performClick();
        run.waitFor(() -> dialog().contains(add.getString(R.string.error_credit_card_number)));
        assertEquals(1, cards().size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void businessCardBillingInfoIsSaved() {
        Stripe.setAcceptsCards(true);
        AddPaymentMethodActivity add = addCard("1230", 1);
        // Lets the main thread handle the spinner selection before save is clicked.
        run.settle();
        add.findViewById(R.id.btn_save).performClick();
        // A business card goes on to the billing info screen instead of finishing.
        AddBillingInfoActivity billing = run.next(AddBillingInfoActivity.class);
        type(billing, R.id.et_billing_name, "Acme SL");
        type(billing, R.id.et_billing_cif, "B12345678");
        type(billing, R.id.et_billing_address, "Gran Via 1");
        type(billing, R.id.et_billing_cp, "28013");
        // Save stays off until the last field, city, is filled.
        assertFalse(billing.findViewById(R.id.btn_save).isEnabled());
        type(billing, R.id.et_billing_city, "Madrid");
        billing.findViewById(R.id.btn_save).performClick();
        run.waitFor(() -> dialog().contains(billing.getString(R.string.car_added)));

        Map<String, Object> card = cards().get(1);
        assertEquals("Work", card.get("alias"));
        assertTrue(String.valueOf(card.get("cardType")).equalsIgnoreCase("Business"));
        Map<String, Object> expected = new LinkedHashMap<>();
        expected.put("cif", "B12345678");
        expected.put("name", "Acme SL");
        expected.put("address", "Gran Via 1");
        expected.put("postalCode", "28013");
        expected.put("city", "Madrid");
        // Billing info is stored on the card as one map with the keys cif, name, address,
        // postalCode and city.
        assertEquals(expected, card.get("billingInfo"));
        clickInDialog(R.id.btn_dialog);
        // Dismissing the success dialog starts the wallet list again.
        assertEquals(PaymentMethodListActivity.class.getName(),
                shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
    }
}
