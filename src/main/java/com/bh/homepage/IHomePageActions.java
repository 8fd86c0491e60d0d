/*
 * Declares the actions a home page controller exposes: storing a push token and profile details,
 * loading menu items and page data, saving, removing and listing saved offers, and opening the
 * login, brand, filter, search, listing, notification, help and detail screens. Every method
 * returns void.
 */
package com.bh.homepage;

import android.content.Context;

public interface IHomePageActions {

    void savePushNotificationToken(String token);

    void getMenuItems();

    void requestData();

    void SaveprofileData(String first, String last, String email, String zipCode);

    void saveOffer(String offerId);

    void removeOffer(String offerId);

    void getSavedOfferIds();

    void openBrandsPage();

    void openRefinementPage(String tag);

    void openLocalDealFilters(String tag);

    void goToLogin();

    void openSearchPage();

    void openListingPage(String label, String id, boolean isCustomCategory);

    void openBrandFilterPage(String tag);

    void openBrandOffersPage(String offerBrandName, String programId);

    void openNotificationPage();

    void openHelpDialog(Context mActivity);

    void openDetailPage(String offerId, boolean isBrandOffers);

    void openNoFilterListPage(String category);
}
