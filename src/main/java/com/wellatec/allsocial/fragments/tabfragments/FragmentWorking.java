/*
 * Builds the grid of work links from the same asset JSON as the other tab. addItem keeps the
 * "networks" entries whose category is "work" in the inherited itemArrayList. It copies them into
 * a new list with ad placeholders after the third and every twelfth item, and shows that list in
 * rcvItem on a three-column grid. A tap is routed through
 * MyAdmobController.showAdsFullBeforeDoAction, whose callback asks mainActivity to open the item's
 * link with its title, icon and desktop flag.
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

public class FragmentWorking extends BaseFragment {



    /**
     * The factory attaches an empty Bundle, and this class reads no arguments from it.
     */
    public static FragmentWorking newInstance() {
        Bundle bundle = new Bundle();
        FragmentWorking fragment = new FragmentWorking();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getLayoutID() {
        // This is the same layout resource the video tab returns, so both tabs expect the same
        // rcvItem view.
        return R.layout.fragment_pager_all;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built after super.onViewCreated because addItem relies on the inherited view
        // and list fields.
        addItem();
    }
    @SuppressLint("LogNotTimber")
    private void addItem(){

        // getString and getInt throw on a missing or mistyped field. The catch then skips every
        // remaining entry but keeps those already added.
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

                // Only entries whose category equals "work" exactly become Items; all others are
                // read and discarded.
                if (category.equals("work")) {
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
        // Example with 25 matching items: placeholders go after items 3, 12 and 24, so the adapter
        // gets 28 entries. With 2 items none are added.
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
        // Cells of AD_TYPE take the full width of three spans; all other cells take
        // one span, giving three per row.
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

                // Opening the link is deferred to the callback, so nothing happens if the
                // controller never calls callBack.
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
