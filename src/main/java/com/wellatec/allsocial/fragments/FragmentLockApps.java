/*
 * Two-step PIN setup screen. The first completed PIN is kept in memory and the user is asked to
 * enter it again. A matching second entry turns the lock on and saves the PIN through LockManager,
 * then leaves the screen through the home button. A mismatch only shows a toast and keeps the
 * first PIN, so each retry is compared against it. The callback given to setCallback runs when the
 * fragment is destroyed.
 */
package com.wellatec.allsocial.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.wellatec.allsocial.R;
import com.wellatec.allsocial.ads.Callback;
import com.wellatec.allsocial.managers.LockManager;

public class FragmentLockApps extends BaseFragment {
    private IndicatorDots passDots;
    private PinLockView pinLock;
    private TextView tvTitleAppLock;
    private ImageView imgHome;
    private Callback callback;
    /**
     * False until the first PIN is captured. It then stays true, so every later completion is
     * checked against pinCheck.
     */
    public Boolean isInput = false;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * First PIN entered, compared with each later entry.
     */
    private String pinCheck;

    public static FragmentLockApps newInstance() {

        Bundle args = new Bundle();

        FragmentLockApps fragment = new FragmentLockApps();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before initEvent, which uses the views it finds; the view field here was
        // set in BaseFragment.onCreateView.
        init();
        initEvent();
    }

    private void init() {
        tvTitleAppLock = view.findViewById(R.id.tvTitleAppLock);
        passDots = view.findViewById(R.id.passDots);
        pinLock = view.findViewById(R.id.pinLock);
        imgHome = view.findViewById(R.id.imgHome);
    }

    private void initEvent() {
        pinLock.attachIndicatorDots(passDots);
        pinLock.setPinLockListener(pinLockListener);

        imgHome.setOnClickListener(view -> mainActivity.onBackPressed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not a PIN was saved.
        if (callback != null) {
            callback.callBack(0, 0);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_lock_app;
    }

    private PinLockListener pinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {

            if (!isInput) {
                isInput = true;

                pinCheck = pin;
                tvTitleAppLock.setText("Enter Again!");
                passDots.setIndicatorType(IndicatorDots.IndicatorType.FIXED);
                // Clears the entry so the confirmation starts from an empty PIN.
                pinLock.resetPinLockView();
            } else {
                if (pin.equals(pinCheck)) {
                    LockManager.get.putLock(true);
                    LockManager.get.putPassLock(pinCheck);
                    Toast.makeText(mainActivity, "Success", Toast.LENGTH_SHORT).show();
                    // Reuses the home button's handler to leave the screen after saving.
                    imgHome.performClick();
                } else {
                    Toast.makeText(mainActivity, "Wrong Password! Please enter again.", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
        }
    };
}
