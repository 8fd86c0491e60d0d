/*
 * Builds and serves a table of shopping categories keyed by display name, where each entry holds a
 * category id, an icon resource and a list of subcategories with their own ids. The table lives in
 * one static, insertion-ordered map that is filled on demand: getCategory and getDictionary call
 * initCategoryMap whenever they find the map empty, and that method loads one of two fixed sets by
 * putting entries into the map. Callers reach the class through getInstance and read either the
 * whole map or one entry by its exact name.
 */
package com.bh.utility;

import com.bh.R;
import com.bh.model.CategoryDictionary;
import com.bh.model.SubCategory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-object state: the single instance only gives access to methods that read and fill
 * the shared static map, so every caller sees the same categories.
 */
public class CategoryDetails {

    /**
     * Maps a category's display name to its dictionary entry. LinkedHashMap keeps put order, so
     * iterating the result of getCategory() yields categories in the order the init methods add
     * them, with Apparel & Accessories first and Travel last. Both getters fill it only when they
     * find it empty.
     */
    private static final Map<String, CategoryDictionary> categoryMap = new LinkedHashMap<>();
    /**
     * Created when the class loads, so getInstance needs no null check and never returns null.
     */
    private static final CategoryDetails instance = new CategoryDetails();

    /**
     * Private, so the instance field holds the only object and outside code goes through
     * getInstance().
     */
    private CategoryDetails() {
    }

    public static CategoryDetails getInstance() {
        return instance;
    }

    // Fills the map with the category set of the build's brand
    private void initCategoryMap() {
        // Both sides of each test are fixed literals, so with the strings as written this first
        // test is false and the second true, and the sprint set is the one loaded; at most one
        // branch runs per call, so the two sets are never mixed in one fill.
        if ("sprint".equalsIgnoreCase("boost")) {
            initCategoryMapBoost();
        } else if ("sprint".equalsIgnoreCase("sprint")) {
            // If the first literal matched neither word, nothing would be added and the map would
            // stay empty, so every later getter call would run this method again.
            initCategoryMapSprint();
        }
    }

