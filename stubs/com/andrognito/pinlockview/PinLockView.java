/*
 * Stand-in for com.andrognito.pinlockview (not served by any registry here): a keypad of the ten
 * digit keys and a delete key that collects a 4-digit PIN, shows it on the attached IndicatorDots
 * and reports it to its PinLockListener.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Builds three-key rows of buttons and keeps the typed digits in one buffer; each key press
 * updates the attached dots and then the listener. The length here is fixed at 4 and the
 * attributes are ignored, unlike the library, whose PIN length can be configured.
 */
public class PinLockView extends LinearLayout {
    static final int PIN_LENGTH = 4;
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Del"};

    private final StringBuilder pin = new StringBuilder();
    private IndicatorDots indicatorDots;
    private PinLockListener listener;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            Button key = new Button(context);
            String label = KEYS[i];
            key.setText(label);
            key.setVisibility(label.isEmpty() ? INVISIBLE : VISIBLE);
            key.setOnClickListener(v -> onKey(label));
            row.addView(key);
        }
    }

    private void onKey(String key) {
        if (key.equals("Del")) {
            if (pin.length() == 0) {
                return;
            }
            pin.deleteCharAt(pin.length() - 1);
            showDots();
            if (listener == null) {
                return;
            }
            if (pin.length() == 0) {
                listener.onEmpty();
            } else {
                listener.onPinChange(pin.length(), pin.toString());
            }
            return;
        }
        if (pin.length() == PIN_LENGTH) {
            // A digit after a whole PIN starts a new entry.
            pin.setLength(0);
        }
        pin.append(key);
        showDots();
        if (listener != null) {
            listener.onPinChange(pin.length(), pin.toString());
            if (pin.length() == PIN_LENGTH) {
                listener.onComplete(pin.toString());
            }
        }
    }

    private void showDots() {
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        indicatorDots = dots;
        showDots();
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        listener = pinLockListener;
    }

    public void resetPinLockView() {
        pin.setLength(0);
        showDots();
    }
}
