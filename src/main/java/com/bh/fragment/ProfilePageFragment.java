/*
 * Shows and edits the user's profile: first name, last name, email and zip. onViewCreated finds
 * the views, applies brand colours, wires listeners and loads the profile through
 * HomePageImplementor.getProfileData, which fills the fields and stores the result in profile.
 * isEdit records what the toggle button does next, and toggleStates enables the fields from it
 * before flipping it. Save validates in saveNewInput and sends through SaveprofileData, while
 * Cancel restores the fields from profile. The terms and policy links open in HomeActivity's web
 * view.
 */
package com.bh.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bh.Data;
import com.bh.IServiceResponseListener;
import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.model.ProfileGetData;
import com.bh.utility.BaseFragment;

import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ProfilePageFragment extends BaseFragment implements View.OnClickListener {

    private Button toggle, cancel;
    private TextView terms, policy, lblEmail, lblZip, lblLastName, lblFirstName;
    private EditText firstName, lastName, email, zip;
    private Toolbar toolbar;

    private Data model;

    /**
     * true means the next toggle tap starts editing. Example: a tap while true sets the text to
     * Save, shows Cancel, enables the fields and leaves isEdit false.
     */
    private boolean isEdit = true;
    /**
     * Starts as an empty bean and is replaced by the loaded profile in profiledata.
     * restoreFieldValues reads it.
     */
    ProfileGetData.ResponseDataBean.ProfileBean profile = new ProfileGetData.ResponseDataBean.ProfileBean();
    private HomePageImplementor impl;
    private ConstraintLayout main;

    private void initBehaviour() {
        terms.setPaintFlags(terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        policy.setPaintFlags(policy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In edit mode (isEdit false), a tap tries to save and leaves edit mode only when
                // saveNewInput returns true.
                if (isEdit) {
                    toggle.setText(R.string.save);
                    cancel.setVisibility(View.VISIBLE);
                } else {
                    if (saveNewInput()) {
                        toggle.setText(R.string.edit);
                        cancel.setVisibility(View.GONE);
                    } else {
                        // On validation errors this returns before toggleStates, so the fields
                        // stay enabled and isEdit stays false for another try.
                        return;
                    }
                }
                toggleStates();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle.setText(R.string.edit);
                cancel.setVisibility(View.GONE);
                // Until profiledata succeeds, profile is empty and a cancel empties the fields.
                restoreFieldValues();
                // Cancel runs only while editing is visible, so toggleStates here disables the
                // fields and sets isEdit back to true.
                toggleStates();
            }
        });

        terms.setOnClickListener(this);
        policy.setOnClickListener(this);
    }

    private void restoreFieldValues() {
        firstName.setText(profile.getFirstName());

        lastName.setText(profile.getLastName());

        email.setText(profile.getEmail());

        zip.setText(profile.getZipCode());

    }

    /**
     * All four checks run, so every invalid field shows its error at once. Returns true once
     * SaveprofileData has been called, without waiting for its result.
     */
    private boolean saveNewInput() {
        int errors = 0;
        if (TextUtils.isEmpty(firstName.getText())) {
            errors++;
            firstName.setError("Please enter a valid first name");
        }
        if (TextUtils.isEmpty(lastName.getText())) {
            errors++;
            lastName.setError("Please enter a valid last name");
        }
        // An email must be non-empty and fully match Android's EMAIL_ADDRESS pattern.
        if (TextUtils.isEmpty(email.getText()) || !Patterns.EMAIL_ADDRESS.matcher(email.getText()).matches()) {
            errors++;
            email.setError("Please enter a valid email");
        }
        // The zip is five digits, optionally followed by four more after an optional hyphen or
        // space. "12345", "12345-6789" and "123456789" pass, while "1234" fails.
        if (TextUtils.isEmpty(zip.getText()) || !Pattern.matches("^\\d{5}(?:[-\\s]?\\d{4})?$", zip.getText())) {
            errors++;
            zip.setError("Please enter a valid Zip");
        }

        if (errors == 0) {
            impl.SaveprofileData(firstName.getText().toString(), lastName.getText().toString(), email.getText().toString(), zip.getText().toString());
            return true;
        }

        return false;
    }

    private void setBoostColors(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(getActivity(),
                R.color.white));
    }

    private void setBoostEditColors(EditText editText) {
        editText.setTextColor(
                ContextCompat.getColor(getActivity(),
                        R.color.white));
        editText.setHintTextColor(
                ContextCompat.getColor(getActivity(),
                        R.color.hint));
    }

    /**
     * Fields are set enabled to the current isEdit and the flag is then flipped. Example: isEdit
     * true enables them and leaves false.
     */
    private void toggleStates() {
        firstName.setEnabled(isEdit);
        lastName.setEnabled(isEdit);
        email.setEnabled(isEdit);
        zip.setEnabled(isEdit);
        isEdit = !isEdit;
    }

    /**
     * Called from onViewCreated after main, policy, terms and the fields are found, because it
     * colours those views.
     */
    @Override
    public void onBuildChanges() {
        if ("sprint".equalsIgnoreCase("sprint")) {
            main.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else if ("sprint".equalsIgnoreCase("boost")) {
            policy.setTextColor(ContextCompat.getColor(getActivity(), R.color.boost_orange));
            terms.setTextColor(ContextCompat.getColor(getActivity(), R.color.boost_orange));
            main.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
            setBoostEditColors(firstName);
            setBoostEditColors(lastName);
            setBoostEditColors(email);
            setBoostEditColors(zip);
            setBoostColors(lblFirstName);
            setBoostColors(lblLastName);
            setBoostColors(lblEmail);
            setBoostColors(lblZip);
        }
    }

    @Override
    public void onClick(View v) {
        // url stays "" only in the default case, which returns before showWebView.
        String url = "";
        switch (v.getId()) {
            case R.id.terms:
                // Sets isEdit to true, so the toggle's next tap takes the start-editing path.
                isEdit = true;
                if ("sprint".equalsIgnoreCase("sprint")) {
                    url = "https://www.carrier.example/legal/rewards-terms.html";

                } else if ("sprint".equalsIgnoreCase("boost")) {

                    url = "https://www.prepaid.example/legal/rewards-terms/";
                }
                break;
            case R.id.policy:
                // Same as the terms case: isEdit becomes true before the policy page opens.
                isEdit = true;
                if ("sprint".equalsIgnoreCase("sprint")) {
                    url = "https://www.carrier.example/legal/privacy-policy.html";

                } else if ("sprint".equalsIgnoreCase("boost")) {
                    url = "https://www.prepaid.example/legal/privacy-policy/";
                }
                break;
            default:
                return;
        }
        ((HomeActivity) Objects.requireNonNull(getActivity())).showWebView(url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the host activity, so fragments of that activity get the same
        // Data instance.
        model = ViewModelProviders.of(getActivity()).get(Data.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_page, null);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        main = view.findViewById(R.id.parentHolder);
        // A new HomePageImplementor is built with this fragment's context each time the view is
        // created.
        impl = new HomePageImplementor(getContext());
        terms = view.findViewById(R.id.terms);
        toolbar = view.findViewById(R.id.toolbar);
        email = view.findViewById(R.id.email);
        lblEmail = view.findViewById(R.id.lblEmail);
        zip = view.findViewById(R.id.zipCode);
        lblZip = view.findViewById(R.id.lblZipCode);
        firstName = view.findViewById(R.id.firstName);
        lblFirstName = view.findViewById(R.id.lblFirstName);
        lastName = view.findViewById(R.id.lastName);
        lblLastName = view.findViewById(R.id.lblLastName);
        policy = view.findViewById(R.id.policy);
        toggle = view.findViewById(R.id.btnToggle);
        cancel = view.findViewById(R.id.btnCancel);
        // The order matters: views must be found before colours and listeners, and listeners are
        // wired before the profile load starts.
        onBuildChanges();
        initBehaviour();
        profiledata();
    }

    /**
     * Public, so the profile can be reloaded. Each call shows the dialog and refills the fields
     * when the load succeeds.
     */
    public void profiledata() {
        // The success path, onFailureResponse and onErr hide this dialog.
        showProgressDialog(getActivity());
        impl.getProfileData(new IServiceResponseListener<ProfileGetData.ResponseDataBean.ProfileBean>() {
            @Override
            public void onSuccessResponse(ProfileGetData.ResponseDataBean.ProfileBean serviceResponseObj, JSONObject serviceResponseJsonObj) {
                firstName.setText(serviceResponseObj.getFirstName());
                lastName.setText(serviceResponseObj.getLastName());
                email.setText(serviceResponseObj.getEmail());
                zip.setText(serviceResponseObj.getZipCode());
                // Kept so Cancel can restore these values.
                profile = serviceResponseObj;
                stopProgressDialog();
            }

            @Override
            public void onFailureResponse(ProfileGetData.ResponseDataBean.ProfileBean serviceResponseObj) {
                // Failure and error keep the current field contents and profile, and only hide the
                // dialog.
                stopProgressDialog();
            }

            @Override
            public void onErr(ProfileGetData.ResponseDataBean.ProfileBean errObj) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Copies the current field texts into profile, so a later restoreFieldValues puts these values
     * back.
     */
    public void saveData() {
        profile.setFirstName(firstName.getText().toString());
        profile.setLastName(lastName.getText().toString());
        profile.setEmail(email.getText().toString());
        profile.setZipCode(zip.getText().toString());
    }
}
