/*
 * Pairs a subcategory name with an int id, both set once in the constructor. There are no setters,
 * but the package-private fields are not final.
 */
package com.bh.model;

public class SubCategory {

    String subCatName;
    int subCatId;


    public SubCategory(String subCatName, int subCatId) {
        this.subCatId = subCatId;
        this.subCatName = subCatName;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

}
