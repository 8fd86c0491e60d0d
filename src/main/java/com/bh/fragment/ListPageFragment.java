/*
 * Shows one category's offers as a scrolling list, with an optional promoted-offer banner above
 * it. onCreate resets the filter state in the Data view model shared across the activity, and
 * onCreateView reads which category to show. For a custom category, onViewCreated fetches a runout
 * announcement and the whole offer list in one request. For a standard category it starts the
 * chain getPromotedOffer, then getOfferbyCategory for page 1, then initRecylerView, and later
 * pages are appended as the list scrolls. filterResults and onFilterCancel change filterCat and
 * run the chain again, while taps go to HomeActivity for saving, details or login.
 */
package com.bh.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.Data;
import com.bh.R;
import com.bh.adapter.ListPageRecyclerAdapter;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.model.DealDetails;
import com.bh.model.OffersBy;
import com.bh.model.outOfCoupons;
import com.bh.utility.BaseFragment;
import com.bh.utility.CategoryDetails;
import com.bh.utility.EndlessRecyclerViewScrollListener;
import com.bh.utility.RecyclerTouchListener;
import com.bh.utility.SpacesItemDecoration;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListPageFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();
    private RecyclerView dealList;
    private Data mData;
    /**
     * Subcategory id sent as the subCategory query parameter on each offer request; 0 means no
     * filter, onFilterCancel puts it back to 0, and onResume or filterResults set it from Data.
     */
    private int filterCat = 0;
    /**
     * Passed to the adapter and read by position on each tap; initRecylerView replaces it with
     * each fresh result and the paging listener appends later pages to it.
     */
    List<OffersBy.ResponseDataBean.OffersBean> offers = new ArrayList<>();
    /**
     * When true, the custom-category endpoint is used and the list gets no paging listener, refine
     * button or promoted banner.
     */
    private boolean isCustomCategory;
    private String label;
    private String id;
    private ListPageRecyclerAdapter lra;
    private EndlessRecyclerViewScrollListener scrollListener;
    private RecyclerTouchListener touchListener;
    private ImageView promotedOffer;
    /**
     * promoOfferId is the id of the last promoted offer shown, opened when the banner is tapped.
     */
    private String promoOfferId, imageURL;
    /**
     * Id of the offer most recently accepted by checkDoubleTrigger; a second tap on the same id is
     * ignored until clearSelected resets it two seconds later.
     */
    private String selected = "";
    private ConstraintLayout list_detail;
    private Button refine;
    private TextView announcement, labelText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the refinement screen and this list read and write the same
        // Data instance; resetting it here makes a new list start unfiltered.
        mData = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(Data.class);
        mData.setFiltersSelected(false);
        mData.setRefinementChar("");
        mData.setRefinementCategory("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_page, null);
        Bundle args = getArguments();
        if (args != null) {
            isCustomCategory = args.getBoolean("isCustomCategory");
            label = args.getString("label");
            // A custom category passes its id in the arguments, while a standard one looks its id
            // up from the label in CategoryDetails. With no arguments, label and id stay null.
            id = isCustomCategory ? args.getString("id") : String.valueOf(CategoryDetails.getInstance().getDictionary(label).getId());
            // The dictionary entry for the label is stored as the current one in both cases,
            // custom categories included.
            mData.setCurrent(CategoryDetails.getInstance().getDictionary(label));
        }
        return view;
    }


    /*
     * Clears the subcategory filter and reloads the offers
     * */
    public void onFilterCancel() {
        // Detaching the adapter empties the visible list until the refetch builds a new adapter in
        // initRecylerView.
        dealList.setAdapter(null);
        filterCat = 0;
        getPromotedOffer();
    }

    private void getPromotedOffer() {

        Context context = getActivity();
        String url = "https://api.deals.example/api/Partner/GetPromotedOffer" + "?category=" + id + "&subCategory=" + filterCat;
        GsonRequest<DealDetails> gsonRequest = new GsonRequest<>(
                Request.Method.GET,
                url,
                DealDetails.class,
                Constant.getHeader(),
                null,
                new Response.Listener<DealDetails>() {
                    @Override
                    public void onResponse(DealDetails dealDetails) {
                        // The banner appears only if the response is a success and carries an
                        // offer with a non-empty image URL; any other case hides it.
                        if (dealDetails.getResponseTypeString().equalsIgnoreCase("success")
                                && dealDetails.getResponseData() != null
                                && dealDetails.getResponseData().getOffer() != null
                                && !dealDetails.getResponseData().getOffer().getImageUrl().isEmpty()) {
                            Glide.with(context).load(dealDetails.getResponseData().getOffer().getImageUrl()).into(promotedOffer);
                            promotedOffer.setVisibility(View.VISIBLE);
                            // Kept so the banner's click listener in onViewCreated can open this
                            // offer.
                            promoOfferId = dealDetails.getResponseData().getOffer().get_id();
                        } else
                            promotedOffer.setVisibility(View.GONE);
                        // The offer list is requested only from here, after the promo answer
                        // arrives, so page 1 loads whether or not a banner was shown. On an error
                        // response the dialog closes and no offer request is sent.
                        getOfferbyCategory(1, imageURL);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopProgressDialog();
                        showVolleyError(getActivity(), TAG, error);
                    }
                }
        );

        RestEngine.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * i is the page number; the promo chain always passes 1, and categoryImgUrl is only passed
     * through to the adapter.
     */
    private void getOfferbyCategory(int i, final String categoryImgUrl) {
        String url = "https://api.deals.example/api/Partner/GetOffersByCategory" + "?page=" + i + "&category=" + id + "&subCategory=" + filterCat;
        GsonRequest<OffersBy> gsonRequest = new GsonRequest<>(
                Request.Method.GET,
                url,
                OffersBy.class,
                Constant.getHeader(),
                null,
                new Response.Listener<OffersBy>() {
                    @Override
                    public void onResponse(OffersBy offers) {
                        // A null body or an empty first page leaves the list untouched, which
                        // after a filter or cancel means it stays empty because the adapter was
                        // detached.
                        if (offers.getResponseData() == null || offers.getResponseData().getOffers().isEmpty()) {
                            stopProgressDialog();
                            Toast.makeText(getActivity(), "No Offers Found", Toast.LENGTH_LONG).show();
                        } else {
                            initRecylerView(offers.getResponseData().getOffers(), categoryImgUrl);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showVolleyError(getActivity(), TAG, error);
                        stopProgressDialog();
                    }
                }
        );

        RestEngine.getInstance().addToRequestQueue(gsonRequest);
    }


    /*
     * initializing recycler view with data
     * */
    private void initRecylerView(List<OffersBy.ResponseDataBean.OffersBean> newOffers, String categoryImgUrl) {
        stopProgressDialog();
        // The field now points to the new list, so the paging listener's addAll and the tap
        // lookups below use this result from here on.
        offers = newOffers;
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        dealList.setLayoutManager(llm);
        lra = new ListPageRecyclerAdapter(getContext(), offers, categoryImgUrl);
        // Only standard categories page; a custom category's list is complete after its single
        // request.
        if(!isCustomCategory) {
            scrollListener = new EndlessRecyclerViewScrollListener(llm) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, final RecyclerView view) {
                    // Asks for one page past the listener's count, because page 1 was already
                    // fetched by getOfferbyCategory.
                    String url = "https://api.deals.example/api/Partner/GetOffersByCategory" + "?page=" + (page + 1) + "&category=" + id + "&subCategory=" + filterCat;
                    showProgressDialog(getActivity());
                    GsonRequest<OffersBy> gsonRequest = new GsonRequest<OffersBy>(
                            Request.Method.GET,
                            url,
                            OffersBy.class,
                            Constant.getHeader(),
                            null,
                            new Response.Listener<OffersBy>() {
                                @Override
                                public void onResponse(OffersBy offers) {

                                    // An empty or missing page adds nothing, and the dialog is
                                    // closed in both cases.
                                    if (offers.getResponseData() != null && !offers.getResponseData().getOffers().isEmpty()) {
                                        // Qualified with ListPageFragment.this because the
                                        // callback parameter named offers hides the field.
                                        ListPageFragment.this.offers.addAll(offers.getResponseData().getOffers());
                                        // The change notice is posted to the RecyclerView's queue,
                                        // so it runs as a separate message on the view's thread
                                        // and not inside the response callback.
                                        view.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                lra.notifyDataSetChanged();
                                            }
                                        });

                                    }
                                    stopProgressDialog();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    stopProgressDialog();
                                    showVolleyError(getActivity(), TAG, error);
                                }
                            }
                    );
                    RestEngine.getInstance().addToRequestQueue(gsonRequest);
                }
            };
            // A filter or its cancel builds the list again: the listeners and spacing of the last build go first.
            dealList.clearOnScrollListeners();
            dealList.addOnScrollListener(scrollListener);
        }
        stopProgressDialog();
        // Removing the first decoration before adding one keeps exactly one spacing decoration, so
        // repeated builds do not stack the gaps.
        if (dealList.getItemDecorationCount() > 0) dealList.removeItemDecorationAt(0);
        dealList.addItemDecoration(new SpacesItemDecoration(1));
        dealList.setHasFixedSize(true);
        // Dropping the previous touch listener keeps one per list; otherwise each rebuild would
        // add another and a tap would fire onClick once per build.
        dealList.removeOnItemTouchListener(touchListener);
        dealList.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getActivity(), dealList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // This local id is the tapped offer's id and hides the category id field inside
                // the callback.
                String id = offers.get(position).get_id();

                // A repeat tap on the same offer within two seconds is dropped here.
                if (checkDoubleTrigger(id)) {
                    String token = AppPreferences.getInstance().getLoggedInToken();
                    // When logged in, a tap on the wishlist icon saves the offer if it is not yet
                    // saved or removes it if it is; a tap anywhere else opens the detail page.
                    // When logged out, a toast always shows, and login opens only for taps outside
                    // the wishlist icon.
                    if (token != null && !token.isEmpty()) {
                        if (!HomePageImplementor.savedOffers.contains(id)) {
                            if (view.getId() == R.id.wishlist) {
                                saveForLater(id);
                                return;
                            }
                        } else {
                            if (view.getId() == R.id.wishlist) {
                                saveForLater_remove(id);
                                return;
                            }
                        }
                        openDetailPage(id);
                    } else {
                        Toast.makeText(getActivity(), "Please login to continue", Toast.LENGTH_LONG).show();
                        if (view.getId() != R.id.wishlist) {
                            ((HomeActivity) Objects.requireNonNull(getActivity())).goToLogin();
                        }
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The adapter is attached last, after the layout manager, listeners and decoration are in
        // place.
        dealList.setAdapter(lra);
    }

    /**
     * Returns true for a new id, records it and schedules its reset; tapping "a" twice within two
     * seconds gives true then false, while "a" then "b" gives true twice.
     */
    private boolean checkDoubleTrigger(String s) {
        if (selected.equals(s)) {
            return false;
        } else {
            this.selected = s;
            clearSelected();
            return true;
        }
    }

    private void clearSelected() {
        // The Handler binds to the calling thread's looper. Here that is the UI thread, from the
        // touch callback.
        // A reset clears only its own tap's id, so an earlier tap's reset leaves a later id alone.
        final String id = selected;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (selected.equals(id)) selected = "";
            }
        }, 2000);
    }

    private void saveForLater(String id) {
        ((HomeActivity) getActivity()).saveForLater(id);
    }

    private void saveForLater_remove(String id) {
        ((HomeActivity) getActivity()).saveForLater_remove(id);
    }

    /**
     * Both methods change the collection of saved ids on HomePageImplementor and redraw every row,
     * so the wishlist icons follow it; they need lra, which exists only after a list was built.
     */
    public void removeOffer(String id) {
        HomePageImplementor.savedOffers.remove(id);
        lra.notifyDataSetChanged();
    }

    public void saveOffer(String id) {
        HomePageImplementor.savedOffers.add(id);
        lra.notifyDataSetChanged();
    }

    private void openDetailPage(String id) {
        ((HomeActivity) getActivity()).openDetailPage(id, false);
    }

    /*
     * Custom Category Offers From Server
     * */

    private void offersByCustomCategory() {

        // No page parameter is sent: the whole custom category comes in one request and no paging
        // listener is installed for it.
        String url = "https://api.deals.example/api/Partner/GetOffersByCustomCategory" + "?customCategoryId=" + id;
        GsonRequest<OffersBy> customCategory = new GsonRequest<>(
                Request.Method.GET,
                url,
                OffersBy.class,
                Constant.getHeader(),
                null,
                new Response.Listener<OffersBy>() {
                    @Override
                    public void onResponse(OffersBy by) {
                        stopProgressDialog();
                        // Requires a success response with a non-empty offer list; otherwise a
                        // toast is shown and the list is not built.
                        if (by.getResponseData() != null && by.getResponseTypeString().equalsIgnoreCase("success")
                                && !by.getResponseData().getOffers().isEmpty()) {

                            initRecylerView(by.getResponseData().getOffers(), imageURL);
                        } else {
                            stopProgressDialog();
                            BaseFragment.showToast(getActivity(), "No Data Found");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopProgressDialog();
                        BaseFragment.showToast(getActivity(), handleVolleyError(error, getActivity()));
                    }
                }
        );
        RestEngine.getInstance().addToRequestQueue(customCategory);
    }

    /*
     OUT OF COUPONS Check
    * */
    private void outOfCouponsCheck() {
        String url = "https://api.deals.example/api/Partner/GetCouponRunoutCode";
        if ("release".equalsIgnoreCase("debug")) {
            url += "?test=test";
        }
        GsonRequest<outOfCoupons> outOfCouponsRequest = new GsonRequest<outOfCoupons>(
                Request.Method.GET,
                url,
                outOfCoupons.class,
                Constant.getHeader(),
                null,
                new Response.Listener<outOfCoupons>() {
                    @Override
                    public void onResponse(outOfCoupons coupons) {
                        // The announcement shows only for a success response with non-empty text;
                        // otherwise the view keeps the visibility its layout gives it.
                        if (coupons.getResponseTypeString().equalsIgnoreCase("success")) {
                            if (coupons.getResponseData() != null && !coupons.getResponseData().isEmpty()) {
                                announcement.setText(coupons.getResponseData());
                                announcement.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopProgressDialog();
                        showVolleyError(getActivity(), TAG, error);
                    }
                }
        );
        RestEngine.getInstance().addToRequestQueue(outOfCouponsRequest);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog opens before any request and is closed by the response and error handlers of
        // the request chain.
        showProgressDialog(getActivity());
        promotedOffer = view.findViewById(R.id.offer);
        refine = view.findViewById(R.id.refinement);
        list_detail = view.findViewById(R.id.list_detail);
        labelText = view.findViewById(R.id.labelText);
        labelText.setText(label);
        dealList = view.findViewById(R.id.dealList);
        announcement = view.findViewById(R.id.announcement);
        refine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).openRefinementPage("ListingPage");
            }
        });

        promotedOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetailPage(promoOfferId);
            }
        });
        // Runs after refine, list_detail and labelText are bound, since it styles those views.
        onBuildChanges();
        if (isCustomCategory) {
            refine.setVisibility(View.GONE);
            promotedOffer.setVisibility(View.GONE);
            outOfCouponsCheck();
            offersByCustomCategory();
        } else {
            getPromotedOffer();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only stores the subcategory for later requests and starts no fetch; a non-numeric
        // refinement category would make parseInt throw NumberFormatException.
        if (mData.isFiltersSelected() && !mData.getRefinementCategory().isEmpty())
            filterCat = Integer.parseInt(mData.getRefinementCategory());

    }


    /**
     * Redraws the current rows from the same offers list; lra must already exist.
     */
    public void refresh() {
        lra.notifyDataSetChanged();
    }


    @Override
    public void onBuildChanges() {
        if ("partner".equalsIgnoreCase("partner")) {
            refine.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.refine_shape));
            refine.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            list_detail.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else if("partner".equalsIgnoreCase("prepaid")){
            labelText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            refine.setTextColor(getActivity().getResources().getColor(R.color.black));

            list_detail.setBackground(ContextCompat.getDrawable(getActivity(), R.color.background));
        }
    }

    public void filterResults() {

        // Needs a numeric refinement category in Data; an empty string makes parseInt throw
        // NumberFormatException before anything is fetched.
        filterCat = Integer.parseInt(mData.getRefinementCategory());
        showProgressDialog(getActivity());
        // Clearing the adapter first empties the list while the filtered promo and page-1 requests
        // run.
        dealList.setAdapter(null);
        getPromotedOffer();

    }
}
