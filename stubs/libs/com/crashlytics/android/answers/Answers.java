// Stand-in for Answers (com.crashlytics.sdk.android:answers), which no package registry here
// serves: the kit the app hands to Fabric.with. The app logs no Answers events itself.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:answers";
    }

    @Override
    public String getVersion() {
        // A fixed string here, not a real SDK version.
        return "stand-in";
    }
}
