/*
 * Holds state for the home screen and its fragments as a plain ViewModel with no logic of its own.
 * HomeActivity obtains it with ViewModelProviders.of(this), and fragments such as
 * LocalDealsFragment use of(getActivity()), so all of them share one instance that survives
 * configuration changes. HomeActivity fills the views from the home lists, the drawer strings and
 * the two company categories. The refinement fields carry a chosen filter between the refinement
 * pages and the listing that applies it.
 */
package com.bh;

import android.arch.lifecycle.ViewModel;

import com.bh.model.CategoryDictionary;
import com.bh.model.HomePageResponse;
import com.bh.model.MenuItemsResponse;
import com.bh.model.ProfileGetData;

import java.util.List;

/**
 * View model shared by the home screen and its fragments: home page content, menu data, profile and
 * the refinement chosen on the refinement pages.
 */
public class Data extends ViewModel {

    /**
     * HomeActivity.onApply sets this to true before it asks the matching page to filter again.
     */
    private boolean filtersSelected;
    /**
     * Starts as "" rather than null. A LocalDealsFragment cancel before any refinement therefore
     * restores "", and that fragment passes this value as the category of its deals request.
     */
    private String refinementChar = "";
    private String refinementCategory = "";
    private CategoryDictionary current;
    /**
     * The four home lists stay null until set. initRecyclerViews hands them to adapters unchecked,
     * so they must be stored before that method runs.
     */
    private List<HomePageResponse.ResponseDataBean.CarouselOffersBean> carouselOffers;
    private List<HomePageResponse.ResponseDataBean.RecommendedForYouBean> recommendedForYou;
    private List<HomePageResponse.ResponseDataBean.CustomCategoriesBean> customCategories;
    private List<HomePageResponse.ResponseDataBean.TopCategoriesBean> topCategories;
    /**
     * userName and cashback are written straight into the drawer header by
     * HomeActivity.initNavigationDrawer.
     */
    private String userName;
    private String cashback;
    /**
     * The names of custom1 and custom2 become drawer labels. openMenuItem uses custom1's id when
     * the tapped label equals custom1's name, and custom2's id otherwise.
     */
    private MenuItemsResponse.ResponseDataBean.CustomCategory1Bean custom1;
    private MenuItemsResponse.ResponseDataBean.CustomCategory2Bean custom2;
    /**
     * Stays null until a profile is stored.
     */
    private ProfileGetData.ResponseDataBean.ProfileBean profile;

    public boolean isFiltersSelected() {
        return filtersSelected;
    }

    public void setFiltersSelected(boolean filtersSelected) {
        this.filtersSelected = filtersSelected;
    }

    public String getRefinementChar() {
        return refinementChar;
    }

    public void setRefinementChar(String refinementChar) {
        this.refinementChar = refinementChar;
    }

    public String getRefinementCategory() {
        return refinementCategory;
    }

    public void setRefinementCategory(String refinementCategory) {
        this.refinementCategory = refinementCategory;
    }

    public CategoryDictionary getCurrent() {
        return current;
    }

    public void setCurrent(CategoryDictionary current) {
        this.current = current;
    }

    public List<HomePageResponse.ResponseDataBean.CarouselOffersBean> getCarouselOffers() {
        return carouselOffers;
    }

    public void setCarouselOffers(List<HomePageResponse.ResponseDataBean.CarouselOffersBean> carouselOffers) {
        this.carouselOffers = carouselOffers;
    }

    public List<HomePageResponse.ResponseDataBean.RecommendedForYouBean> getRecommendedForYou() {
        return recommendedForYou;
    }

    public void setRecommendedForYou(List<HomePageResponse.ResponseDataBean.RecommendedForYouBean> recommendedForYou) {
        this.recommendedForYou = recommendedForYou;
    }

    public List<HomePageResponse.ResponseDataBean.CustomCategoriesBean> getCustomCategories() {
        return customCategories;
    }

    public void setCustomCategories(List<HomePageResponse.ResponseDataBean.CustomCategoriesBean> customCategories) {
        this.customCategories = customCategories;
    }

    public List<HomePageResponse.ResponseDataBean.TopCategoriesBean> getTopCategories() {
        return topCategories;
    }

    public void setTopCategories(List<HomePageResponse.ResponseDataBean.TopCategoriesBean> topCategories) {
        this.topCategories = topCategories;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public MenuItemsResponse.ResponseDataBean.CustomCategory1Bean getCustom1() {
        return custom1;
    }

    public void setCustom1(MenuItemsResponse.ResponseDataBean.CustomCategory1Bean custom1) {
        this.custom1 = custom1;
    }

    public MenuItemsResponse.ResponseDataBean.CustomCategory2Bean getCustom2() {
        return custom2;
    }

    public void setCustom2(MenuItemsResponse.ResponseDataBean.CustomCategory2Bean custom2) {
        this.custom2 = custom2;
    }

    public ProfileGetData.ResponseDataBean.ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileGetData.ResponseDataBean.ProfileBean profile) {
        this.profile = profile;
    }
}
