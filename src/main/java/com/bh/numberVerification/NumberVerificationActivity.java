/*
 * Drives the phone-number sign-in screen, handing every request to a Numberpresenter and showing
 * results as fragments in one holder. onCreate asks for the phone-state permission; once it is
 * granted, the device id becomes the uuid that is saved and sent with the lock-status, number and
 * code requests. The login button checks the typed number locally and then remotely, and the guest
 * button requests a guest token. A static lock flag, set from the lock-status reply, turns both
 * buttons into a jump to the locked page.
 */
package com.bh.numberVerification;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bh.AppPreferences;
import com.bh.R;
import com.bh.fragment.AppLockedFragment;
import com.bh.fragment.OTPFragment;
import com.bh.fragment.SwitchToSprintFragment;
import com.bh.homepage.HomePageImplementor;
import com.bh.utility.BaseActivity;
import com.bh.webview_fragment.NewTabFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberVerificationActivity extends BaseActivity implements View.OnClickListener {
    private Button btnLogin, btnGuest;
    /**
     * Back-stack name shared by every fragment this activity adds.
     */
    private String frag = "fragment";
    /**
     * Raw text as typed, kept by checkInput and handed to the code page.
     */
    private String number;
    private EditText phoneInput;
    private HomePageImplementor impl;
    /**
     * Set by the first back press on an empty stack and cleared two seconds later by a posted
     * Runnable.
     */
    private boolean doubleBackToExitPressedOnce;
    private Numberpresenter otPpresenter;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Empty until the phone permission is granted in this instance; validateNumber and checkOTP
     * send whatever it holds.
     */
    private String uuid = "";
    private boolean hasAndroidPermissions = false;
    /**
     * Static, so the value is shared by all instances and kept while the process lives; only
     * appStatusCheck writes it.
     */
    private static Boolean appStatus = false;

    public static void appStatusCheck(boolean status) {
        appStatus = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_verification_page);
        requestPermission();
        otPpresenter = new NumberPresenterImpl(this);
        phoneInput = findViewById(R.id.inputPhoneNumber);
        // The watcher inserts formatting characters while typing; checkInput's pattern and digit
        // strip cope with them.
        phoneInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        btnGuest = findViewById(R.id.guestMode);
        btnGuest.setOnClickListener(this);

        buildChanges();
    }

    /**
     * With these literals the comparison is false, so the guest button keeps its layout colour.
     */
    private void buildChanges(){
        if ("sprint".equalsIgnoreCase("boost"))
            btnGuest.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Accepts ten digits whose first and fourth digits are 2 to 9, with any non-digits around or
     * between the three groups, then strips the text to digits. For example, (415) 555-0123
     * becomes 4155550123 and goes to the presenter. +1 415 555 0123 fails because the leading 1 is
     * taken as the first digit, so it opens the switch dialog. Empty input shows an alert.
     */
    private void checkInput() {
        number = String.valueOf(phoneInput.getText());
        if (!number.isEmpty()) {
            Pattern pattern = Pattern.compile("\\D*([2-9]\\d{2})(\\D*)([2-9]\\d{2})(\\D*)(\\d{4})\\D*");
            Matcher matcher = pattern.matcher(number);
            if (matcher.matches()) {
                String PhoneNumber = number.replaceAll("[^\\d]", "");
                validateNumber(PhoneNumber);
            } else {
                switchDialog();
            }

        } else {
            super.showAlertDialog(getString(R.string.enter_phone_number), this);
        }
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * An empty result array means the request was interrupted and is ignored, and the permission
     * is re-read rather than taken from grantResults. When granted, the device id becomes the
     * uuid, is saved, and the lock status is checked. When denied on API level M or later with a
     * rationale due, the dialog's OK re-requests. Otherwise nothing happens, so a permanently
     * refused permission leaves uuid empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean phoneStateGranted = ActivityCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

                    if (phoneStateGranted) {
                        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                        uuid = telephonyManager.getDeviceId();
                        AppPreferences.getInstance().setUuid(uuid);
                        otPpresenter.appLockstatus();

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                showMessageOKCancel("You have to accept the permission",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Both buttons first consult the static lock flag and open the locked page when it is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                if (!appStatus) {
                    // Without the permission the number is not checked; the permission is
                    // requested again instead.
                    hasAndroidPermissions = checkPermission();
                    if (hasAndroidPermissions) {
                        checkInput();
                    } else {
                        requestPermission();
                    }
                } else {
                    openApplockedPage();
                }
                break;
            case R.id.guestMode:

                // The dialog is shown before the lock test; on the locked path openApplockedPage
                // hides it.
                showProgressDialog(this);

                if (!appStatus) {
                    String boostName = "";
                    String sprintName = "";

                    if ("sprint".equalsIgnoreCase("boost"))
                        boostName = "Boost";

                    if ("sprint".equalsIgnoreCase("Sprint"))
                        sprintName = "Sprint";

                    // The second name wins when both are set; with these literals name is the
                    // second capitalised name.
                    String name = sprintName.isEmpty() ? boostName : sprintName;
                    otPpresenter.guestUser(name);
                } else {
                    openApplockedPage();
                }
                break;
        }
    }


    /**
     * Shown when the number fails the local pattern or the server check. Like the other fragment
     * methods, it hides the dialog and commits allowing state loss, so it can run from a network
     * callback after the activity's state is saved.
     */
    public void switchDialog() {
        SwitchToSprintFragment addFrag = new SwitchToSprintFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_holder, addFrag);
        transaction.addToBackStack(frag);
        hideProgressDialog();
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends the current uuid, which is empty when the permission was never granted here.
     */
    public void validateNumber(String data) {
        otPpresenter.validateNumber(data, uuid);
    }

    public void showAlert(String data) {
        super.showAlertDialog(data, this);
    }

    public void checkOTP(String text) {
        otPpresenter.checkOTP(text, uuid);
    }

    /**
     * Passes the number as typed, separators included, under the key phone.
     */
    public void openOtpPage() {
        OTPFragment addFrag = new OTPFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle b = new Bundle();
        b.putString("phone", number);
        addFrag.setArguments(b);
        transaction.replace(R.id.fragment_holder, addFrag);
        transaction.addToBackStack(frag);
        hideProgressDialog();
        transaction.commitAllowingStateLoss();
    }

    public void openApplockedPage() {
        AppLockedFragment addFrag = new AppLockedFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_holder, addFrag);
        transaction.addToBackStack(frag);
        hideProgressDialog();
        transaction.commitAllowingStateLoss();
    }

    /**
     * Uses plain commit(), which throws if called after state is saved, and leaves the progress
     * dialog as it is.
     */
    public void openWebPage() {
        String url = "https://www.carrier.example/";
        NewTabFragment newFr = new NewTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        newFr.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_holder, newFr);
        transaction.addToBackStack(frag);
        transaction.commit();
    }

    /**
     * Guarded so that popping an empty stack does nothing.
     */
    public void pop() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * With fragments on the stack, back pops one. On an empty stack the first press warns and arms
     * the flag, and a second press within 2000 ms starts the home screen and then runs the default
     * back handling. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500
     * ms only warn twice.
     */
    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (doubleBackToExitPressedOnce) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit",
                    Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);

        } else {
            pop();
        }
    }

    /**
     * Wrappers the presenter calls to show and hide BaseActivity's progress dialog.
     */
    public void showprogres() {
        showProgressDialog(this);
    }

    public void stopprogres() {
        hideProgressDialog();
    }
}
