/*
 * Hosts the app's main screen. onCreate looks up the views, wires the drawer buttons and lock
 * switch, fills an eleven-page ViewPager of category fragments, then relabels its tabs.
 * Full-screen fragments such as the lock screen and web pages are stacked over R.id.main through
 * addFragment. The back button first pops those fragments, then closes the drawer, and only then
 * asks for a second press before closing. The lock switch mirrors LockManager.get, and its
 * listener, the lockApp row and onBackPressed all change it.
 */
package com.wellatec.allsocial.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatec.allsocial.App;
import com.wellatec.allsocial.R;
import com.wellatec.allsocial.adapters.PagerAdapter;
import com.wellatec.allsocial.ads.Callback;
import com.wellatec.allsocial.ads.MyAdmobController;
import com.wellatec.allsocial.ads.utils;
import com.wellatec.allsocial.fragments.FragmentLockApps;
import com.wellatec.allsocial.fragments.tabfragments.FragmentAll;
import com.wellatec.allsocial.fragments.tabfragments.FragmentDating;
import com.wellatec.allsocial.fragments.tabfragments.FragmentEmail;
import com.wellatec.allsocial.fragments.tabfragments.FragmentMessage;
import com.wellatec.allsocial.fragments.tabfragments.FragmentNews;
import com.wellatec.allsocial.fragments.tabfragments.FragmentPhoto;
import com.wellatec.allsocial.fragments.tabfragments.FragmentShopping;
import com.wellatec.allsocial.fragments.tabfragments.FragmentSocial;
import com.wellatec.allsocial.fragments.tabfragments.FragmentTravel;
import com.wellatec.allsocial.fragments.tabfragments.FragmentVideo;
import com.wellatec.allsocial.fragments.tabfragments.FragmentWorking;
import com.wellatec.allsocial.fragments.webview.WebContent;
import com.wellatec.allsocial.managers.LockManager;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    private Switch aSwitch;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvTitle;
    private ImageView imgNav;
    private DrawerLayout drawerLayout;
    private NavigationView nav;
    private LinearLayout home, lockApp, rate, share, feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Order matters: initView uses the views found by initID, and setTabLayout needs the tabs
        // that setViewPager creates.
        initID();
        initView();
        setViewPager();
        setTabLayout();
        App.getApp().sendTrackerScreen(getClass().getSimpleName());
    }

    private void initID() {
        tabLayout = findViewById(R.id.tabsLayout);
        viewPager = findViewById(R.id.viewPager);
        tvTitle = findViewById(R.id.tvTitle);
        imgNav = findViewById(R.id.imgNav);
        drawerLayout = findViewById(R.id.drawer_layout);
        nav = findViewById(R.id.nav_view);
        // The drawer buttons and switch live in the navigation header (index 0), not in the
        // activity layout, so they are found there.
        home = nav.getHeaderView(0).findViewById(R.id.btnHome);
        lockApp = nav.getHeaderView(0).findViewById(R.id.lockApp);
        rate = nav.getHeaderView(0).findViewById(R.id.btnRate);
        share = nav.getHeaderView(0).findViewById(R.id.btnShareApp);
        feedback = nav.getHeaderView(0).findViewById(R.id.btnFeed);
        aSwitch = nav.getHeaderView(0).findViewById(R.id.switchTab);
    }

    private void initView() {
        MyAdmobController.intBannerAds(this);
        MyAdmobController.intInterstitialAds(MainActivity.this, null);
        imgNav.setOnClickListener(view -> drawerLayout.openDrawer(Gravity.START));
        home.setOnClickListener(view -> {
            // Home starts a new MainActivity and finishes this one, so the screen reloads with its
            // first tab and an empty fragment back stack.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        // Toggling the switch here fires the change listener below, so the row and the switch
        // behave the same.
        lockApp.setOnClickListener(view -> aSwitch.setChecked(!aSwitch.isChecked()));
        // The saved lock state is applied before the listener is attached, so restoring it does
        // not open the lock screen.
        aSwitch.setChecked(LockManager.get.isLock());
        aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Turning the switch on opens the lock-app screen; its callback unchecks the
                // switch when the screen closes with no lock stored.
                showLockAppFragment((data, index) -> {
                    if (!LockManager.get.isLock()) {
                        aSwitch.setChecked(false);
                    }
                });
            } else {
                // Turning it off clears the stored lock at once; setChecked(false) on an already
                // unchecked switch does not call the listener again.
                LockManager.get.putLock(false);
                aSwitch.setChecked(false);
            }
        });
        rate.setOnClickListener(view -> utils.goToStore(this, "com.eapp.all.social"));
        share.setOnClickListener(view -> utils.ShareApp(this, "com.eapp.all.social"));
        feedback.setOnClickListener(view -> utils.Feedback(this, "", "com.eapp.all.social"));
    }

    private void showLockAppFragment(Callback callback) {
        // Adds the lock screen only when no fragment with that tag is present, so repeated toggles
        // do not stack copies.
        if (getSupportFragmentManager().findFragmentByTag(FragmentLockApps.class.getName()) == null) {
            FragmentLockApps fragment = FragmentLockApps.newInstance();
            fragment.setCallback(callback);
            addFragment(fragment, FragmentLockApps.class.getName(), FragmentLockApps.class.getName());
        }
    }

    private void setViewPager() {
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(FragmentAll.newInstance(), "All");
        pagerAdapter.addFragment(FragmentSocial.newInstance(), "Social");
        pagerAdapter.addFragment(FragmentMessage.newInstance(), "Message");
        pagerAdapter.addFragment(FragmentDating.newInstance(), "Dating");
        pagerAdapter.addFragment(FragmentPhoto.newInstance(), "Photo");
        pagerAdapter.addFragment(FragmentVideo.newInstance(), "Video");
        pagerAdapter.addFragment(FragmentShopping.newInstance(), "Shopping");
        pagerAdapter.addFragment(FragmentNews.newInstance(), "News");
        pagerAdapter.addFragment(FragmentWorking.newInstance(), "Work");
        pagerAdapter.addFragment(FragmentEmail.newInstance(), "Email");
        pagerAdapter.addFragment(FragmentTravel.newInstance(), "Travel");
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (11), so every category fragment stays alive and none is
        // rebuilt when swiping between tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // Creates one tab per adapter page; setTabLayout then replaces their titles with string
        // resources, so it must run after this.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setTabLayout() {
        // requireNonNull throws if the pager produced fewer than eleven tabs, which keeps the
        // label list in step with the pages above.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setText(R.string.all);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setText(R.string.social);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setText(R.string.mess);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setText(R.string.dating);
        Objects.requireNonNull(tabLayout.getTabAt(4)).setText(R.string.photo);
        Objects.requireNonNull(tabLayout.getTabAt(5)).setText(R.string.video);
        Objects.requireNonNull(tabLayout.getTabAt(6)).setText(R.string.shop);
        Objects.requireNonNull(tabLayout.getTabAt(7)).setText(R.string.news);
        Objects.requireNonNull(tabLayout.getTabAt(8)).setText(R.string.work);
        Objects.requireNonNull(tabLayout.getTabAt(9)).setText(R.string.email);
        Objects.requireNonNull(tabLayout.getTabAt(10)).setText(R.string.travel);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change goes through showAdsFullBeforeDoAction with an empty callback,
                // so nothing else happens after the ad.
                MyAdmobController.showAdsFullBeforeDoAction(MainActivity.this, (data, index) -> {
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    public void openWeb(String title, String url, String name, int type) {
        // WebContent is built through newInstance called on a new WebContent, and is added over
        // the current screen like any other overlay.
        addFragment(new WebContent().newInstance(title, url, name, type), WebContent.class.getName(), WebContent.class.getName());
    }


    /**
     * Adds the fragment over R.id.main and records it on the back stack, so onBackPressed pops it
     * before doing anything else. commitAllowingStateLoss commits even after the activity state is
     * saved, and the change may then be lost when the activity is restored.
     */
    protected void addFragment(@NonNull Fragment fragment, @NonNull String tag, @Nullable String backStackName) {
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(backStackName)
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.main, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * True only during the three seconds after a first back press on the main screen.
     */
    public boolean isExit = false;

    @Override
    public void onBackPressed() {
        // An overlay fragment is open; when no lock is stored, the switch is set from the lock
        // screen's isInput value before the fragment is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (!LockManager.get.isLock()) {
                aSwitch.setChecked(FragmentLockApps.newInstance().isInput);
            }
            super.onBackPressed();
        } else if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (isExit) {
            finish();
        } else {
            Toast.makeText(this, "Press again to exit!", Toast.LENGTH_SHORT).show();
            isExit = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 3000);
        }
    }
}
