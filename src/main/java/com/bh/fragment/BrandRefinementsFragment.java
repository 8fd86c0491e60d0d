/*
 * Lets the user pick one starting character to refine a brand listing and reports the choice to
 * the host activity. The spinner listener keeps charSelected current, using an empty string for
 * the prompt row. Apply stores the choice in the activity-scoped Data model, which
 * BrandOfferListFragment reads in onResume, and calls the host's IFilterApplyListener.onApply with
 * the tag from the arguments. Cancel calls onCancel instead, and both then pop this fragment off
 * the back stack.
 */
package com.bh.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bh.Data;
import com.bh.R;
import com.bh.utility.BaseFragment;
import com.bh.utility.IFilterApplyListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class BrandRefinementsFragment extends BaseFragment implements View.OnClickListener {
    private Data mData;
    /**
     * Read from the arguments and passed back unchanged to onApply or onCancel.
     */
    private String tag;
    /**
     * Empty while the prompt row is selected and "%23" when "#" is picked; otherwise the chosen
     * letter.
     */
    private String charSelected;
    Toolbar toolbar;
    private ConstraintLayout refine;
    private Spinner characterSpinner;
    TextView refineby_subCat, subCatLabel;
    Button cancelButton, applyButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(Data.class);

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.brand_refinements_page, null);
        // Requires arguments that carry a "tag" entry.
        tag = getArguments().getString("tag");
        return view;
    }

    @Override
    public void onBuildChanges() {

        // Build flavour check; the flavour is fixed at compile time.
        if ("carrierone".equalsIgnoreCase("carriertwo")) {
            refine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background));
            refineby_subCat.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));

        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        cancelButton = view.findViewById(R.id.cancel);
        refine = view.findViewById(R.id.refine);
        // subCatLabel and refineby_subCat look up the same id, so they refer to the same view.
        subCatLabel = view.findViewById(R.id.refineby_subCat);
        applyButton = view.findViewById(R.id.refineApply);
        refineby_subCat = view.findViewById(R.id.refineby_subCat);
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        characterSpinner = view.findViewById(R.id.selectorCat);
        // The toolbar's navigation icon acts like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();

            }
        });
        // Colours are applied only after refine and refineby_subCat have been looked up.
        onBuildChanges();
        initCharacterSpinner();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refineApply:
                // An empty choice means the prompt row, so the toast is shown and the return skips
                // the back-stack pop and the fragment stays open.
                if (charSelected.isEmpty()) {
                    Toast.makeText(getActivity(), "Please select a character", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The character is stored in Data before the host's onApply is called.
                    mData.setRefinementChar(charSelected);
                    ((IFilterApplyListener) Objects.requireNonNull(getActivity())).onApply(tag);
                    Log.i("brandRefinement", "onClick: +applyclick");
                }
                break;
            case R.id.cancel:
                ((IFilterApplyListener) Objects.requireNonNull(getActivity())).onCancel(tag);
                break;
            // Clicks on any other view return here, so the fragment is not popped.
            default:
                return;
        }
        // Reached only after apply with a character, or after cancel; it closes this screen at
        // once.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }


    private void initCharacterSpinner() {
        List<String> character = new ArrayList<>();
        // Index 0 is a prompt, not a choice, which leaves 27 selectable entries: "#" and the
        // letters A to Z.
        character.addAll(Arrays.asList("Select a character", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));
        ArrayAdapter<String> character_adapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), android.R.layout.simple_spinner_item, character);
        // Closed spinner rows use the platform layout, while the open drop-down uses the app's
        // custom_spinner layout.
        character_adapter.setDropDownViewResource(R.layout.custom_spinner);
        characterSpinner.setAdapter(character_adapter);


        characterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("carrierone".equalsIgnoreCase("carriertwo")) {
                    ((TextView) characterSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.white));
                }
                // Position 0 maps to the empty string that onClick rejects.
                if (position != 0) {
                    charSelected = parent.getItemAtPosition(position).toString();
                    // "#" is stored as "%23", its percent-encoded form.
                    if (charSelected.equals("#")) charSelected = "%23";
                    Log.d("FILTERS", "initSubCategorySpinner: " + charSelected);
                } else charSelected = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ((TextView) characterSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.white));

            }
        });
    }
}
