package com.renmefen.rental.data;

import com.renmefen.rental.AppRun;
import com.renmefen.rental.data.api.repository.PlanRepository;
import com.renmefen.rental.data.api.repository.RentalApi;
import com.renmefen.rental.data.api.repository.RentalApiClient;
import com.renmefen.rental.data.api.repository.RentalStatusApi;
import com.renmefen.rental.domain.entity.AccessRequest;
import com.renmefen.rental.domain.entity.BannerItem;
import com.renmefen.rental.domain.entity.RentalDetails;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.Status;
import com.renmefen.rental.domain.entity.SubscriptionCheckout;
import com.renmefen.rental.domain.entity.VehicleFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Repositories through the app's Retrofit stack (component providers) against the backend replacement, and their mappers. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryMappingTest {

    /**
     * A fresh AppRun per test keeps edits to backend state from leaking into other tests; tearDown
     * closes it.
     */
    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void userStatusMapsPendingServices() throws Exception {
        // The test relies on these being the maps the backend serves, so the puts below change
        // what the next request returns.
        Map<String, Object> rental = run.backend.state().rentals("u-ana").get(0);
        rental.put("state", "CAR_READY");
        rental.put("feedbackDone", false);
        ((Map<String, Object>) rental.get("agent")).put("estimatedTimeInMinutes", 12.7);
        Map<String, Object> newReturn = new HashMap<>();
        newReturn.put("date", "2024-03-06T10:00:00.000+0000");
        newReturn.put("address", "Gran Vía 1, Madrid");
        Map<String, Object> extension = new HashMap<>();
        extension.put("_id", "ext-1");
        // The extension's status state is numeric; the assertions below expect the value 1 to map
        // to ApprovedStatus.
        extension.put("status", Collections.singletonMap("state", 1));
        extension.put("newReturn", newReturn);
        rental.put("extension", extension);
        // Signing in comes after the edits, so the first status request already sees the changed
        // rental.
        run.signIn();

        RentalStatusApi statusApi = run.provided("listMapper");
        // Only the one rental is pending, so the list holds a single service record, and the
        // extension becomes that record's detail.
        Status status = statusApi.fetchStatus();
        assertEquals(1, status.getPendingServices().size());
        ServiceRecord service = status.getPendingServices().get(0);
        assertEquals("srv-ana-1", service.getId());
        assertEquals("R-100001", service.getOrderId());
        assertSame(ServiceRecord.ServiceState.CarReady.INSTANCE, service.getState());
        assertSame(ServiceRecord.ServiceType.Rental.INSTANCE, service.getServiceType());
        RentalDetails details = service.getStatusInfo();
        assertEquals("Carlos Ruiz", details.getVehicle().getName());
        assertEquals("+34910000001", details.getVehicle().getPhone());
        assertEquals(12, details.getVehicle().getCode());
        assertEquals("Calle Mayor 10", details.getPricing().getStreet());
        assertEquals("28013", details.getPricing().getPostalCode());
        assertEquals("Puerta del Sol, 1, 28013 Madrid", details.getPickupLocation().getLocation());
        assertEquals(1709287200000L, details.getPickupLocation().getDateTime().getTime());
        assertEquals(1709546400000L, details.getReturnLocation().getDateTime().getTime());
        assertEquals("S", details.getReference());
        assertEquals("Urbano", details.getNotes());
        AccessRequest extensionRequest = service.getDetail();
        assertEquals("ext-1", extensionRequest.getCode());
        // The extension's start date is parsed from newReturn's date string, with its +0000
        // offset, into epoch milliseconds.
        assertEquals(1709719200000L, extensionRequest.getStartDate().getTime());
        assertSame(AccessRequest.RequestStatus.ApprovedStatus.instance, extensionRequest.getStatus());
        assertTrue(status.getSubscriptionInvites().isEmpty());
        assertNull(status.getSubscription());

        // a state the app does not know fails the whole status
        rental.put("state", "SOMEWHERE_ELSE");
        // An unknown state string makes the mapper throw IllegalStateException instead of mapping
        // to a default; fail() proves the throw happened.
        try {
            statusApi.fetchStatus();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void catalogItemTextsFollowTheDeviceLanguage() throws Exception {
        RentalApiClient client = run.provided("accountServiceFactory");
        SpecificPlan compact = client.fetchAccount("plan-compact-month");
        assertEquals("50 € off the first month", compact.getSaleText());
        assertEquals("Offer", compact.getBadge().getText());
        assertEquals("#C62828", compact.getBadge().getColor());
        assertTrue(compact.isFullMonth());
        assertTrue(compact.isOnSale());
        assertEquals(449.0, compact.getSalePrice(), 0);
        assertEquals(3, compact.getCommitmentMonths());
        assertEquals(1500.0, compact.getKmsIncluded(), 0);
        List<VehicleFilter> features = compact.getFeatures();
        // Feature order follows the backend data, so index 0 and index 3 carry different
        // transmission types.
        assertSame(VehicleFilter.TransmissionType.TransmissionVariantC.instance, features.get(0).getType());
        assertEquals(Collections.singletonList("automatic"), features.get(0).getValues());
        assertSame(VehicleFilter.TransmissionType.TransmissionVariantD.instance, features.get(3).getType());
        assertEquals(Arrays.asList("ad-compact-km1000", "ad-compact-commit12"),
                Arrays.asList(compact.getAddons().get(0).getAddonId(), compact.getAddons().get(1).getAddonId()));

        // a device language the plan has no texts in: the plan's default language (Spanish)
        RuntimeEnvironment.setQualifiers("de-rDE");
        compact = client.fetchAccount("plan-compact-month");
        assertEquals("50 € menos el primer mes", compact.getSaleText());
        assertEquals("Oferta", compact.getBadge().getText());

        // no badge: an empty white one; no features block
        SpecificPlan suv = client.fetchAccount("plan-suv-partial");
        // A plan without a badge still gets a badge object: empty text and white. A missing
        // features block maps to null, not an empty list.
        assertEquals("", suv.getBadge().getText());
        assertEquals("#FFFFFF", suv.getBadge().getColor());
        assertFalse(suv.isFullMonth());
        assertNull(suv.getFeatures());
        assertFalse(suv.isPurchasable());
    }

    @Test
    public void subscriptionQuoteMapsAddOnLimits() throws Exception {
        RentalApi rentals = new RentalApi(run.provided("apiServiceFactory"));
        SubscriptionCheckout quote = rentals.fetchPlanDetails("plan-urban-partial", true,
                Arrays.asList("ad-urban-days4", "ad-urban-deliv2", "ad-urban-km500", "ad-urban-commit6"), null);
        // Pair holds the plan's included amount plus the add-on's amount, then the add-on's price.
        // The total is 149 + 60 + 18 + 25 - 10 + 15 = 257, so the commitment add-on's negative
        // price lowers it.
        Map<String, Pair<Double, Double>> limits = quote.getAddons();
        // included by the plan plus the add-on, with the add-on's price
        assertEquals(new Pair<>(12.0, 60.0), limits.get("DAYS"));
        assertEquals(new Pair<>(6.0, 18.0), limits.get("DELIVERIES"));
        assertEquals(new Pair<>(1500.0, 25.0), limits.get("MILEAGE"));
        assertEquals(new Pair<>(6.0, -10.0), limits.get("COMMITMENT"));
        assertEquals(149.0, quote.getSubscriptionPrice(), 0);
        assertEquals(15.0, quote.getRemoveExcessPrice(), 0);
        assertEquals(257.0, quote.getTotal(), 0);

        SubscriptionCheckout plain = rentals.fetchPlanDetails("plan-compact-month", false, null, null);
        // Without add-ons the map is null rather than empty.
        assertNull(plain.getAddons());
        assertEquals(50.0, plain.getDiscountByOffer(), 0);
        // The total equals the plan's sale price of 449; the 50 offer discount is reported
        // separately.
        assertEquals(449.0, plain.getTotal(), 0);
    }

    @Test
    public void tutorialPagesFollowTheDeviceLanguage() throws Exception {
        PlanRepository tutorials = run.provided("dataStoreProvider");
        List<BannerItem> pages = tutorials.getPlans();
        assertEquals(2, pages.size());
        assertEquals("We bring you the car", pages.get(0).getTitle());
        // no texts in the device language: the tutorial's default language (Spanish)
        RuntimeEnvironment.setQualifiers("de-rDE");
        // The same repository is called again after the locale change, so the texts are chosen per
        // call rather than cached in the first locale.
        assertEquals("Te llevamos el coche", tutorials.getPlans().get(0).getTitle());
    }

    @Test
    public void remoteConfigServesTheDefaultsFile() {
        RemoteConfig config = run.provided("preferenceStoreProvider");
        // Values come from the defaults file. A missing key yields an empty string rather than
        // null or an exception.
        assertTrue(config instanceof RemoteConfigRepository);
        assertEquals("8:00", config.getString("bookingOpenHour"));
        assertEquals(30, config.getInt("bookingIntervalMinutes"));
        // 604800000 ms is seven days.
        assertEquals(604800000L, config.getLong("purchaseAttributionTTLMillis"));
        assertTrue(config.getBoolean("showRentals"));
        assertEquals("", config.getString("noSuchKey"));
    }
}
