/*
 * Shows a paged list of offers chosen by the "type" argument: "newest", "cashback", or popularity
 * for anything else. onCreate reads the type. onViewCreated shows the host's progress dialog and
 * calls getSelectedOffers. That method picks the label and base URL, loads page 1 and, on success,
 * replaces offers and builds the RecyclerView in initRecyclerView. Scrolling then calls
 * getMoreData for later pages, which appends to the same offers list. Taps go through checkState,
 * which reads the shared HomePageImplementor.savedOffers set to choose between saving, removing or
 * opening details, all handled by HomeActivity.
 */
package com.bh.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.adapter.SortPageRecyclerAdapter;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.model.OffersBy;
import com.bh.utility.BaseFragment;
import com.bh.utility.EndlessRecyclerViewScrollListener;
import com.bh.utility.RecyclerTouchListener;
import com.bh.utility.SpacesItemDecoration;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The host must be a HomeActivity, because the progress dialog, login, detail and wishlist calls
 * all cast getActivity() to it.
 */
public class NoFilterListFragment extends BaseFragment {

    List<OffersBy.ResponseDataBean.OffersBean> offers = new ArrayList<>();
    SortPageRecyclerAdapter adapter;
    private TextView label;
    private ConstraintLayout parent;
    private RecyclerView dealsList;
    /**
     * Set from the "type" argument in onCreate and matched case-insensitively in
     * getSelectedOffers.
     */
    private String type;
    /**
     * The base endpoint ends in "?page=". getSelectedOffers sets it and the scroll listener reuses
     * it, so it must be set before initRecyclerView runs.
     */
    private String url;
    /**
     * Used only for the first request. Later page numbers come from the scroll listener's key, not
     * from this field.
     */
    private int page = 1;

    /**
     * Only a tap on the wishlist view toggles the saved state: an unsaved id is saved and a saved
     * id is removed. A tap on any other view opens the detail page in both branches.
     */
    private void checkState(String id, View view) {
        if (!HomePageImplementor.savedOffers.contains(id)) {
            if (view.getId() == R.id.wishlist) {
                saveForLater(id);
            } else {
                openDetailPage(id);
            }
        } else {
            if (view.getId() == R.id.wishlist) {
                saveForLater_remove(id);
            } else {
                openDetailPage(id);
            }
        }
    }

