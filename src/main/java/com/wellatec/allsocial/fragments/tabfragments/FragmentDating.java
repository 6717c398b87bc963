/*
 * Builds the Dating tab from the same networks JSON asset. It keeps only entries whose category is
 * exactly "dating", then adds ad placeholder items and shows them in a three-column grid where ads
 * fill a whole row. A tap on an item first goes through
 * MyAdmobController.showAdsFullBeforeDoAction, whose callback hands the item's URL, title, icon
 * and desktop flag to mainActivity.openWeb.
 */
package com.wellatec.allsocial.fragments.tabfragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.wellatec.allsocial.R;
import com.wellatec.allsocial.adapters.ItemViewAdapter;
import com.wellatec.allsocial.ads.Callback;
import com.wellatec.allsocial.ads.MyAdmobController;
import com.wellatec.allsocial.fragments.BaseFragment;
import com.wellatec.allsocial.load.LoadData;
import com.wellatec.allsocial.models.Item;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDating extends BaseFragment {

    public static FragmentDating newInstance() {
        Bundle args = new Bundle();
        FragmentDating fragment = new FragmentDating();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after BaseFragment.onCreateView has created itemArrayList and found rcvItem.
        addItem();
    }

    @SuppressLint("LogNotTimber")
    private void addItem() {
        try {
            // If the asset fails to parse, no items are added and the grid shows nothing.
            JSONObject obj = new JSONObject(LoadData.loadJSONFromAssets(getActivity()));
            JSONArray m_jArry = obj.getJSONArray("networks");
            for (int i = 0; i < m_jArry.length(); i++) {
                Item item = new Item();
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String title = jo_inside.getString("name");
                String url = jo_inside.getString("link");
                String image = jo_inside.getString("icon");
                // category and require_desktop are read before the filter. An entry of any
                // category that lacks a needed key throws JSONException and stops the loop, which
                // drops every later dating entry. The match is case-sensitive, so "Dating" is
                // skipped.
                String category = jo_inside.getString("category");
                int desktop = jo_inside.getInt("require_desktop");
                if (category.equals("dating")) {
                    item.setTITLE(title);
                    item.setIMAGE(image);
                    item.setUrl(url);
                    item.setDesktop(desktop);
                    itemArrayList.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Ads are placed by counting only kept dating items: after the 3rd and after every 12th.
        // Example: 5 dating items give items 1-3, ad, items 4-5. With 2 items, no ad is added.
        ArrayList<Item> listCopy = new ArrayList<>();
        int j = 0;
        for (Item item : itemArrayList) {
            j++;
            listCopy.add(item);
            if (j == 3){
                listCopy.add(new Item("ads","ads","ads", 0));
            } else {
                if (j % 12 == 0){
                    listCopy.add(new Item("ads","ads","ads", 0));
                }
            }
        }
        adapter = new ItemViewAdapter(getActivity(), listCopy);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        // The lookup reads view types from adapter, so adapter must be set before the grid lays
        // out.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // AD_TYPE rows span all three columns; every other type takes one cell.
                switch (adapter.getItemViewType(position)){
                    case ItemViewAdapter.AD_TYPE:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        rcvItem.setLayoutManager(gridLayoutManager);
        rcvItem.setAdapter(adapter);
        adapter.setOnItemClick(new ItemViewAdapter.OnClickItem() {
            @Override
            public void onItemClickListen(Item item) {
                // The site opens only from the callback, after the interstitial closes, or at once
                // when the cooldown or an unloaded ad skips it.
                MyAdmobController.showAdsFullBeforeDoAction(mainActivity, new Callback() {
                    @Override
                    public void callBack(Object object, int index) {
                        mainActivity.openWeb(item.getUrl(), item.getTITLE(), item.getIMAGE(), item.getDesktop());
                    }
                });

            }
        });

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pager_all;
    }


}
