/*
 * Shows every category from the CategoryDetails singleton as a two-column grid sorted by name, and
 * opens the listing for the tapped one. The map is taken when the fragment is constructed and its
 * keys are copied into categoryNames. initRecyclerView sorts that list in place before building
 * the adapter, so adapter positions and click positions both index the sorted names. A tap looks
 * up the name's id in the map and hands the name and id to HomeActivity.
 */
package com.bh.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bh.R;
import com.bh.adapter.CategoryPageAdapter;
import com.bh.homepage.HomeActivity;
import com.bh.model.CategoryDictionary;
import com.bh.utility.CategoryDetails;
import com.bh.utility.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CategoryPageFragment extends Fragment {

    RecyclerView categoryList;
    ConstraintLayout categoryContainer;
    private Toolbar toolbar;

    final Map<String, CategoryDictionary> categoryMap = CategoryDetails.getInstance().getCategory();
    /**
     * A copy of the map's keys, held in the map's own order until initRecyclerView sorts it.
     */
    final List<String> categoryNames = new ArrayList<>(categoryMap.keySet());

    private void handleClickEvent(String s) {

        // The name comes from categoryNames, so it is a key of categoryMap, and its id is turned
        // into text with String.valueOf.
        String categoryId = String.valueOf(categoryMap.get(s).getId());
        ((HomeActivity) Objects.requireNonNull(getActivity())).openListingPageFromLarger(s,categoryId,false);
    }

    private void initRecyclerView() {
        // Sorting in place before the adapter is created keeps the grid order and the click lookup
        // in step, for example "Books" at position 0 ahead of "Food" at position 1.
        Collections.sort(categoryNames);
        // Two columns, so items 0 and 1 share the first row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Tells RecyclerView that its own size does not change when the adapter's contents change.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(layoutManager);
        CategoryPageAdapter categoryPageAdapter = new CategoryPageAdapter(getContext(), categoryNames);
        categoryList.addOnItemTouchListener(new RecyclerTouchListener(getContext(), categoryList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                handleClickEvent(categoryNames.get(position));

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        categoryList.setAdapter(categoryPageAdapter);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The grid is looked up here, while the toolbar and container are looked up in
        // onViewCreated.
        View view = inflater.inflate(R.layout.full, null);
        categoryList = view.findViewById(R.id.rCat);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar=view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().onBackPressed();
            }
        });
        // The container is found before the flavour check that may recolour it.
        categoryContainer=view.findViewById(R.id.category_list);
        // Build flavour check; the flavour is fixed at compile time.
        if ("carrierone".equalsIgnoreCase("carriertwo"))
            categoryContainer.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.background));


        // The list is built last, once the other views are set up.
        initRecyclerView();
    }
}
