/*
 * Stand-in for com.andrognito.pinlockview (not served by any registry here): what PinLockView
 * reports as the user types a PIN.
 */
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
