/*
 * Shows notification entries as rows with the description, an expiry day and a formatted
 * timestamp. Text colors are fixed once per row view in onCreateViewHolder. onBindViewHolder only
 * fills text, converting both server timestamps through two SimpleDateFormat helpers.
 */
package com.bh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bh.R;
import com.bh.model.NotificationData;
import com.bh.viewholder.NotificationHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationPageAdapter extends RecyclerView.Adapter<NotificationHolder> {

    Context context;
    /**
     * Reassigned on every onCreateViewHolder, so after any row is created these point at the views
     * of the most recently inflated row, not at a particular position.
     */
    public TextView offer, expiry, notificationTime;
    List<NotificationData.ResponseDataBean.NotificationsBean> notifications;

    public NotificationPageAdapter(Context context, List<NotificationData.ResponseDataBean.NotificationsBean> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    /**
     * Parses a timestamp written as year-month-day, a literal T, then 24-hour time with seconds.
     * It re-formats it as abbreviated month, day, 12-hour time and AM/PM marker. Both formats use
     * the device's default locale and time zone, and new instances are made on each call.
     */
    private String getDateTime(String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd hh:mm a");
        Date date = null;
        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(date);
    }

    /**
     * Parses the same way as getDateTime, but the output keeps only the abbreviated month and the
     * day of month.
     */
    private String getDateTimeExpire(String time){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd");
        Date date = null;
        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(date);
    }



    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        holder.offer.setText(notifications.get(position).getDescription());
        // The prefix is added here, so getDateTimeExpire returns only the date part.
        holder.expiry.setText("Expires on " + getDateTimeExpire(notifications.get(position).getExpiresOn()));
        holder.notificationTime.setText(getDateTime(notifications.get(position).getTimeStamp()));
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_list, viewGroup, false);
        offer = view.findViewById(R.id.lbloffer);
        expiry = view.findViewById(R.id.expiryInfo);
        notificationTime = view.findViewById(R.id.notificationInfo);

        if ("sprint".equalsIgnoreCase("boost")){
            offer.setTextColor(ContextCompat.getColor(context, R.color.white));
            expiry.setTextColor(ContextCompat.getColor(context, R.color.boost_orange));
            notificationTime.setTextColor(ContextCompat.getColor(context, R.color.toolbar_grey));
        }else if("sprint".equalsIgnoreCase("Sprint")){
            offer.setTextColor(ContextCompat.getColor(context, R.color.hyperlink));
            expiry.setTextColor(ContextCompat.getColor(context, R.color.black));
            notificationTime.setTextColor(ContextCompat.getColor(context, R.color.black));
        }


        return new NotificationHolder(view);
    }
}