    /**
     * Loads one later page and appends it. It does not touch the progress dialog, and errors are
     * only logged, so a failed page leaves the list as it was.
     */
    private void getMoreData(String url, RecyclerView view) {
        GsonRequest<OffersBy> request = new GsonRequest<>(Request.Method.GET, url, OffersBy.class, Constant.getHeader(), null, new Response.Listener<OffersBy>() {
            @Override
            public void onResponse(OffersBy response) {
                // The type string is compared ignoring case. Any other value drops the page
                // without notice.
                if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                    if (response.getResponseData() != null && response.getResponseData() != null) {
                        if (response.getResponseData().getOffers() != null) {
                            offers.addAll(response.getResponseData().getOffers());
                            // The refresh is posted to the RecyclerView, so it runs after the
                            // current callback rather than inside it.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAGerror", "onErrorResponse:" + error.toString());
            }
        });
        RestEngine.getInstance().addToRequestQueue(request);

    }

    /**
     * Example: type "Cashback" sets the cashback label and requests the cashback endpoint with "1"
     * appended, since page is 1.
     */
    private void getSelectedOffers() {
        if (type.equalsIgnoreCase("newest")) {
            label.setText(R.string.newest_deals);
            url = "https://api.offers.example/api/Partner/GetOffersByNewest?page=";
        } else if (type.equalsIgnoreCase("cashback")) {
            label.setText(R.string.cashback_deals);
            url = "https://api.offers.example/api/Partner/GetOffersByCashback?page=";
        } else {
            label.setText(R.string.popular_deals);
            url = "https://api.offers.example/api/Partner/GetOffersByPopularity?page=";
        }
        String url_to_call = url + page;

        GsonRequest<OffersBy> request = new GsonRequest<>(Request.Method.GET, url_to_call, OffersBy.class, Constant.getHeader(), null, new Response.Listener<OffersBy>() {
            @Override
            public void onResponse(OffersBy response) {
                // The user may have left the page before the answer came.
                if (getActivity() == null) return;
                ((HomeActivity) getActivity()).hideProgressDialog();
                if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                    if (response.getResponseData() != null) {
                        if (response.getResponseData().getOffers() != null) {
                            // This replaces the list reference rather than filling the old one, so
                            // initRecyclerView must build its adapter after this line.
                            offers = response.getResponseData().getOffers();
                            // The RecyclerView is set up only once offers exist. If offers is
                            // null, the screen shows just the label.
                            initRecyclerView();
                        }
                    } else {
                        // The toast here runs only when responseData is null.
                        Toast.makeText(getActivity(), "No Offers Found", Toast.LENGTH_SHORT).show();
                        ((HomeActivity) Objects.requireNonNull(getActivity())).hideProgressDialog();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is logged first, before the activity check, so it is logged even
                // after the user has left.
                Log.e("TAGerror", "onErrorResponse:" + error.toString());
                if (getActivity() == null) return;
                ((HomeActivity) Objects.requireNonNull(getActivity())).hideProgressDialog();
            }
        });
        RestEngine.getInstance().addToRequestQueue(request);

    }

    /**
     * Wires the layout manager, click handling, item spacing and endless scroll to dealsList, then
     * sets the adapter. It relies on dealsList, url and offers already being set.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        dealsList.setLayoutManager(manager);
        adapter = new SortPageRecyclerAdapter(getContext(), offers);
        dealsList.addOnItemTouchListener(new RecyclerTouchListener(getContext(), dealsList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                String token = AppPreferences.getInstance().getLoggedInToken();
                // A null or empty token counts as logged out. A wishlist tap then only shows the
                // toast, while any other tap also sends the user to login.
                if (token == null || token.isEmpty()) {
                    Toast.makeText(getActivity(), "Please login to continue", Toast.LENGTH_LONG).show();
                    if (view.getId() != R.id.wishlist) {
                        ((HomeActivity) Objects.requireNonNull(getActivity())).goToLogin();
                    }
                    return;
                }
                // position indexes offers, the same list the adapter was built from, so appended
                // pages keep matching positions.
                String id = offers.get(position).get_id();
                checkState(id, view);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        dealsList.addItemDecoration(new SpacesItemDecoration(1));

        // The listener shares the layout manager given to dealsList, which lets it read scroll
        // positions from the list it watches.
        dealsList.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int pagekey, int totalItemsCount, RecyclerView view) {
                // The next page is the listener's key plus one. Example: pagekey 1 requests url +
                // "2".
                String url_to_call = url + (pagekey + 1);
                getMoreData(url_to_call, view);
            }
        });

        // The adapter is attached last, after the listeners, and the dialog is hidden once the
        // list exists.
        dealsList.setAdapter(adapter);
        ((HomeActivity) Objects.requireNonNull(getActivity())).hideProgressDialog();
    }

    /**
     * The false argument is passed through to HomeActivity.openDetailPage unchanged.
     */
    private void openDetailPage(String id) {
        ((HomeActivity) getActivity()).openDetailPage(id, false);
    }

    private void saveForLater(String id) {
        ((HomeActivity) getActivity()).saveForLater(id);
    }

    private void saveForLater_remove(String id) {
        ((HomeActivity) getActivity()).saveForLater_remove(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is read only from a non-null, non-empty bundle. Otherwise it stays null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            if (!arguments.isEmpty()) {
                type = arguments.getString("type");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sorted_items_page, null);
        parent = v.findViewById(R.id.parentMain);
        label = v.findViewById(R.id.label);

        if ("sprint".equalsIgnoreCase("boost")) {
            label.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background));
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // dealsList must be found before getSelectedOffers, because that call's response uses it.
        dealsList = view.findViewById(R.id.savedList);
        ((HomeActivity) Objects.requireNonNull(getActivity())).showProgressDialog(getActivity());
        getSelectedOffers();
    }

    /**
     * Call this only after the first page has loaded, since the adapter is created in
     * initRecyclerView.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void removeOffer(String id) {
        // Updates the shared savedOffers set, which checkState also reads, then redraws the list.
        HomePageImplementor.savedOffers.remove(id);
        adapter.notifyDataSetChanged();
    }

    public void saveOffer(String id) {
        // The same as removeOffer but adds the id. Both need the adapter to exist.
        HomePageImplementor.savedOffers.add(id);
        adapter.notifyDataSetChanged();
    }

}
