/*
 * Supplies auto-complete suggestions from a private list that callers replace with setData, not
 * from the ArrayAdapter's own storage. getCount, getItem and getObject all read that list. The
 * filter does no matching: any non-null typed text returns the whole current list. Publishing the
 * result then only tells the widget to redraw or to drop its rows, depending on the count.
 */
package com.bh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Owned by the adapter. setData copies the caller's elements into it, so later changes to the
     * caller's list do not show here.
     */
    private List<String> mlistData = new ArrayList<>();


    public AutoSuggestAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }


    @Override
    @NonNull
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                // A null constraint leaves the count at 0, so publishResults invalidates the list.
                if (constraint != null) {
                    filterResults.values = mlistData;
                    filterResults.count = mlistData.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // For example, three stored suggestions give a count of 3 and a redraw, while an
                // empty list gives 0 and invalidation.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }

            }
        };
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return mlistData.get(position);
    }

    public String getObject(int position) {
        return mlistData.get(position);
    }

    /**
     * Sends no notification itself; the change appears once filtering publishes a result. A null
     * list makes addAll throw a NullPointerException after the old data has already been cleared.
     */
    public void setData(List<String> list) {
        mlistData.clear();
        mlistData.addAll(list);
    }
}
