package com.bh.utility;

/**
 * Told when a refinement page is applied or cancelled, and when an offer is saved or removed.
 */
public interface IFilterApplyListener {

    void onApply(String tag);

    void onCancel(String tag);

    void onSave(String offerId);

    void onRemove(String offerId);
}
