/*
 * Shows the single image named by the imageUri navigation argument in an image view, with a close
 * button that acts as the back action.
 */
package com.belbeza.lucid.mobile.app.views.images.capture.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.ActionButtonFrameBinding;

import navigation.PreviewFragmentArgs;

public class PreviewFragment extends Fragment {

    private ActionButtonFrameBinding binding;

    private String imageUri;

    private void navigateBack(View view) {
        requireActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActionButtonFrameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parsed here because the argument arrives as a string.
        binding.imageView.setImageURI(Uri.parse(imageUri));
        binding.closeButton.setOnClickListener(this::navigateBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the argument is read once and imageUri
        // survives when the view is recreated.
        setRetainInstance(true);
        PreviewFragmentArgs args = PreviewFragmentArgs.fromBundle(getArguments());
        imageUri = args.getImageUri();
    }
}
