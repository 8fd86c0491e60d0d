/*
 * Shows search result offers as deal cards with logo, brand, title, value, a save label and an
 * optional cashback amount. Saved state comes from the shared collection of ids in
 * HomePageImplementor.savedOffers. It is read on each bind, so a card shows the current state
 * whenever it is rebound.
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
import com.bh.model.SearchResults;
import com.bh.viewholder.ListViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SearchPageAdapter extends RecyclerView.Adapter<ListViewHolder> {

    /**
     * Filled by addAll in the constructor, so the adapter keeps its own copy of the list. Later
     * edits to the caller's list do not change what is shown here.
     */
    List<SearchResults.ResponseDataBean.OffersBean> offers = new ArrayList<>();
    Context context;

    public SearchPageAdapter(Context context, List<SearchResults.ResponseDataBean.OffersBean> offers) {
        this.offers.addAll(offers);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {

        Glide.with(context).load(offers.get(position).getImageUrl()).into(holder.logo);
        holder.brand.setText(offers.get(position).getProgramName());
        holder.offer.setText(offers.get(position).getOfferTitle());
        holder.detail.setText(offers.get(position).getOfferValue());

        // Both branches set the icon and the text, because a recycled holder may still show the
        // other state from a previous offer.
        if (HomePageImplementor.savedOffers.contains(offers.get(position).get_id())) {
            holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_saved, 0, 0, 0);
            holder.wishList.setText(R.string.saved);
        } else {
            holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save, 0, 0, 0);
            holder.wishList.setText(R.string.Savelater);
        }

        // Cashback shows only when it is non-null, non-empty and not "$0.00". INVISIBLE keeps the card
        // height stable.
        if (offers.get(position).getCashbackFormatted() != null) {
            if ((!offers.get(position).getCashbackFormatted().isEmpty()) &&
                    !(offers.get(position).getCashbackFormatted().equalsIgnoreCase("$0.00"))) {
                holder.cashback.setText(offers.get(position).getCashbackFormatted());
                holder.cashback.setVisibility(View.VISIBLE);
            } else {
                holder.cashback.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.cashback.setVisibility(View.INVISIBLE);
        }

        // The literals differ, so this condition holds and the save label is drawn in black on
        // every bind.
        if (!"sprint".equalsIgnoreCase("benefithub")) {
            holder.wishList.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Uses the same deal_card layout as the sorted offers list, so the ListViewHolder fields
        // line up for both.
        View view = LayoutInflater.from(context).inflate(R.layout.deal_card, viewGroup, false);

        return new ListViewHolder(view);
    }
}
