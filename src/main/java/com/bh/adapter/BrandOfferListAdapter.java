/*
 * Binds one brand's offers to deal_card rows, filling in the image through Glide, the offer value
 * and title, the saved state and the cashback. The saved or "save later" look comes from the
 * shared HomePageImplementor.savedOffers collection, checked by offer id at bind time. A row
 * therefore only changes when it is bound again. The brand label in the card is hidden for every
 * row.
 */
package com.bh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bh.R;
import com.bh.homepage.HomePageImplementor;
import com.bh.model.OffersBy;
import com.bh.viewholder.ListViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class BrandOfferListAdapter extends RecyclerView.Adapter<ListViewHolder> {

    List<OffersBy.ResponseDataBean.OffersBean> offers;
    private Context context;

    public BrandOfferListAdapter(Context context, List<OffersBy.ResponseDataBean.OffersBean> offers) {
        this.context = context;
        this.offers = offers;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        // Both branches set the icon and the text, because a recycled holder still carries the
        // previous row's state.
        if(HomePageImplementor.savedOffers.contains(offers.get(position).get_id())){
            holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_saved, 0, 0, 0);
            holder.wishList.setText(R.string.saved);
        }else {
            holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save, 0, 0, 0);
            holder.wishList.setText(R.string.Savelater);
        }
        // GONE removes the brand label from the layout entirely, unlike the INVISIBLE used for
        // cashback below.
        holder.brand.setVisibility(View.GONE);
        Glide.with(context).load(offers.get(position).getImageUrl())
                .into(holder.logo);
        holder.offer.setText(offers.get(position).getOfferValue());
        holder.detail.setText(offers.get(position).getOfferTitle());
        // A null formatted cashback, an empty string or "$0.00" in any case hides the view with
        // INVISIBLE, which keeps its space in the layout.
        if(offers.get(position).getCashbackFormatted()!=null){
            if(!offers.get(position).getCashbackFormatted().isEmpty() && !offers.get(position).getCashbackFormatted().equalsIgnoreCase("$0.00")){
                holder.cashback.setText(offers.get(position).getCashbackFormatted());
                holder.cashback.setVisibility(View.VISIBLE);
            }
            else
                holder.cashback.setVisibility(View.INVISIBLE);
        }
        else
            holder.cashback.setVisibility(View.INVISIBLE);

    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the parent's context rather than the stored one, and it is
        // not attached, because RecyclerView adds it to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_card, parent, false);
        return new ListViewHolder(view);
    }
}
