/*
 * Checks install attribution end to end. A fake Play Store is registered with the package manager
 * and bound to an in-process referrer service, and the app's install referrer manager is asked for
 * attribution. The test then reads what lands in default shared preferences and in the backend
 * stub's recorded attributions. playStoreWithReferrer has to run before requestAttribution,
 * because the app can only reach the referrer through the resolve entry and binding it sets up.
 * The final loop checks the manifest side: every component declared for the store's install
 * broadcast must be a broadcast receiver.
 */
package com.renmefen.rental.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.RenmefenApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Install attribution: the Play install referrer, read once by the app, kept in preferences and sent on. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    /**
     * Package name used for the installed store, for its referrer service component and for the
     * resolve entry, so that package lookup, intent resolution and binding all agree.
     */
    private static final String VENDING = "com.android.vending";

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** A Play Store on the device whose referrer service answers with the given referrer. */
    private void playStoreWithReferrer(String referrer) {
        ShadowPackageManager packages = shadowOf(run.app.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = VENDING;
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = VENDING;
        // The store package is installed next to the resolve entry and the bound service, so a
        // lookup of the store package finds it present.
        packages.installPackage(store);
        ComponentName service = new ComponentName(VENDING, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        ResolveInfo resolved = new ResolveInfo();
        resolved.serviceInfo = new ServiceInfo();
        resolved.serviceInfo.packageName = VENDING;
        resolved.serviceInfo.name = service.getClassName();
        // Registers the bind intent with its explicit component, so an intent for this action
        // resolves to the store's referrer service.
        packages.addResolveInfoForIntent(new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                .setComponent(service), resolved);
        // Any bindService call for this component gets this stub as its binder, so the referrer
        // call is answered in-process without a real store.
        shadowOf(run.app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle a(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("install_begin_timestamp_seconds", 1_600_000_000L);
                return details;
            }
        });
    }

    @Test
    public void installReferrerIsKeptForAttribution() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(run.app);
        // A channel stored before the referrer arrives; the assertions below expect it to survive
        // the referrer's own source.
        prefs.edit().putString("channel", "branch-link").commit();
        // Carries every utm field plus a gclid, and an unknown key whose value itself contains
        // '='. This checks that only known keys are copied and that the raw string is kept whole.
        String referrer = "utm_source=google&utm_medium=cpc&utm_campaign=spring&utm_term=car&utm_content=ad1&gclid=G-1&odd=a=b";
        playStoreWithReferrer(referrer);

        // Starts the read; results arrive asynchronously, hence the waits on preference keys that
        // follow.
        RenmefenApplication.Companion.get(run.app).getInstallReferrerManager().requestAttribution();
        run.waitFor(() -> prefs.contains("rawAttribution"));
        assertEquals(referrer, prefs.getString("rawAttribution", null));
        assertEquals("branch-link", prefs.getString("channel", null)); // the first source seen stays
        assertEquals("cpc", prefs.getString("medium", null));
        assertEquals("spring", prefs.getString("campaign", null));
        assertEquals("car", prefs.getString("term", null));
        assertEquals("ad1", prefs.getString("content", null));
        assertEquals("G-1", prefs.getString("cid", null));
        // Keys outside the known set are not copied into preferences.
        assertFalse(prefs.contains("odd"));
        // AppRun points "attribution_endpoint_key" at the replacement, which records the post.
        run.waitFor(() -> prefs.getBoolean("isAttributionSent", false));
        // Exactly one post reached the backend stub, and it carries the raw referrer under
        // attribution.
        assertEquals(1, run.backend.state().attributions().size());
        assertEquals(referrer, run.backend.state().attributions().get(0).get("attribution"));
        assertTrue(prefs.contains("attributionUpdated"));

        // The Play Store's install broadcast may only name receivers.
        for (ResolveInfo receiver : run.app.getPackageManager().queryBroadcastReceivers(
                new Intent("com.android.vending.INSTALL_REFERRER").setPackage(run.app.getPackageName()), 0)) {
            assertTrue(receiver.activityInfo.name, BroadcastReceiver.class.isAssignableFrom(Class.forName(receiver.activityInfo.name)));
        }
    }
}
