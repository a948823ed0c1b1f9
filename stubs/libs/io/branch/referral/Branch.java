// Stand-in for the Branch SDK (io.branch.sdk.android:library), deep-link attribution. Its real
// aar is served but reaches Branch's servers on every session start, which this host cannot do,
// so this plain stand-in replaces it: initSession calls back at once, with no error and the
// params of a plain launch (no clicked link): {"+clicked_branch_link": false,
// "+is_first_session": true only on the first session of the install}.
package io.branch.referral;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    private static final String TAG = "BranchSDK";
    private static final String PREFS = "branch_referral_shared_pref";
    private static final String KEY_SESSION_COUNT = "bnc_session_count";

    private static Branch instance;

    private final Context context;

    private Branch(Context context) {
        this.context = context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new Branch(appContext != null ? appContext : context);
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        // Branch's own getInstance logs and returns null until getAutoInstance has run, whereas
        // this stub builds the instance from the current application.
        if (instance == null) {
            Context application = ActivityThread.currentApplication();
            if (application == null) {
                Log.e(TAG, "Branch instance is not created yet. Make sure you call getAutoInstance(Context).");
                return null;
            }
            instance = new Branch(application);
        }
        return instance;
    }

    /** Starts a session and reports its referring params to the listener before returning. */
    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            params.put("+clicked_branch_link", false);
            params.put("+is_first_session", countSession() == 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Log.d(TAG, "Session started (no link, data " + data + "): " + params);
        if (callback != null) {
            callback.onInitFinished(params, null);
        }
        return true;
    }

    private synchronized int countSession() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int sessions = prefs.getInt(KEY_SESSION_COUNT, 0) + 1;
        prefs.edit().putInt(KEY_SESSION_COUNT, sessions).apply();
        return sessions;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
