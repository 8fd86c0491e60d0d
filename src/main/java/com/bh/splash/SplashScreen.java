/*
 * Launch screen that decides where the app goes next. onCreate clears any guest session and
 * records an offerId extra. It then asks the token presenter for the lock status when a UUID is
 * stored, or goes straight to checkUpdate. An available update stops the flow at a non-cancellable
 * dialog; Cancel, no update and a failed check all move on to checkToken, which leads to
 * HomeActivity or number verification. The id and isPush fields are the shared state that
 * TokenPresenterImpl reads to forward the offer.
 */
package com.bh.splash;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.utility.BaseActivity;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

public class SplashScreen extends BaseActivity {
        /**
         * Guest mode as read from preferences at startup, before it is cleared.
         */
        private boolean guestCheck;
        /**
         * id holds the offerId extra, packageName builds the store links, and key is the token
         * read in onNewIntent.
         */
        private String id,packageName,key;
        private boolean isPush;
        private Tokenpresenter tokenpresenter;

        /**
         * The dialog cannot be dismissed by tapping outside it, so the user has to pick Update,
         * which leaves the app, or Cancel, which resumes the token check.
         */
        private void showDialog() {
                String mes = getString(R.string.forced_update);
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreen.this);
                builder.setTitle("Update Available");
                builder.setCancelable(false);
                builder.setMessage(mes);
                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                                try {
                                        // On API levels up to N the store is opened through the
                                        // application context, which needs FLAG_ACTIVITY_NEW_TASK
                                        // because that context is not an activity.
                                        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.N){
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                getApplicationContext().startActivity(intent);
                                        }else {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                        }

                                        finish();
                                } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                                        finish();
                                }


                        }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                                tokenpresenter.checkToken();
                        }
                });
                builder.show();

        }


        /**
         * Also called by TokenPresenterImpl once the lock status says unlocked, so both startup
         * paths pass through the update check.
         */
        public void checkUpdate(){
                showProgress();
                AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(this)
                        .withListener(new AppUpdaterUtils.UpdateListener() {
                                @Override
                                public void onSuccess(Update update, Boolean isUpdateAvailable) {
                                        stopProgress();
                                        if (isUpdateAvailable) {
                                                showDialog();
                                        } else {

                                                tokenpresenter.checkToken();
                                        }

                                }

                                @Override
                                public void onFailed(AppUpdaterError error) {
                                        stopProgress();
                                        tokenpresenter.checkToken();
                                }
                        });
                appUpdaterUtils.start();

        }

        /**
         * Read by TokenPresenterImpl.getToken to forward the offer to HomeActivity.
         */
        public String getId() {
                return id;
        }

        public boolean isPush() {
                return isPush;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.activity_splash_screen);
                // Clearing the flag and the token means checkToken later finds no token and sends
                // a former guest to number verification.
                guestCheck = AppPreferences.getInstance().isGuestMode();
                if (guestCheck) {
                        AppPreferences.getInstance().setIsGuestMode(false);
                        AppPreferences.getInstance().setLoggedInToken(null);
                }
                tokenpresenter = new TokenPresenterImpl(this);

                packageName=this.getPackageName();
                // Offer id passed in by a push notification
                Intent intent = getIntent();
                if (null != intent) {
                        if (intent.hasExtra("offerId")) {
                                String promoId = intent.getStringExtra("offerId");
                                setId(promoId);
                                setPush(true);

                        }
                }

                // With a stored UUID the lock status is checked first, and appLockstatus only
                // continues to checkUpdate when the app is not locked.
                if (AppPreferences.getInstance().getUuid()!=null&&!AppPreferences.getInstance().getUuid().isEmpty()) {

                        tokenpresenter.appLockstatus();
                }else{
                        checkUpdate();
                }


        }



        @Override

        protected void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                if (null != intent) {
                        if (intent.hasExtra("offerId")) {
                                String promoId = intent.getStringExtra("offerId");
                                setId(promoId);
                                setPush(true);
                                // A null offerId value makes this test fail, so the intent is
                                // ignored apart from setting isPush.
                                if (null != id) {
                                        key = AppPreferences.getInstance().getLoggedInToken();
                                        if(null!=key&&!key.isEmpty()){
                                                Constant.setHeader(key);
                                                tokenpresenter.getToken();

                                        }else {

                                                startActivity(new Intent(this, NumberVerificationActivity.class));
                                                finish();
                                        }
                                }
                        }
                }
        }

        public void setId(String id) {
                this.id = id;
        }

        public void setPush(boolean push) {
                isPush = push;
        }


        /**
         * Stop network call indicator.
         */
        public void stopProgress() {
                hideProgressDialog();
        }

        /**
         * Showing network call progress indicator.
         */
        public void showProgress() {
                showProgressDialog(this);
        }
}
