// Stand-in for Fabric, the crash reporting service's starter, which can't be had here:
// it starts no kit and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
