// Stand-in for Fabric (io.fabric.sdk.android:fabric), which no package registry here serves: the
// base class of the kits handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {

    public abstract String getIdentifier();

    public abstract String getVersion();
}
