package com.bh.Notification;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.Constant;
import com.bh.model.NotificationClear;
import com.bh.utility.Utility;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

public class NotificationPresenterImpl implements Notificationpresenter {
    private final String TAG = this.getClass().getSimpleName();
    private NotificationFragment notificationFragment;

    public NotificationPresenterImpl(NotificationFragment notificationFragment) {
        this.notificationFragment = notificationFragment;
    }

    @Override
    public void getClearNotification() {
        if (Utility.checkInternet(notificationFragment.getActivity())) {
            notificationFragment.showProgressDialog(notificationFragment.getActivity());
            String relativeUrl = "https://api.rewards-portal.example/api/Northstar/RemoveNotificationCount";
            final GsonRequest<NotificationClear> clearCountRequest = new GsonRequest<NotificationClear>(Request.Method.POST, relativeUrl,
                    NotificationClear.class,
                    Constant.getHeader(), null, new Response.Listener<NotificationClear>() {
                @Override
                public void onResponse(NotificationClear response) {
                    response.getResponseTypeString().equals("Success");
                }

            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            notificationFragment.showVolleyError(notificationFragment.getActivity(), TAG, error);
                            notificationFragment.stopProgressDialog();
                        }
                    }
            );
            RestEngine.getInstance().addToRequestQueue(clearCountRequest);
        } else {
            Utility.showInternetToastError(notificationFragment.getActivity());
            notificationFragment.stopProgressDialog();
        }
    }

}
