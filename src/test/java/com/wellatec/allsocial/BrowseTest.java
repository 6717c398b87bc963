/*
 * Checks the category tabs against the shipped networks.json. Each tab must have the right label,
 * and its grid must list exactly the sites of its category, in file order, with ad rows inserted.
 * shown() binds every adapter position by hand rather than reading laid-out views. The second test
 * checks that a tab switch uses up the interstitial cool-down.
 */
package com.wellatec.allsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatec.allsocial.activites.MainActivity;
import com.wellatec.allsocial.adapters.ItemViewAdapter;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 3: eleven category tabs, each a grid of its sites with ad rows. */
public class BrowseTest extends AppTestBase {
    private static final String[] LABELS = {"All", "Social", "Message", "Dating", "Photo", "Video",
            "Shopping", "News", "Work", "Email", "Travel"};
    /**
     * Parallel to LABELS; null stands for All, which takes every site.
     */
    private static final String[] CATEGORIES = {null, "social", "message", "dating", "photo", "video",
            "shopping", "news", "work", "email", "travel"};

    @Test
    public void eachTabListsExactlyItsCategoryWithAnAdRowAfterTheThirdAndEveryTwelfthTile() throws Exception {
        MainActivity main = launch();
        TabLayout tabs = main.findViewById(R.id.tabsLayout);
        assertEquals(11, tabs.getTabCount());
        JSONArray sites = sites();
        for (int tab = 0; tab < 11; tab++) {
            assertEquals(LABELS[tab], tabs.getTabAt(tab).getText().toString());
            List<String> expected = new ArrayList<>();
            int tiles = 0;
            for (int i = 0; i < sites.length(); i++) {
                if (CATEGORIES[tab] == null || CATEGORIES[tab].equals(sites.getJSONObject(i).getString("category"))) {
                    expected.add(sites.getJSONObject(i).getString("name"));
                    // Ad rows follow the third tile and each twelfth. For example, 25 matching
                    // sites give ad rows after tiles 3, 12 and 24, making 28 positions in all.
                    if (++tiles == 3 || tiles % 12 == 0) {
                        expected.add("(ad)");
                    }
                }
            }
            assertEquals(LABELS[tab], expected, shown(grid(main, tab)));
        }
    }

    /** What the grid shows, position by position: each tile's name, "(ad)" for a full-width ad row. */
    private static List<String> shown(RecyclerView grid) {
        ItemViewAdapter adapter = (ItemViewAdapter) grid.getAdapter();
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            // Creating and binding each holder directly also covers positions that the
            // RecyclerView has not laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, type);
            adapter.bindViewHolder(holder, position);
            if (type == ItemViewAdapter.AD_TYPE) {
                // An ad row spans the full width of the three-column grid, while a tile takes one
                // column.
                assertEquals(3, layout.getSpanSizeLookup().getSpanSize(position));
                shown.add("(ad)");
            } else {
                assertEquals(1, layout.getSpanSizeLookup().getSpanSize(position));
                // A bound tile must have an icon drawable set, not only its name.
                assertNotNull(((ImageView) holder.itemView.findViewById(R.id.imgIcon)).getDrawable());
                shown.add(((TextView) holder.itemView.findViewById(R.id.tvName)).getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void changingTabShowsAnInterstitialFirst() {
        MainActivity main = launch();
        // Waits out any cool-down left from the splash's interstitial, so the tab change is free
        // to show one.
        idle(30000);
        ((TabLayout) main.findViewById(R.id.tabsLayout)).getTabAt(4).select();
        idle(100);
        // The tab change showed one, so the next action waits out the cool-down without one.
        assertFalse(interstitialFirst(main));
    }
}
