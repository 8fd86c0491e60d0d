/*
 * Shows one offer's details and lets the user act on it. onCreateView reads the offer id and the
 * brand-offer flag from the arguments, onViewCreated binds the views, and getData fetches the
 * offer; only a successful fetch fills data and calls initFields, which then asks the server
 * whether to offer a rating prompt. Clicks open the click-through or sweepstakes page, copy the
 * coupon, pin or unpin the offer, or open the brand's offers. saveOffer and removeOffer update the
 * saved-offer set in HomePageImplementor and refresh the screen beneath this one on the back
 * stack. showAlert shows the rating dialog only if the server allowed it, and the user's choice is
 * posted back.
 */
package com.bh.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.blogc.android.views.ExpandableTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.Data;
import com.bh.R;
import com.bh.globalSearch.GlobalSearchFragment;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.localdeal.LocalDealsFragment;
import com.bh.model.DealDetails;
import com.bh.model.ShowRating;
import com.bh.model.UpdateRating;
import com.bh.utility.BaseFragment;
import com.bh.utility.Utility;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data field stays null until getData succeeds, so the getDeal, sweep_tnc and viewmore
 * branches of onClick can only read it after that response has arrived.
 */
public class DealDetailsFragment extends BaseFragment implements View.OnClickListener {
    Button copyButton;
    /**
     * Set to true in initFields when the offer is a sweepstakes; openThirdPartyWebPage uses it to
     * choose the sweepstakes base address over the click address.
     */
    private boolean goToSweepLink=false;
    private Button getDeal;
    private ImageButton btnToggle;
    /**
     * Set when there is no connection. The field outlives a view, so if this same instance builds
     * a new view, onViewCreated strips the listeners again before it checks the network.
     */
    private boolean disableClick=false;
    private ImageView offerImg;
    /**
     * Read from the "isBrandOffers" argument; it makes viewmore go back instead of opening the
     * brand offers page.
     */
    private boolean isBrandsOffer;
    private String id;
    private Toolbar toolbar;
    private Data mData;
    private DealDetails.ResponseDataBean.OfferBean data;
    private ExpandableTextView expTv;
    private TextView mTitle;
    private TextView title;
    private ConstraintLayout dealdetail;
    private ImageView pin;

    private TextView details;

    private TextView detailsLbl;

    private TextView descriptionLbl;

    private TextView viewmore;

    private TextView cashBackDetail;

    private TextView couponLbl;

    private TextView couponCode;

    private NestedScrollView scrollView;

    private TextView sweepInfo;

    private TextView sweepTnc;

    private Space whitspace;

    /**
     * Stored from a successful ShouldShowRatingModal response and cleared after a successful
     * rating update; showAlert reads it.
     */
    private boolean shouldShowRatingAlert;

