/*
 * Lets the user choose one local-deal category from a fixed spinner, then apply or cancel that
 * filter. onCreate resets the shared Data filter state, and the "tag" argument is handed back
 * unchanged to the activity, which must implement IFilterApplyListener. Apply stores the chosen
 * category name in Data, calls onApply(tag) and pops the back stack; cancel calls onCancel(tag)
 * and pops it as well.
 */
package com.bh.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class LocalDealsRefinementsFragment extends BaseFragment implements View.OnClickListener {
    Toolbar toolbar;
    Button cancelButton;
    /**
     * tag comes from the arguments and is passed back to the listener; charSelected holds the
     * chosen category name, or an empty string while the prompt entry is selected.
     */
    private String tag, charSelected, catSelected;
    private Spinner categorySpinner;
    private Data mData;
    private ConstraintLayout refine;
    Button applyButton;
    TextView subCategoryLabel;
    private TextView refineby_subCat;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(Data.class);
        mData.setFiltersSelected(false);
        mData.setRefinementChar("");
        mData.setRefinementCategory("");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.localdeal_refinements_page, null);
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle; getString returns null when the
        // bundle has no "tag" key.
        tag = bundle.getString("tag");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        cancelButton = view.findViewById(R.id.cancel);
        refine = view.findViewById(R.id.refine);
        // subCategoryLabel and refineby_subCat are bound to the same view id, so they refer to the
        // same TextView.
        subCategoryLabel = view.findViewById(R.id.refineby_subCat);
        applyButton = view.findViewById(R.id.refineApply);
        refineby_subCat=view.findViewById(R.id.refineby_subCat);

        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        categorySpinner = view.findViewById(R.id.selectorLocCat);



        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        onBuildChanges();
        initCategorySpinner();
    }

    private void initCategorySpinner() {
        final List<String> mList = new ArrayList<>();
        // Position 0 is a prompt, not a category, and the selection listener treats it as no
        // choice.
        mList.addAll(Arrays.asList("Select a Category", "Entertainment", "Food", "Services", "Shopping", "Spas & Salons", "Travel"));


        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(Objects.requireNonNull(getActivity()), android.R.layout.simple_spinner_item, mList);

        adapter.setDropDownViewResource(R.layout.custom_spinner);

        categorySpinner.setAdapter(adapter);
        // Android also reports the spinner's initial selection, so charSelected becomes an empty
        // string once the prompt is first shown.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if ("partner".equalsIgnoreCase("prepaid")) {
                    ((TextView) categorySpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.white));
                }

                // For example, choosing "Food" at position 2 stores "Food", while returning to
                // position 0 clears the choice.
                if (position != 0) {
                    charSelected = parent.getItemAtPosition(position).toString();
                    Log.d("FILTERS", "initSubCategorySpinner: " + charSelected);
                } else {
                    charSelected = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }




    @Override
    public void onBuildChanges() {
        // Recolors the container and subcategory label only when the two fixed strings match.
        if ("partner".equalsIgnoreCase("prepaid")) {
            refine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background));
            refineby_subCat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refineApply:
                // Relies on charSelected having been set by the spinner callback; an empty value
                // keeps the screen open with a toast.
                if (charSelected.isEmpty()) {
                    Toast.makeText(getActivity(), "Please select a category", Toast.LENGTH_SHORT).show();
                } else {
                    // Only refinementChar is written here; refinementCategory and filtersSelected
                    // keep the values set in onCreate.
                    mData.setRefinementChar(charSelected);
                    ((IFilterApplyListener) Objects.requireNonNull(getActivity())).onApply(tag);
                    Log.i("LocalRefinement","onClick: +applyclick");

                    // Popping immediately returns to the previous screen before onClick returns,
                    // after the listener has been told about the change.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }

                break;
            case R.id.cancel:
                ((IFilterApplyListener) Objects.requireNonNull(getActivity())).onCancel(tag);
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }

    }
}
