/*
 * Application subclass that, at startup, turns on crash reporting, keeps itself and its
 * application context in static fields, sets a StrictMode VM policy and activates app-event
 * logging. It lazily builds one Volley request queue shared by both addToRequestQueue overloads,
 * wraps AESHelper for string encryption and decryption, and reports whether the active network is
 * connected or connecting. getInstance, getmContext and hasNetwork rely on onCreate having run,
 * because the static fields stay null until then.
 */
package com.bh.controller;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.bh.utility.AESHelper;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.appevents.AppEventsLogger;

import io.fabric.sdk.android.Fabric;

import java.util.Objects;

public class AppController extends Application {



	public static final String TAG = "AppController";
	private RequestQueue mRequestQueue;
	private static AppController mInstance;
	/**
	 * Thirty-second timeout applied only by the one-argument addToRequestQueue; the tagged
	 * overload keeps whatever retry policy the request already has.
	 */
	private final int volleyTimeOutMs = 30000;

	private static Context mContext;

	private void configureCrashReporting() {

		final CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();

		// Set up Crashlytics
		Fabric.with(this, new Crashlytics.Builder().core(core).build());


	}


	public static Context getmContext() {
		return mContext;
	}


	@Override
	public void onCreate() {
		super.onCreate();


		//Crash Reporting
		configureCrashReporting();



		mInstance = this;
		mContext = getApplicationContext();
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		// build flavor check
		if ("sprint".equalsIgnoreCase("Sprint")) {
			AppEventsLogger.activateApp(this);
		}

	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			// -Dbh.api=http://host:port sends every request to that scheme and host, path and query kept.
			final String api = System.getProperty("bh.api");
			// A null stack lets Volley pick its default. The regex matches letters, then ://, then
			// everything up to the first slash, so only that prefix is swapped. The queue is built
			// once, so the property is read only on the first call.
			mRequestQueue = Volley.newRequestQueue(getApplicationContext(), api == null ? null
					: new HurlStack(url -> url.replaceFirst("^[a-zA-Z]+://[^/]+", api)));
		}

		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setRetryPolicy(new DefaultRetryPolicy(volleyTimeOutMs,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG; unlike the other overload, no timeout or retry
		// policy is set here.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}


	public String encryption(String text) {

		String message = ""; //encrypted result
		String key = "YourSecKey"; //key used to encrypt data

		try {

			// Any exception from AESHelper yields the empty string, so an empty result can mean
			// failure.
			message = AESHelper.encrypt(key, text);
		} catch (Exception e) {
			return message;
		}
		return message;
	}

	public String decryption(String text) {
		String message = ""; //decrypted result

		String key = "YourSecKey"; //key used to decrypt data
		try {

			message = AESHelper.decrypt(key, text);
		} catch (Exception e) {
			return message;
		}
		return message;
	}

	public boolean hasNetwork() {
		// requireNonNull throws if the connectivity service is unavailable; a null active network
		// counts as offline.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) Objects.requireNonNull(mContext.getSystemService(Context.CONNECTIVITY_SERVICE)))
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

}
