package com.renmefen.rental.payment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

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
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {

    private AppRun run;
    private Activity host;

    @Before
    public void setUp() {
        run = new AppRun();
        run.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Stripe.setAcceptsCards(false);
        run.close();
    }

    static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder();
        dump(v, b);
        return b.toString();
    }
    static void dump(android.view.View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) dump(((android.view.ViewGroup) view).getChildAt(i), out);
    }

    static android.view.View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    @Test
    public void explore() {
        PaymentMethodListActivity list = run.launch(PaymentMethodListActivity.class, PaymentMethodListActivity.createIntent(host));
        run.settle();
        System.out.println("LIST\n" + AppRun.screen(list));
        RecyclerView rv = list.findViewById(R.id.rv_cards);
        System.out.println("children " + rv.getChildCount());
        // the add row is the last child
        row(rv, "Add a card").performClick();
        AddPaymentMethodActivity add = run.next(AddPaymentMethodActivity.class);
        ((EditText) add.findViewById(R.id.et_card_owner)).setText("Ana Garcia");
        ((EditText) add.findViewById(R.id.et_card_number)).setText("4242424242424242");
        ((EditText) add.findViewById(R.id.et_expiration_date)).setText("1230");
        ((EditText) add.findViewById(R.id.et_cvv)).setText("123");
        ((EditText) add.findViewById(R.id.et_card_alias)).setText("Work");
        ((Spinner) add.findViewById(R.id.sp_card_type)).setSelection(1);
        run.settle();
        System.out.println("ADD\n" + AppRun.screen(add) + " enabled=" + add.findViewById(R.id.btn_save).isEnabled());
        add.findViewById(R.id.btn_save).performClick();
        run.settle();
        System.out.println("DIALOG1 " + (ShadowDialog.getLatestDialog() == null ? null : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        System.out.println("CARDS " + run.backend.state().cards("u-ana"));
        Stripe.setAcceptsCards(true);
        add.findViewById(R.id.btn_save).performClick();
        run.settle();
        System.out.println("DIALOG2 " + (ShadowDialog.getLatestDialog() == null ? null : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        System.out.println("CARDS " + run.backend.state().cards("u-ana"));
        AddBillingInfoActivity bill = run.next(AddBillingInfoActivity.class);
        ((EditText) bill.findViewById(R.id.et_billing_name)).setText("Acme SL");
        ((EditText) bill.findViewById(R.id.et_billing_cif)).setText("B12345678");
        ((EditText) bill.findViewById(R.id.et_billing_address)).setText("Gran Via 1");
        ((EditText) bill.findViewById(R.id.et_billing_cp)).setText("28013");
        ((EditText) bill.findViewById(R.id.et_billing_city)).setText("Madrid");
        System.out.println("BILL\n" + AppRun.screen(bill) + " enabled=" + bill.findViewById(R.id.btn_save).isEnabled());
        bill.findViewById(R.id.btn_save).performClick();
        run.settle();
        System.out.println("DIALOG3 " + (ShadowDialog.getLatestDialog() == null ? null : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        System.out.println("CARDS " + run.backend.state().cards("u-ana"));
    }
}
