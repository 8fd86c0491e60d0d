/*
 * Shows offers from an OffersBy response as deal cards. Each card is marked saved or not from the
 * shared id collection in HomePageImplementor.savedOffers, and the cashback line is hidden when
 * there is no amount.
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

public class SortPageRecyclerAdapter extends RecyclerView.Adapter<ListViewHolder>  {

    private Context mContext;
    /**
     * Holds the caller's list by reference, unlike SearchPageAdapter, which copies its input.
     */
    private List<OffersBy.ResponseDataBean.OffersBean> offers;

    public SortPageRecyclerAdapter(Context context, List<OffersBy.ResponseDataBean.OffersBean> offersList) {
        mContext = context;
        offers = offersList;
    }


    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder viewHolder, int i) {
        // Saved state is read at bind time, so a change to the shared collection shows once the
        // row is rebound. Both branches set icon and text to overwrite a recycled holder's earlier
        // state.
        if (HomePageImplementor.savedOffers.contains(offers.get(i).get_id())) {
            viewHolder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_saved, 0, 0, 0);
            viewHolder.wishList.setText(R.string.saved);
        } else {
            viewHolder.wishList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save, 0, 0, 0);
            viewHolder.wishList.setText(R.string.Savelater);
        }

        Glide.with(mContext).load(offers.get(i).getImageUrl()).into(viewHolder.logo);
        viewHolder.brand.setText(offers.get(i).getProgramName());
        viewHolder.offer.setText(offers.get(i).getOfferTitle());
        viewHolder.detail.setText(offers.get(i).getOfferValue());

        // Cashback is hidden (INVISIBLE) when it is null, empty or "$0.00". Its space stays reserved.
        if(offers.get(i).getCashbackFormatted()!=null){
            if((!offers.get(i).getCashbackFormatted().isEmpty()) &&
                    !(offers.get(i).getCashbackFormatted().equalsIgnoreCase("$0.00"))){
                viewHolder.cashback.setText(offers.get(i).getCashbackFormatted());
                viewHolder.cashback.setVisibility(View.VISIBLE);
            }else{
                viewHolder.cashback.setVisibility(View.INVISIBLE);

            }
        }else{
            viewHolder.cashback.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating from the parent's context applies the parent's theme. attachToRoot is false
        // because RecyclerView attaches the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.deal_card, viewGroup, false);

        return new ListViewHolder(view);
    }


}
