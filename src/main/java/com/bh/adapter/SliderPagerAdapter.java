/*
 * Supplies the pages of the home carousel, one per carousel offer. instantiateItem inflates each
 * page, fills it with image, program name, offer value and offer title, adds it to the container
 * and returns it as its own key. isViewFromObject and destroyItem rely on that key being the page
 * view. Tapping a page asks the hosting HomeActivity to open that offer's detail page.
 */
package com.bh.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.model.HomePageResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SliderPagerAdapter extends PagerAdapter {

    /**
     * Must be a HomeActivity, since the click handler casts it; any other activity throws
     * ClassCastException on tap.
     */
    private Activity activity;

    private LayoutInflater layoutInflater;

    List<HomePageResponse.ResponseDataBean.CarouselOffersBean> carouselOffers;

    public SliderPagerAdapter(Activity activity, List<HomePageResponse.ResponseDataBean.CarouselOffersBean> carouselOffers) {
        this.activity = activity;
        this.carouselOffers = carouselOffers;
    }

    @Override
    public int getCount() {
        return carouselOffers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_slider, container, false);


        // The listener captures this page's position, so a click opens the offer at that index of
        // carouselOffers.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) activity).openDetailPage(carouselOffers.get(position).get_id(), false);
            }
        });

        ImageView sliderImg = view.findViewById(R.id.im_slider);

        TextView brandName = view.findViewById(R.id.header);
        TextView brandDescription = view.findViewById(R.id.offerDescription);
        TextView offerPrice = view.findViewById(R.id.offerTitle);

        if ("sprint".equalsIgnoreCase("boost")) {
            sliderImg.setBackgroundColor(activity.getResources().getColor(R.color.background));
        }else if("sprint".equalsIgnoreCase("sprint")){
            sliderImg.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }

        // The flavor logo shows as a placeholder until the image loads.
        Glide.with(activity).load(carouselOffers.get(position).getImageUrl()).apply(new RequestOptions().placeholder(R.mipmap.flavor_logo)).into(sliderImg);
        brandName.setText(carouselOffers.get(position).getProgramName());
        offerPrice.setText(carouselOffers.get(position).getOfferValue());
        brandDescription.setText(carouselOffers.get(position).getOfferTitle());

        // PagerAdapter leaves adding the page to the implementation, so without this call the page
        // would never appear.
        container.addView(view);

        return view;
    }
}
