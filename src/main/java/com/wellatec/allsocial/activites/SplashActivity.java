/*
 * Shows the splash screen while the unlock check runs. After UnLockManager reports success, two
 * paths race to open MainActivity: a 4-second timer, and an interstitial ad load whose callback
 * cancels that timer and shows the ad first. intent() opens MainActivity and finishes this
 * activity, so the splash never stays on the back stack.
 */
package com.wellatec.allsocial.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.wellatec.allsocial.App;
import com.wellatec.allsocial.R;
import com.wellatec.allsocial.ads.Callback;
import com.wellatec.allsocial.ads.MyAdmobController;
import com.wellatec.allsocial.managers.UnLockManager;

public class SplashActivity extends AppCompatActivity {
    private Runnable runnable;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        App.getApp().sendTrackerScreen(getClass().getSimpleName());

        new UnLockManager(SplashActivity.this) {
            @Override
            public void onSuccess() {
                // The timer keeps the splash from waiting forever when the ad never calls back;
                // runnable is kept so it can be cancelled.
                handler.postDelayed(runnable = new Runnable() {
                    @Override
                    public void run() {
                        intent();
                    }
                }, 4000);
                MyAdmobController.intInterstitialAds(SplashActivity.this, new Callback() {
                    @Override
                    public void callBack(Object data, int index) {
                        // A load after the timer finds MainActivity already opened and the splash
                        // finishing; it shows no ad and opens nothing.
                        if (isFinishing()) {
                            return;
                        }
                        // Removing the timer first stops intent() from running twice, once from
                        // the timer and once after the ad.
                        handler.removeCallbacks(runnable);
                        MyAdmobController.showAdsFullBeforeDoAction(SplashActivity.this, new Callback() {
                            @Override
                            public void callBack(Object data, int index) {
                                intent();
                            }
                        });
                    }
                });
            }
        }.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * finish() drops the splash so back from MainActivity leaves the app instead of returning
     * here.
     */
    private void intent() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
