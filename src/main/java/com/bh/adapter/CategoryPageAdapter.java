/*
 * Shows a list of category names as cards. Each card's drawable is looked up by name in the
 * category map, which is taken from the CategoryDetails singleton when the adapter is built. Every
 * bind applies fixed colours: a black image background, a yellow label background and black label
 * text.
 */
package com.bh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bh.R;
import com.bh.model.CategoryDictionary;
import com.bh.utility.CategoryDetails;
import com.bh.viewholder.MyViewHolder;

import java.util.List;
import java.util.Map;

public class CategoryPageAdapter extends RecyclerView.Adapter<MyViewHolder> {

    Context context;
    List<String> items;
    /**
     * Only a scratch value for the current bind, overwritten each time onBindViewHolder runs.
     */
    int resourceId;
    /**
     * Keyed by the same strings as items. Every item must be a key, otherwise map.get returns null
     * and the bind throws a NullPointerException.
     */
    private Map<String, CategoryDictionary> map;

    public CategoryPageAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.map = CategoryDetails.getInstance().getCategory();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The two literals match ignoring case, so this colour branch is the one taken.
        if("northwind".equalsIgnoreCase("northwind")) {
            holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            holder.name.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }else if("northwind".equalsIgnoreCase("redline")) {
            holder.categories.setCardBackgroundColor(ContextCompat.getColor(context, R.color.background));
            holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            holder.name.setBackgroundColor(ContextCompat.getColor(context, R.color.boost_orange));
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        holder.name.setText(items.get(position));
        // The CategoryDictionary resource is a drawable id, passed straight to
        // ContextCompat.getDrawable on the next line.
        resourceId = map.get(items.get(position)).getResource();
        holder.image.setImageDrawable(ContextCompat.getDrawable(context, resourceId));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_page_list,  parent,   false);
        return new MyViewHolder( view );
    }

}
