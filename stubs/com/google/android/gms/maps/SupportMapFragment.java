// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps): a fragment with a blank view and one GoogleMap stand-in, handed to each getMapAsync (a3) callback on the next main-loop turn ("map ready").
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import e4.c_2;
import e4.e_2;

public class SupportMapFragment extends Fragment {

    private final c_2 map = new c_2();

    public void getMapAsync(e_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.B(map));
    }

    /** Obfuscated name of getMapAsync. */
    public void a3(e_2 callback) {
        getMapAsync(callback);
    }

    /** The map this fragment shows. */
    public c_2 getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
