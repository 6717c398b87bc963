/*
 * Builds the "All" tab. It reads every entry of the networks array from the bundled JSON asset
 * into Item objects, mixes in ad placeholder items and shows the result in a three-column grid
 * where ad rows span the full width. A tap on an item first goes through
 * MyAdmobController.showAdsFullBeforeDoAction. Its callback then passes the item's URL, title,
 * icon and desktop flag to mainActivity.openWeb.
 */
package com.wellatec.allsocial.fragments.tabfragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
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

public class FragmentAll extends BaseFragment {

    public static FragmentAll newInstance() {
        Bundle args = new Bundle();
        FragmentAll fragment = new FragmentAll();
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
            // Each entry needs name, link, icon and require_desktop. A missing key throws
            // JSONException, which ends the loop: entries read before it are kept and later ones
            // are dropped. If the asset itself fails to parse, the list stays empty.
            JSONObject obj = new JSONObject(LoadData.loadJSONFromAssets(getActivity()));
            JSONArray m_jArry = obj.getJSONArray("networks");
            for (int i = 0; i < m_jArry.length(); i++) {
                Item item = new Item();
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String title = jo_inside.getString("name");
                String url = jo_inside.getString("link");
                String image = jo_inside.getString("icon");
                int desktop = jo_inside.getInt("require_desktop");
                item.setTITLE(title);
                item.setIMAGE(image);
                item.setUrl(url);
                item.setDesktop(desktop);
                itemArrayList.add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An ad item goes after the 3rd real item and after every 12th (12, 24, ...), and j counts
        // only real items. Example: 13 items give items 1-3, ad, items 4-12, ad, item 13, so 15
        // entries in all. Fewer than 3 items get no ad.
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
                switch (adapter.getItemViewType(position)){
                    case ItemViewAdapter.AD_TYPE:
                        // AD_TYPE takes all three columns, so ad rows fill a whole line while
                        // normal items take one cell each.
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
                // Opening happens inside the callback, so it waits until a shown interstitial
                // closes, or happens at once when no ad is shown.
                MyAdmobController.showAdsFullBeforeDoAction(mainActivity, new Callback() {
                    @Override
                    public void callBack(Object object, int index) {
                        mainActivity.openWeb(item.getUrl(), item.getTITLE(), item.getIMAGE(), item.getDesktop());
                        Log.d("loglits", "callBack: " + item.getUrl());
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
