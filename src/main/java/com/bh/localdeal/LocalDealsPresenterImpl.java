/*
 * Fetches local deals for a position and category from the backend and hands the parsed Localdeal
 * reply to the owning LocalDealsFragment. getLocaldeals checks connectivity, refreshes the shared
 * auth header from the stored login token, shows the fragment's progress dialog and queues a
 * Volley GsonRequest. The success and error callbacks close that dialog, then either forward the
 * data through localdata or report the error. The fragment supplies the Activity context and is
 * the only receiver of results.
 */
package com.bh.localdeal;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.model.Localdeal;
import com.bh.utility.Utility;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

public class LocalDealsPresenterImpl implements LocalDealspresenter {

    /**
     * Runtime simple class name, passed to the error reporter so logged Volley failures name this
     * presenter.
     */
    private final String TAG = getClass().getSimpleName();

    private LocalDealsFragment localDealsFragment;
    private String url;
    private String label;

    public LocalDealsPresenterImpl(LocalDealsFragment localDealsFragment) {
        this.localDealsFragment = localDealsFragment;


    }

    @Override
    public void getLocaldeals(Double latitude, Double longitude, String category) {
        if (Utility.checkInternet(localDealsFragment.getActivity()))
        {
            String token = AppPreferences.getInstance().getLoggedInToken();
            // A stored login token replaces the shared header before it is read below; with no
            // token the header is left as it was.
            if(token != null && !token.isEmpty())
            {
                Constant.setHeader(token);

            }
            localDealsFragment.showProgressDialog(localDealsFragment.getActivity());
            // Coordinates are concatenated through Double's toString, while only the category is
            // URI-encoded, so a category of "Food & Drink" is sent as Food%20%26%20Drink instead
            // of splitting the query.
            String url ="https://api.example/api/Partner/GetLocalDeals?latitude="+latitude+"&longitude="+ longitude+"&category="+android.net.Uri.encode(category);
            GsonRequest request = new GsonRequest<>(Request.Method.GET, url, Localdeal.class, Constant.getHeader(),
                    null, new Response.Listener<Localdeal>() {
                @Override
                public void onResponse(Localdeal response) {
                    // The dialog is closed before any check, so it goes away even when the reply
                    // is not used.
                    localDealsFragment.stopProgressDialog();
                    // Only a reply whose type string is exactly "Success", with non-null data and
                    // offers, reaches the fragment; anything else is dropped without a message.
                    if (response.getResponseTypeString().equals("Success") && response.getResponseData() != null)
                    {
                        if(response.getResponseData().getOffers()!= null)
                            localdata(response);
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    localDealsFragment.stopProgressDialog();
                    LocalDealsFragment.showVolleyError(localDealsFragment.getActivity(),TAG,error);
                }
            }
            );
            // Volley runs the request asynchronously; this method returns at once and the
            // callbacks fire later.
            RestEngine.getInstance().addToRequestQueue(request);
        }
        else
        {
            // Offline, no request is queued; the user gets a toast and any dialog left showing is
            // closed.
            Utility.showInternetToastError( localDealsFragment.getActivity());
            localDealsFragment.stopProgressDialog();
        }
    }
    private void localdata(Localdeal localdeal) {

        localDealsFragment.localData(localdeal);

    }
}
