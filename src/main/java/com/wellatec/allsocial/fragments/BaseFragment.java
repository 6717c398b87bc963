/*
 * Shared base for the list fragments. On view creation it casts the host to MainActivity, reports
 * the screen under the subclass's simple class name, inflates the subclass's layout, finds rcvItem
 * and starts an empty item list. Subclasses fill itemArrayList and set adapter in onViewCreated,
 * which runs after these fields exist.
 */
package com.wellatec.allsocial.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatec.allsocial.App;
import com.wellatec.allsocial.R;
import com.wellatec.allsocial.activites.MainActivity;
import com.wellatec.allsocial.adapters.ItemViewAdapter;
import com.wellatec.allsocial.models.Item;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment {
    protected MainActivity mainActivity;
    protected View view;
    protected RecyclerView rcvItem;
    protected ArrayList<Item> itemArrayList;
    protected ItemViewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
        App.getApp().sendTrackerScreen(getClass().getSimpleName());
        view = inflater.inflate(getLayoutID(), container, false);
        rcvItem = view.findViewById(R.id.rcvItem);
        itemArrayList = new ArrayList<>();
        return view;
    }

    protected abstract int getLayoutID();
}
