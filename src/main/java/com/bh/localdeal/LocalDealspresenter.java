/*
 * Contract for requesting local deals around a coordinate pair, filtered by one category.
 */
package com.bh.localdeal;

public interface LocalDealspresenter {

    void getLocaldeals(Double myLat, Double myLong,String category);
}
