/*
 * Binds saved offers into saved_card rows. Glide loads the logo image, and the program name, offer
 * title and offer value fill the text views. Cashback shows only for a real amount.
 */
package com.bh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bh.R;
import com.bh.model.SavedOffers;
import com.bh.viewholder.ListViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class SavedItemsRecyclerAdapter extends RecyclerView.Adapter<ListViewHolder> {


    /**
     * Kept by reference, not copied, so the count and contents follow the caller's list.
     */
    private final List<SavedOffers.ResponseDataBean.OffersBean> savedOffers;
    private final Context mContext;

    public SavedItemsRecyclerAdapter(Context context, List<SavedOffers.ResponseDataBean.OffersBean> offers) {
        this.mContext = context;
        savedOffers = offers;
    }

    @Override
    public int getItemCount() {
        return savedOffers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {

        // Glide is tied to the context passed in, so its loads follow that context's lifecycle. A
        // new load into a recycled holder's logo replaces the earlier request for that view.
        Glide.with(mContext).load(savedOffers.get(position).getImageUrl()).into(holder.logo);
        holder.brand.setText(savedOffers.get(position).getProgramName());
        holder.offer.setText(savedOffers.get(position).getOfferTitle());
        holder.detail.setText(savedOffers.get(position).getOfferValue());

        // Cashback shows only when it is non-null, non-empty and not "$0.00" (compared case-insensitively).
        // Otherwise the view stays INVISIBLE, so it keeps its space and the card layout does not
        // shift.
        if (savedOffers.get(position).getCashbackFormatted() != null) {
            if ((!savedOffers.get(position).getCashbackFormatted().isEmpty()) &&
                    !(savedOffers.get(position).getCashbackFormatted().equalsIgnoreCase("$0.00"))) {
                holder.cashback.setText(savedOffers.get(position).getCashbackFormatted());
                holder.cashback.setVisibility(View.VISIBLE);
            } else {
                holder.cashback.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.cashback.setVisibility(View.INVISIBLE);
        }

    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates from the parent's context rather than mContext, so the row takes the parent's
        // theme. attachToRoot is false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.saved_card, viewGroup, false);

        return new ListViewHolder(view);
    }
}
