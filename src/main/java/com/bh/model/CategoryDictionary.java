/*
 * Holds an id, a resource value and its own copy of a SubCategory list.
 */
package com.bh.model;

import java.util.ArrayList;
import java.util.List;

public class CategoryDictionary
{
    int id;
    int resource;
    List<SubCategory> subCategoryList = new ArrayList<SubCategory>();
    public CategoryDictionary(int id, int resource, List<SubCategory> subCategory) {
        this.id = id;
        this.resource = resource;
        // addAll copies the caller's elements, so later changes to that list don't reach this one;
        // a null list throws.
        subCategoryList.addAll(subCategory);
    }
    public int getId() {
        return id;
    }

    public int getResource() {
        return resource;
    }

    /**
     * Returns the internal list itself, so callers can change its contents.
     */
    public List<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }

}
