package com.renmefen.rental.booking;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.di.component.AppComponentImpl;
import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivity;
import com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import javax.inject.Provider;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    private AppRun run;

    @Before public void setUp() { run = new AppRun(); }
    @After public void tearDown() { run.close(); }

    @SuppressWarnings("unchecked")
    RentalManager rentals() {
        try {
            Field field = AppComponentImpl.class.getDeclaredField("provideDataRepositoryProvider");
            field.setAccessible(true);
            Object component = RenmefenApplication.Companion.get(run.app).getAppComponent();
            return ((Provider<RentalManager>) field.get(component)).get();
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    @Test public void promo() {
        run.signIn();
        PromoCodeActivity promo = run.launch(PromoCodeActivity.class, PromoCodeActivity.createIntent(run.app));
        run.settle();
        System.out.println("PROMO1\n" + AppRun.screen(promo));
        ((EditText) promo.findViewById(R.id.et_promo_code)).setText("WELCOME10");
        promo.findViewById(R.id.btn_apply).performClick();
        run.settle();
        System.out.println("PROMO2\n" + AppRun.screen(promo) + " toast=" + ShadowToast.getTextOfLatestToast());
        System.out.println("STATE " + run.backend.state().promoCodes("u-ana"));
        ((EditText) promo.findViewById(R.id.et_promo_code)).setText("NOPE99");
        promo.findViewById(R.id.btn_apply).performClick();
        run.settle();
        System.out.println("PROMO3 " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test public void main() {
        run.signIn();
        MainActivity main = run.launch(MainActivity.class, MainActivity.companion.newIntent(run.app));
        ViewPager cars = main.findViewById(R.id.vp_cars);
        run.waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 4);
        System.out.println("VT0 " + rentals().getVehicleTypeId());
        cars.setCurrentItem(1);
        run.settle();
        System.out.println("VT1 " + rentals().getVehicleTypeId());
        SelectInsuranceActivity ins = run.launch(SelectInsuranceActivity.class, SelectInsuranceActivity.createIntent(run.app));
        run.settle();
        System.out.println("INS\n" + AppRun.screen(ins));
    }
}
