/*
 * Holds the views of one offer row, found by id once per holder so that each bind reuses them.
 * findViewById gives null for an id the inflated layout lacks, so binding code must check a field
 * before using it.
 */
package com.bh.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bh.R;

/**
 * An offer row (deal_card, saved_card). saved_card has no wishlist view, so wishList is null there.
 */
public class ListViewHolder extends RecyclerView.ViewHolder {

    public ImageView logo;
    public TextView brand;
    public TextView offer;
    public TextView detail;
    public TextView cashback;
    public TextView wishList;

    public ListViewHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.logo);
        brand = itemView.findViewById(R.id.brand);
        offer = itemView.findViewById(R.id.offer);
        detail = itemView.findViewById(R.id.detail);
        cashback = itemView.findViewById(R.id.cashback);
        // This is null on a layout that has no wishlist view.
        wishList = itemView.findViewById(R.id.wishlist);
    }
}
