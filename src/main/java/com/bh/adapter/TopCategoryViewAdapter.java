/*
 * Shows the home page's top categories as grid cells with an icon and a label. Colors are set once
 * per cell when it is created. Each bind looks up the category's label in CategoryDetails to find
 * its icon, and falls back to the launcher icon when no entry exists.
 */
package com.bh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bh.R;
import com.bh.model.CategoryDictionary;
import com.bh.model.HomePageResponse;
import com.bh.utility.CategoryDetails;
import com.bh.viewholder.MyViewHolder;

import java.util.List;

public class TopCategoryViewAdapter extends RecyclerView.Adapter<MyViewHolder> {

    Context context;
    List<HomePageResponse.ResponseDataBean.TopCategoriesBean> categories;
    /**
     * Overwritten on every bind and used only within that bind, so it holds the last looked-up
     * entry.
     */
    CategoryDictionary dictionary;

    /**
     * Takes a raw List and assigns it unchecked, so each element must be a TopCategoriesBean. Any
     * other type throws ClassCastException when onBindViewHolder reads it.
     */
    public TopCategoryViewAdapter(Context context, List categories) {
        this.context = context;
        this.categories = categories;
    }

    private void onBuildChanges(MyViewHolder holder) {
        if ("sprint".equalsIgnoreCase("boost")) {
            holder.categories.setCardBackgroundColor(context.getResources().getColor(R.color.black));
            holder.name.setBackgroundColor(context.getResources().getColor(R.color.boost_orange));
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            holder.name.setGravity(Gravity.CENTER);
        } else if ("sprint".equalsIgnoreCase("sprint")) {
            holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            holder.name.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        String name = categories.get(position).getDisplayName();

        // A "Dining" category, in any letter case, becomes "Food" for both the icon lookup and the
        // shown label, so its icon comes from the dictionary's entry for Food.
        if(name.equalsIgnoreCase("dining")){
            name = "Food";
        }

        dictionary = CategoryDetails.getInstance().getDictionary(name);
        if (dictionary != null) {
            holder.image.setImageDrawable(ContextCompat.getDrawable(context, dictionary.getResource()));
        } else {
            holder.image.setImageResource(R.mipmap.ic_launcher);
        }


        holder.name.setText(name);


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.topcategories_row_grid, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);

        onBuildChanges(holder);

        return holder;
    }


}
