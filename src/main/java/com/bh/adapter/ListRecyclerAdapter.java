/*
 * Binds home page recommendations to deal_card rows: a Glide image, the saved state from
 * HomePageImplementor.savedOffers, the program name, the offer value and title, and the cashback.
 * After that it sets the save-later text to black. Data is read from the recommendation list by
 * position on every bind. The list must therefore stay in step with the count reported to
 * RecyclerView.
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
import com.bh.homepage.HomePageImplementor;
import com.bh.model.HomePageResponse;
import com.bh.viewholder.ListViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class ListRecyclerAdapter extends RecyclerView.Adapter<ListViewHolder> {

    Context context;
    /**
     * Held by reference, so getItemCount always reports the caller's current list size.
     */
    List<HomePageResponse.ResponseDataBean.RecommendedForYouBean> recommendations;

    public ListRecyclerAdapter(Context context, List<HomePageResponse.ResponseDataBean.RecommendedForYouBean> recommendations) {

        this.recommendations = recommendations;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return recommendations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
            Glide.with(context).load(recommendations.get(position).getImageUrl())
                    .into(holder.logo);
            // The lookup runs on every bind, so a change to savedOffers shows only after the row
            // is bound again. Both branches set the icon and the text so a recycled row is fully
            // reset.
            if(HomePageImplementor.savedOffers.contains(recommendations.get(position).get_id())){
                holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_saved, 0, 0, 0);
                holder.wishList.setText(R.string.saved);
            }else {
                holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save, 0, 0, 0);
                holder.wishList.setText(R.string.Savelater);
            }
            holder.brand.setText(recommendations.get(position).getProgramName());
            holder.offer.setText(recommendations.get(position).getOfferValue());
            holder.detail.setText(recommendations.get(position).getOfferTitle());
            // A null value, an empty string or "$0.00" in any case hides the cashback with
            // INVISIBLE, so the row keeps its height.
            if(recommendations.get(position).getCashbackFormatted()!=null){
                if(!recommendations.get(position).getCashbackFormatted().isEmpty() && !recommendations.get(position).getCashbackFormatted().equalsIgnoreCase("$0.00")){
                    holder.cashback.setText(recommendations.get(position).getCashbackFormatted());
                    holder.cashback.setVisibility(View.VISIBLE);
                }
                else
                    holder.cashback.setVisibility(View.INVISIBLE);
            }
            else
                holder.cashback.setVisibility(View.INVISIBLE);
            // The literals differ, so the negated check is true and every row gets black
            // save-later text.
            if(!"northwind".equalsIgnoreCase("perkcentral")){
                holder.wishList.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the stored context and not attached, because RecyclerView adds the row to
        // the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.deal_card, parent, false);
        return new ListViewHolder(view);
    }
}
