/*
 * Shows a placeholder page inside the dashboard. It inflates the shared plain layout, titles its
 * toolbar "More" and makes the toolbar's back arrow do what the system Back key does.
 */
package com.seldeto.rechMe.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.UtilMethods;

/**
 * Plain screen: stands in for the dashboard's "More" page, which is outside this code. Back
 * returns to Home.
 */
public class MoreFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, so coming back to this page from the back stack sets the
        // dashboard status again before the view is built.
        UtilMethods.INSTANCE.setDashboardStatus(getActivity(), false);
        View view = inflater.inflate(R.layout.activity_plain, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("More");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        // Hands the click to the host activity's back handling, which, per the class note, returns
        // to Home.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }
}
