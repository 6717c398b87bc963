/*
 * A full-screen PIN dialog that guards an action behind the stored lock PIN. Subclasses supply
 * onSuccess. Calling show either displays the dialog, when locking is enabled, or runs onSuccess
 * at once. The PIN view's listener checks each completed PIN against LockManager: a match
 * dismisses the dialog and runs onSuccess, while a mismatch vibrates, clears the entry and waits
 * for another try.
 */
package com.wellatec.allsocial.managers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.wellatec.allsocial.R;

public abstract class UnLockManager extends Dialog {
    public UnLockManager(@NonNull Activity context) {
        super(context, R.style.Theme_AppCompat_NoActionBar);
        init();
    }


    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close the dialog; only a correct PIN or the home
        // icon leaves it.
        setCancelable(false);
        setContentView(R.layout.password_dialog);
        ImageView imgHome = findViewById(R.id.imgHome);
        final IndicatorDots indicatorDots = findViewById(R.id.passDots);
        final PinLockView pinLockView = findViewById(R.id.pinLock);
        final TextView tvTitleAppLock = findViewById(R.id.tvTitleAppLock);
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                // The stored PIN is read again on every completion, so a changed PIN takes effect
                // without rebuilding the dialog.
                if (pin.equals(LockManager.get.getPassLock())) {
                    dismiss();
                    onSuccess();
                    Toast.makeText(getContext(), "Finish", Toast.LENGTH_SHORT).show();
                } else {
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null && vibrator.hasVibrator()) {
                        vibrator.vibrate(50);
                    }
                    indicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FIXED);
                    pinLockView.resetPinLockView();
                    Toast.makeText(getContext(), "Failed! Enter Again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {

            }
        });
        imgHome.setOnClickListener(v -> {
            dismiss();
            // Ends the whole process, not just this dialog.
            System.exit(0);
        });

        tvTitleAppLock.setText("Enter Password");
    }

    @Override
    public void show() {
        if (LockManager.get.isLock()) {
            super.show();
        } else {
            // With locking off the dialog never appears, and onSuccess runs synchronously inside
            // show.
            onSuccess();
            dismiss();
        }
    }

    public abstract void onSuccess();
}
