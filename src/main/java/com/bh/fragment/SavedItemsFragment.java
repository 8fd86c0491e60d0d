/*
 * Shows the user's saved offers and lets them remove an offer or open its detail page.
 * onViewCreated shows the host's progress dialog and queues a GET request through Volley. A
 * successful, non-empty answer stores the offers and builds the RecyclerView; an empty answer
 * shows the empty view, and a failure shows a toast. Tapping a row's remove view posts a removal
 * request, and only a successful answer deletes the row locally and from
 * HomePageImplementor.savedOffers. The code casts the host activity to HomeActivity throughout.
 */
package com.bh.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.Constant;
import com.bh.R;
import com.bh.adapter.SavedItemsRecyclerAdapter;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.model.SaveForLater;
import com.bh.model.SavedOffers;
import com.bh.utility.BaseFragment;
import com.bh.utility.RecyclerTouchListener;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedItemsFragment extends BaseFragment {

    /**
     * Passed to showVolleyError when a removal request fails.
     */
    private final String TAG = getClass().getSimpleName();
    private RecyclerView savedList;
    SavedItemsRecyclerAdapter adapter;
    /**
     * Filled from the GET response. removeItem deletes from it by position and then calls
     * notifyDataSetChanged on the adapter that was built from it.
     */
    List<SavedOffers.ResponseDataBean.OffersBean> offers;
    private TextView label, emptyView;
    private ConstraintLayout parent;

    /**
     * Volley delivers these callbacks on the main thread. The progress dialog opened in
     * onViewCreated is hidden by initRecyclerView on success, and directly on the empty-list,
     * failure and error paths.
     */
    private void getSavedOffers() {
        final String url = "https://apiv2.example/api/Sprint/GetSavedOffers";
        // The GET request sends the headers from Constant.getHeader() with no body, and the
        // response is parsed into SavedOffers.
        GsonRequest<SavedOffers> request = new GsonRequest<>(Request.Method.GET, url, SavedOffers.class, Constant.getHeader(), null,
                new Response.Listener<SavedOffers>() {
                    @Override
                    public void onResponse(SavedOffers response) {
                        // The user may have left the page before the answer came.
                        if (getActivity() == null) return;
                        // The response type is compared to "Success" ignoring case. Any other
                        // value takes the error toast path.
                        if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                            // A null offer list and an empty one are both treated as "nothing
                            // saved".
                            if (response.getResponseData().getOffers() != null && !response.getResponseData().getOffers().isEmpty()) {
                                offers = response.getResponseData().getOffers();
                                initRecyclerView();
                            } else {
                                Toast.makeText(getActivity(), "No Saved Offers Found", Toast.LENGTH_SHORT).show();
                                emptyView.setVisibility(View.VISIBLE);
                                ((HomeActivity) Objects.requireNonNull(getActivity())).hideProgressDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "An error has occured", Toast.LENGTH_SHORT).show();
                            ((HomeActivity) Objects.requireNonNull(getActivity())).hideProgressDialog();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same detach guard as the success listener, which keeps the HomeActivity cast
                // from running without an activity.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "An error has occured", Toast.LENGTH_SHORT).show();
                ((HomeActivity) Objects.requireNonNull(getActivity())).hideProgressDialog();
            }
        });
        // The request goes onto the RestEngine singleton's queue, so the listeners above run
        // later, after this method has returned.
        RestEngine.getInstance().addToRequestQueue(request);
    }

    /**
     * Runs only after offers has been set to a non-empty list. It builds the layout manager, the
     * adapter and a touch listener, then hides the progress dialog.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        savedList.setLayoutManager(manager);
        adapter = new SavedItemsRecyclerAdapter(getContext(), offers);
        savedList.addOnItemTouchListener(new RecyclerTouchListener(getContext(), savedList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped child view's id picks the action. The remove view starts a removal,
                // and any other part of the row opens the detail page.
                if (view.getId() == R.id.remove) {
                    // This dialog is stopped when the server answers.
                    showProgressDialog(getActivity());
                    // The row position travels with the request, so removeItem deletes that same
                    // index once the server confirms.
                    removeSavedOffers(offers.get(position).get_id(), position);
                } else {
                    openDetailPage(offers.get(position).get_id());
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        ((HomeActivity) Objects.requireNonNull(getActivity())).hideProgressDialog();
        savedList.setAdapter(adapter);
    }

    private void openDetailPage(String offerId) {
        ((HomeActivity) getActivity()).openDetailPage(offerId, false);
    }

    /**
     * The id is removed from the static savedOffers collection before the row leaves offers. After
     * offers.remove(position), that index would point at a different offer, or at nothing if it
     * was the last row.
     */
    private void removeItem(int position) {
        HomePageImplementor.savedOffers.remove(offers.get(position).get_id());
        offers.remove(position);
        // Removing the last row hides the list and shows the empty view instead of leaving a blank
        // list.
        if (offers.isEmpty()) {
            adapter.notifyDataSetChanged();
            savedList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
        }
        stopProgressDialog();
    }

    /**
     * Posts {"OfferId": id} as the body. If building the JSON throws, the exception is printed and
     * no request is queued.
     */
    private void removeSavedOffers(final String id, final int position) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("OfferId", id);

            final String url = "https://apiv2.example/api/Sprint/RemoveFromSavedOffers";
            GsonRequest<SaveForLater> request = new GsonRequest<>(Request.Method.POST, url, SaveForLater.class, Constant.getHeader(), obj.toString(),
                    new Response.Listener<SaveForLater>() {
                        @Override
                        public void onResponse(SaveForLater response) {
                            // The row is removed only when the server reports success. A failure
                            // leaves the list unchanged and shows a toast.
                            if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                                stopProgressDialog();
                                removeItem(position);
                            } else {
                                stopProgressDialog();
                                Toast.makeText(getActivity(), "An error has occured", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgressDialog();
                    // Error details are reported through the BaseFragment helper with this class's
                    // TAG.
                    showVolleyError(SavedItemsFragment.this.getActivity(), TAG, error);
                }
            });
            RestEngine.getInstance().addToRequestQueue(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBuildChanges() {
        if ("sprint".equalsIgnoreCase("boost")) {
            parent.setBackgroundColor(getActivity().getResources().getColor(R.color.background));
            label.setTextColor(getActivity().getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saved_items_page, null);
        parent = view.findViewById(R.id.parentMain);
        label = view.findViewById(R.id.label);
        emptyView = view.findViewById(R.id.empty_view);
        // Called here, after parent and label are found, because the styling branch uses both
        // views.
        onBuildChanges();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // savedList must be bound before the request is queued, because initRecyclerView uses it
        // when the answer arrives.
        savedList = view.findViewById(R.id.savedList);
        ((HomeActivity) Objects.requireNonNull(getActivity())).showProgressDialog(getActivity());
        // The progress dialog shown just before this is hidden in every response path.
        getSavedOffers();
    }
}
