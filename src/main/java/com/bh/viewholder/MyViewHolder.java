/*
 * Holds the image, name and card views of one category item, looked up by id once per holder so
 * that each bind reuses them. A field is null if the layout lacks that id.
 */
package com.bh.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bh.R;

/**
 * A category tile or row: image, name and its card.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView name;
    public CardView categories;

    public MyViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        categories = itemView.findViewById(R.id.categories);
    }
}
