// Stand-in for the Fabric kit type of the crash reporting service, which can't be had here.
package io.fabric.sdk.android;

public abstract class Kit {
}
