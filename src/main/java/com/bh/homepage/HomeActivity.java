/*
 * Runs the home screen. onCreate wires the toolbar and drawer, obtains the shared Data view model
 * and creates a HomePageImplementor that loads home data, menu items, saved offer ids and
 * notifications, then starts push registration. Pages open through that implementor.
 * initRecyclerViews, initNavigationDrawer and addMenuItemInNavMenuDrawer read Data, so Data must
 * be filled before they are called. Saved-offer marks live in the static
 * HomePageImplementor.savedOffers set. onSave and onRemove route each change to the topmost page
 * on the back stack that shows marks, or to home's own list when no such page is open. Filter
 * apply and cancel reach the page whose tag they carry.
 */
package com.bh.homepage;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bh.AppPreferences;
import com.bh.Data;
import com.bh.PushNotification.MyHandler;
import com.bh.PushNotification.NotificationSettings;
import com.bh.PushNotification.RegistrationIntentService;
import com.bh.R;
import com.bh.adapter.CustomCategoryViewAdapter;
import com.bh.adapter.ListRecyclerAdapter;
import com.bh.adapter.MyMenuAdapter;
import com.bh.adapter.SliderPagerAdapter;
import com.bh.adapter.TopCategoryViewAdapter;
import com.bh.fragment.BrandListFragment;
import com.bh.fragment.BrandOfferListFragment;
import com.bh.fragment.DealDetailsFragment;
import com.bh.fragment.ListPageFragment;
import com.bh.fragment.NoFilterListFragment;
import com.bh.fragment.ProfilePageFragment;
import com.bh.fragment.SavedItemsFragment;
import com.bh.globalSearch.GlobalSearchFragment;
import com.bh.localdeal.LocalDealsFragment;
import com.bh.model.HomePageResponse;
import com.bh.utility.BaseActivity;
import com.bh.utility.CategoryDetails;
import com.bh.utility.CountDrawable;
import com.bh.utility.IFilterApplyListener;
import com.bh.utility.RecyclerTouchListener;
import com.bh.webview_activity.WebViewActivity;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home screen: carousel, recommended offers, top and company categories, the drawer menu and
 * the toolbar's notification badge and search. Every page opens through HomePageImplementor.
 */