    /**
     * The last choice made in the rating dialog: "Yes", "Maybe" or "No".
     */
    private String ratingStatus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout_ attributes on its root are not
        // resolved against the container. The progress dialog opened on the next line stays up
        // until one of the load paths stops it. The arguments bundle must be present, or getString
        // throws.
        View view = inflater.inflate(R.layout.deal_details, null);
        showProgressDialog(getActivity());
        id = getArguments().getString("id");
        isBrandsOffer = getArguments().getBoolean("isBrandOffers");

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        expTv = view.findViewById(R.id.expand_text_view);
        btnToggle =  view.findViewById(R.id.button_toggle);
        scrollView= view.findViewById(R.id.detail);
        dealdetail=view.findViewById(R.id.dealdetail);
        title=view.findViewById(R.id.title);
        sweepInfo=view.findViewById(R.id.sweep_agree);
        sweepTnc=view.findViewById(R.id.sweep_tnc);
        sweepTnc.setOnClickListener(this);
        pin = view.findViewById(R.id.pin);
        pin.setOnClickListener(this);
        details = view.findViewById(R.id.details);
        whitspace = view.findViewById(R.id.whitspace);
        detailsLbl = view.findViewById(R.id.detailsLbl);
        descriptionLbl =  view.findViewById(R.id.DescriptionLbl);
        viewmore = view.findViewById(R.id.viewmore);
        viewmore.setOnClickListener(this);
        couponLbl = view.findViewById(R.id.couponLbl);
        couponCode = view.findViewById(R.id.couponCode);
        getDeal = view.findViewById(R.id.getDeal);
        offerImg = view.findViewById(R.id.offer);
        // The listener removes itself on the first layout pass, so it runs once. At that point
        // dealdetail has a measured width, which caps the offer image; before layout getWidth
        // would return 0.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = view.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
                offerImg.setMaxWidth(dealdetail.getWidth());
            }
        });

        cashBackDetail = view.findViewById(R.id.CashBackDetail);

        toolbar = view.findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        copyButton=view.findViewById(R.id.copyButton);
        // requireNonNull throws if the fragment is no longer attached to an activity.
        copyButton.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.button_round));
        copyButton.setOnClickListener(this);
        //pin button
        if(HomePageImplementor.savedOffers.contains(id)){
            pin.setImageDrawable(getActivity().getDrawable(R.drawable.ic_saved));
        }

        // This finds the same view as before; the listener is attached here.
        getDeal = view.findViewById(R.id.getDeal);
        getDeal.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // This runs before any request so that a view rebuilt while offline starts without
        // listeners.
        if(disableClick){
            disableClick();
        }
        // Styling is applied before the offer arrives, so it does not depend on the response.
        onBuildChanges();

        // When offline, no request is sent: the flag is set, the listeners are removed, the
        // progress dialog is closed, and a toast explains why.
        if(Utility.checkInternet(getActivity())){
            getData(id);
        }else {
            disableClick=true;
            disableClick();
            Utility.showInternetToastError(getActivity());

        }
    }

    /**
     * Removes the getDeal, pin and viewmore listeners and closes the progress dialog; the copy,
     * terms and toggle listeners are left in place.
     */
    private void disableClick() {
        getDeal.setOnClickListener(null);
        pin.setOnClickListener(null);
        viewmore.setOnClickListener(null);
        stopProgressDialog();
    }


    /**
     * Sends a GET with the shared headers; the id is appended to the query as it is, with no
     * encoding.
     */
    private void getData(String id) {

        String dealDetailUrl="https://api.offersportal.example/api/Northwind/GetOffer?offerId="+id;
        GsonRequest<DealDetails> request = new GsonRequest<>(Request.Method.GET, dealDetailUrl, DealDetails.class, Constant.getHeader(), null,
                new Response.Listener<DealDetails>() {
                    @Override
                    public void onResponse(DealDetails response) {
                        // Success is matched against the type string, ignoring case. A success
                        // with no offer shows a toast and disables the actions, because there is
                        // nothing to act on.
                        if(response.getResponseTypeString().equalsIgnoreCase("success")) {
                            if(response.getResponseData().getOffer()!=null){
                                stopProgressDialog();
                                data=response.getResponseData().getOffer();
                                initFields();

                            }
                            else {
                                stopProgressDialog();
                                Toast.makeText(getActivity(), "NO DATA FOUND", Toast.LENGTH_SHORT).show();
                                disableClick();
                            }

                        }
                        // response type 5: unauthorized
                        else if(response.getResponseType()==5){
                            // Clears the stored login token and the shared saved-offer set and
                            // rebuilds the shared headers before sending the user to login. The
                            // cast requires the host activity to be HomeActivity.
                            Toast.makeText(getActivity(), " Unauthorized.\n Please login to continue.", Toast.LENGTH_LONG).show();
                            AppPreferences.getInstance().setLoggedInToken(null);
                            HomePageImplementor.savedOffers.clear();
                            Constant.initHeaders();
                            stopProgressDialog();
                            ((HomeActivity) Objects.requireNonNull(getActivity())).goToLogin();

                        }
                        else {
                            // Any other failure: there is no offer to act on.
                            disableClick();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse error, the error is shown, the dialog is closed and the
                // actions are disabled, so data is never read while null.
                Utility.showVolleyError(getActivity(),"DealDetails",error);
                stopProgressDialog();
                disableClick();
            }
        });
        // The request is queued; both callbacks run later, after onViewCreated has returned.
        RestEngine.getInstance().addToRequestQueue(request);
    }
    /**
     * Reads the back stack entry just below the top one, which is the screen beneath this one when
     * this fragment is on top. For example, with 3 entries it reads index 1. Its name is matched
     * ignoring case and the fragment with that tag is refreshed. "cashback", "newest" and
     * "popular" all map to NoFilterListFragment, and the quoted text "Constant.Cashback" is
     * matched as literal text. With one entry or none, HomeActivity is told directly, and the
     * message picks saveOffer or removeOffer.
     */
    private void causeBackRefresh(String message) {

        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            String tag = getActivity().getSupportFragmentManager().getBackStackEntryAt(getActivity().getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
            if (tag.equalsIgnoreCase("LocalDeals")) {
                LocalDealsFragment fragment = (LocalDealsFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                fragment.refresh();
            }if (tag.equalsIgnoreCase("cashback")) {
                NoFilterListFragment fragment = (NoFilterListFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                fragment.refresh();
            }
            if(tag.equalsIgnoreCase("BrandOffers")){
                BrandOfferListFragment fragment=(BrandOfferListFragment)getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                fragment.refresh();
            }
            if(tag.equalsIgnoreCase("ListingPage")){
                ListPageFragment fragment=(ListPageFragment)getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                fragment.refresh();
            }
            if (tag.equalsIgnoreCase("GlobalSearch")) {
                GlobalSearchFragment fragment = (GlobalSearchFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                fragment.refresh();
            }
            if (tag.equalsIgnoreCase("newest")||tag.equalsIgnoreCase("Constant.Cashback")||tag.equalsIgnoreCase("popular")) {
                NoFilterListFragment fragment = (NoFilterListFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                fragment.refresh();
            }
        }else {
            if (message.equalsIgnoreCase("saveOffer")) ((HomeActivity) getActivity()).saveOffer(id);
            else  ((HomeActivity) getActivity()).removeOffer(id);
        }
    }

    /**
     * Dispatches on the clicked view's id; views with no case here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The progress dialog opened here is closed in openThirdPartyWebPage just before the
            // page is handed to HomeActivity.
            case R.id.getDeal:
                showProgressDialog(getActivity());
                openWebView(id,data.getProgramId(),data.getSource());
                break;
            case R.id.pin:

                // Drawables loaded from the same resource share a ConstantState, so matching
                // ic_save means the offer is shown as not saved, and any other icon means it is
                // saved.
                Drawable myDrawable = pin.getDrawable();
                if (myDrawable.getConstantState() == getResources().getDrawable(R.drawable.ic_save).getConstantState()) {
                    ((HomeActivity) getActivity()).saveForLater(id);
                } else {//remove your own favourite item...
                    ((HomeActivity) getActivity()).saveForLater_remove(id);
                }

                break;
            case R.id.copyButton:
                /* Gets a handle to the clipboard service. */
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text; its label is the coupon_copied string and its content is
                // the coupon shown on screen.
                ClipData clip = ClipData.newPlainText(getActivity().getResources().getString(R.string.coupoun_copied), couponCode.getText().toString());
                Objects.requireNonNull(clipboard).setPrimaryClip(clip);
                Toast.makeText(getActivity(), R.string.coupoun_copied, Toast.LENGTH_SHORT).show();
                break;

            case R.id.sweep_tnc:
                openTnc(data.getSweepstakesTCLink());
                break;
            case R.id.viewmore:
                // An offer opened from a brand list goes back to that list instead of stacking a
                // new brand page.
                if(isBrandsOffer){
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
                else {
                    // A null program name or id is passed as "" so that HomeActivity never gets
                    // null.
                    String programName="";
                    String programId="";
                    if(data.getProgramName()!=null) {
                        programName = data.getProgramName();
                    }
                    if(data.getProgramId()!=null) {
                        programId = data.getProgramId();
                    }
                    ((HomeActivity) Objects.requireNonNull(getActivity())).openBrandOffersPageFromLarger(programName, programId);
                }
                break;
        }
    }

    private void openTnc(String tcLink) {
        ((HomeActivity) getActivity()).showWebView(tcLink);
    }

    /**
     * The int source becomes query text: source 12 gives "12", and 999 gives the text "null".
     */
    private void openWebView(String offerId, String programIId,int source) {
        // 999 means the offer has no source
        String sourceId=(source==999)?"null":String.valueOf(source);
        openThirdPartyWebPage(offerId,programIId,sourceId);
    }
    /**
     * Returns at once if the fragment is detached. On API N or lower the fragment starts the
     * market intent, and on later versions the activity does. If no app handles the market scheme,
     * the ActivityNotFoundException switches to the web store page for the same package.
     */
    private void gotoPlaystore() {
        if(getActivity()==null) return;
        try {
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.N) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
            else getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }
    }

    /**
     * Builds the query "offerId=…&programId=…&source=…" with no encoding; for example, ids 42 and
     * 7 with source "null" give offerId=42&programId=7&source=null.
     */
    private void openThirdPartyWebPage(String offerId, String programId, String source) {
        String relativeUrl="";
        StringBuilder builder=new StringBuilder();
        builder.append("offerId=").append(offerId).append("&").append("programId=").append(programId).append("&").append("source=").append(source);

        // Each test compares two fixed literals, so the southwind branches never run and the
        // northwind ones always do; only goToSweepLink picks the base address.
        if (goToSweepLink) {
            if ("northwind".equalsIgnoreCase("southwind")) {
                relativeUrl = "https://southwind.offersportal.example/northwind/sweepstakes?";
            }
            if ("northwind".equalsIgnoreCase("northwind")) {
                relativeUrl = "https://northwind.offersportal.example/northwind/sweepstakes?";
            }
        } else {
            if ("northwind".equalsIgnoreCase("southwind")) {
                relativeUrl = "https://southwind.offersportal.example/northwind/click?";
            }
            if ("northwind".equalsIgnoreCase("northwind")) {
                relativeUrl = "https://northwind.offersportal.example/northwind/click?";
            }
        }
        StringBuilder urlBuilder=new StringBuilder();
        urlBuilder.append(relativeUrl).append(builder.toString());
        stopProgressDialog();
        ((HomeActivity)(getActivity())).openThirdPartyWebPage(urlBuilder.toString());
    }

    /**
     * Only calls the superclass; no state is set up here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Fills the views from data; it is called only after a successful fetch with a non-null offer.
     */
    private void initFields() {
        String btntxt=data.getButtonText();
        // A null or empty button text leaves the text from the layout.
        if((btntxt!=null) &&!(btntxt.isEmpty())) getDeal.setText(btntxt);

        String imgUrl=data.getImageUrl();
        if(imgUrl!=null && !(imgUrl.isEmpty()))
        {
            // Glide loads at the image's original size instead of the view's size. A
            // NullPointerException from the load is swallowed, so the image is then just missing.
            try{ Glide.with(getActivity()).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).into(offerImg);
                offerImg.invalidate();
            }
            catch (NullPointerException ne){}
        }
        else offerImg.setVisibility(View.GONE);
        mTitle.setText(data.getProgramName());
        title.setText(data.getOfferTitle());
        details.setText(data.getOfferValue());
        // The coupon label is hidden in both branches; only the code and the copy button depend on
        // whether a coupon exists.
        if(data.getCouponCode()!=null && !(data.getCouponCode().isEmpty())){
            couponCode.setText(data.getCouponCode());
            couponCode.setVisibility(View.VISIBLE);
            couponLbl.setVisibility(View.GONE);
            copyButton.setVisibility(View.VISIBLE);
        }else {
            couponCode.setVisibility(View.GONE);
            couponLbl.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
        }
        // Cash back is hidden when it is null, empty or "$0.00" (ignoring case).
        if(data.getCashbackFormatted()!=null && !(data.getCashbackFormatted().isEmpty()) &&!(data.getCashbackFormatted().equalsIgnoreCase("$0.00"))) cashBackDetail.setText(data.getCashbackFormatted());
        else cashBackDetail.setVisibility(View.GONE);
        // The long description is rendered as HTML; if that throws, the raw text is shown instead.
        // A null description leaves the view empty.
        try{
            if(data.getLongDescription()!=null) {
                expTv.setText(Html.fromHtml(data.getLongDescription()));
            }
        }catch (Exception e){
            expTv.setText(data.getLongDescription());
        }

        try{
            // Any exception while reading the sweepstakes flag is swallowed, so the sweepstakes
            // views and goToSweepLink keep their defaults. The literal comparison on the next line
            // is always true, ignoring case.
            if(data.getIsSweepstakes()){
                if("northwind".equalsIgnoreCase("Northwind")) sweepInfo.setVisibility(View.VISIBLE);
                sweepTnc.setVisibility(View.VISIBLE);
                goToSweepLink=true;
            }

        }catch (Exception e){

        }
        // The expansion setup, the rating check and closing the dialog run in that order after all
        // text is set.
        setExpansionBehaviour();
        showRatingModal(id);
        stopProgressDialog();
    }

    private void setExpansionBehaviour() {
        // With fewer than 4 lines, the toggle is hidden and never gets a listener. Otherwise,
        // expanding and collapsing animate over 500 ms with an overshoot.
        if ( expTv.getLineCount() < 4) {
            btnToggle.setVisibility(View.GONE);
        }else {
            expTv.setAnimationDuration(500L);
            expTv.setExpandInterpolator(new OvershootInterpolator());
            expTv.setCollapseInterpolator(new OvershootInterpolator());

            btnToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle icon is swapped after each expand or collapse so it always offers
                    // the opposite action.
                    if (expTv.isExpanded()) {
                        expTv.collapse();
                        btnToggle.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_view_more));
                    }else{
                        expTv.expand();
                        btnToggle.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_view_less));
                    }
                }
            });

            expTv.addOnExpandListener(new ExpandableTextView.OnExpandListener() {
                @Override
                public void onExpand(final ExpandableTextView view) {
                }

                @Override
                public void onCollapse(final ExpandableTextView view) {
                }
            });
        }
    }

    /**
     * The set is updated with the parameter, but causeBackRefresh passes the field id to
     * HomeActivity when it tells HomeActivity directly. "saveOffer" is the only message that
     * routes to HomeActivity.saveOffer.
     */
    public void saveOffer(String id) {
        HomePageImplementor.savedOffers.add(id);
        pin.setImageDrawable(getActivity().getDrawable(R.drawable.ic_saved));
        causeBackRefresh("saveOffer");
    }

    /**
     * Any message other than "saveOffer" routes to HomeActivity.removeOffer when there is no
     * screen beneath.
     */
    public void removeOffer(String id) {
        HomePageImplementor.savedOffers.remove(id);
        pin.setImageDrawable(getActivity().getDrawable(R.drawable.ic_save));
        causeBackRefresh("refresh");
    }

    /**
     * Only a success response stores the flag; any other response leaves it unchanged. Nothing
     * here shows the dialog, because showAlert does that when it is called.
     */
    private void showRatingModal(String OfferId){
        showProgressDialog(getActivity());
        String relativeUrl="https://api.offersportal.example/api/Northwind/ShouldShowRatingModal?offerId="+OfferId;
        GsonRequest<ShowRating> request = new GsonRequest<>(Request.Method.GET, relativeUrl, ShowRating.class, Constant.getHeader(), null,
                new Response.Listener<ShowRating>() {
                    @Override
                    public void onResponse(ShowRating response) {
                        if(response.getResponseTypeString().equalsIgnoreCase("success")) {
                            shouldShowRatingAlert=response.isResponseData();
                            stopProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.showVolleyError(getActivity(),"DealDetails",error);
                stopProgressDialog();
            }
        });
        RestEngine.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts the offer id, the user's choice and a fixed "1" as JSON. A JSONException is only
     * printed, and whatever was already put is still sent.
     */
    private void updateRatingModal(String offerId, final String ratingStatus){
        showProgressDialog(getActivity());
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("OfferId",offerId);
            jsonObject.put("RatingStatus",ratingStatus);
            jsonObject.put("RatingStatusFormatted","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonObject.toString();
        GsonRequest<UpdateRating> request = new GsonRequest<>(Request.Method.POST, "https://api.offersportal.example/api/Northwind/UpdateRatingModalStatus", UpdateRating.class, Constant.getHeader(),requestBody,
                new Response.Listener<UpdateRating>() {
                    @Override
                    public void onResponse(UpdateRating response) {
                        stopProgressDialog();
                        // A successful update clears the flag so showAlert will not prompt again.
                        // Only "yes" (ignoring case, matching the dialog's "Yes") opens the store.
                        if(response.getResponseTypeString().equalsIgnoreCase("success")) {
                            shouldShowRatingAlert=false;
                            if(ratingStatus.equalsIgnoreCase("yes")){
                                gotoPlaystore();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.showVolleyError(getActivity(),"DealDetails",error);
                stopProgressDialog();

            }
        });
        RestEngine.getInstance().addToRequestQueue(request);
    }
    /**
     * Both tests compare fixed literals: the first branch never runs and the else-if always does,
     * so only the underline styling applies.
     */
    @Override
    public void onBuildChanges(){

        if("northwind".equalsIgnoreCase("southwind")){
            copyButton.setTextColor(getResources().getColor(R.color.black));
            whitspace.setBackgroundColor(getResources().getColor(R.color.background));
            dealdetail.setBackgroundColor(getResources().getColor(R.color.background));
            scrollView.setBackgroundColor(getResources().getColor(R.color.background));
            pin.setBackgroundColor(getResources().getColor(R.color.background));
            title.setTextColor(getResources().getColor(R.color.white));
            details.setTextColor(getResources().getColor(R.color.white));
            detailsLbl.setTextColor(getResources().getColor(R.color.white));
            descriptionLbl.setTextColor(getResources().getColor(R.color.white));
            expTv.setTextColor(getResources().getColor(R.color.white));
            viewmore.setPaintFlags(viewmore.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
            viewmore.setTextColor(getResources().getColor(R.color.boost_orange));
            couponCode.setTextColor(getResources().getColor(R.color.white));
            couponLbl.setTextColor(getResources().getColor(R.color.white));
            cashBackDetail.setTextColor(getResources().getColor(R.color.white));
            sweepTnc.setTextColor(getResources().getColor(R.color.white));
            sweepTnc.setVisibility(View.GONE);
            sweepInfo.setVisibility(View.GONE);
            getDeal.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_round));
        }else if("northwind".equalsIgnoreCase("northwind")){
            viewmore.setPaintFlags(viewmore.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
            // sweepTnc takes viewmore's paint flags, which already include the underline set on
            // the line above, and adds the underline flag.
            sweepTnc.setPaintFlags(viewmore.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Public entry point for the rating prompt; it shows the dialog only when the last
     * ShouldShowRatingModal response allowed it.
     */
    public void showAlert() {
        if(shouldShowRatingAlert){     showCustomDialog();}
    }


    private void showCustomDialog() {
        LayoutInflater inflater=LayoutInflater.from(getActivity());

        View alert = inflater.inflate(R.layout.alert_rating, null);
        AlertDialog dialog=new AlertDialog.Builder(getActivity()).create();
        dialog.setView(alert);
        // The dialog cannot be cancelled, so only the three buttons close it, and each of them
        // posts a status.
        dialog.setCancelable(false);
        dialog.show();

        alert.findViewById(R.id.yesrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Each button stores its choice in the field, closes the dialog and then posts the
              // choice; "Yes" alone can lead to the store.
              ratingStatus="Yes";
              dialog.dismiss();
              updateRatingModal(id,ratingStatus);
            }
        });
        alert.findViewById(R.id.remindme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingStatus="Maybe";
                dialog.dismiss();
                updateRatingModal(id,ratingStatus);
            }
        });
        alert.findViewById(R.id.nothanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingStatus="No";
                dialog.dismiss();
                updateRatingModal(id,ratingStatus);
            }
        });
    }
}
