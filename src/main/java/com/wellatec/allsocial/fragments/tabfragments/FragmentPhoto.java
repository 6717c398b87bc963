/*
 * Lists the bundled JSON entries tagged with the category "photo" as tiles in a three-column grid.
 * addItem reads the "networks" array from the asset, keeps matches in the inherited itemArrayList,
 * interleaves ad placeholders into a fresh list, and binds that list to rcvItem with a full-width
 * span for ad rows. Each tap waits for MyAdmobController's full-screen ad step, then opens the
 * entry through mainActivity.openWeb.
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

public class FragmentPhoto extends BaseFragment {

    public FragmentPhoto() {
    }


    /**
     * The Bundle stays empty; no arguments are read in this class.
     */
    public static FragmentPhoto newInstance() {
        Bundle args = new Bundle();
        FragmentPhoto fragment = new FragmentPhoto();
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
        // Called after super so that rcvItem is ready when addItem binds the adapter and layout
        // manager to it.
        addItem();
    }

    @SuppressLint("LogNotTimber")
    private void addItem() {
        // Errors are only printed; a failure partway keeps the earlier matches and still sets up
        // the grid.
        try {
            String jsonString = LoadData.loadJSONFromAssets(getActivity());
            JSONObject mainObject = new JSONObject(jsonString);
            JSONArray photoArray = mainObject.getJSONArray("networks");
            for (int i = 0; i < photoArray.length(); i++){
                Item item = new Item();
                JSONObject photoDetail = photoArray.getJSONObject(i);
                String photoName = photoDetail.getString("name");
                String photoUrl = photoDetail.getString("link");
                String photoImg = photoDetail.getString("icon");
                String photoCat = photoDetail.getString("category");
                // Every entry must carry all five keys, even when its category is not "photo", or
                // getString/getInt throws and the remaining entries are skipped.
                int requireDesktop = photoDetail.getInt("require_desktop");

                if (photoCat.equals("photo")){
                    item.setTITLE(photoName);
                    item.setIMAGE(photoImg);
                    item.setUrl(photoUrl);
                    item.setDesktop(requireDesktop);
                    itemArrayList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<Item> itemArrayListNEW = new ArrayList<>();
        int count = 0;
        for (Item itemTemp : itemArrayList){
            // count is the 1-based number of real items so far; inserted ads do not raise it.
            count ++;
            itemArrayListNEW.add(itemTemp);
            // For example, 12 matches give ads after items 3 and 12, so 14 entries: one row of 3,
            // an ad row, three rows of 3, then an ad row at the end.
            if (count == 3){
                itemArrayListNEW.add(new Item("ads", "ads", "ads" , 0));
            }else if (count % 12 == 0){
                itemArrayListNEW.add(new Item("ads", "ads", "ads" , 0));
            }
        }

        // Built from the new list, not from itemArrayList, so ad placeholders take real adapter
        // positions.
        adapter = new ItemViewAdapter(getActivity(), itemArrayListNEW);
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        // Rows of AD_TYPE fill the whole 3-column row. Any other type takes one cell.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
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
                        // Reached only through the ad step's callback; res and code are not
                        // checked before the link opens.
                        mainActivity.openWeb(item.getUrl(), item.getTITLE(), item.getIMAGE(), item.getDesktop());
                    }
                });
            }
        });
    }

}
