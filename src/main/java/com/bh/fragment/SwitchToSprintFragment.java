/*
 * Shows the not_sprint_customer layout with two actions that are passed on to the host activity:
 * "try again" calls pop() and "learn more" calls openWebPage(). The host must be a
 * NumberVerificationActivity, because onClick casts to it.
 */
package com.bh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bh.R;
import com.bh.numberVerification.NumberVerificationActivity;

public class SwitchToSprintFragment extends Fragment implements View.OnClickListener {
    private TextView learnMore, tryAgain;

    @Override
    public void onClick(View v) {
        // Only the two bound views set this fragment as their listener, so a click on any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.tryAgain:
                ((NumberVerificationActivity)getActivity()).pop();
                break;
            case R.id.learnMore:
                ((NumberVerificationActivity)getActivity()).openWebPage();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.not_sprint_customer, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are attached in onViewCreated because the views exist only after
        // onCreateView has inflated the layout.
        tryAgain = view.findViewById(R.id.tryAgain);
        tryAgain.setOnClickListener(this);
        learnMore = view.findViewById(R.id.learnMore);
        learnMore.setOnClickListener(this);
    }
}
