package com.bh.tools;

import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Entry point for a person who wants to "start" the app under Robolectric, outside the test suite:
 *   see the README (java -cp ... com.bh.tools.RunApp [steps...])
 * or, with the test class path: java -Drobolectric.usePreinstrumentedJars=false -cp ... com.bh.tools.RunApp btnLogin
 * Arguments (or -Dapp.clicks) are the steps, in order (see AppSession).
 */
public final class RunApp {
    private RunApp() {
    }

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (args.length > 0) {
            System.setProperty("app.clicks", String.join(",", args));
        }
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        Result result = junit.run(AppSession.class);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
