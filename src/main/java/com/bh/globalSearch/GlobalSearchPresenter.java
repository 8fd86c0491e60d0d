/*
 * Lets the fragment request suggestions for typed text and offers for a picked suggestion.
 */
package com.bh.globalSearch;

public interface GlobalSearchPresenter {

    void getSearchresult(String currentSearchKey);

    void getSearchresultDetail(String seacrhResult);
}
