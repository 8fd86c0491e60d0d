/*
 * Carries out the home screen's actions for the HomeActivity that hosts it: it sends Volley
 * GsonRequests to the portal API and puts fragments onto the activity's support FragmentManager.
 * Each network method first checks connectivity, and most of them then show the activity's
 * progress indicator. Each request sends the shared headers map, and its response and error
 * callbacks stop the indicator and write results into the Data view model, the static savedOffers
 * set, notificationCount, or callbacks on the activity. The screen methods put a fragment into
 * fullPageHolder or fragmentHolder and push it onto the back stack. The context must be a
 * HomeActivity, and removeOffer and saveOffer also need it to implement IFilterApplyListener.
 */
package com.bh.homepage;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.Data;
import com.bh.IServiceResponseListener;
import com.bh.Notification.NotificationFragment;
import com.bh.R;
import com.bh.fragment.BrandListFragment;
import com.bh.fragment.BrandOfferListFragment;
import com.bh.fragment.BrandRefinementsFragment;
import com.bh.fragment.CategoryPageFragment;
import com.bh.fragment.DealDetailsFragment;
import com.bh.fragment.ListPageFragment;
import com.bh.fragment.LocalDealsRefinementsFragment;
import com.bh.fragment.NoFilterListFragment;
import com.bh.fragment.ProfilePageFragment;
import com.bh.fragment.RefinementsFragment;
import com.bh.globalSearch.GlobalSearchFragment;
import com.bh.model.HasNotifications;
import com.bh.model.HomePageResponse;
import com.bh.model.MenuItemsResponse;
import com.bh.model.ProfileGetData;
import com.bh.model.ProfilePostData;
import com.bh.model.SaveForLater;
import com.bh.model.SavePushNotificationToken;
import com.bh.model.SavedOfferIds;
import com.bh.model.unsave;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.utility.BaseActivity;
import com.bh.utility.IFilterApplyListener;
import com.bh.utility.Utility;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;
import com.bh.webview_fragment.NewTabFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageImplementor implements IHomePageActions {
    /**
     * Log tag passed with each displayed Volley error to BaseActivity.showVolleyError; it resolves
     * at runtime to the simple class name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Offer ids the server reports as saved. The set is static, so it is shared by every instance
     * and lasts beyond a single activity. In this class getSavedOfferIds only adds to it, so ids
     * merged from earlier responses stay in the set.
     */
    public static final Set<String> savedOffers = new HashSet<>();
    Context context;
    /**
     * The empty map built here is replaced in the constructor by Constant.getHeader(), and every
     * request in this class sends whatever map that call returned.
     */
    Map<String, String> headers = new HashMap<>();
    /**
     * Tag of the fragment last opened by the methods that set it. Each of those methods uses it,
     * in the same call, both as the fragment tag and as the back-stack entry name.
     */
    String fragmentTag;
    /**
     * Count from the last successful HasNotifications response. It stays 0 until then, and
     * resetNotificationCount sets it back to 0.
     */
    int notificationCount = 0;
    /**
     * Data view model scoped to the HomeActivity, so values set here are seen by any code that
     * gets the same model from that activity.
     */
    private final Data mViewModel;

    /**
     * The context must be a HomeActivity. The cast passed to ViewModelProviders throws
     * ClassCastException for any other Context, before the headers are read.
     */
    public HomePageImplementor(Context context) {
        this.context = context;
        mViewModel = ViewModelProviders.of(((HomeActivity) context)).get(Data.class);

        this.headers = Constant.getHeader();
    }

    /**
     * Posts the profile as {"Profile": {FirstName, LastName, Email, ZipCode, IsEmailValid}}. On a
     * success response it shows a toast, has the activity save and hide its dialog, and, if a
     * token came back, stores that token and reloads the menu items. Any other response type shows
     * a retry toast.
     */
    @Override
    public void SaveprofileData(String FirstName, String LastName, String Email, String ZipCode) {
        // Offline, nothing is sent and only a toast is shown. This method, unlike most others
        // here, does not touch the progress indicator in that branch.
        if (Utility.checkInternet(context)) {
            ((HomeActivity) context).showprogres();

            JSONObject main = new JSONObject();
            JSONObject profile = new JSONObject();
            try {
                profile.put("FirstName", FirstName);
                profile.put("LastName", LastName);
                profile.put("Email", Email);
                profile.put("ZipCode", ZipCode);
                // IsEmailValid is always sent as true, whatever Email holds.
                profile.put("IsEmailValid", true);
                main.put("Profile", profile);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            GsonRequest<ProfilePostData> service = new GsonRequest<ProfilePostData>(Method.POST,
                    "https://api.offers.example/api/Portal/SaveProfile",
                    ProfilePostData.class, headers, main.toString(),
                    new Response.Listener<ProfilePostData>() {
                        @Override
                        public void onResponse(ProfilePostData response) {
                            ((HomeActivity) context).stopprogres();
                            // The comparison ignores case, so "Success" and "success" both count
                            // as success; a null type string would throw here.
                            if (response.getResponseTypeString().equalsIgnoreCase("success")) {
                                Toast.makeText(context, "Profile information saved successfully", Toast.LENGTH_SHORT).show();
                                ((HomeActivity) context).saveProfileData();
                                ((HomeActivity) context).hideProgressDialog();
                                // The token is taken only when it is non-null and non-empty. With
                                // no token, the current header and stored token stay as they were
                                // and the menu is not reloaded.
                                if (response.getResponseData().getToken() != null &&
                                        !response.getResponseData().getToken().isEmpty()) {

                                    // The header and the stored login token are both updated
                                    // before getMenuItems queues its request.
                                    Constant.setHeader(response.getResponseData().getToken());
                                    AppPreferences.getInstance().setLoggedInToken(response.getResponseData().getToken());
                                    getMenuItems();

                                }
                            } else {
                                Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                            }
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((HomeActivity) context).stopprogres();
                    // Errors are always shown here, unlike the notification, saved-id, push-token
                    // and profile calls, which hide them for guests and auth failures. The
                    // application context is used for the display.
                    BaseActivity.showVolleyError((context.getApplicationContext()), TAG, error);

                }
            });
            RestEngine.getInstance().addToRequestQueue(service);
        } else {
            Utility.showInternetToastError(context);
        }
    }

    /**
     * Asks the server whether notifications exist. On a success response with data, it stores the
     * count and invalidates the options menu, so the activity rebuilds the menu and can read the
     * new value through getNotificationCount. Other responses leave the count unchanged.
     */
    public void getNotificationData() {
        if (Utility.checkInternet(context)) {
            ((HomeActivity) context).showprogres();
            GsonRequest<HasNotifications> service = new GsonRequest<HasNotifications>(Method.GET,
                    "https://api.offers.example/api/Portal/HasNotifications",
                    HasNotifications.class, headers, null,
                    new Response.Listener<HasNotifications>() {
                        @Override
                        public void onResponse(HasNotifications response) {
                            ((HomeActivity) context).stopprogres();
                            if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                                if (response.getResponseData() != null) {
                                    // Overwrites rather than adds, so the field always holds the
                                    // latest server count.
                                    notificationCount = response.getResponseData().getCount();
                                    ((HomeActivity) context).invalidateOptionsMenu();
                                }
                            }
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((HomeActivity) context).stopprogres();
                    // Errors stay silent in guest mode and for AuthFailureError, which Volley
                    // raises for responses such as HTTP 401 or 403. Every other error is shown.
                    if (!AppPreferences.getInstance().isGuestMode() && !(error instanceof AuthFailureError)) {
                        BaseActivity.showVolleyError((context.getApplicationContext()), TAG, error);
                    }

                }
            });
            RestEngine.getInstance().addToRequestQueue(service);
        } else {
            // Unlike SaveprofileData, the offline branch also stops the progress indicator, so a
            // spinner started earlier by the caller is cleared.
            Utility.showInternetToastError(context);
            ((HomeActivity) context).stopprogres();

        }
    }

    /**
     * Fetches the ids of offers saved on the server and merges them into the static savedOffers
     * set. Because it is a set, ids already present are not duplicated. Ids no longer saved on the
     * server are not removed by this call.
     */
    @Override
    public void getSavedOfferIds() {
        if (Utility.checkInternet(context)) {
            ((HomeActivity) context).showprogres();
            GsonRequest<SavedOfferIds> service = new GsonRequest<SavedOfferIds>(Method.GET,
                    "https://api.offers.example/api/Portal/GetSavedOfferIds",
                    SavedOfferIds.class, headers, "",
                    new Response.Listener<SavedOfferIds>() {
                        @Override
                        public void onResponse(SavedOfferIds response) {
                            ((HomeActivity) context).stopprogres();
                            if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                                // Both the response data and its id list must be non-null. An
                                // empty list adds nothing.
                                if (response.getResponseData() != null && response.getResponseData().getSavedOfferIds() != null) {
                                    savedOffers.addAll(response.getResponseData().getSavedOfferIds());
                                }
                            }
                            ((HomeActivity) context).stopprogres();
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((HomeActivity) context).stopprogres();
                    // Uses the same filter as getNotificationData: no error display for guests or
                    // authentication failures.
                    if (!AppPreferences.getInstance().isGuestMode() && !(error instanceof AuthFailureError)) {
                        BaseActivity.showVolleyError((context.getApplicationContext()), TAG, error);
                    }

                }
            });
            RestEngine.getInstance().addToRequestQueue(service);
        } else {
            Utility.showInternetToastError(context);
            ((HomeActivity) context).stopprogres();

        }
    }

    /**
     * Starts number verification in a new task and clears the current task, so back cannot return
     * to the home screen. Constant.initHeaders runs before the activity starts.
     */
    @Override
    public void goToLogin() {
        Intent intent = new Intent(context, NumberVerificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Constant.initHeaders();
        context.startActivity(intent);
    }

    /**
     * Adds a brand refinements fragment over fullPageHolder, with the caller's tag in its
     * arguments under "tag". The back-stack entry has no name, so back pops it but popBackStack by
     * name cannot target it.
     */
    @Override
    public void openBrandFilterPage(String tag) {
        BrandRefinementsFragment filterPageFragment = new BrandRefinementsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        filterPageFragment.setArguments(bundle);
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fullPageHolder, filterPageFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Adds a brand offer list to fragmentHolder, passing label and brand id as "label" and "id".
     * BrandOffers is both the fragment tag and the back-stack name, so findFragmentByTag or
     * popBackStack with that string can reach it.
     */
    @Override
    public void openBrandOffersPage(String label, String brandId) {
        BrandOfferListFragment listFragment = new BrandOfferListFragment();
        fragmentTag = "BrandOffers";
        Bundle b = new Bundle();
        b.putString("label", label);
        b.putString("id", brandId);
        listFragment.setArguments(b);
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentHolder, listFragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit();
    }

    /**
     * Adds the brand list to fragmentHolder under the tag and back-stack name BrandPage. No
     * arguments are passed.
     */
    @Override
    public void openBrandsPage() {
        BrandListFragment listFragment = new BrandListFragment();
        fragmentTag = "BrandPage";
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentHolder, listFragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit();
    }

    /**
     * Unlike the other screen methods, this replaces the contents of fullPageHolder instead of
     * adding on top. Fragments there are removed, and popping the CategoryPage entry brings them
     * back.
     */
    public void openCategoryPage() {
        CategoryPageFragment categoryPage = new CategoryPageFragment();
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fullPageHolder, categoryPage, "CategoryPage")
                .addToBackStack("CategoryPage")
                .commit();
    }

    /**
     * Guests never see details. They get a toast, the stored token is cleared and login starts,
     * and the method returns before any fragment is built.
     */
    @Override
    public void openDetailPage(String id, boolean isBrandOffers) {
        if (AppPreferences.getInstance().isGuestMode()) {
            Toast.makeText(context, "Please login to continue", Toast.LENGTH_SHORT).show();
            AppPreferences.getInstance().setLoggedInToken(null);
            goToLogin();
            return;
        }
        // For logged-in users the deal id and the isBrandOffers flag go to the details fragment,
        // which is added over fullPageHolder under DealDetails.
        DealDetailsFragment dealDetails = new DealDetailsFragment();
        fragmentTag = "DealDetails";
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putBoolean("isBrandOffers", isBrandOffers);
        dealDetails.setArguments(b);
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fullPageHolder, dealDetails, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit();
    }

    private void remove_value(String value) {
    }

    private void save_value(String value) {

                ((HomeActivity) context).saveOffer(value);



    }

    /**
     * Adds any fragment over fullPageHolder. A ProfilePageFragment gets the tag and back-stack
     * name "profile" so it can be found later. Any other fragment gets an empty string for both.
     */
    public void openFullPageFragment(Fragment fragment) {
        if (fragment instanceof ProfilePageFragment) {
            fragmentTag = "profile";
        } else {
            fragmentTag = "";
        }
        FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fullPageHolder, fragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    /**
     * Builds the dialog from the context argument rather than the field. The help layout is
     * inflated with no parent, and the dialog is cancelable, so back dismisses it.
     */
    @Override
    public void openHelpDialog(Context context) {
        AlertDialog alert = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.help_prompt, null);
        alert.setView(view);
        alert.setCancelable(true);
        alert.show();
    }

    /**
     * Adds a list page to fragmentHolder with label, id and the isCustomCategory flag as
     * arguments. It commits with commitAllowingStateLoss, so a call after the activity saved its
     * state does not throw IllegalStateException, but the transaction can be lost if the activity
     * is later restored.
     */
    @Override
    public void openListingPage(String label, String id, boolean isCustomCategory) {
        ListPageFragment listFragment = new ListPageFragment();
        fragmentTag = "ListingPage";
        Bundle b = new Bundle();
        b.putString("label", label);
        b.putString("id", id);
        b.putBoolean("isCustomCategory", isCustomCategory);
        listFragment.setArguments(b);
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentHolder, listFragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commitAllowingStateLoss();
    }

    /**
     * Adds local-deal refinements over fullPageHolder, with the caller's tag as the "tag" argument
     * and LocalDealsRefinements as fragment tag and back-stack name.
     */
    @Override
    public void openLocalDealFilters(String tag) {
        LocalDealsRefinementsFragment refinements = new LocalDealsRefinementsFragment();
        fragmentTag = "LocalDealsRefinements";
        Bundle b = new Bundle();
        b.putString("tag", tag);
        refinements.setArguments(b);
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fullPageHolder, refinements, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit();
    }

    /**
     * The caller's tag is used three ways: as the "type" argument, the fragment tag and the
     * back-stack name. A tag of X gives type X, a fragment findable by X, and a back-stack entry
     * named X.
     */
    @Override
    public void openNoFilterListPage(String tag) {
        NoFilterListFragment listFragment = new NoFilterListFragment();
        fragmentTag = tag;
        Bundle b = new Bundle();
        b.putString("type", tag);
        listFragment.setArguments(b);
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentHolder, listFragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit();
    }

    /**
     * Adds the notification screen over fullPageHolder with no tag and an unnamed back-stack
     * entry. notificationCount is not reset here.
     */
    @Override
    public void openNotificationPage() {
        NotificationFragment notification = new NotificationFragment();
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fullPageHolder, notification)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Has a fixed fragment tag "refinement" but an unnamed back-stack entry, and commits allowing
     * state loss like openListingPage.
     */
    @Override
    public void openRefinementPage(String tag) {
        RefinementsFragment refinementsFragment = new RefinementsFragment();
        Bundle b = new Bundle();
        b.putString("tag", tag);
        refinementsFragment.setArguments(b);
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fullPageHolder, refinementsFragment, "refinement")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Adds global search over fullPageHolder under GlobalSearch as both tag and back-stack name.
     */
    @Override
    public void openSearchPage() {
        GlobalSearchFragment globalSearchFragment = new GlobalSearchFragment();
        fragmentTag = "GlobalSearch";
        FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fullPageHolder, globalSearchFragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    /**
     * The caller supplies both the fragment and its tag, and the tag doubles as the back-stack
     * name. fragmentTag is not updated by this method.
     */
    public void openToolbarFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragmentHolder, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Passes the url as the "url" argument and adds the fragment over fullPageHolder under
     * web_frag. It allows state loss, so a late call does not throw but can be dropped.
     */
    public void openWebPage(String url) {
        NewTabFragment tabFragment = new NewTabFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        tabFragment.setArguments(b);
        ((HomeActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fullPageHolder, tabFragment, "web_frag")
                .addToBackStack("web_frag")
                .commitAllowingStateLoss();

    }

    /**
     * Posts {"OfferId": id} to remove the offer from the saved list. The activity's onRemove runs
     * after any parsed response, whatever its type, but not after a network error. savedOffers is
     * not changed here.
     */
    @Override
    public void removeOffer(final String offerId) {
        if (Utility.checkInternet(this.context)) {
            ((HomeActivity) context).showprogres();
            JSONObject main = new JSONObject();
            try {
                main.put("OfferId", offerId);

            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
            GsonRequest<unsave> service = new GsonRequest<unsave>(Method.POST,
                    "https://api.offers.example/api/Portal/RemoveFromSavedOffers",
                    unsave.class, headers, main.toString(),
                    new Response.Listener<unsave>() {
                        @Override
                        public void onResponse(unsave response) {
                            ((HomeActivity) context).stopprogres();
                            if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                                ((HomeActivity) context).stopprogres();


                            }
                            ((IFilterApplyListener) Objects.requireNonNull(context)).onRemove(offerId);
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((HomeActivity) context).stopprogres();
                    BaseActivity.showVolleyError((context.getApplicationContext()), TAG, error);

                }
            });
            RestEngine.getInstance().addToRequestQueue(service);
        } else {
            Utility.showInternetToastError(context);
            ((HomeActivity) context).stopprogres();

        }
    }

    /**
     * Loads the home page sections. Each of the four lists goes to the view model only when
     * non-null, so a missing section keeps its previous value. Then initRecyclerViews builds the
     * views. A non-success response changes nothing and only stops the progress indicator.
     */
    @Override
    public void requestData() {
        if (Utility.checkInternet(context)) {
            ((HomeActivity) context).showprogres();
            GsonRequest<HomePageResponse> service = new GsonRequest<HomePageResponse>(Method.GET,
                    "https://api.offers.example/api/Portal/GetHomepageSections",
                    HomePageResponse.class, headers, null,
                    new Response.Listener<HomePageResponse>() {
                        @Override
                        public void onResponse(HomePageResponse response) {
                            ((HomeActivity) context).stopprogres();
                            if (response.getResponseTypeString().equalsIgnoreCase("Success")) {

                                if (response.getResponseData().getCarouselOffers() != null) {
                                    mViewModel.setCarouselOffers(response.getResponseData().getCarouselOffers());
                                }
                                if (response.getResponseData().getRecommendedForYou() != null) {
                                    mViewModel.setRecommendedForYou(response.getResponseData().getRecommendedForYou());
                                }
                                if (response.getResponseData().getCustomCategories() != null) {
                                    mViewModel.setCustomCategories(response.getResponseData().getCustomCategories());
                                }
                                if (response.getResponseData().getTopCategories() != null) {
                                    mViewModel.setTopCategories(response.getResponseData().getTopCategories());
                                }

                                ((HomeActivity) context).initRecyclerViews();
                            }
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((HomeActivity) context).stopprogres();
                    BaseActivity.showVolleyError((context.getApplicationContext()), TAG, error);

                }
            });
            RestEngine.getInstance().addToRequestQueue(service);
        } else {
            Utility.showInternetToastError(context);
            ((HomeActivity) context).stopprogres();

        }
    }

    /**
     * Posts {"OfferId": id} to save the offer. Unlike removeOffer, onSave runs only on a success
     * response. savedOffers is not updated here.
     */
    @Override
    public void saveOffer(final String offerId) {
        if (Utility.checkInternet(this.context)) {
            ((HomeActivity) context).showprogres();
            JSONObject main = new JSONObject();
            try {
                main.put("OfferId", offerId);

                // The request is built and queued inside the try, so a JSONException skips the
                // request entirely and only stops the progress indicator.
                GsonRequest<SaveForLater> service = new GsonRequest<SaveForLater>(Method.POST,
                        "https://api.offers.example/api/Portal/SaveOfferForLater",
                        SaveForLater.class, headers, main.toString(),
                        new Response.Listener<SaveForLater>() {
                            @Override
                            public void onResponse(SaveForLater response) {
                                ((HomeActivity) context).stopprogres();
                                if (response.getResponseTypeString().equalsIgnoreCase("Success")) {

                                    ((IFilterApplyListener) Objects.requireNonNull(context)).onSave(offerId);
                                }

                            }


                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((HomeActivity) context).stopprogres();

                        BaseActivity.showVolleyError((context.getApplicationContext()), TAG, error);

                    }
                });

                RestEngine.getInstance().addToRequestQueue(service);
            } catch (JSONException e) {
                ((HomeActivity) context).stopprogres();

            }
        } else {
            ((HomeActivity) context).stopprogres();

            // Offline, the indicator is stopped first, then the toast is shown.
            Utility.showInternetToastError(context);
        }
    }

    /**
     * Loads the navigation drawer data. The display name and the formatted cashback go to the view
     * model when present, and each custom category present sets its flag and its model value. The
     * activity then sets up the drawer and adds entries for the flagged categories; for example,
     * only category 2 present gives (false, true).
     */
    @Override
    public void getMenuItems() {
        if (Utility.checkInternet(context)) {
            ((HomeActivity) context).showprogres();
            GsonRequest<MenuItemsResponse> service = new GsonRequest<MenuItemsResponse>(Method.GET,
                    "https://api.offers.example/api/Portal/GetHamburgerMenuItems",
                    MenuItemsResponse.class, headers, null,
                    new Response.Listener<MenuItemsResponse>() {
                        @Override
                        public void onResponse(final MenuItemsResponse response) {
                            ((HomeActivity) context).stopprogres();
                            if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                                if (response != null && response.getResponseData() != null) {

                                    if (response.getResponseData().getUserDisplayName() != null) {
                                        mViewModel.setUserName(response.getResponseData().getUserDisplayName());
                                    }

                                    if (response.getResponseData().getCashbackBalanceFormatted() != null) {
                                        mViewModel.setCashback(response.getResponseData().getCashbackBalanceFormatted());
                                    }
                                    boolean customCategory1 = false;
                                    boolean customCategory2 = false;
                                    if (response.getResponseData().getCustomCategory1() != null) {
                                        customCategory1 = true;
                                        mViewModel.setCustom1(response.getResponseData().getCustomCategory1());
                                    }
                                    if (response.getResponseData().getCustomCategory2() != null) {
                                        customCategory2 = true;
                                        mViewModel.setCustom2(response.getResponseData().getCustomCategory2());
                                    }
                                    ((HomeActivity) context).initNavigationDrawer();
                                    ((HomeActivity) context).addMenuItemInNavMenuDrawer(customCategory1, customCategory2);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((HomeActivity) context).stopprogres();
                    BaseActivity.showVolleyError((context.getApplicationContext()), TAG, error);

                }
            });
            RestEngine.getInstance().addToRequestQueue(service);
        } else {
            Utility.showInternetToastError(context);
            ((HomeActivity) context).stopprogres();

        }
    }

    /**
     * Posts {"Token": pushToken} without showing progress. Errors are hidden for guests and auth
     * failures as in getNotificationData, and offline only a toast is shown.
     */
    @Override
    public void savePushNotificationToken(String pushToken) {
        if (Utility.checkInternet(context)) {
            JSONObject main = new JSONObject();
            try {
                // A JSONException is only logged, and the body is then sent as the empty object.
                main.put("Token", pushToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            GsonRequest<SavePushNotificationToken> service = new GsonRequest<>(Method.POST,
                    "https://api.offers.example/api/Portal/SavePushNotificationToken",
                    SavePushNotificationToken.class, headers, main.toString(),
                    new Response.Listener<SavePushNotificationToken>() {
                        @Override
                        public void onResponse(SavePushNotificationToken response) {
                            if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                                if (response != null && response.getResponseData() != null) {
                                    ((HomeActivity) context).stopprogres();
                                }
                            }
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!AppPreferences.getInstance().isGuestMode() && !(error instanceof AuthFailureError)) {
                        BaseActivity.showVolleyError((context.getApplicationContext()), TAG, error);
                    }

                }
            });
            RestEngine.getInstance().addToRequestQueue(service);
        } else {
            Utility.showInternetToastError(context);

        }
    }

    /**
     * Returns 0 until a HasNotifications success stores a count, and again after
     * resetNotificationCount.
     */
    public int getNotificationCount() {
        return notificationCount;
    }

    /**
     * Resets the count to zero and always returns 0.
     */
    public int resetNotificationCount() {
        notificationCount = 0;
        return notificationCount;
    }

    /**
     * Fetches the profile and reports it through the listener. When response data exists,
     * onSuccessResponse receives the profile, which may be null, with a null second argument. A
     * missing data block, a non-success type or a network error each call onErr(null).
     */
    public void getProfileData(final IServiceResponseListener<ProfileGetData.ResponseDataBean.ProfileBean> listener) {
        if (Utility.checkInternet(context)) {
            ((HomeActivity) context).showprogres();
            GsonRequest<ProfileGetData> service = new GsonRequest<ProfileGetData>(Method.GET,
                    "https://api.offers.example/api/Portal/GetProfile",
                    ProfileGetData.class, headers, null,
                    new Response.Listener<ProfileGetData>() {
                        @Override
                        public void onResponse(ProfileGetData response) {
                            ((HomeActivity) context).stopprogres();
                            if (response.getResponseTypeString().equalsIgnoreCase("success")) {
                                if (response.getResponseData() != null) {
                                    listener.onSuccessResponse(response.getResponseData().getProfile(), null);
                                    if (response.getResponseData().getProfile() != null) {
                                        // Set only for a non-null profile, and after the listener
                                        // has already been called.
                                        mViewModel.setProfile(response.getResponseData().getProfile());

                                    }

                                } else {
                                    listener.onErr(null);
                                }
                            } else {
                                listener.onErr(null);
                            }
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((HomeActivity) context).stopprogres();
                    if (!AppPreferences.getInstance().isGuestMode() && !(error instanceof AuthFailureError)) {
                        BaseActivity.showVolleyError((context.getApplicationContext()), TAG, error);
                    }
                    // onErr is called after every network error, even when the error display was
                    // suppressed for guests or auth failures.
                    listener.onErr(null);
                }
            });
            RestEngine.getInstance().addToRequestQueue(service);
        } else {
            // Offline, the listener is never called, so the caller gets neither a success nor an
            // error callback.
            Utility.showInternetToastError(context);
            ((HomeActivity) context).stopprogres();
        }
    }

}
