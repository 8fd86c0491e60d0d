package com.bh.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bh.R;

/**
 * A notification row: the offer, its expiry and when the notification came.
 */
public class NotificationHolder extends RecyclerView.ViewHolder {

    public TextView offer;
    public TextView expiry;
    public TextView notificationTime;

    public NotificationHolder(View itemView) {
        super(itemView);
        offer = itemView.findViewById(R.id.lbloffer);
        expiry = itemView.findViewById(R.id.expiryInfo);
        notificationTime = itemView.findViewById(R.id.notificationInfo);
    }
}
