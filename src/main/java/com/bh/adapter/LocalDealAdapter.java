/*
 * Binds local deal offers to deal_card rows. Glide loads each offer image into the logo view, and
 * the saved state is read from HomePageImplementor.savedOffers by offer id. The program name,
 * offer value, title and cashback fill the text views. The save-later text is set to black on
 * every bind. The adapter keeps the given list by reference and reports its current size.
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
import com.bh.model.Localdeal;
import com.bh.viewholder.ListViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class LocalDealAdapter extends RecyclerView.Adapter<ListViewHolder> {
    Context context;
    /**
     * Read by position on each bind, so it must not shrink without notifying the adapter.
     */
    List<Localdeal.ResponseDataBean.OffersBean> offers;

    public LocalDealAdapter(Context context, List<Localdeal.ResponseDataBean.OffersBean> offers) {
        this.context = context;
        this.offers = offers;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        Glide.with(context)
                .load(offers.get(position).getImageUrl())
                .into(holder.logo);
        // Icon and label are both set in each branch, so a recycled row never keeps another deal's
        // saved look.
        if(HomePageImplementor.savedOffers.contains(offers.get(position).get_id())){
            holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_saved, 0, 0, 0);
            holder.wishList.setText(R.string.saved);
        }else {
            holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save, 0, 0, 0);
            holder.wishList.setText(R.string.Savelater);
        }
        holder.brand.setText(offers.get(position).getProgramName());
        holder.offer.setText(offers.get(position).getOfferValue());
        holder.detail.setText(offers.get(position).getOfferTitle());
        // A null formatted cashback, an empty value or "$0.00" in any case hides it with
        // INVISIBLE, which still reserves its space.
        if (offers.get(position).getCashbackFormatted() != null) {
            if (!offers.get(position).getCashbackFormatted().isEmpty() && !offers.get(position).getCashbackFormatted().equalsIgnoreCase("$0.00")) {
                holder.cashback.setText(offers.get(position).getCashbackFormatted());
                holder.cashback.setVisibility(View.VISIBLE);
            } else
                holder.cashback.setVisibility(View.INVISIBLE);
        } else
            holder.cashback.setVisibility(View.INVISIBLE);
        // The two literals are not equal, so this check always passes and the text is coloured
        // black.
        if (!"northwind".equalsIgnoreCase("perkcentral")) {
            holder.wishList.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the stored context and left unattached, because RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.deal_card, parent, false);
        return new ListViewHolder(view);
    }

}
