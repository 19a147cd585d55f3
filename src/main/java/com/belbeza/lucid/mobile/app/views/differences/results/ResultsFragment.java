/*
 * Shows a toolbar spinner of display names for option ids read from the fragment arguments, and
 * passes each selection to a ResultsPresenter. onCreate creates the presenter and reads the choice
 * and option id lists from a DifferencesStore built from the arguments. onViewCreated attaches the
 * presenter and then fills the spinner, and onDestroyView detaches it. The spinner position
 * indexes straight into options, so the adapter rows and that list must stay in the same order.
 */
package com.belbeza.lucid.mobile.app.views.differences.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.binding.CoordinatorToolbarSpinnerBinding;

import app.util.EntityNames;

import java.util.List;

import base.BaseFragment;

import differences.DifferencesStore;
import differences.ResultsPresenter;

import app.resources.LayoutIds;

public class ResultsFragment extends BaseFragment
{
    private CoordinatorToolbarSpinnerBinding binding;

    private ResultsPresenter presenter;

    private List<Integer> choiceIds;

    /**
     * Option ids in spinner order: spinner position n stands for options.get(n).
     */
    private List<Integer> options;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState)
    {
        binding = CoordinatorToolbarSpinnerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // Pairs with attach in onViewCreated, so each view lifetime gets one attach and one
        // detach.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // presenter must already be set by onCreate, or this throws. attach comes before setupSpinner so
        // selection callbacks reach an attached presenter.
        presenter.attach(this);
        setupSpinner();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        presenter = new ResultsPresenter();

        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments bundle.
        final DifferencesStore store = DifferencesStore.from(requireArguments());
        choiceIds = store.getChoiceSource().getIds();
        options = store.getOptionSource().getIds();
    }

    private void setupSpinner()
    {
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
            requireActivity(), LayoutIds.spinnerItemLayout, android.R.id.text1);

        adapter.setDropDownViewResource(LayoutIds.spinnerDropDownLayout);

        // Adding in list order keeps adapter row n matched to options.get(n), which onItemSelected
        // relies on.
        for (final Integer option : options)
        {
            adapter.add(EntityNames.getFeatureDisplayName(option));
        }

        binding.spinner.setAdapter(adapter);

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                final long id)
            {
                // The position comes from the adapter filled from options, so it stays within the
                // list.
                final int optionId = options.get(position);
                presenter.selectOption(optionId);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent)
            {
                // Nothing to do
            }
        });

        binding.spinner.setEnabled(true);
        // Starts on the first row, so options.get(0) is the first option reported to the
        // presenter.
        binding.spinner.setSelection(0);
    }
}
