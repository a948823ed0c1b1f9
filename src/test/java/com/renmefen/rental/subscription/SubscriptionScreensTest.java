package com.renmefen.rental.subscription;

import android.app.Activity;

import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreensTest {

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
        run.close();
    }

    @Test
    public void explore() {
        SpecificPlanDetailActivity detail = run.launch(SpecificPlanDetailActivity.class,
                SpecificPlanDetailActivity.Companion.createIntent(host, "plan-compact-month"));
        run.settle();
        System.out.println("DETAIL\n" + AppRun.screen(detail));
        detail.findViewById(R.id.btn_select_plan).performClick();
        SubscriptionCheckoutActivity checkout = run.next(SubscriptionCheckoutActivity.class);
        run.settle();
        System.out.println("CHECKOUT\n" + AppRun.screen(checkout));
        PlanDetailActivity plan = run.launch(PlanDetailActivity.class,
                PlanDetailActivity.Companion.createIntent(host, "plan-urban-partial"));
        run.settle();
        System.out.println("PLAN\n" + AppRun.screen(plan));
    }
}
