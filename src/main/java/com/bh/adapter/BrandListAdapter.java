/*
 * Binds a list of brands to brand_card views in a RecyclerView, loading each logo with Glide and
 * showing the brand name. A cashback label, built from the formatted cashback plus a fixed suffix,
 * appears only when the brand's cashback value is nonzero.
 */
package com.bh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bh.R;
import com.bh.model.BrandsList;
import com.bh.viewholder.BrandViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<BrandViewHolder> {

    Context context;
    List<BrandsList.ResponseDataBean.BrandsBean> brands;
    /**
     * Appended after the formatted amount, so "$2.00" is shown as "$2.00 Cash Back".
     */
    String cashbackSuffix = " Cash Back";

    public BrandListAdapter(Context context, List<BrandsList.ResponseDataBean.BrandsBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        Glide.with(context).load(brands.get(position).getLogoUrl())
                .into(holder.logo);
        holder.name.setText(brands.get(position).getName());
        // A brand without cashback uses GONE, not INVISIBLE, so it leaves no gap. The VISIBLE call
        // is still needed because a recycled holder may have been hidden by an earlier row.
        if (brands.get(position).getCashback() != 0) {
            String cashbackText = brands.get(position).getCashbackFormatted() + cashbackSuffix;
            holder.cashback.setText(cashbackText);
            holder.cashback.setVisibility(View.VISIBLE);
        } else {
            holder.cashback.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.brand_card, parent, false);
        return new BrandViewHolder(view);
    }
}
