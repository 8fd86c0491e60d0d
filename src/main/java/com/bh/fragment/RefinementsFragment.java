/*
 * Lets the user choose one sub-category of the current category and apply or cancel that choice.
 * Lifecycle order matters here: onCreate gets the activity-scoped Data view model, onCreateView
 * reads the "tag" argument and the current CategoryDictionary from it, and onViewCreated binds the
 * views and fills the spinner. The spinner listener keeps selectedSubCatId in step with the
 * selection. Apply writes that id into Data and tells the host activity through
 * IFilterApplyListener. Both apply and cancel then pop this fragment off the back stack.
 */
package com.bh.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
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
import com.bh.model.CategoryDictionary;
import com.bh.model.SubCategory;
import com.bh.utility.BaseFragment;
import com.bh.utility.IFilterApplyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RefinementsFragment extends BaseFragment implements View.OnClickListener {
    CategoryDictionary categoryDictionary;
    Button applyButton, cancelButton;
    String tag;
    Toolbar toolbar;
    private Data mData;
    private ConstraintLayout refine;
    private TextView refineby_subCat;
    private Spinner subCategorySpinner;
    private String item;
    /**
     * Holds the id of the chosen sub-category. An empty string means the prompt row (or nothing)
     * is selected, and onClick then refuses Apply.
     */
    private String selectedSubCatId = "";

    /**
     * The display list starts with a prompt at index 0, followed by the names in the dictionary's
     * order. Spinner position p therefore maps to subCategories index p - 1.
     */
    private void initSubCategorySpinner() {
        final List<SubCategory> subCategories = categoryDictionary.getSubCategoryList();
        List<String> list = new ArrayList<>();
        list.add("Select a sub-category");
        for (int i = 0; i < subCategories.size(); i++) {
            list.add(subCategories.get(i).getSubCatName());
        }
        // requireNonNull throws if the fragment is no longer attached to an activity.
        ArrayAdapter<String> spinAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), android.R.layout.simple_spinner_item, list);
        spinAdapter.setDropDownViewResource(R.layout.custom_spinner);
        subCategorySpinner.setAdapter(spinAdapter);

        subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ("sprint".equalsIgnoreCase("boost")) {
                    ((TextView) subCategorySpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.white));
                }
                // Position 0 is the "Select a sub-category" prompt
                if (position != 0) {
                    item = parent.getItemAtPosition(position).toString();
                    // The prompt row shifts every index by one. For example, selecting position 3
                    // stores the id of subCategories.get(2).
                    selectedSubCatId = String.valueOf(subCategories.get(position - 1).getSubCatId());
                }
                else{
                    // Choosing the prompt again after a real choice clears the id, so Apply is
                    // refused again.
                    selectedSubCatId ="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onBuildChanges() {
        if ("sprint".equalsIgnoreCase("boost")) {
            refine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background));
            refineby_subCat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refineApply) {
            // With no selection, the toast is shown and the method returns before popping, so the
            // page stays open.
            if(selectedSubCatId.isEmpty()){
                Toast.makeText(getActivity(),"Please select a sub-category",Toast.LENGTH_SHORT).show();
                return;
            }
            // The id is stored in the shared Data before onApply is called, so it is already in
            // place when the activity is told.
            mData.setRefinementCategory(selectedSubCatId);
            ((IFilterApplyListener) (Objects.requireNonNull(getActivity()))).onApply(tag);
        } else if (v.getId() == R.id.cancel) {
            ((IFilterApplyListener) (Objects.requireNonNull(getActivity()))).onCancel(tag);
        } else {
            // Clicks from any other view return here without notifying the activity or popping.
            return;
        }
        // Reached after both apply and cancel. popBackStackImmediate removes this fragment at once
        // rather than scheduling it.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the model to the activity makes this the same Data instance the activity and its
        // other fragments get.
        mData = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(Data.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refinements_page, null);
        // The fragment needs arguments holding a "tag" string. The tag is handed back unchanged in
        // onApply or onCancel.
        tag = getArguments().getString("tag");
        // This relies on mData, which onCreate sets before onCreateView runs.
        categoryDictionary = mData.getCurrent();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        refine = view.findViewById(R.id.refine);
        cancelButton = view.findViewById(R.id.cancel);
        refineby_subCat = view.findViewById(R.id.refineby_subCat);
        applyButton = view.findViewById(R.id.refineApply);
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        subCategorySpinner = view.findViewById(R.id.selectorCat);
        // The toolbar's navigation button goes straight to the activity's back handling, so
        // neither onApply nor onCancel is called on that path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
        onBuildChanges();
        // When there is no dictionary, the spinner gets no adapter and selectedSubCatId stays
        // empty, so Apply always shows the toast.
        if(categoryDictionary!=null) {
            initSubCategorySpinner();
        }
    }
}
