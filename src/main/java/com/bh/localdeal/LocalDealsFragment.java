/*
 * Shows deals near the device on a map and in a list. onCreate checks the fine location
 * permission, asking for it when it is missing, then locate reads the last known fix and asks
 * LocalDealsPresenterImpl for deals in the current category. localData takes a response and fills
 * the list and the map markers. Refinement goes through HomeActivity: the refine button opens the
 * filter page tagged "LocalDeals", applying calls filterResults and cancelling calls
 * onFilterCancel. The category field holds the last applied category across those calls. Saved
 * marks use the shared HomePageImplementor.savedOffers set.
 */
package com.bh.localdeal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bh.AppPreferences;
import com.bh.Data;
import com.bh.R;
import com.bh.adapter.LocalDealAdapter;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.model.Localdeal;
import com.bh.utility.BaseFragment;
import com.bh.utility.RecyclerTouchListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Local deals around the device's location, as markers on the map and as a list, narrowed to the
 * category chosen on LocalDealsRefinementsFragment.
 */
public class LocalDealsFragment extends BaseFragment {

    /**
     * Request code for the location request; onRequestPermissionsResult ignores any other code.
     */
    private static final int LOCATION_PERMISSION = 1;
    private LocalDealsPresenterImpl presenter;
    private Data mData;
    private GoogleMap map;
    private RecyclerView dealsList;
    private LocalDealAdapter adapter;
    private List<Localdeal.ResponseDataBean.OffersBean> offers;
    /**
     * These stay null until locate finds a fix; filterResults and localData pass them on.
     */
    private Double myLat, myLong;
    /**
     * Category of the deals on screen. The refinement page clears Data's copy when it opens, so
     * this is what a cancel restores.
     */
    private String category = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LocalDealsPresenterImpl(this);
        mData = ViewModelProviders.of(getActivity()).get(Data.class);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            // The fragment's own requestPermissions is used, so the answer arrives in this
            // fragment's onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != LOCATION_PERMISSION) return;
        // An empty grantResults, as on a cancelled request, counts as denied and shows the dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            showAlertDialog("Go to settings enable location permission.", getActivity());
        }
    }

    /**
     * Reads the last fix of the GPS provider, else of the network provider, and asks for the deals
     * around it. Without a fix nothing is asked.
     */
    @SuppressLint("MissingPermission")
    private void locate() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // With neither fix, myLat and myLong stay null and no deals are requested.
        if (location == null) return;
        myLat = location.getLatitude();
        myLong = location.getLongitude();
        // On the first load category is still "", the value it starts with.
        presenter.getLocaldeals(myLat, myLong, category);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_deals, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MapFragmentTouchEvent mapFragment = new MapFragmentTouchEvent();
        // The map is a child fragment, replaced into mapHolder each time the view is created.
        getChildFragmentManager().beginTransaction().replace(R.id.mapHolder, mapFragment).commit();
        // map stays null until this callback runs; localData draws on it.
        mapFragment.getMapAsync(googleMap -> map = googleMap);
        // A new HomePageImplementor is made per tap. The "LocalDeals" tag is what
        // HomeActivity.onApply and onCancel later use to find this fragment.
        view.findViewById(R.id.refineButton).setOnClickListener(v -> new HomePageImplementor(getActivity()).openLocalDealFilters("LocalDeals"));
        dealsList = view.findViewById(R.id.localList);
        dealsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        dealsList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), dealsList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                HomeActivity home = (HomeActivity) getActivity();
                // Without a login token only a toast is shown for wishlist taps. Any other tap
                // also opens login.
                String token = AppPreferences.getInstance().getLoggedInToken();
                if (token == null || token.isEmpty()) {
                    Toast.makeText(home, "Please login to continue", Toast.LENGTH_LONG).show();
                    if (view.getId() != R.id.wishlist) home.goToLogin();
                    return;
                }
                // offers is the list the current adapter was built from, so position indexes the
                // same row.
                String id = offers.get(position).get_id();
                if (view.getId() != R.id.wishlist) home.openDetailPage(id, false);
                else if (HomePageImplementor.savedOffers.contains(id)) home.saveForLater_remove(id);
                else home.saveForLater(id);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Lists the deals and puts a marker per deal with coordinates on the map, the camera on the
     * device's point.
     */
    public void localData(Localdeal localdeal) {
        // Each response replaces the list and the adapter; refresh, saveOffer and removeOffer act
        // on the latest adapter.
        offers = localdeal.getResponseData().getOffers();
        adapter = new LocalDealAdapter(getActivity(), offers);
        dealsList.setAdapter(adapter);
        // Markers from the previous response are cleared first, so a refined search shows only the
        // new deals.
        map.clear();
        for (Localdeal.ResponseDataBean.OffersBean offer : offers) {
            // A deal missing either coordinate stays in the list but gets no marker; the
            // coordinates come as strings and are parsed to doubles.
            if (offer.getLatitude() != null && offer.getLongitude() != null) {
                map.addMarker(new MarkerOptions().title(offer.getProgramName())
                        .position(new LatLng(Double.parseDouble(offer.getLatitude()), Double.parseDouble(offer.getLongitude()))));
            }
        }
        // Zoom level 12, centred on the device's fix rather than on any deal.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLat, myLong), 12));
    }

    /**
     * Reloads the deals in the category applied on the refinement page.
     */
    public void filterResults() {
        // The applied category is kept before the request. For example, applying "Food" sets
        // category to "Food" and reloads with it, so a later cancel can restore "Food".
        category = mData.getRefinementChar();
        presenter.getLocaldeals(myLat, myLong, category);
    }

    /**
     * The deals on screen are still those of the kept category; Data gets it back.
     */
    public void onFilterCancel() {
        // If "Food" was applied and the refinement page cleared Data on opening, cancelling puts
        // "Food" back into Data to match the deals still on screen.
        mData.setRefinementChar(category);
    }

    public void refresh() {
        // Re-binds the rows, for example after savedOffers has changed elsewhere.
        adapter.notifyDataSetChanged();
    }

    public void saveOffer(String id) {
        // This is the same static set HomeActivity reads, so the mark shows on every page that
        // uses it.
        HomePageImplementor.savedOffers.add(id);
        adapter.notifyDataSetChanged();
    }

    public void removeOffer(String id) {
        HomePageImplementor.savedOffers.remove(id);
        adapter.notifyDataSetChanged();
    }
}
