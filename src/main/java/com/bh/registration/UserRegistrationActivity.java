/*
 * Registration screen that collects name, email, ZIP code and an email-notification choice, then
 * hands them to the registration presenter. A tap on the register button shows a progress dialog,
 * checks the fields and either marks the bad ones or calls register. On failure the presenter
 * calls back into openHelpDialogView, which builds a help dialog with a tappable email link placed
 * by character offsets set in buildChanges. The terms text gets two tappable spans that open links
 * in a web fragment stacked over the form.
 */
package com.bh.registration;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bh.R;
import com.bh.utility.BaseActivity;
import com.bh.webview_fragment.NewTabFragment;

import java.util.regex.Pattern;

public class UserRegistrationActivity extends BaseActivity implements View.OnClickListener {
    EditText emailField,firstNameField,lastNameField,zipCodeField;
    CheckBox subsCheckBox;
    TextView termsText, phoneText;
    private TextView dialogContent;
    Button registerButton;
    /**
     * Created in onCreate, so it is in place before the register button can be tapped.
     */
    private registrationpresenter impl;
    private AlertDialog alert;
    // Bounds of the e-mail link within the help text
    private int helpLinkStart=0,helpLinkEnd =0;

    /**
     * Sets the help-link offsets that behaviourAlert later passes to setSpan, so it has to run
     * before any help dialog is built.
     */
    private void buildChanges() {

        if ("carrier".equalsIgnoreCase("portal")) {
            getSupportActionBar().setLogo(R.drawable.benefit);

            TextView countryNameField = findViewById(R.id.countryName);
        }

        // The two offsets must stay inside the length of the help_text string, or setSpan throws
        // when the dialog opens.
        if ("carrier".equalsIgnoreCase("carrier")) {
            helpLinkStart =  173;
            helpLinkEnd =  178;
        }

        else if ("carrier".equalsIgnoreCase("prepaid")) {
            helpLinkStart =  170;
            helpLinkEnd =  175;
        }

    }


    /**
     * Only the case with all four fields empty gets the general alert; if any field is filled,
     * checkValidInput marks each remaining problem on its own field.
     */
    private void checkInput() {
        // All fields left empty
        if (TextUtils.isEmpty(emailField.getText())
                && TextUtils.isEmpty(firstNameField.getText())
                &&TextUtils.isEmpty(lastNameField.getText())
                &&TextUtils.isEmpty(zipCodeField.getText())) {
            super.showAlertDialog("Please fill out all the fields", this);
            hideProgressDialog();

        }
        else{
                checkValidInput();

        }

    }

    /**
     * Every field is checked before deciding, so all invalid fields show their error at once
     * rather than one per tap.
     */
    private void checkValidInput() {
        String registeredInfoError = "Please enter a valid ";
        int errorCount = 0;
        if (TextUtils.isEmpty(firstNameField.getText())) {
            firstNameField.setError(registeredInfoError + "first name");
            errorCount++;
        }
        if (TextUtils.isEmpty(lastNameField.getText())) {
            lastNameField.setError(registeredInfoError + "last name");
            errorCount++;
        }
        if (TextUtils.isEmpty(emailField.getText()) || !Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches()) {
            emailField.setError(registeredInfoError + "email");
            errorCount++;
        }
        // Accepts five digits, optionally followed by a hyphen or single whitespace and four more
        // digits: "12345", "12345-6789" and "123456789" pass, while "1234" and "12345-678" fail.
        String REGEX = "^\\d{5}(?:[-\\s]?\\d{4})?$";
        if (TextUtils.isEmpty(zipCodeField.getText()) || !Pattern.matches(REGEX, zipCodeField.getText())) {
            zipCodeField.setError(registeredInfoError + "Zip");
            errorCount++;
        }
        if (errorCount == 0) {
            // The progress dialog stays up here, since the presenter's callbacks are what hide it.
            impl.register(firstNameField.getText().toString(),lastNameField.getText().toString(), emailField.getText().toString(),zipCodeField.getText().toString());

        }
        else {
            // No request goes out on this path, so the dialog shown by onClick is hidden here
            // instead.
            hideProgressDialog();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sprint_user_reg);
        emailField = findViewById(R.id.email);
        firstNameField = findViewById(R.id.firstName);
        lastNameField = findViewById(R.id.lastName);
        zipCodeField = findViewById(R.id.zipCode);
        subsCheckBox = findViewById(R.id.checkSubs);
        termsText = findViewById(R.id.textTnc);
        registerButton = findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(this);
        // The presenter keeps this activity so it can read the checkbox and open the help dialog
        // when the reply arrives.
        impl=new RegistraionPresenterImpl(this);
        buildChanges();
        behaviour();
    }


    /**
     * The page is stacked over the form inside fragmentHolder and added to the back stack, so
     * onBackPressed can remove it.
     */
    private void showWebPage(String linkUrl) {
        NewTabFragment newTabFragment = new NewTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", linkUrl);
        newTabFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentHolder, newTabFragment).addToBackStack("web_frag").commit();
    }

    private void behaviour() {
        SpannableString span = SpannableString.valueOf(getResources().getString(R.string.sprint_terms));
        termsText.setLinkTextColor(getResources().getColor(R.color.buttonBlue));
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebPage("https://www.carrier.example/en/legal/rewards-terms.html");
            }
        }, 73, 91, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebPage("https://www.carrier.example/en/legal/privacy-policy.html");
            }
        }, 96, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(span);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod, and the
        // transparent highlight stops the tapped text from staying tinted.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);
    }
    /**
     * Read by the presenter while it builds the registration body.
     */
    public boolean CheckSubsStatus(){
        return subsCheckBox.isChecked();
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack nothing happens, so back does not close this screen; it only
        // removes stacked web pages.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View view) {
       switch (view.getId())
       {
           case R.id.btnRegister:
               // The dialog is shown before validation, and each outcome of checkInput or of the
               // request hides it again.
               showProgressDialog(this);
               checkInput();
               break;
           default:break;
       }
    }

    /**
     * Builds a new dialog each time it is called and overwrites alert, so a repeated failure does
     * not reuse the earlier view.
     */
    public void openHelpDialogView() {
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.help_prompt, null);
          alert = new AlertDialog.Builder(this).create();
        phoneText = dialogView.findViewById(R.id.phone);
         TextView emailText = dialogView.findViewById(R.id.email);
        dialogContent = dialogView.findViewById(R.id.dialogContent);

        // Must run after phoneText and dialogContent are looked up above, because behaviourAlert
        // styles both and sets the span on dialogContent.
        behaviourAlert();
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {placeCall();}
        });

        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail(UserRegistrationActivity.this);
            }
        });

        alert.setView(dialogView);
        alert.setCancelable(true);
        alert.show();
    }
    private void behaviourAlert() {
        SpannableString span = SpannableString.valueOf(getResources().getString(R.string.help_text));
        if ("carrier".equalsIgnoreCase("prepaid")) {
            dialogContent.setLinkTextColor(getResources().getColor(R.color.boost_orange));
            phoneText.setTextColor(getResources().getColor(R.color.boost_orange));
        }
        if ("carrier".equalsIgnoreCase("carrier"))
            dialogContent.setLinkTextColor(getResources().getColor(R.color.buttonBlue));

        // With the offsets still at their initial 0 and 0, the span is empty and the help text has
        // no tappable part.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                 sendEmail(UserRegistrationActivity.this);
            }
        }, helpLinkStart, helpLinkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogContent.setText(span);
        dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialogContent.setHighlightColor(Color.TRANSPARENT);
    }

}
