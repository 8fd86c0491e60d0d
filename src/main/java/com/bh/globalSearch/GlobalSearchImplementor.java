/*
 * Sends the search screen's two network requests through Volley and hands the parsed answers back
 * to the fragment. Each method checks connectivity first, builds a GET URL carrying the encoded
 * text, and queues a GsonRequest with the shared headers on RestEngine. Only replies whose
 * response type is "Success" and whose data is present reach the fragment; other replies change
 * nothing, and Volley errors go to showVolleyError. The offer search also shows a progress dialog
 * around its request.
 */
package com.bh.globalSearch;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.Constant;
import com.bh.model.GlobleSearchReslt;
import com.bh.model.SearchResults;
import com.bh.utility.Utility;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class GlobalSearchImplementor implements GlobalSearchPresenter {
    /**
     * Both request callbacks report back to this fragment, which also supplies the Context for
     * toasts and dialogs.
     */
    GlobalSearchFragment fragment;
    public static final Set<String> savedOffers = new HashSet<>();
    /**
     * The simple class name, passed as the log tag to showVolleyError.
     */
    private final String TAG = this.getClass().getSimpleName();


    public GlobalSearchImplementor(GlobalSearchFragment globalSearchFragment) {

        this.fragment = globalSearchFragment;

    }

    @Override
    public void getSearchresult(String currentSearchKey) {

        // With no connection a toast is shown and nothing is queued.
        if (!Utility.checkInternet(fragment.getActivity())) {
            Utility.showInternetToastError(fragment.getActivity());
            return;
        }

        String url = "https://api.benefits.example/api/Carrier/GetAutoCompleteResults?searchText=" + Uri.encode(currentSearchKey);
        // The text is URL-encoded: "free data" becomes "free%20data", "20% off" becomes "20%25%20off".
        url = url.replaceAll(" ", "%20");
        Log.e("ios", "getSearchresult: "+url);

        GsonRequest<GlobleSearchReslt> request = new GsonRequest<>(Request.Method.GET, url, GlobleSearchReslt.class, Constant.getHeader(), null,
                new Response.Listener<GlobleSearchReslt>() {
                    @Override
                    public void onResponse(GlobleSearchReslt response) {

                        // A reply that is not "Success" leaves the dropdown as it was, with no
                        // message to the user.
                        if (response.getResponseTypeString().equalsIgnoreCase("Success") && response.getResponseData() != null) {
                            List<String> obj = new ArrayList<String>();
                            JSONArray jsonArray = null;
                            try {
                                // Each array element is read with getString; if any step throws,
                                // the catch drops the whole reply, so suggestions are handed over
                                // only after the full array is read.
                                jsonArray = new JSONArray(response.getResponseData().getAutoCompleteResults());
                                int i = 0;
                                while (i < jsonArray.length()) {

                                    obj.add( jsonArray.getString(i));
                                    i++;

                                }
                                fragment.searchGlobleResult(obj,fragment);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only reported; the suggestion dropdown keeps whatever it showed
                // before.
                GlobalSearchFragment.showVolleyError(fragment.getActivity(), TAG, error);
        }
        });


        RestEngine.getInstance().addToRequestQueue(request);

    }

    @Override
    public void getSearchresultDetail(String seacrhResult) {
        if (!Utility.checkInternet(fragment.getActivity())) {
            Utility.showInternetToastError(fragment.getActivity());
            return;
        }
        // The dialog is closed when any reply or a network error arrives.
        fragment.showProgressDialog(fragment.getActivity());
        // Same encoding as the suggestion request, applied to the picked suggestion text.
        String url = "https://api.benefits.example/api/Carrier/GetOffersBySearch?searchText=" + Uri.encode(seacrhResult);
        url = url.replaceAll(" ", "%20");


        GsonRequest<SearchResults> request = new GsonRequest<>(Request.Method.GET, url, SearchResults.class, Constant.getHeader(), null,
                new Response.Listener<SearchResults>() {
                    @Override
                    public void onResponse(SearchResults response) {
                        fragment.stopProgressDialog();
                        if (response.getResponseTypeString().equalsIgnoreCase("Success") && response.getResponseData() != null) {
                            List<SearchResults.ResponseDataBean.OffersBean> obj = new ArrayList<>();
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(response.getResponseData().getOffers());

                                // showOffers runs inside the try, so an exception thrown while
                                // building the list is caught and only printed.
                                fragment.showOffers(response.getResponseData().getOffers(),fragment);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalSearchFragment.showVolleyError(fragment.getActivity(), TAG, error);
                fragment.stopProgressDialog();
            }
        });


        // Volley delivers the callbacks above on the main thread, so they can touch the fragment's
        // views directly.
        RestEngine.getInstance().addToRequestQueue(request);
    }


}
