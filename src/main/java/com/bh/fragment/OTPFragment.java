/*
 * Collects a four-character one-time code in four single-character fields for the phone number
 * passed as argument "phone", and reports to NumberVerificationActivity. Text watchers move focus
 * between the fields as characters are typed or cleared. Confirm joins the fields and passes them
 * to the activity's checkOTP, or shows an alert. The action text clears the fields, reinitializes
 * headers and has the activity validate the number again as digits only, and toggle_edit removes
 * this fragment.
 */
package com.bh.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bh.Constant;
import com.bh.R;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.utility.BaseFragment;

import java.util.Objects;

/**
 * The host must be a NumberVerificationActivity, because the progress dialog, checkOTP, showAlert
 * and validateNumber calls cast getActivity() to it.
 */
public class OTPFragment extends BaseFragment implements View.OnClickListener {


    TextView actionText;
    LinearLayout resendLayout;
    TextView incorrectLabel;

    EditText otpDigit1;
    EditText otpDigit2;
    EditText otpDigit3;
    EditText otpDigit4;
    EditText phoneInput;

    ImageView toggleEdit;
    Button confirmButton;
    /**
     * Replaced in onCreateView by the "phone" argument, which may be null if that key is missing.
     */
    String phone = "";

    // Moves focus forward on a typed digit and back on a cleared one
    private void addtextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                EditText next = null;
                // Example: typing one character in et2 moves focus to et3, and clearing et2 moves
                // it to et1. et1 only moves forward, et4 only moves back, and any other length
                // keeps focus where it is.
                switch (editText.getId()) {
                    case (R.id.et1):
                        if (str.length() == 1) {
                            next = otpDigit2;
                        } else {
                            return;
                        }
                        break;
                    case (R.id.et2):
                        if (str.length() == 1) {
                            next = otpDigit3;
                        } else if (str.length() == 0) {
                            next = otpDigit1;
                        } else {
                            return;
                        }
                        break;
                    case (R.id.et3):
                        if (str.length() == 1) {
                            next = otpDigit4;
                        } else if (str.length() == 0) {
                            next = otpDigit2;
                        } else {
                            return;
                        }
                        break;
                    case (R.id.et4):
                        if (str.length() == 0) {
                            next = otpDigit3;
                        } else {
                            return;
                        }
                        break;
                    default:
                        return;
                }
                // next is non-null here, because every other path returns earlier.
                next.requestFocus();
            }
        });
    }

    private void checkOTP() {
        String OTP = "";
        // The four texts are joined in order, so 1, 2, 3, 4 gives "1234". The activity's checkOTP
        // gets it only when the joined length is exactly 4.
        OTP += otpDigit1.getText() + "" + otpDigit2.getText() + "" + otpDigit3.getText() + "" + otpDigit4.getText();
        if (OTP.length() == 4) {
            ((NumberVerificationActivity) Objects.requireNonNull(getActivity())).checkOTP(OTP);
        } else {
            ((NumberVerificationActivity) Objects.requireNonNull(getActivity())).showAlert("Enter valid 4 digit PIN");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.confirm):
                ((NumberVerificationActivity) getActivity()).showProgressDialog(getActivity());
                checkOTP();
                break;
            case (R.id.toggle_edit):
                // Removes only this fragment, using a new transaction on the host's fragment
                // manager.
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().remove(this).commit();
                break;
            case R.id.action:
                // The digit fields are cleared before the new request, so an old code can't be
                // confirmed against the resent one.
                otpDigit1.setText("");
                otpDigit2.setText("");
                otpDigit3.setText("");
                otpDigit4.setText("");
                // Headers are reinitialized before validateNumber, so the resend request is built
                // after the reset.
                Constant.initHeaders();
                String ph = "";
                try {
                    // Non-digits are stripped, e.g. "(555) 123-4567" becomes "5551234567". If
                    // phone is null, the catch leaves ph as "".
                    ph = phone.replaceAll("[^\\d]", "");
                } catch (NullPointerException e) {
                }
                ((NumberVerificationActivity) Objects.requireNonNull(getActivity())).validateNumber(ph);
                // Focus returns to the first digit, ready for the new code.
                onshowKeyboard(otpDigit1);

                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.otp_page, null);
        assert getArguments() != null;
        // Read here rather than in onViewCreated, because onViewCreated uses phone as the hint.
        phone = getArguments().getString("phone");
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        actionText = view.findViewById(R.id.action);
        resendLayout = view.findViewById(R.id.resendLayout);
        incorrectLabel = view.findViewById(R.id.incorrect);

        otpDigit1 = view.findViewById(R.id.et1);
        otpDigit2 = view.findViewById(R.id.et2);
        otpDigit3 = view.findViewById(R.id.et3);
        otpDigit4 = view.findViewById(R.id.et4);

        phoneInput = view.findViewById(R.id.inputPhoneNumber);
        phoneInput.setHint(phone);

        toggleEdit = view.findViewById(R.id.toggle_edit);
        confirmButton = view.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        toggleEdit.setOnClickListener(this);

        actionText.setOnClickListener(this);
        phoneInput.setEnabled(false);
        // Every digit field gets the same watcher, which branches on the field's id.
        addtextWatcher(otpDigit1);
        addtextWatcher(otpDigit2);
        addtextWatcher(otpDigit3);
        addtextWatcher(otpDigit4);

        onshowKeyboard(otpDigit1);
    }


}