public class HomeActivity extends BaseActivity implements IFilterApplyListener {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no HomeActivity is alive.
     */
    public static HomeActivity mainActivity;
    private HomePageImplementor impl;
    private Data data;
    private DrawerLayout drawer;
    private RecyclerView recommended;
    private RecyclerView menuList;
    /**
     * The one list MyMenuAdapter holds. It is created empty and later changed in place with
     * notifyDataSetChanged, so it must not be replaced with a new list object.
     */
    private final List<String> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        setContentView(R.layout.activity_home);
        drawer = findViewById(R.id.drawer_layout);
        recommended = findViewById(R.id.recommended);
        menuList = findViewById(R.id.menuList);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(new DrawerArrowDrawable(toolbar.getContext()));
        // The false flag opens the drawer without animation; the close in the menu click does the
        // same.
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START, false));
        menuList.setAdapter(new MyMenuAdapter(this, menuItems));
        menuList.addOnItemTouchListener(new RecyclerTouchListener(this, menuList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                drawer.closeDrawer(GravityCompat.START, false);
                // position indexes menuItems, which holds the labels in the order they are
                // displayed.
                openMenuItem(menuItems.get(position));
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Activity scope here is what lets fragments calling ViewModelProviders.of(getActivity())
        // get this same Data.
        data = ViewModelProviders.of(this).get(Data.class);
        impl = new HomePageImplementor(this);
        // Each of these four calls is handled by HomePageImplementor; the views that show their
        // results are filled by the public init methods below.
        impl.requestData();
        impl.getMenuItems();
        impl.getSavedOfferIds();
        impl.getNotificationData();

        // The registration service hands its push token back through savePushNotificationToken.
        startService(new Intent(this, RegistrationIntentService.class));
        // Registers MyHandler under the configured sender id so that incoming notifications are
        // passed to it.
        NotificationsManager.handleNotifications(this, NotificationSettings.SenderId, MyHandler.class);
        // A launch intent may already carry an offer; onNewIntent covers intents that arrive while
        // the activity is running.
        openOffer(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the old intent here because setIntent is not called, so the
        // new intent is passed on directly.
        openOffer(intent);
    }

    /** A push or the splash screen hands over an offer to show. */
    private void openOffer(Intent intent) {
        String offerId = intent.getStringExtra("offerId");
        // A missing or empty offerId, as on a normal launch, opens nothing.
        if (offerId != null && !offerId.isEmpty()) {
            impl.openDetailPage(offerId, false);
        }
    }

    /** Back from the deal's page (WebViewActivity): the details page may ask for a rating. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Neither requestCode nor resultCode is checked. Only a DealDetailsFragment in
        // fullPageHolder reacts; any other page ignores the return.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fullPageHolder);
        if (page instanceof DealDetailsFragment) ((DealDetailsFragment) page).showAlert();
    }

    @Override
    protected void onDestroy() {
        // The static reference is dropped before super.onDestroy so it never points at a destroyed
        // activity.
        mainActivity = null;
        super.onDestroy();
    }

    /** Called on the registration service's worker thread. */
    public void savePushNotificationToken(final String token) {
        // runOnUiThread moves the call onto the main thread before impl handles the token.
        runOnUiThread(() -> impl.savePushNotificationToken(token));
    }

    public void initRecyclerViews() {
        ((ViewPager) findViewById(R.id.carousel)).setAdapter(new SliderPagerAdapter(this, data.getCarouselOffers()));

        // Kept final so the click handler indexes the same list the adapter shows.
        final List<HomePageResponse.ResponseDataBean.RecommendedForYouBean> offers = data.getRecommendedForYou();
        recommended.setAdapter(new ListRecyclerAdapter(this, offers));
        recommended.addOnItemTouchListener(new RecyclerTouchListener(this, recommended, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                String token = AppPreferences.getInstance().getLoggedInToken();
                if (token == null || token.isEmpty()) {
                    Toast.makeText(HomeActivity.this, "Please login to continue", Toast.LENGTH_LONG).show();
                    // Without a token, a wishlist tap only shows the toast, while any other tap in
                    // the row also opens login.
                    if (view.getId() != R.id.wishlist) goToLogin();
                    return;
                }
                String id = offers.get(position).get_id();
                // A wishlist tap toggles the mark. If "a1" is already in savedOffers it is removed
                // through saveForLater_remove, otherwise it is added through saveForLater.
                if (view.getId() != R.id.wishlist) openDetailPage(id, false);
                else if (HomePageImplementor.savedOffers.contains(id)) saveForLater_remove(id);
                else saveForLater(id);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        final List<HomePageResponse.ResponseDataBean.TopCategoriesBean> top = data.getTopCategories();
        RecyclerView topList = findViewById(R.id.topCategories);
        topList.setAdapter(new TopCategoryViewAdapter(this, top));
        topList.addOnItemTouchListener(new RecyclerTouchListener(this, topList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Shown and looked up as TopCategoryViewAdapter does.
                String name = top.get(position).getDisplayName();
                // The match ignores case, so "Dining" and "DINING" both become "Food" before the
                // CategoryDictionary lookup. The dictionary's numeric id is then passed on as a
                // String.
                if (name.equalsIgnoreCase("dining")) name = "Food";
                openListingPageFromLarger(name, String.valueOf(CategoryDetails.getInstance().getDictionary(name).getId()), false);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        final List<HomePageResponse.ResponseDataBean.CustomCategoriesBean> custom = data.getCustomCategories();
        RecyclerView customList = findViewById(R.id.customCategories);
        customList.setAdapter(new CustomCategoryViewAdapter(this, custom));
        customList.addOnItemTouchListener(new RecyclerTouchListener(this, customList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Company categories carry their own id and open with isCustomCategory true.
                openListingPageFromLarger(custom.get(position).getName(), custom.get(position).getId(), true);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Resets the drawer to the fixed labels and fills the header from Data. Company categories are
     * added afterwards by addMenuItemInNavMenuDrawer, which looks up "Categories", so this must
     * run first.
     */
    public void initNavigationDrawer() {
        ((TextView) findViewById(R.id.userName)).setText(data.getUserName());
        ((TextView) findViewById(R.id.cashback)).setText(data.getCashback());
        // Clearing first keeps repeated calls from duplicating the labels.
        menuItems.clear();
        // Each label must match a case in openMenuItem exactly; any other text falls to its
        // company-category default.
        Collections.addAll(menuItems, "Home", "My Profile", "My Saved Offers", "Categories", "Newest Deals",
                "Popular Deals", "Cashback Deals", "Brands", "Local Deals", "Help", "Privacy Policy",
                "Terms of Service", "Logout");
        menuList.getAdapter().notifyDataSetChanged();
    }

    /** The company categories go after "Categories", under their own names. */
    public void addMenuItemInNavMenuDrawer(boolean customCategory1, boolean customCategory2) {
        // Both inserts use the same index, so custom1 ends up directly after "Categories" and
        // custom2 after it. With "Categories" at 3, custom2 goes in at 4 and is pushed to 5 by
        // custom1. If "Categories" is absent, indexOf gives -1 and both go to the top.
        int at = menuItems.indexOf("Categories") + 1;
        if (customCategory2) menuItems.add(at, data.getCustom2().getName());
        if (customCategory1) menuItems.add(at, data.getCustom1().getName());
        menuList.getAdapter().notifyDataSetChanged();
    }

    private void openMenuItem(String label) {
        switch (label) {
            case "Home": logo(); break;
            case "My Profile": impl.openFullPageFragment(new ProfilePageFragment()); break;
            case "My Saved Offers": impl.openToolbarFragment(new SavedItemsFragment(), "SavedOffers"); break;
            case "Categories": impl.openCategoryPage(); break;
            case "Newest Deals": impl.openNoFilterListPage("newest"); break;
            case "Popular Deals": impl.openNoFilterListPage("popular"); break;
            case "Cashback Deals": impl.openNoFilterListPage("cashback"); break;
            case "Brands": impl.openBrandsPage(); break;
            case "Local Deals": impl.openToolbarFragment(new LocalDealsFragment(), "LocalDeals"); break;
            case "Help": impl.openHelpDialog(this); break;
            case "Privacy Policy": showWebView("https://www.carrier.example/legal/privacy-policy.html"); break;
            case "Terms of Service": showWebView("https://www.carrier.example/legal/rewards-terms.html"); break;
            case "Logout": showlogoutAlertDialog(this); break;
            default:
                // Only a label equal to custom1's name picks custom1's id; every other unknown
                // label is given custom2's id.
                boolean first = data.getCustom1() != null && label.equals(data.getCustom1().getName());
                impl.openListingPage(label, first ? data.getCustom1().getId() : data.getCustom2().getId(), true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        MenuItem item = menu.findItem(R.id.notification);
        CountDrawable badge = new CountDrawable(this);
        // The count is read from impl each time the menu is built, so invalidateOptionsMenu is how
        // the badge is refreshed.
        badge.setCount(String.valueOf(impl.getNotificationCount()));
        LayerDrawable icon = new LayerDrawable(new Drawable[]{item.getIcon(), badge});
        // The id is given to layer 1, the badge, so it can be found again by R.id.badge.
        icon.setId(1, R.id.badge);
        item.setIcon(icon);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            impl.openNotificationPage();
            // The count is reset before invalidateOptionsMenu rebuilds the menu, so
            // onCreateOptionsMenu reads the reset value. In the other order the old count would be
            // drawn.
            impl.resetNotificationCount();
            invalidateOptionsMenu();
        } else if (item.getItemId() == R.id.search) {
            impl.openSearchPage();
        }
        // super's result is returned even when the item was handled above.
        return super.onOptionsItemSelected(item);
    }

    public void openDetailPage(String offerId, boolean isBrandOffers) {
        impl.openDetailPage(offerId, isBrandOffers);
    }

    public void goToLogin() {
        impl.goToLogin();
    }

    public void saveForLater(String offerId) {
        // Wishlist taps go through impl; saveOffer and removeOffer below change only the local
        // marks and the home list.
        impl.saveOffer(offerId);
    }

    public void saveForLater_remove(String offerId) {
        impl.removeOffer(offerId);
    }

    /** Home's own state, when no page with saved marks is open. */
    public void saveOffer(String offerId) {
        HomePageImplementor.savedOffers.add(offerId);
        // The adapter is null until initRecyclerViews has run, so a mark made earlier only updates
        // the set.
        if (recommended.getAdapter() != null) recommended.getAdapter().notifyDataSetChanged();
    }

    public void removeOffer(String offerId) {
        HomePageImplementor.savedOffers.remove(offerId);
        if (recommended.getAdapter() != null) recommended.getAdapter().notifyDataSetChanged();
    }

    /** From the category page: the listing goes to fragmentHolder, so the category page goes first. */
    public void openListingPageFromLarger(String label, String categoryId, boolean isCustomCategory) {
        // popBackStack is queued rather than run at once, so the pop is applied in order before
        // the listing transaction that impl commits afterwards.
        getSupportFragmentManager().popBackStack();
        impl.openListingPage(label, categoryId, isCustomCategory);
    }

    /** From a details page: the brand's offers go to fragmentHolder, so the details page goes first. */
    public void openBrandOffersPageFromLarger(String programName, String programId) {
        getSupportFragmentManager().popBackStack();
        impl.openBrandOffersPage(programName, programId);
    }

    public void openBrandOffersPage(String brandName, String brandId) {
        impl.openBrandOffersPage(brandName, brandId);
    }

    public void openBrandFilters(String tag) {
        impl.openBrandFilterPage(tag);
    }

    public void openRefinementPage(String tag) {
        impl.openRefinementPage(tag);
    }

    public void showWebView(String url) {
        impl.openWebPage(url);
    }

    public void openThirdPartyWebPage(String url) {
        // Request code 1. onActivityResult reacts to any returning activity, not just this one.
        startActivityForResult(new Intent(this, WebViewActivity.class).putExtra("url", url), 1);
    }

    /** Back to the home page. */
    public void logo() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving the home content.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void showprogres() {
        showProgressDialog(this);
    }

    public void stopprogres() {
        hideProgressDialog();
    }

    /** The profile was saved: the profile page keeps the saved values for its Cancel. */
    public void saveProfileData() {
        // The page is found by its "profile" tag; when it is not open, nothing happens.
        ProfilePageFragment page = (ProfilePageFragment) getSupportFragmentManager().findFragmentByTag("profile");
        if (page != null) page.saveData();
    }

    @Override
    public void onApply(String tag) {
        // The flag is set before the page refilters, so the page can already read it.
        data.setFiltersSelected(true);
        // tag is the tag the filter page was opened with. LocalDealsFragment is opened as
        // "LocalDeals" and its refine button passes "LocalDeals", so it is found here. A tag
        // matching none of the three types does nothing.
        Fragment page = getSupportFragmentManager().findFragmentByTag(tag);
        if (page instanceof ListPageFragment) ((ListPageFragment) page).filterResults();
        else if (page instanceof BrandListFragment) ((BrandListFragment) page).filterResults();
        else if (page instanceof LocalDealsFragment) ((LocalDealsFragment) page).filterResults();
    }

    @Override
    public void onCancel(String tag) {
        Fragment page = getSupportFragmentManager().findFragmentByTag(tag);
        // Cancel leaves filtersSelected unchanged.
        if (page instanceof ListPageFragment) ((ListPageFragment) page).onFilterCancel();
        else if (page instanceof BrandListFragment) ((BrandListFragment) page).onFilterCancel();
        else if (page instanceof LocalDealsFragment) ((LocalDealsFragment) page).onFilterCancel();
    }

    @Override
    public void onSave(String offerId) {
        // Only the topmost page with marks is told. It updates the shared set and its own list,
        // and with no such page home updates itself.
        Fragment page = savedMarksPage();
        if (page instanceof DealDetailsFragment) ((DealDetailsFragment) page).saveOffer(offerId);
        else if (page instanceof ListPageFragment) ((ListPageFragment) page).saveOffer(offerId);
        else if (page instanceof NoFilterListFragment) ((NoFilterListFragment) page).saveOffer(offerId);
        else if (page instanceof BrandOfferListFragment) ((BrandOfferListFragment) page).saveOffer(offerId);
        else if (page instanceof GlobalSearchFragment) ((GlobalSearchFragment) page).saveOffer(offerId);
        else if (page instanceof LocalDealsFragment) ((LocalDealsFragment) page).saveOffer(offerId);
        else saveOffer(offerId);
    }

    @Override
    public void onRemove(String offerId) {
        Fragment page = savedMarksPage();
        if (page instanceof DealDetailsFragment) ((DealDetailsFragment) page).removeOffer(offerId);
        else if (page instanceof ListPageFragment) ((ListPageFragment) page).removeOffer(offerId);
        else if (page instanceof NoFilterListFragment) ((NoFilterListFragment) page).removeOffer(offerId);
        else if (page instanceof BrandOfferListFragment) ((BrandOfferListFragment) page).removeOffer(offerId);
        else if (page instanceof GlobalSearchFragment) ((GlobalSearchFragment) page).removeOffer(offerId);
        else if (page instanceof LocalDealsFragment) ((LocalDealsFragment) page).removeOffer(offerId);
        else removeOffer(offerId);
    }

    /** The topmost page on the back stack that shows saved marks, or null for home. */
    private Fragment savedMarksPage() {
        FragmentManager fm = getSupportFragmentManager();
        // The walk goes from newest to oldest and uses each entry's name as the fragment tag. With
        // ListPage under a notification page, the notification page is passed over and ListPage is
        // returned.
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            Fragment f = fm.findFragmentByTag(fm.getBackStackEntryAt(i).getName());
            if (f instanceof DealDetailsFragment || f instanceof ListPageFragment || f instanceof NoFilterListFragment
                    || f instanceof BrandOfferListFragment || f instanceof GlobalSearchFragment
                    || f instanceof LocalDealsFragment) {
                return f;
            }
        }
        return null;
    }
}
