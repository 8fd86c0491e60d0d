/*
 * Shows the app-locked screen. The layout is inflated and its views looked up, part of the lock
 * message becomes a link that starts an email, and the customer care text is wired to dial. Colors
 * and images are set per build flavor, and the email and dial actions are inherited from
 * BaseFragment.
 */
package com.bh.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bh.R;
import com.bh.utility.BaseFragment;

public class AppLockedFragment extends BaseFragment {
    private TextView customerCare,dialogContent,emailApplock,account;
    private ImageView logo;
    private ImageView locklogo;
    private LinearLayout applock;

    // Makes the email part of the lock message clickable
    private void behaviour() {
        SpannableString content = SpannableString.valueOf(getResources().getString(R.string.applock));

        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                sendEmail(getActivity());
            }
        }, 74, 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialogContent.setText(content);
        // A ClickableSpan only receives taps with LinkMovementMethod set; the transparent
        // highlight hides the pressed-link background.
        dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialogContent.setHighlightColor(Color.TRANSPARENT);
    }

    // Method For Applying Build Flavor Changes
    @Override
    public void onBuildChanges(){
        // These literals never match, so this block never runs, while the next block always does.
        if ("sprint".equalsIgnoreCase("boost")){
            applock.setBackground(getResources().getDrawable(R.mipmap.background));
            logo.setBackground(getResources().getDrawable(R.mipmap.applogo));
            account.setTextColor(getResources().getColor(R.color.white));
            dialogContent.setTextColor(getResources().getColor(R.color.white));
            customerCare.setTextColor(getResources().getColor(R.color.boost_orange));
            dialogContent.setLinkTextColor(getResources().getColor(R.color.boost_orange));
        }
        if ("sprint".equalsIgnoreCase("sprint")){
            applock.setBackground(getResources().getDrawable(R.mipmap.background));
            logo.setBackground(getResources().getDrawable(R.mipmap.applogo));
            account.setTextColor(getResources().getColor(R.color.black));
            dialogContent.setTextColor(getResources().getColor(R.color.black));
            customerCare.setTextColor(getResources().getColor(R.color.buttonBlue));
            dialogContent.setLinkTextColor(getResources().getColor(R.color.buttonBlue));
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the XML's root view are not applied.
        return inflater.inflate(R.layout.applocked,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customerCare = view.findViewById(R.id.customercare);
        logo = view.findViewById(R.id.logo);
        emailApplock = view.findViewById(R.id.emailapplock);
        applock = view.findViewById(R.id.applock);
        locklogo = view.findViewById(R.id.locklogo);
        account = view.findViewById(R.id.account);
        dialogContent = view.findViewById(R.id.text);

        // Both calls read the fields found above, so they must follow the lookups; onBuildChanges
        // runs after setText so its colors apply to the spanned text.
        behaviour();
        onBuildChanges();
        customerCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialCustomerCare(getActivity());
            }
        });
    }
}
