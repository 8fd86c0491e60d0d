/*
 * Shows the offers of one brand in a vertical list and routes taps on them. onCreate reads the
 * label, brand id and url arguments and opens a progress dialog; onViewCreated binds the views,
 * applies the flavour colours and calls getOffers, whose Volley response closes the dialog and
 * hands the offers to initRecyclerView. Taps pass a login check into checkView, which saves,
 * unsaves or opens an offer through HomeActivity, depending on whether its id is in
 * HomePageImplementor.savedOffers. saveOffer and removeOffer change that same shared collection
 * from outside and redraw the list, and onResume copies a refinement character from the
 * activity-scoped Data model.
 */
package com.bh.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.Data;
import com.bh.R;
import com.bh.adapter.BrandOfferListAdapter;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.model.BrandsList;
import com.bh.model.OffersBy;
import com.bh.utility.BaseFragment;
import com.bh.utility.RecyclerTouchListener;
import com.bh.utility.SpacesItemDecoration;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BrandOfferListFragment extends BaseFragment {

    RecyclerView offersList;
    NestedScrollView scrollView;
    private ConstraintLayout constraint;
    /**
     * Refinement character copied from Data in onResume, only when Data reports that filters are
     * selected.
     */
    public String filter;
    String label, brandId, url;
    TextView labelText;
    Button refineButton;
    private BrandOfferListAdapter offerAdapter;
    private Data mData;
    List<BrandsList.ResponseDataBean.BrandsBean> brands = new ArrayList<>();
    private final String TAG = getClass().getSimpleName();
    /**
     * Page number sent with the request; onCreate sets it to 0 before getOffers first runs, so the
     * initial value of 1 is replaced.
     */
    int page = 1;

    /**
     * Picks the action for a tapped row. If offerId is not yet saved, a tap on the wishlist view
     * saves it; if it is saved, the same tap removes it; a tap on any other view opens the detail
     * page in both cases.
     */
    private void checkView(View view, String offerId) {
        if (!HomePageImplementor.savedOffers.contains(offerId)) {
            switch (view.getId()) {
                case R.id.wishlist:
                    saveForLater(offerId);
                    break;
                default:
                    openDetailPage(offerId);
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.wishlist:
                    saveForLater_remove(offerId);
                    break;
                default:
                    openDetailPage(offerId);
                    break;
            }
        }

    }

    private void getOffers() {

        // Page and brand id are appended as text, so page 0 and brand id "42" give a query ending
        // in page=0&brandId=42.
        String requestUrl = "https://apiv2.example/api/CarrierOne/GetOffersByBrand?&page="+page+"&brandId="+brandId;
        // GET request whose body GsonRequest parses into OffersBy, sent with the headers from
        // Constant.getHeader() and no request body.
        GsonRequest<OffersBy> offersByBrandRequest = new GsonRequest<>(Request.Method.GET, requestUrl, OffersBy.class, Constant.getHeader(), null, new Response.Listener<OffersBy>() {

            @Override
            public void onResponse(OffersBy response) {
                stopProgressDialog();
                // The list is built only when the response type matches "Success" ignoring case
                // and both the data and its offers are non-null; otherwise the dialog closes and
                // nothing is shown.
                if (response.getResponseTypeString().equalsIgnoreCase("Success") && response.getResponseData() != null && response.getResponseData().getOffers() != null) {
                    initRecyclerView(response.getResponseData().getOffers());
                }

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                // Failures close the dialog and report the error through showVolleyError with this
                // class's simple name as the tag.
                showVolleyError(getActivity(), TAG, error);
            }
        });
        // The request goes onto the shared RestEngine queue, and one of the two listeners above
        // runs once it completes.
        RestEngine.getInstance().addToRequestQueue(offersByBrandRequest);
    }

    private void initRecyclerView(List<OffersBy.ResponseDataBean.OffersBean> offers) {
        // Second close of the dialog, after the one in onResponse.
        stopProgressDialog();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        offersList.setLayoutManager(linearLayoutManager);
        // The adapter gets the same offers list that the click handler indexes, so a row position
        // maps straight to offers.get(position).
        offerAdapter = new BrandOfferListAdapter(getContext(), offers);
        offersList.addItemDecoration(new SpacesItemDecoration(1));
        // Taps are detected by RecyclerTouchListener, which passes the touched view, so checkView
        // can tell the wishlist view from the rest of the row.
        offersList.addOnItemTouchListener(new RecyclerTouchListener(getContext(), offersList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // A user counts as logged in only when the stored token is non-null and non-empty.
                if (AppPreferences.getInstance().getLoggedInToken() != null && !AppPreferences.getInstance().getLoggedInToken().isEmpty()) {
                    checkView(view, offers.get(position).get_id());
                } else {
                    Toast.makeText(getActivity(), "Please login to continue", Toast.LENGTH_LONG).show();
                    // When logged out, a wishlist tap only shows the toast, and any other tap also
                    // sends the user to the login screen.
                    switch (view.getId()) {
                        case R.id.wishlist:
                            break;
                        default:
                            ((HomeActivity) Objects.requireNonNull(getActivity())).goToLogin();
                            break;
                    }
                }

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        offersList.setAdapter(offerAdapter);
    }

    /**
     * The host must be a HomeActivity; requireNonNull throws if the fragment is detached.
     */
    private void openDetailPage(String offerId) {
        ((HomeActivity) Objects.requireNonNull(getActivity())).openDetailPage(offerId, true);
    }

    /**
     * Saving is handed to the host HomeActivity; the cast needs this fragment to be hosted there.
     */
    private void saveForLater(String offerId) {
        ((HomeActivity) getActivity()).saveForLater(offerId);
    }

    /**
     * Removal is handed to the host HomeActivity, with the same host requirement as saveForLater.
     */
    private void saveForLater_remove(String offerId) {
        ((HomeActivity) getActivity()).saveForLater_remove(offerId);
    }


    @Override
    public void onBuildChanges() {
        // Build flavour checks; the flavour is fixed at compile time.
        if ("carrierone".equalsIgnoreCase("carrierone")) {
            // Both literals are equal, so this white background is the branch taken.
            scrollView.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white));
        } else if ("carrierone".equalsIgnoreCase("carriertwo")) {
            scrollView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background));
            constraint.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background));
            labelText.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Data model is scoped to the activity, so refinement state set by other fragments in
        // the same activity is visible here.
        mData = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(Data.class);
        showProgressDialog(getActivity());
        // Requires arguments carrying "label", "id" and "url"; the id becomes the brand id in the
        // request.
        label = getArguments().getString("label");
        brandId = getArguments().getString("id");
        url = getArguments().getString("url");
        page = 0;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brand_list, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a selected filter replaces the field; otherwise it keeps its previous value.
        if (mData.isFiltersSelected())
            filter = mData.getRefinementChar();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        offersList = view.findViewById(R.id.brandsList);
        scrollView = view.findViewById(R.id.brandlist);
        constraint = view.findViewById(R.id.parentMain);
        labelText = view.findViewById(R.id.label);
        // A label of "Acme" is shown as "Acme Deals".
        labelText.setText(label + " Deals");
        refineButton = view.findViewById(R.id.refineButton);
        // The refine button from the shared layout is hidden on this screen.
        refineButton.setVisibility(View.GONE);
        // Flavour colours are applied after all the views they touch have been looked up.
        onBuildChanges();
        // The offers are fetched again each time the view is created.
        getOffers();

    }

    /**
     * Redraws every row from the adapter's current data.
     */
    public void refresh() {
        offerAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the id from the shared saved collection and redraws the rows.
     */
    public void removeOffer(String offerId) {
        HomePageImplementor.savedOffers.remove(offerId);
        offerAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the id to the shared saved collection and redraws the rows.
     */
    public void saveOffer(String offerId) {
        HomePageImplementor.savedOffers.add(offerId);
        offerAdapter.notifyDataSetChanged();
    }


}
