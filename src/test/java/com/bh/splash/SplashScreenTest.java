package com.bh.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void freshLaunchEndsOnNumberVerification() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Screens.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NumberVerificationActivity.class.getName(), next.getComponent().getClassName());
    }
}