    /**
     * Fills the map with twenty categories whose ids run from 1 to 21 with no 5, under names such
     * as Auto and Cell Phones. It is static because it touches only the static map and its own
     * local list.
     */
    static private void initCategoryMapSprint() {

        // One list is reused for every category: it is filled, passed to the CategoryDictionary
        // constructor together with the category id and icon, and then cleared, so each
        // constructor call receives only that category's subcategories at the moment of the call.
        List<SubCategory> arrayList = new ArrayList<>();
        // Category 1
        arrayList.add(new SubCategory("Bags & Accessories", 1));
        // Each SubCategory pairs a display name with a numeric id. Within this method no id
        // repeats, but the same name can sit under several categories with different ids, as
        // Fitness Trackers does with 53, 86 and 128, so the id rather than the name tells them
        // apart.
        arrayList.add(new SubCategory("Jewelry & Watches", 2));
        arrayList.add(new SubCategory("Clothing", 3));
        arrayList.add(new SubCategory("Shoes", 4));
        arrayList.add(new SubCategory("Costumes", 5));
        arrayList.add(new SubCategory("Department Stores", 6));
        arrayList.add(new SubCategory("Work Uniforms & Scrubs", 7));
        // The key is the exact display name a caller must pass to getDictionary. The first
        // argument is the category id and the second the icon resource, whose number need not
        // match the id: here id 1 goes with cat4.
        categoryMap.put("Apparel & Accessories", new CategoryDictionary(1, R.drawable.cat4, arrayList));
        // Clearing after the put empties the list, so the next category's adds do not pile on top
        // of these seven entries.
        arrayList.clear();

        // Category 2
        arrayList.add(new SubCategory("Auto Insurance", 8));
        arrayList.add(new SubCategory("Car & Truck Rental", 9));
        arrayList.add(new SubCategory("Car Buying", 10));
        arrayList.add(new SubCategory("RV Rentals", 11));
        arrayList.add(new SubCategory("Service & Parts", 12));
        arrayList.add(new SubCategory("Transportation & Parking", 13));
        // Ids need not be contiguous within a category: this one runs from 8 to 13, then jumps to
        // 152 and 178.
        arrayList.add(new SubCategory("Motorcycle Insurance", 152));
        arrayList.add(new SubCategory("Outdoor Recreational Vehicles", 178));
        categoryMap.put("Auto", new CategoryDictionary(2, R.drawable.cat3, arrayList));
        arrayList.clear();

        // Category 3
        arrayList.add(new SubCategory("Cosmetics & Fragrances", 14));
        arrayList.add(new SubCategory("Spa", 15));
        arrayList.add(new SubCategory("Hair Salons", 154));
        // Beauty & Fragrance exists only in this set; the boost method defines no id 3 entry.
        categoryMap.put("Beauty & Fragrance", new CategoryDictionary(3, R.drawable.cat5, arrayList));
        arrayList.clear();


        // Category 4
        arrayList.add(new SubCategory("Office Supplies", 16));
        arrayList.add(new SubCategory("Internet Service Providers", 17));
        arrayList.add(new SubCategory("Services", 18));
        arrayList.add(new SubCategory("Furniture & Equipment", 19));
        categoryMap.put("Business & Office", new CategoryDictionary(4, R.drawable.cat7, arrayList));
        arrayList.clear();

        // Category 6
        arrayList.add(new SubCategory("Accessories", 36));
        arrayList.add(new SubCategory("Plans", 37));
        arrayList.add(new SubCategory("Phones", 38));
        // Because no category 5 is defined, from here on an id no longer equals its position in
        // the map: Cell Phones is id 6 but the fifth entry. The key Cell Phones is separate from
        // the Cell Phones subcategory with id 45 under Electronics.
        categoryMap.put("Cell Phones", new CategoryDictionary(6, R.drawable.cat6, arrayList));
        arrayList.clear();

        // Category 7
        arrayList.add(new SubCategory("Early Learning", 39));
        arrayList.add(new SubCategory("Higher Education", 40));
        arrayList.add(new SubCategory("School Supplies", 41));
        arrayList.add(new SubCategory("Student Loans", 42));
        arrayList.add(new SubCategory("K - 12", 43));
        categoryMap.put("Education", new CategoryDictionary(7, R.drawable.cat9, arrayList));
        arrayList.clear();


        // Category 8
        arrayList.add(new SubCategory("Computers & Tablets", 44));
        arrayList.add(new SubCategory("Cell Phones", 45));
        arrayList.add(new SubCategory("Internet Service Providers", 46));
        arrayList.add(new SubCategory("TV & Home Theater", 47));
        arrayList.add(new SubCategory("Car Electronics", 48));
        arrayList.add(new SubCategory("Camera", 49));
        arrayList.add(new SubCategory("Appliances", 50));
        arrayList.add(new SubCategory("Video Games", 51));
        arrayList.add(new SubCategory("Gadgets", 52));
        arrayList.add(new SubCategory("Fitness Trackers", 53));
        arrayList.add(new SubCategory("Software", 54));
        arrayList.add(new SubCategory("Accessories", 55));
        arrayList.add(new SubCategory("Photo Services", 56));
        arrayList.add(new SubCategory("Printers & Ink", 57));
        arrayList.add(new SubCategory("Web Hosting & Domains", 58));
        categoryMap.put("Electronics", new CategoryDictionary(8, R.drawable.cat2, arrayList));
        arrayList.clear();

        // Category 9
        arrayList.add(new SubCategory("Books", 59));
        arrayList.add(new SubCategory("Magazines", 60));
        arrayList.add(new SubCategory("Movies", 61));
        arrayList.add(new SubCategory("Games", 62));
        arrayList.add(new SubCategory("Music", 63));
        // The longest key contains commas and spaces, and a lookup must match it character for
        // character.
        categoryMap.put("Games, Movies, Books & Music", new CategoryDictionary(9, R.drawable.cat8, arrayList));
        arrayList.clear();

        // Category 10
        arrayList.add(new SubCategory("Legal", 64));
        arrayList.add(new SubCategory("Loans", 65));
        arrayList.add(new SubCategory("Tax", 66));
        arrayList.add(new SubCategory("ID Protection", 67));
        arrayList.add(new SubCategory("Services", 68));
        arrayList.add(new SubCategory("Wealth Management", 69));
        categoryMap.put("Finance", new CategoryDictionary(10, R.drawable.cat10, arrayList));
        arrayList.clear();

        // Category 11
        arrayList.add(new SubCategory("Go Green Offers", 70));
        // A category may hold a single subcategory; Go Green has only id 70.
        categoryMap.put("Go Green", new CategoryDictionary(11, R.drawable.cat13, arrayList));
        arrayList.clear();

        // Category 12
        arrayList.add(new SubCategory("Flowers & Plants", 71));
        arrayList.add(new SubCategory("Gift Baskets", 72));
        arrayList.add(new SubCategory("Gift Cards", 73));
        arrayList.add(new SubCategory("Specialty", 74));
        arrayList.add(new SubCategory("Toys", 75));
        arrayList.add(new SubCategory("For Him", 76));
        arrayList.add(new SubCategory("For Her", 77));
        categoryMap.put("Flowers & Gifts", new CategoryDictionary(12, R.drawable.cat11, arrayList));
        arrayList.clear();

        // Category 13
        arrayList.add(new SubCategory("Coffee, Tea & Gourmet", 78));
        arrayList.add(new SubCategory("Dining", 79));
        arrayList.add(new SubCategory("Groceries", 80));
        arrayList.add(new SubCategory("Sweets", 81));
        arrayList.add(new SubCategory("Cookware", 82));
        arrayList.add(new SubCategory("Wine & Beverages", 83));
        categoryMap.put("Food", new CategoryDictionary(13, R.drawable.cat12, arrayList));
        arrayList.clear();

        // Category 14
        arrayList.add(new SubCategory("Fitness", 84));
        arrayList.add(new SubCategory("Fitness Equipment", 85));
        arrayList.add(new SubCategory("Fitness Trackers", 86));
        arrayList.add(new SubCategory("Medical", 87));
        arrayList.add(new SubCategory("Nutrition", 88));
        arrayList.add(new SubCategory("Vision", 89));
        arrayList.add(new SubCategory("Weight Loss", 90));
        arrayList.add(new SubCategory("Personal Well Being", 91));
        arrayList.add(new SubCategory("Health Clubs", 92));
        categoryMap.put("Health & Wellness", new CategoryDictionary(14, R.drawable.cat14, arrayList));
        arrayList.clear();

        // Category 15
        arrayList.add(new SubCategory("Appliances", 93));
        arrayList.add(new SubCategory("Baby & Kids", 94));
        arrayList.add(new SubCategory("Kitchen, Bed & Bath", 95));
        arrayList.add(new SubCategory("Furniture", 96));
        arrayList.add(new SubCategory("Moving & Storage", 97));
        arrayList.add(new SubCategory("Outdoor", 98));
        arrayList.add(new SubCategory("Services", 99));
        arrayList.add(new SubCategory("Childcare & Eldercare Services", 100));
        arrayList.add(new SubCategory("Home Improvement & Decoration", 101));
        arrayList.add(new SubCategory("Party & Wedding Supplies", 102));
        arrayList.add(new SubCategory("Tools & Hardware", 103));
        // Hair Salons appears here with id 155 and under Beauty & Fragrance with 154, so each
        // category carries its own id for the shared name.
        arrayList.add(new SubCategory("Hair Salons", 155));
        categoryMap.put("Home & Family", new CategoryDictionary(15, R.drawable.cat15, arrayList));
        arrayList.clear();

        // Category 16
        arrayList.add(new SubCategory("Real Estate", 104));
        arrayList.add(new SubCategory("Moving & Storage", 105));
        arrayList.add(new SubCategory("Home Loans", 106));
        arrayList.add(new SubCategory("Home Services", 107));
        arrayList.add(new SubCategory("Home Owners Insurance", 108));
        // Home Buying & Selling, id 16, has no counterpart in the boost set.
        categoryMap.put("Home Buying & Selling", new CategoryDictionary(16, R.drawable.cat16, arrayList));
        arrayList.clear();

        // Category 17
        arrayList.add(new SubCategory("Accident", 109));
        // The ids jump from 109 to 111; no subcategory in this method uses 110.
        arrayList.add(new SubCategory("Auto", 111));
        arrayList.add(new SubCategory("Home", 112));
        arrayList.add(new SubCategory("Life", 113));
        arrayList.add(new SubCategory("Medical", 114));
        arrayList.add(new SubCategory("Dental", 115));
        arrayList.add(new SubCategory("Pet", 116));
        arrayList.add(new SubCategory("Vision", 117));
        arrayList.add(new SubCategory("ID Protection", 118));
        arrayList.add(new SubCategory("Travel", 119));
        arrayList.add(new SubCategory("Short Term Disability", 120));
        arrayList.add(new SubCategory("Long Term Disability", 121));
        arrayList.add(new SubCategory("Critical Illness", 122));
        arrayList.add(new SubCategory("Motorcycle Insurance", 153));
        categoryMap.put("Insurance", new CategoryDictionary(17, R.drawable.cat17, arrayList));
        arrayList.clear();

        // Category 18
        arrayList.add(new SubCategory("Pet Stores & Food", 123));
        arrayList.add(new SubCategory("Pet Insurance", 124));
        arrayList.add(new SubCategory("Pet Accessories", 125));
        // Pets, like Sports after it, has no counterpart in the boost set, so with that set loaded
        // getDictionary returns null for these names.
        categoryMap.put("Pets", new CategoryDictionary(18, R.drawable.cat18, arrayList));
        arrayList.clear();

        // Category 19
        arrayList.add(new SubCategory("Apparel & Accessories", 126));
        arrayList.add(new SubCategory("Fitness Equipment", 127));
        arrayList.add(new SubCategory("Fitness Trackers", 128));
        arrayList.add(new SubCategory("Footwear", 129));
        arrayList.add(new SubCategory("Golf", 130));
        arrayList.add(new SubCategory("Health Clubs", 131));
        arrayList.add(new SubCategory("Outdoors", 132));
        // Outdoor Recreational Vehicles uses 179 here and 178 under Auto.
        arrayList.add(new SubCategory("Outdoor Recreational Vehicles", 179));
        categoryMap.put("Sports", new CategoryDictionary(19, R.drawable.cat19, arrayList));
        arrayList.clear();

        // Category 20
        arrayList.add(new SubCategory("Comedy", 133));
        arrayList.add(new SubCategory("Concerts", 134));
        arrayList.add(new SubCategory("Movie Theater", 135));
        arrayList.add(new SubCategory("Ski Tickets", 136));
        arrayList.add(new SubCategory("Sporting Events", 137));
        arrayList.add(new SubCategory("Theater", 138));
        arrayList.add(new SubCategory("Theme Parks", 139));
        arrayList.add(new SubCategory("Other Tickets", 140));
        categoryMap.put("Tickets", new CategoryDictionary(20, R.drawable.cat0, arrayList));
        arrayList.clear();

        // Category 21
        arrayList.add(new SubCategory("Flights", 141));
        arrayList.add(new SubCategory("Car & Truck Rental", 142));
        arrayList.add(new SubCategory("Hotels", 143));
        arrayList.add(new SubCategory("Local Deals", 144));
        arrayList.add(new SubCategory("RV Rentals", 145));
        arrayList.add(new SubCategory("Vacation Packages", 146));
        arrayList.add(new SubCategory("Luggage", 147));
        arrayList.add(new SubCategory("Cruises", 148));
        arrayList.add(new SubCategory("Insurance", 149));
        arrayList.add(new SubCategory("Orlando Vacations", 150));
        arrayList.add(new SubCategory("Transportation & Parking", 151));
        // Travel is the last put, so it is the last entry when the map is iterated.
        categoryMap.put("Travel", new CategoryDictionary(21, R.drawable.cat1, arrayList));
        arrayList.clear();
    }

