// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which no package registry
// here serves. A small working replacement: the instance id and its push token are generated
// locally, kept in the app's SharedPreferences until deleteInstanceId(), and then generated anew
// on the next read. No network.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;

public final class FirebaseInstanceId {

    private static final String PREFS = "com.google.android.gms.appid";
    private static final String KEY_ID = "iid";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    private FirebaseInstanceId(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized String getId() {
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = randomString(8);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /** The push token of this instance; a new one is made when none is kept. */
    public synchronized String getToken() {
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = getId() + ":" + randomString(96);
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String id;
        final String token;
        synchronized (this) {
            id = getId();
            token = getToken();
        }
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    /** Forgets the id and its token. */
    public synchronized void deleteInstanceId() throws IOException {
        if (!prefs.edit().remove(KEY_ID).remove(KEY_TOKEN).commit()) {
            throw new IOException("Cannot delete the instance id");
        }
    }

    private String randomString(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
