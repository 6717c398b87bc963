/*
 * Presents the bundled JSON entries whose category is "travel" in a three-column grid. addItem
 * pulls matching entries from the "networks" array into the inherited itemArrayList, copies them
 * with ad placeholders inserted, and attaches that copy to rcvItem through an ItemViewAdapter. A
 * span lookup widens ad rows to the full row, and a tap opens the link via mainActivity only after
 * MyAdmobController's full-screen ad step calls back.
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

public class FragmentTravel extends BaseFragment {

    public FragmentTravel() {
    }


    /**
     * Creates the fragment with an empty argument Bundle; no argument is read here.
     */
    public static FragmentTravel newInstance() {
        Bundle args = new Bundle();
        FragmentTravel fragment = new FragmentTravel();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pager_all;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per created view and relies on rcvItem being set up by this point.
        addItem();
    }

    @SuppressLint("LogNotTimber")
    private void addItem() {
        try {
            // A parse failure or missing key is only printed; the matches gathered before it are
            // shown.
            String jsonString = LoadData.loadJSONFromAssets(getActivity());
            JSONObject mainObject = new JSONObject(jsonString);
            JSONArray travelArray = mainObject.getJSONArray("networks");
            for (int i = 0; i < travelArray.length(); i++){
                Item item = new Item();
                JSONObject travelDetail = travelArray.getJSONObject(i);
                String travelName = travelDetail.getString("name");
                String travelUrl = travelDetail.getString("link");
                String travelImg = travelDetail.getString("icon");
                String travelCat = travelDetail.getString("category");
                // The keys are read for every entry before the category test, so a bad entry
                // anywhere stops the scan at that point.
                int requireDesktop = travelDetail.getInt("require_desktop");

                // The category must equal "travel" exactly, with matching case.
                if (travelCat.equals("travel")){
                    item.setTITLE(travelName);
                    item.setIMAGE(travelImg);
                    item.setUrl(travelUrl);
                    item.setDesktop(requireDesktop);
                    itemArrayList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placeholders follow real item 3 and each real item whose number is a multiple of 12. For
        // example, 24 matches give ads after items 3, 12 and 24, so 27 entries. The runs of 3, 9
        // and 12 items fill whole rows, so each ad starts its own row.
        ArrayList<Item> itemArrayListNEW = new ArrayList<>();
        int count = 0;
        for (Item itemTemp : itemArrayList){
            count ++;
            itemArrayListNEW.add(itemTemp);
            if (count == 3){
                itemArrayListNEW.add(new Item("ads", "ads", "ads" , 0));
            }else if (count % 12 == 0){
                itemArrayListNEW.add(new Item("ads", "ads", "ads" , 0));
            }
        }

        // The adapter works on the interleaved list, so its positions count the ads as well.
        adapter = new ItemViewAdapter(getActivity(), itemArrayListNEW);
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        // Rows of AD_TYPE span all 3 columns. Any other type takes one cell.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter's getItemViewType decides where ads are; the placeholders' fields
                // are not checked here.
                switch (adapter.getItemViewType(position)){
                    case ItemViewAdapter.AD_TYPE:
                        return 3;
                    case ItemViewAdapter.VIEW_TYPE_ITEM:
                    default:
                        return 1;
                }
            }
        });
        rcvItem.setLayoutManager(manager);
        rcvItem.setAdapter(adapter);
        adapter.setOnItemClick(new ItemViewAdapter.OnClickItem() {
            @Override
            public void onItemClickListen(final Item item) {
                MyAdmobController.showAdsFullBeforeDoAction(mainActivity, new Callback() {
                    @Override
                    public void callBack(Object res, int code) {
                        // Opens only after the ad step's callback; res and code are ignored.
                        mainActivity.openWeb(item.getUrl(), item.getTITLE(), item.getIMAGE(), item.getDesktop());
                    }
                });
            }
        });
    }

}
