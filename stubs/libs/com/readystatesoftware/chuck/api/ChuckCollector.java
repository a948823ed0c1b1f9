// Stand-in for the ChuckCollector of the Chuck HTTP inspector: the served Chuck library
// (com.readystatesoftware.chuck:library 1.1.0) has ChuckInterceptor but no collector class. A plain
// stand-in with the members the app calls: errors handed to it are written to the Android log
// under their tag; nothing is shown in a notification or stored.
package com.readystatesoftware.chuck.api;

import android.content.Context;
import android.util.Log;

public class ChuckCollector {

    public ChuckCollector(Context context) {
    }

    /** Logs an error under the given tag. */
    public void onError(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
