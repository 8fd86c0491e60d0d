/*
 * Checks the fixed category table from CategoryDetails: its size and key order, the id, icon and
 * sub-category list of sample entries, and that lookups need the exact name. It runs as a plain
 * JUnit test with no Android runner.
 */
package com.bh.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bh.R;
import com.bh.model.CategoryDictionary;
import com.bh.model.SubCategory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryDetailsTest {

    /**
     * Writes each sub-category as "id name", joined by ", " in list order, so one string
     * comparison checks ids, names and order together.
     */
    private static String names(CategoryDictionary d) {
        List<String> out = new ArrayList<>();
        for (SubCategory s : d.getSubCategoryList()) {
            out.add(s.getSubCatId() + " " + s.getSubCatName());
        }
        return String.join(", ", out);
    }

    @Test
    public void tableHoldsEachCategoryWithItsOwnSubCategories() {
        Map<String, CategoryDictionary> table = CategoryDetails.getInstance().getCategory();
        // There are 20 entries but Travel has id 21, so ids are not a plain count of entries.
        assertEquals(20, table.size());
        // The first key is Apparel, which shows the map keeps insertion order.
        assertEquals("Apparel & Accessories", table.keySet().iterator().next());
        CategoryDictionary apparel = table.get("Apparel & Accessories");
        assertEquals(1, apparel.getId());
        assertEquals(R.drawable.cat4, apparel.getResource());
        assertEquals("1 Bags & Accessories, 2 Jewelry & Watches, 3 Clothing, 4 Shoes, 5 Costumes, "
                + "6 Department Stores, 7 Work Uniforms & Scrubs", names(apparel));
        CategoryDictionary auto = table.get("Auto");
        assertEquals(2, auto.getId());
        // Sub-category ids carry on across categories (Auto starts at 8, after Apparel's 7) and
        // have gaps such as 152 and 178.
        assertEquals("8 Auto Insurance, 9 Car & Truck Rental, 10 Car Buying, 11 RV Rentals, 12 Service & Parts, "
                + "13 Transportation & Parking, 152 Motorcycle Insurance, 178 Outdoor Recreational Vehicles", names(auto));
        assertEquals(21, table.get("Travel").getId());
    }

    @Test
    public void lookupNeedsTheExactName() {
        CategoryDetails details = CategoryDetails.getInstance();
        assertEquals(13, details.getDictionary("Food").getId());
        // Lookup is case-sensitive, and a sub-category name or an unknown name returns null.
        assertNull(details.getDictionary("food"));
        assertNull(details.getDictionary("Transportation"));
        assertNull(details.getDictionary("Gardening"));
    }
}
