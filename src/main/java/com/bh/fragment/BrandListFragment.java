/*
 * Shows a paged, letter-filterable list of brands from the portal API and opens a brand's offers
 * page in HomeActivity on tap. onCreate resets the filter state in the activity's shared Data view
 * model and fetches page 1, which fills both brands and unfilteredBrands and builds the list
 * through initRecyclerView. Scrolling fetches further pages into brands only. filterResults reads
 * the chosen letter from the model and refetches page 1 filtered, and onFilterCancel puts back the
 * saved unfiltered page; both rebuild the list from scratch.
 */
package com.bh.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.Constant;
import com.bh.Data;
import com.bh.R;
import com.bh.adapter.BrandListAdapter;
import com.bh.homepage.HomeActivity;
import com.bh.model.BrandsList;
import com.bh.utility.BaseFragment;
import com.bh.utility.EndlessRecyclerViewScrollListener;
import com.bh.utility.RecyclerTouchListener;
import com.bh.utility.SpacesItemDecoration;
import com.bh.utility.Utility;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BrandListFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();
    private EndlessRecyclerViewScrollListener scrollListener;
    private RecyclerTouchListener touchListener;
    private BrandListAdapter brandAdapter;
    private String filterChar = "";
    /**
     * Backing list the adapter is built over; taps index into it and paging appends to it
     * directly.
     */
    List<BrandsList.ResponseDataBean.BrandsBean> brands = new ArrayList<>();
    /**
     * Filled only by getBrandData, so it holds page 1 of the unfiltered list; pages loaded by
     * scrolling are not kept here.
     */
    List<BrandsList.ResponseDataBean.BrandsBean> unfilteredBrands = new ArrayList<>();
    private Data model;
    /**
     * Name of the last accepted tap, or empty once its two-second window ends.
     */
    private String selected = "";

    Button refineButton;
    RecyclerView brandsRecyclerView;
    ConstraintLayout parentLayout;
    TextView labelText;


    /**
     * Returns true and starts a window for a new name, false for a repeat. For example, tapping A
     * at 0 s opens it and A again at 1 s is ignored. B at 1 s opens, and A's reset at 2 s sees B
     * and keeps it, so B stays blocked until 3 s.
     */
    private boolean checkDoubleTrigger(String id) {
        if (selected.equals(id)) {
            return false;
        } else {
            selected = id;
            clearSelected();
            return true;
        }
    }

    private void clearSelected() {
        // Each accepted tap posts its own reset, which clears only that tap's id, so an earlier
        // tap's pending reset leaves a later id alone. Handler() binds to the calling thread's looper.
        final String id = selected;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (selected.equals(id)) selected = "";
            }
        }, 2000);
    }

    /**
     * Method to make web service call to get Filtered Brands List
     */
    private void getFilteredBrands() {

        // Cleared first so a successful reply shows only the filtered brands; filterResults has
        // already detached the adapter.
        brands.clear();

        if (Utility.checkInternet(Objects.requireNonNull(getActivity()))) {
            showProgressDialog(getActivity());

            // Filtered fetches always start at page 1; later pages come from the scroll listener
            // with the same letter.
            String url = "https://api.perksportal.example/api/Sprint/GetBrands?filterLetter=" + filterChar + "&page=1";
            GsonRequest<BrandsList> request = new GsonRequest<>(Request.Method.GET, url, BrandsList.class, Constant.getHeader(), null,
                    new Response.Listener<BrandsList>() {
                        @Override
                        public void onResponse(BrandsList response) {

                            // Success with null brands still builds an empty list; any other reply
                            // stops the dialog and leaves the list detached.
                            if (response.getResponseTypeString().equals("Success") && response.getResponseData() != null) {
                            if (response.getResponseData().getBrands() != null) {
                                brands.addAll(response.getResponseData().getBrands());
                            }
                                initRecyclerView();

                        } else {
                            stopProgressDialog();
                        }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgressDialog();
                    BaseFragment.showVolleyError(getActivity(), TAG, error);
                }
            });

            RestEngine.getInstance().addToRequestQueue(request);
        } else {
            Utility.showInternetToastError(getActivity());
            hideProgressDialog();
        }
    }


    private void initRecyclerView() {
        stopProgressDialog();
        // Each build makes a new layout manager, adapter and scroll listener, and the new scroll
        // listener is bound to this new manager.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        brandsRecyclerView.setLayoutManager(mLayoutManager);

        brandAdapter = new BrandListAdapter(getContext(), brands);

        // A filter or its cancel builds the list again: the listeners and spacing of the last build go first.
        brandsRecyclerView.removeOnItemTouchListener(touchListener);
        brandsRecyclerView.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getContext(), brandsRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes brands directly, which holds because the adapter was built over
                // the same list.
                String brandName = brands.get(position).getName();

                if (checkDoubleTrigger(brandName)) {
                    String brandId = brands.get(position).getId();
                    openBrandOffersPage(brandName, brandId);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, final RecyclerView view) {

                // The requested page is one past the value the listener passes; for page 1 the URL
                // asks for page=2.
                int newPage = page + 1;
                showProgressDialog(getActivity());
                // An empty filterChar selects the unfiltered URL, so after onFilterCancel
                // scrolling pages through the full list again.
                String brandUrl = filterChar.isEmpty() ? "https://api.perksportal.example/api/Sprint/GetBrands?page=" + newPage : "https://api.perksportal.example/api/Sprint/GetBrands?filterLetter=" + filterChar + "&page=" + newPage;

                GsonRequest<BrandsList> brandsListGsonRequest = new GsonRequest<>(Request.Method.GET, brandUrl, BrandsList.class, Constant.getHeader(), null, new Response.Listener<BrandsList>() {
                    @Override
                    public void onResponse(BrandsList response) {

                        // An empty page adds nothing; the dialog is stopped either way.
                        if (response.getResponseData() != null && !response.getResponseData().getBrands().isEmpty()) {
                            brands.addAll(response.getResponseData().getBrands());
                            // Posting to the list defers the refresh to the view's message queue
                            // instead of running it inside this callback.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    brandAdapter.notifyDataSetChanged();
                                    stopProgressDialog();
                                }
                            });
                        }
                        stopProgressDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopProgressDialog();
                        BaseFragment.showVolleyError(getActivity(), TAG, error);
                    }
                });

                RestEngine.getInstance().addToRequestQueue(brandsListGsonRequest);
            }

        };

        // This drops every scroll listener on the view, not only the one added by the last build.
        brandsRecyclerView.clearOnScrollListeners();
        brandsRecyclerView.addOnScrollListener(scrollListener);

        // Only index 0 is removed, the single spacing decoration added by the previous build, so
        // spacing does not stack.
        if (brandsRecyclerView.getItemDecorationCount() > 0) brandsRecyclerView.removeItemDecorationAt(0);
        brandsRecyclerView.addItemDecoration(new SpacesItemDecoration(1));
        brandsRecyclerView.setAdapter(brandAdapter);
    }


    private void openBrandOffersPage(String brandName, String brandId) {
        stopProgressDialog();
        ((HomeActivity) Objects.requireNonNull(getActivity())).openBrandOffersPage(brandName, brandId);
    }

    /**
     * Method to get the model and pass the filters to this page records for filteredBrands
     */
    public void filterResults() {
        // Nothing happens unless the model reports a selection; the adapter is cleared first so
        // the old list is hidden while the filtered one loads.
        if (model.isFiltersSelected()) {
            brandsRecyclerView.setAdapter(null);
            showProgressDialog(getActivity());
            filterChar = model.getRefinementChar();
            getFilteredBrands();
        }
    }

    /**
     * Method to make web service call for fetching the brands List
     */
    public void getBrandData() {
        if (Utility.checkInternet(getActivity())) {

            showProgressDialog(getActivity());
            String url = "https://api.perksportal.example/api/Sprint/GetBrands?page=1";
            GsonRequest<BrandsList> brandsListGsonRequest = new GsonRequest<>(Request.Method.GET, url, BrandsList.class, Constant.getHeader(), null, new Response.Listener<BrandsList>() {
                @Override
                public void onResponse(BrandsList response) {

                    stopProgressDialog();
                    // A failed or non-Success reply leaves the list unbuilt and unfilteredBrands
                    // empty, so cancelling a filter later shows nothing.
                    if (response.getResponseTypeString().equals("Success") && response.getResponseData() != null) {

                        brands.addAll(response.getResponseData().getBrands());
                        unfilteredBrands.addAll(response.getResponseData().getBrands());
                        initRecyclerView();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgressDialog();
                    BaseFragment.showVolleyError(getActivity().getApplicationContext(), TAG, error);

                }
            });

            RestEngine.getInstance().addToRequestQueue(brandsListGsonRequest);
        } else {
            Utility.showInternetToastError(getActivity());
            stopProgressDialog();
        }
    }

    @Override
    public void onBuildChanges() {
        // The literals always match, so the background is always white and the boost branch never
        // runs.
        if ("sprint".equalsIgnoreCase("sprint")) {
            parentLayout.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()),R.color.white));
        } else if ("sprint".equalsIgnoreCase("boost")){
            parentLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.background));
            labelText.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of HomeActivity see the same Data; the resets
        // clear any filter state already in it.
        model = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(Data.class);
        model.setFiltersSelected(false);
        model.setRefinementChar("");
        model.setRefinementCategory("");
        // The request starts before the view exists; its reply calls initRecyclerView, which needs
        // brandsRecyclerView from onViewCreated.
        getBrandData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brand_list, null);
    }

    public void onFilterCancel() {
        brands.clear();
        // Clearing filterChar makes later scroll loads use the unfiltered URL; only the saved page
        // 1 is restored.
        filterChar = "";
        brandsRecyclerView.setAdapter(null);
        brands.addAll(unfilteredBrands);
        initRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        brandsRecyclerView = view.findViewById(R.id.brandsList);
        parentLayout = view.findViewById(R.id.parentMain);
        labelText = view.findViewById(R.id.label);
       refineButton = view.findViewById(R.id.refineButton);
       refineButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               ((HomeActivity) Objects.requireNonNull(getActivity())).openBrandFilters("BrandPage");
           }
       });
        // Runs after the lookups above because it uses parentLayout and labelText.
        onBuildChanges();
    }
}
