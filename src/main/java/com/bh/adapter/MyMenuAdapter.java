/*
 * Renders a list of menu label strings as rows, each with the label text and an icon chosen from
 * the label. Binding runs in two stages: the label is matched exactly against a fixed set of names
 * to get an index, and the index then picks the drawable. Labels outside that set fall through to
 * substring and case-insensitive checks. The Logout row is the only one that shows its divider.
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
import com.bh.viewholder.MenuViewHolder;

import java.util.List;

public class MyMenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

    /**
     * Used to inflate rows and to resolve colors and drawables.
     */
    Context context;


    /**
     * Held by reference, and the row count and labels are read straight from it. Edits by the
     * caller show only after the adapter is notified.
     */
    List<String> menuItems;

    public MyMenuAdapter(Context context, List<String> menuItems) {
        this.context = context;

        this.menuItems = menuItems;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {

        holder.menuItemName.setText(menuItems.get(position));

        if ("sprint".equalsIgnoreCase("boost")) {
            holder.menuItemName.setTextColor(context.getResources().getColor(R.color.white));
            holder.menuItemrow.setCardBackgroundColor(context.getResources().getColor(R.color.background));
            holder.dividerLine.setBackgroundColor(context.getResources().getColor(R.color.boost_orange));
        }
        int i = -1;
        // A switch on a String matches exactly and case-sensitively, so "home" or "Home " both
        // land in default with index -1.
        switch (menuItems.get(position)) {
            case "My Profile": i = 0;
                break;
            case  "Home" : i= 1;
                break;
            case "MySprint App" :i = 2;
                break;
            case "Exclusives" :i = 3;
                break;
            case "Voluntary Benefits" :i = 4;
                break;
            case "My Company's Categories" :i = 5;
                break;
            case "Categories" : i = 6;
                break;
            case "Help" :i = 7;
                break;
            case "Logout" :i = 8;
                break;
            case "Privacy Policy" :i = 9;
                break;
            case "Terms of Service" :i = 10;
                break;
            case "My Saved Offers" :i = 11;
                break;
            case "Just for You" :i = 12;
                break;
            case "Boost Rewards" :i = 13;
                break;
            case "Sprint Rewards" :i = 14;
                break;

            default: i=-1;

        }


        // Reset to GONE on every bind because holders are recycled. Without it, a row that reuses
        // the Logout holder would keep the visible divider.
        holder.divider.setVisibility(View.GONE);
        switch (i) {

            case  0:  holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_my_profile));
                break;
            case  1:  holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_home));
                break;
            case  2:  holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_otherapp));
                break;
            case  3:  holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_exclusives));
                break;
            case  4:  holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_voluntary));
                break;
            case  5:  holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_my_company_category));
                break;
            case  6:  holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_categories));
                break;
            case  7:  holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_help));
                break;
            // Logout is the only index that turns the divider back on after the reset above.
            case  8:
                holder.divider.setVisibility(View.VISIBLE);
                holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logout));
                break;
            case  9:  holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_privacy));
                break;
            case  10: holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_terms));
                break;
            case  11: holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_my_saved_items));
                break;
            case  12: holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_just_for_you));
                break;
            // Both reward labels fall through to share one icon.
            case  13:
            case 14: holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sprint_rewards));
                break;

            // Reached only for labels not matched exactly above, and the checks run in order. A
            // label containing "Exclusives", such as "Partner Exclusives", gets the exclusives
            // icon. One containing "Marketplace", or containing but not equal to "My Company's
            // Categories", gets the marketplace icon. A case variant such as "just for you" gets
            // that icon, and anything else gets the logout icon.
            default:
                if(menuItems.get(position).contains("Exclusives")){
                    holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_exclusives));
                }else if(menuItems.get(position).contains("Marketplace") ||menuItems.get(position).contains("My Company's Categories")){
                    holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_marketplace));
                }else if(menuItems.get(position).equalsIgnoreCase("Just for You")){
                    holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_just_for_you));
                }
                else{
                    holder.menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logout));
                }
                break;
        }
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.menu_item, viewGroup, false);
        return new MenuViewHolder(view);
    }
}
