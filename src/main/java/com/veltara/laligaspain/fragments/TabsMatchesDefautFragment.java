package com.veltara.laligaspain.fragments;

import android.support.v4.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class TabsMatchesDefautFragment extends Fragment {


    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public TabsMatchesDefautFragment() {
        // Required empty public constructor
    }


}