    /**
     * Fills the map with fifteen categories that reuse the sprint ids, icons and subcategory
     * lists. It leaves out ids 3, 11, 16, 18 and 19 and gives ids 2, 6 and 9 the keys
     * Transportation, Devices and Entertainment, so a key valid in one set can return null from
     * getDictionary in the other.
     */
    static private void initCategoryMapBoost(){
        // Follows the same fill, construct and clear cycle as the sprint method, one category at a
        // time.
        List<SubCategory> arrayList = new ArrayList<>();

        // Category 1 Apparel & Accessories
        arrayList.add(new SubCategory("Bags & Accessories", 1));
        arrayList.add(new SubCategory("Jewelry & Watches", 2));
        arrayList.add(new SubCategory("Clothing", 3));
        arrayList.add(new SubCategory("Shoes", 4));
        arrayList.add(new SubCategory("Costumes", 5));
        arrayList.add(new SubCategory("Department Stores", 6));
        arrayList.add(new SubCategory("Work Uniforms & Scrubs", 7));
        categoryMap.put("Apparel & Accessories", new CategoryDictionary(1, R.drawable.cat4, arrayList));
        arrayList.clear();

        // Category 2 Transportation
        arrayList.add(new SubCategory("Auto Insurance", 8));
        arrayList.add(new SubCategory("Car & Truck Rental", 9));
        arrayList.add(new SubCategory("Car Buying", 10));
        arrayList.add(new SubCategory("RV Rentals", 11));
        arrayList.add(new SubCategory("Service & Parts", 12));
        arrayList.add(new SubCategory("Transportation & Parking", 13));
        arrayList.add(new SubCategory("Motorcycle Insurance", 152));
        arrayList.add(new SubCategory("Outdoor Recreational Vehicles", 178));
        // Same id 2, icon and subcategories as the sprint Auto entry; only the key differs.
        // Business & Office, which follows, is the third entry but keeps id 4.
        categoryMap.put("Transportation", new CategoryDictionary(2, R.drawable.cat3,  arrayList));
        arrayList.clear();

        // Category 4 Business & Office
        arrayList.add(new SubCategory("Office Supplies", 16));
        arrayList.add(new SubCategory("Internet Service Providers", 17));
        arrayList.add(new SubCategory("Services", 18));
        arrayList.add(new SubCategory("Furniture & Equipment", 19));
        categoryMap.put("Business & Office", new CategoryDictionary(4, R.drawable.cat7, arrayList));
        arrayList.clear();

        // Category 6 Devices
        arrayList.add(new SubCategory("Accessories", 36));
        arrayList.add(new SubCategory("Plans", 37));
        arrayList.add(new SubCategory("Phones", 38));
        categoryMap.put("Devices", new CategoryDictionary(6, R.drawable.cat6, arrayList));
        arrayList.clear();

        // Category 7 Education
        arrayList.add(new SubCategory("Early Learning", 39));
        arrayList.add(new SubCategory("Higher Education", 40));
        arrayList.add(new SubCategory("School Supplies", 41));
        arrayList.add(new SubCategory("Student Loans", 42));
        arrayList.add(new SubCategory("K - 12", 43));
        categoryMap.put("Education", new CategoryDictionary(7, R.drawable.cat9, arrayList));
        arrayList.clear();


        // Category 8 Electronics
        arrayList.add(new SubCategory("Computers & Tablets", 44));
        arrayList.add(new SubCategory("Cell Phones", 45));
        arrayList.add(new SubCategory("Internet Service Providers", 46));
        arrayList.add(new SubCategory("TV & Home Theater", 47));
        arrayList.add(new SubCategory("Car Electronics", 48));
        arrayList.add(new SubCategory("Camera", 49));
        arrayList.add(new SubCategory("Appliances", 50));
        arrayList.add(new SubCategory("Video Games", 51));
        arrayList.add(new SubCategory("Gadgets", 52));
        arrayList.add(new SubCategory("Fitness Trackers", 53));
        arrayList.add(new SubCategory("Software", 54));
        arrayList.add(new SubCategory("Accessories", 55));
        arrayList.add(new SubCategory("Photo Services", 56));
        arrayList.add(new SubCategory("Printers & Ink", 57));
        arrayList.add(new SubCategory("Web Hosting & Domains", 58));
        categoryMap.put("Electronics", new CategoryDictionary(8, R.drawable.cat2, arrayList));
        arrayList.clear();

        // Category 9 Entertainment
        arrayList.add(new SubCategory("Books", 59));
        arrayList.add(new SubCategory("Magazines", 60));
        arrayList.add(new SubCategory("Movies", 61));
        arrayList.add(new SubCategory("Games", 62));
        arrayList.add(new SubCategory("Music", 63));
        categoryMap.put("Entertainment", new CategoryDictionary(9, R.drawable.cat8, arrayList));
        arrayList.clear();

        // Category 10 Finance
        arrayList.add(new SubCategory("Legal", 64));
        arrayList.add(new SubCategory("Loans", 65));
        arrayList.add(new SubCategory("Tax", 66));
        arrayList.add(new SubCategory("ID Protection", 67));
        arrayList.add(new SubCategory("Services", 68));
        arrayList.add(new SubCategory("Wealth Management", 69));
        categoryMap.put("Finance", new CategoryDictionary(10, R.drawable.cat10, arrayList));
        arrayList.clear();

        // Category 12 Flowers & Gifts
        arrayList.add(new SubCategory("Flowers & Plants", 71));
        arrayList.add(new SubCategory("Gift Baskets", 72));
        arrayList.add(new SubCategory("Gift Cards", 73));
        arrayList.add(new SubCategory("Specialty", 74));
        arrayList.add(new SubCategory("Toys", 75));
        arrayList.add(new SubCategory("For Him", 76));
        arrayList.add(new SubCategory("For Her", 77));
        categoryMap.put("Flowers & Gifts", new CategoryDictionary(12, R.drawable.cat11, arrayList));
        arrayList.clear();

        // Category 13 Food
        arrayList.add(new SubCategory("Coffee, Tea & Gourmet", 78));
        arrayList.add(new SubCategory("Dining", 79));
        arrayList.add(new SubCategory("Groceries", 80));
        arrayList.add(new SubCategory("Sweets", 81));
        arrayList.add(new SubCategory("Cookware", 82));
        arrayList.add(new SubCategory("Wine & Beverages", 83));
        categoryMap.put("Food", new CategoryDictionary(13, R.drawable.cat12, arrayList));
        arrayList.clear();

        // Category 14 Health & Wellness
        arrayList.add(new SubCategory("Fitness", 84));
        arrayList.add(new SubCategory("Fitness Equipment", 85));
        arrayList.add(new SubCategory("Fitness Trackers", 86));
        arrayList.add(new SubCategory("Medical", 87));
        arrayList.add(new SubCategory("Nutrition", 88));
        arrayList.add(new SubCategory("Vision", 89));
        arrayList.add(new SubCategory("Weight Loss", 90));
        arrayList.add(new SubCategory("Personal Well Being", 91));
        arrayList.add(new SubCategory("Health Clubs", 92));
        categoryMap.put("Health & Wellness", new CategoryDictionary(14, R.drawable.cat14, arrayList));
        arrayList.clear();

        // Category 15 Home & Family
        arrayList.add(new SubCategory("Appliances", 93));
        arrayList.add(new SubCategory("Baby & Kids", 94));
        arrayList.add(new SubCategory("Kitchen, Bed & Bath", 95));
        arrayList.add(new SubCategory("Furniture", 96));
        arrayList.add(new SubCategory("Moving & Storage", 97));
        arrayList.add(new SubCategory("Outdoor", 98));
        arrayList.add(new SubCategory("Services", 99));
        arrayList.add(new SubCategory("Childcare & Eldercare Services", 100));
        arrayList.add(new SubCategory("Home Improvement & Decoration", 101));
        arrayList.add(new SubCategory("Party & Wedding Supplies", 102));
        arrayList.add(new SubCategory("Tools & Hardware", 103));
        arrayList.add(new SubCategory("Hair Salons", 155));
        categoryMap.put("Home & Family", new CategoryDictionary(15, R.drawable.cat15, arrayList));
        arrayList.clear();

        // Category 17 Insurance
        arrayList.add(new SubCategory("Accident", 109));
        arrayList.add(new SubCategory("Auto", 111));
        arrayList.add(new SubCategory("Home", 112));
        arrayList.add(new SubCategory("Life", 113));
        arrayList.add(new SubCategory("Medical", 114));
        arrayList.add(new SubCategory("Dental", 115));
        arrayList.add(new SubCategory("Pet", 116));
        arrayList.add(new SubCategory("Vision", 117));
        arrayList.add(new SubCategory("ID Protection", 118));
        arrayList.add(new SubCategory("Travel", 119));
        arrayList.add(new SubCategory("Short Term Disability", 120));
        arrayList.add(new SubCategory("Long Term Disability", 121));
        arrayList.add(new SubCategory("Critical Illness", 122));
        arrayList.add(new SubCategory("Motorcycle Insurance", 153));
        categoryMap.put("Insurance", new CategoryDictionary(17, R.drawable.cat17, arrayList));
        arrayList.clear();

        // Category 20 Tickets
        arrayList.add(new SubCategory("Comedy", 133));
        arrayList.add(new SubCategory("Concerts", 134));
        arrayList.add(new SubCategory("Movie Theater", 135));
        arrayList.add(new SubCategory("Ski Tickets", 136));
        arrayList.add(new SubCategory("Sporting Events", 137));
        arrayList.add(new SubCategory("Theater", 138));
        arrayList.add(new SubCategory("Theme Parks", 139));
        arrayList.add(new SubCategory("Other Tickets", 140));
        categoryMap.put("Tickets", new CategoryDictionary(20, R.drawable.cat0, arrayList));
        arrayList.clear();

        // Category 21 Travel
        arrayList.add(new SubCategory("Flights", 141));
        arrayList.add(new SubCategory("Car & Truck Rental", 142));
        arrayList.add(new SubCategory("Hotels", 143));
        arrayList.add(new SubCategory("Local Deals", 144));
        arrayList.add(new SubCategory("RV Rentals", 145));
        arrayList.add(new SubCategory("Vacation Packages", 146));
        arrayList.add(new SubCategory("Luggage", 147));
        arrayList.add(new SubCategory("Cruises", 148));
        arrayList.add(new SubCategory("Insurance", 149));
        arrayList.add(new SubCategory("Orlando Vacations", 150));
        arrayList.add(new SubCategory("Transportation & Parking", 151));
        categoryMap.put("Travel", new CategoryDictionary(21, R.drawable.cat1, arrayList));
        arrayList.clear();

    }

    /**
     * Returns the shared static map itself rather than a copy made here, so changes one caller
     * makes are seen by every other caller. The first call fills the map and later calls return it
     * unchanged.
     */
    public Map<String, CategoryDictionary> getCategory() {
        // isEmpty() is the only initialized flag; no separate boolean is kept, so an empty map
        // triggers another fill attempt.
        if (categoryMap.isEmpty()) {
            initCategoryMap();
        }
        return categoryMap;
    }

    /**
     * Looks up one category by its exact, case-sensitive display name after the same on-demand
     * fill as getCategory. For example, Transportation is absent while the sprint set is loaded.
     */
    public CategoryDictionary getDictionary(String key) {
        if (categoryMap.isEmpty()) {
            initCategoryMap();
        }
        // Map.get returns null for a missing key, so callers must check the result before using
        // it.
        return categoryMap.get(key);
    }

}
