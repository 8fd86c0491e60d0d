/*
 * Holds the logo, name and cashback views of one brand row, looked up by id once when the holder
 * is made so that each bind can reuse them.
 */
package com.bh.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bh.R;

/**
 * A brand row: logo, name and cashback.
 */
public class BrandViewHolder extends RecyclerView.ViewHolder {

    public ImageView logo;
    public TextView name;
    public TextView cashback;

    public BrandViewHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.logo);
        name = itemView.findViewById(R.id.name);
        cashback = itemView.findViewById(R.id.cashback);
    }
}
