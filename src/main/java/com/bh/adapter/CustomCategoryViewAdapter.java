/*
 * Fills a grid of custom categories from the home page response, using the
 * mycompanycategories_row_grid layout. In the branch taken, each cell gets a yellow image
 * background, a black label background and the category name. The picture comes from the row's
 * position, not from the category data. The category list is held by reference, so its size at
 * each getItemCount call decides the row count.
 */
package com.bh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bh.R;
import com.bh.model.HomePageResponse;
import com.bh.viewholder.MyViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CustomCategoryViewAdapter extends RecyclerView.Adapter<MyViewHolder> {

    /**
     * Used both for inflating rows and for reading colours and drawables during binding.
     */
    Context context;
    List<HomePageResponse.ResponseDataBean.CustomCategoriesBean> categories;

    public CustomCategoryViewAdapter(Context context, List<HomePageResponse.ResponseDataBean.CustomCategoriesBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both literals are equal ignoring case, so this is the branch that runs on every bind.
        if("northwind".equalsIgnoreCase("northwind")){
            holder.image.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            holder.name.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.name.setText(categories.get(position).getName());
            // Only positions 0 and 1 get a fixed drawable. Later positions show no image.
            switch (position) {
                case 0:
                    holder.image.setImageDrawable(context.getDrawable(R.drawable.my_rewards));
                    break;
                case 1:
                    holder.image.setImageDrawable(context.getDrawable(R.drawable.just_for_you));
                    break;
                // Clearing the image matters because a recycled holder would otherwise keep the
                // drawable it showed at position 0 or 1.
                default:
                    holder.image.setImageDrawable(null);
            }
        }else if("northwind".equalsIgnoreCase("redline")){
            holder.categories.setCardBackgroundColor(context.getResources().getColor(R.color.boost_orange));
            holder.name.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setText(categories.get(position).getName());
            if(position == 0)
                holder.image.setImageDrawable(context.getDrawable(R.drawable.my_rewards));
            else
                holder.image.setImageDrawable(context.getDrawable(R.drawable.just_for_you));
        }else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.ic_launcher);
            options.error(R.mipmap.ic_launcher);
            holder.name.setText(categories.get(position).getName());
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(categories.get(position).getImageUrl())
                    .into(holder.image);
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the stored context and not attached, because RecyclerView adds
        // them to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.mycompanycategories_row_grid, parent, false);
        return new MyViewHolder(view);
    }
}
