/*
 * Runs the search screen, which is attached to a HomeActivity. Typing in the auto-complete field
 * is debounced through a Handler and passed to GlobalSearchPresenter for suggestions, which return
 * through searchGlobleResult into the dropdown. Picking a suggestion asks the presenter for
 * offers, which return through showOffers into a one-column RecyclerView. Row taps need a stored
 * login token: the wishlist view toggles the offer's id in the shared
 * HomePageImplementor.savedOffers set through the activity, and any other tap opens the offer's
 * detail page. Views, presenter and handler are all set in onViewCreated before any of these
 * callbacks can run.
 */
package com.bh.globalSearch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bh.AppPreferences;
import com.bh.R;
import com.bh.adapter.AutoSuggestAdapter;
import com.bh.adapter.SearchPageAdapter;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.model.SearchResults;
import com.bh.utility.BaseFragment;
import com.bh.utility.RecyclerTouchListener;
import com.bh.utility.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GlobalSearchFragment extends BaseFragment {

    /**
     * Carries the debounce message; it is created at the end of onViewCreated, before the user can
     * type into the field whose watcher posts to it.
     */
    private Handler handler;

    private RecyclerView rev;
    private Toolbar toolbar;
    private TextView selected_item;
    private ImageView toolbar_image;
    private TextView noData;

    /**
     * Message code of the delayed suggestion lookup, and the pause in milliseconds that typing
     * must leave before that lookup fires.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private static final long AUTO_COMPLETE_DELAY = 300;
    private AutoSuggestAdapter autoSuggestAdapter;
    private AppCompatAutoCompleteTextView autoCompleteTextView;
    private List<SearchResults.ResponseDataBean.OffersBean> offers;
    private GlobalSearchPresenter globleSearchimpl;

    private SearchPageAdapter searchPageAdapter;
    /**
     * Holds the listener added by the latest showOffers call, and is null before the first one.
     */
    private RecyclerTouchListener touchListener;

    /**
     * These three helpers cast the host to HomeActivity, so the fragment only works while attached
     * to that activity.
     */
    private void openDetailPage(String offerId) {
        ((HomeActivity) getActivity()).openDetailPage(offerId, false);
    }

    private void saveForLater(String offerId) {
        ((HomeActivity) getActivity()).saveForLater(offerId);
    }

    private void saveForLater_remove(String offerId) {
        ((HomeActivity) getActivity()).saveForLater_remove(offerId);
    }

    /**
     * Runs when a suggestion is picked; the presenter fetches the offers for that exact text and
     * answers through showOffers.
     */
    private void searchTypeResult(String seacrhResult) {
        globleSearchimpl.getSearchresultDetail(seacrhResult);
    }

    /**
     * Rebuilds the list from scratch for each result set: a new adapter and a new touch listener
     * that captures this call's offers, so a tap at position 3 reads offers.get(3) of the list now
     * shown; an empty list only shows the no-data label.
     */
    void showOffers(final List<SearchResults.ResponseDataBean.OffersBean> offers, final GlobalSearchFragment offersFragment) {
        if (offers.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        // A span count of 1 makes the grid lay rows out as a single column.
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 1);
        rev.setLayoutManager(llm);
        searchPageAdapter = new SearchPageAdapter(getActivity(), offers);
        // The previous search's listener goes, so a tap reads only the list shown now.
        rev.removeOnItemTouchListener(touchListener);
        rev.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getActivity(), rev, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A missing or empty token sends the user to login instead of acting on the tap.
                String token = AppPreferences.getInstance().getLoggedInToken();
                if (token != null && !token.isEmpty()) {
                    String offerId = offers.get(position).get_id();
                    // The saved set decides the wishlist action: if offer "A" is not in it a
                    // wishlist tap saves it, if it is in it the same tap removes it; a tap on any
                    // other view falls through to the detail page.
                    if (!HomePageImplementor.savedOffers.contains(offerId)) {
                        if (view.getId() == R.id.wishlist) {
                            saveForLater(offerId);
                            return;
                        }
                    } else {
                        if (view.getId() == R.id.wishlist) {
                            saveForLater_remove(offerId);
                            return;
                        }
                    }
                    openDetailPage(offerId);
                } else {
                    Toast.makeText(getActivity(), "Please login to continue", Toast.LENGTH_LONG).show();
                    ((HomeActivity) getActivity()).goToLogin();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // showOffers runs once per search, so the check keeps spacing decorations from stacking up
        // on each new result set.
        if (rev.getItemDecorationCount() == 0) rev.addItemDecoration(new SpacesItemDecoration(2));
        rev.setAdapter(searchPageAdapter);

    }

    @Override
    public void onBuildChanges() {
        // The second comparison matches a literal against itself, so every call sets the flavor
        // logo as the toolbar image background.
        if ("carrier".equalsIgnoreCase("prepaid") || "carrier".equalsIgnoreCase("carrier"))
            toolbar_image.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.flavor_logo));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.globlesearch, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        autoCompleteTextView = view.findViewById(R.id.auto_complete_edit_text);
        // Focus and the keyboard are requested at once so the user can type without tapping the
        // field.
        autoCompleteTextView.requestFocus();
        selected_item = view.findViewById(R.id.selected_item);
        noData = view.findViewById(R.id.nodata);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar_image = view.findViewById(R.id.toolbar_image);
        rev = view.findViewById(R.id.rLocaldeals);
        noData.setVisibility(View.GONE);
        autoSuggestAdapter = new AutoSuggestAdapter(getActivity(),
                android.R.layout.simple_dropdown_item_1line);

        // A threshold of 1 lets the dropdown open after the first typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(autoSuggestAdapter);
        onshowKeyboard(autoCompleteTextView);
        // The presenter is built before the listeners below, since each of them reaches it.
        globleSearchimpl = new GlobalSearchImplementor(this);
        onBuildChanges();
        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) Objects.requireNonNull(getActivity())).logo();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed only when it is taking input, then focus is dropped
                // before going back.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) { // verify if the soft keyboard is open
                    onhideKeyboard();
                }
                autoCompleteTextView.clearFocus();
                getActivity().onBackPressed();

            }
        });
        // set an item click listener for auto-complete text view
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // The adapter's object at the tapped position, not the row view's text, is what
                // gets searched.
                searchTypeResult(autoSuggestAdapter.getObject(position));
            }
        });

        // add a TextChangeListener which trigger the AutoCompleteTextView
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // count is the number of characters just inserted, so it is 0 on a deletion: a
                // backspace on "abc" empties the offer list at once while "ab" is looked up again
                // after the delay.
                if (count == 0) {
                    List<SearchResults.ResponseDataBean.OffersBean> emptyOffers = new ArrayList<>();
                    emptyOffers.clear();
                    searchPageAdapter = new SearchPageAdapter(getActivity(), emptyOffers);
                    searchPageAdapter.notifyDataSetChanged();
                    rev.setAdapter(searchPageAdapter);
                }
                // Each change cancels the pending lookup and schedules a new one, so typing "a",
                // "b", "c" within 300 ms of each other yields a single request.
                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE,
                        AUTO_COMPLETE_DELAY);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    // The text is read when the message fires rather than when it was posted, and
                    // an empty field sends nothing.
                    if (!TextUtils.isEmpty(autoCompleteTextView.getText())) {
                        globleSearchimpl.getSearchresult(autoCompleteTextView.getText().toString());
                    }
                }
                // Returning false leaves the message to the Handler's own handleMessage as well.
                return false;
            }
        });
    }

    /**
     * searchPageAdapter is assigned only by showOffers or by a deletion in the field, so these
     * three methods need one of those to have run.
     */
    public void refresh() {
        searchPageAdapter.notifyDataSetChanged();
    }

    /**
     * The shared saved set is updated first so that the rows redrawn by the adapter see the new
     * state.
     */
    public void removeOffer(String offerId) {
        HomePageImplementor.savedOffers.remove(offerId);
        searchPageAdapter.notifyDataSetChanged();
    }

    public void saveOffer(String offerId) {
        HomePageImplementor.savedOffers.add(offerId);
        searchPageAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole suggestion list with the presenter's latest answer and redraws the
     * dropdown.
     */
    public void searchGlobleResult(List<String> data, GlobalSearchFragment globalSearchFragment) {
        autoSuggestAdapter.setData(data);
        autoSuggestAdapter.notifyDataSetChanged();
    }
}
