/*
 * Builds the grid of video links. addItem parses the JSON string from LoadData.loadJSONFromAssets
 * and keeps the "networks" entries whose category is "video" in the inherited itemArrayList. It
 * then copies them into a second list with ad placeholder items spliced in, and binds that list to
 * rcvItem through an ItemViewAdapter on a three-column grid. A tapped cell goes through
 * MyAdmobController.showAdsFullBeforeDoAction, and only its callback asks mainActivity to open the
 * page.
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

public class FragmentVideo extends BaseFragment {

    /**
     * The Bundle is empty: no code in this class reads fragment arguments, so the factory only
     * attaches one.
     */
    public static FragmentVideo newInstance() {
        Bundle bundle = new Bundle();
        FragmentVideo fragment = new FragmentVideo();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pager_all;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated because addItem fills and binds the inherited rcvItem,
        // adapter and itemArrayList.
        addItem();
    }
    @SuppressLint("LogNotTimber")
    private void addItem(){

        // A missing key or wrongly typed value throws JSONException, which ends the whole loop.
        // Entries parsed before the bad one stay in the list, later ones are dropped, and the grid
        // is still built from what was kept.
        try {
            JSONObject obj = new JSONObject(LoadData.loadJSONFromAssets(getActivity()));
            JSONArray m_jArry = obj.getJSONArray("networks");
            for (int i = 0; i < m_jArry.length(); i++) {
                Item item = new Item();

                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String name = jo_inside.getString("name");
                String url = jo_inside.getString("link");
                String icon = jo_inside.getString("icon");
                String category = jo_inside.getString("category");
                int useDesktop = jo_inside.getInt("require_desktop");

                // The match is exact and case-sensitive, so an entry with category "Video" is
                // skipped.
                if (category.equals("video")) {
                    item.setTITLE(name);
                    item.setIMAGE(icon);
                    item.setUrl(url);
                    item.setDesktop(useDesktop);
                    itemArrayList.add(item);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Insert an ad placeholder after the third item and after every twelfth item
        int count = 0;
        ArrayList<Item> ads = new ArrayList<>() ;
        // Example with 14 matching items: placeholders follow items 3 and 12, giving 16 entries.
        // Count 3 is tested first and is not a multiple of 12, so no item gets two placeholders.
        for(Item item : itemArrayList){
            count++;
            ads.add(item);
            if (count == 3){
                ads.add(new Item("ads", "ads", "ads", 0));
            }
            else if ((count % 12)== 0){
                ads.add(new Item("ads", "ads", "ads", 0));
            }

        }

        adapter = new ItemViewAdapter(getActivity(),ads);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        // Positions the adapter reports as type AD_TYPE fill all three columns; every other cell
        // takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == ItemViewAdapter.AD_TYPE) {
                    return 3;
                }
                return 1;
            }
        });
        rcvItem.setLayoutManager(gridLayoutManager);
        rcvItem.setAdapter(adapter);
        adapter.setOnItemClick(new ItemViewAdapter.OnClickItem() {
            @Override
            public void onItemClickListen(Item item) {

                // The page opens only if and when the ad controller invokes callBack, whose obj
                // and pos arguments are ignored.
                MyAdmobController.showAdsFullBeforeDoAction(mainActivity, new Callback() {
                    @Override
                    public void callBack(Object obj, int pos) {
                        mainActivity.openWeb(item.getUrl(), item.getTITLE(), item.getIMAGE(), item.getDesktop());
                    }
                });
            }
        });
    }
}
