package com.bh.Notification;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.Constant;
import com.bh.R;
import com.bh.adapter.NotificationPageAdapter;
import com.bh.homepage.HomeActivity;
import com.bh.model.NotificationData;
import com.bh.utility.BaseFragment;
import com.bh.utility.RecyclerTouchListener;
import com.bh.utility.Utility;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment {
    private Toolbar toolbar;
    private ConstraintLayout parent;
    private RecyclerView rev;
    List<NotificationData.ResponseDataBean.NotificationsBean> notificationList;
    public NotificationPresenterImpl notificationpresenter;
    private TextView noData;

    public NotificationFragment() {
    }

    private void getAllNotifications() {
        if (Utility.checkInternet(getActivity())) {
            String relativeUrl = "https://api.rewards-portal.example/api/Northstar/GetAllNotifications";
            GsonRequest<NotificationData> request = new GsonRequest<NotificationData>(Request.Method.GET, relativeUrl, NotificationData.class, Constant.getHeader(), null, new Response.Listener<NotificationData>() {
                @Override
                public void onResponse(NotificationData response) {
                    stopProgressDialog();
                    if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                        if (response.getResponseData() != null) {
                            notificationList.addAll(response.getResponseData().getNotifications());
                        }
                    }
                    initList();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgressDialog();
                    showVolleyError(getActivity(), "notificationFragment", error);
                }
            }
            );
            RestEngine.getInstance().addToRequestQueue(request);
        } else {
            Utility.showInternetToastError(getActivity());
            stopProgressDialog();
        }
    }

    private void initList() {
        if (getActivity() == null) return;
        if ((notificationList == null) || (notificationList.size() == 0)) {
            nodata();
        } else {
            stopProgressDialog();
            rev.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rev.setLayoutManager(layoutManager);
            NotificationPageAdapter notificationAdapter = new NotificationPageAdapter(getContext(), notificationList);
            DividerItemDecoration horizontalDecoration = new DividerItemDecoration(rev.getContext(), layoutManager.getOrientation());
            Drawable horizontalDivider = getContext().getResources().getDrawable(R.drawable.line_divider);
            horizontalDecoration.setDrawable(horizontalDivider);
            rev.addItemDecoration(horizontalDecoration);
            rev.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rev, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, int position) {

                    String offerId = notificationList.get(position).getId();
                    openDetailPage(offerId);

                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
            rev.setAdapter(notificationAdapter);
        }
    }

    private void nodata() {
        rev.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    private void openDetailPage(String offerId) {
        ((HomeActivity) getActivity()).openDetailPage(offerId, false);
    }


    @Override
    public void onBuildChanges() {
        if ("northstar".equalsIgnoreCase("upland")) {
            parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background));
            rev.setBackground(ContextCompat.getDrawable(getActivity(), R.color.background));
            noData.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            parent.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
            rev.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgressDialog(getActivity());
        notificationList = new ArrayList<>();
        getAllNotifications();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notification_page, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notificationpresenter = new NotificationPresenterImpl(this);
        notificationpresenter.getClearNotification();
        parent = view.findViewById(R.id.parentHolder);
        rev = view.findViewById(R.id.notification_list);
        toolbar = view.findViewById(R.id.toolbar);
        noData = view.findViewById(R.id.noData);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        onBuildChanges();
    }
}
