/*
 * Binds a list of offers to deal_card rows. Each row shows the offer image through Glide, the
 * program name as the brand, the offer value and title, the saved state and the cashback. Whether
 * an offer reads as saved is decided by looking up its id in the shared
 * HomePageImplementor.savedOffers at bind time. The offer list is kept by reference, so the caller
 * must notify the adapter after changing it.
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

public class ListPageRecyclerAdapter extends RecyclerView.Adapter<ListViewHolder> {
    List<OffersBy.ResponseDataBean.OffersBean> offers;
    private Context context;

    public ListPageRecyclerAdapter(Context context, List<OffersBy.ResponseDataBean.OffersBean> offers, String category) {
        this.context = context;
        this.offers = offers;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {

        Glide.with(context).load(offers.get(position).getImageUrl())
                .into(holder.logo);
        // Both branches reset the icon and the label, because a recycled holder may still show
        // another offer's state.
        if(HomePageImplementor.savedOffers.contains(offers.get(position).get_id())){
            holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_saved, 0, 0, 0);
            holder.wishList.setText(R.string.saved);
        }else {
            holder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save, 0, 0, 0);
            holder.wishList.setText(R.string.Savelater);
        }
        // Unlike BrandOfferListAdapter, this adapter leaves the brand label in place and fills it
        // with the program name.
        holder.brand.setText(offers.get(position).getProgramName());
        holder.offer.setText(offers.get(position).getOfferValue());
        holder.detail.setText(offers.get(position).getOfferTitle());
        // A null value, an empty string or "$0.00" in any case hides the cashback with INVISIBLE;
        // any other value is shown as it is.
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
        // The inflater comes from the parent's context, and the row is left unattached for
        // RecyclerView to add.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_card, parent, false);
        return new ListViewHolder(view);
    }

}
