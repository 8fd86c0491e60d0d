/*
 * Holds the views of one drawer menu row, found by id once per holder, so the adapter can reach
 * the label, icon, card and both divider views without searching the row on each bind.
 */
package com.bh.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bh.R;

/**
 * A row of the drawer menu.
 */
public class MenuViewHolder extends RecyclerView.ViewHolder {

    public TextView menuItemName;
    public CardView menuItemrow;
    public View dividerLine;
    public ImageView menuIcon;
    public View divider;

    public MenuViewHolder(View itemView) {
        super(itemView);
        menuItemName = itemView.findViewById(R.id.menuItemName);
        menuItemrow = itemView.findViewById(R.id.menuItemrow);
        // dividerLine and divider are separate ids, and each field is null on a row layout that
        // lacks its view.
        dividerLine = itemView.findViewById(R.id.dividerLine);
        menuIcon = itemView.findViewById(R.id.menuIcon);
        divider = itemView.findViewById(R.id.divider);
    }
}
