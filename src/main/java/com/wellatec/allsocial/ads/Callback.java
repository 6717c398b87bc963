/*
 * Single-method listener that the ad and PIN screens call to signal that their step has ended.
 */
package com.wellatec.allsocial.ads;

public interface Callback {
    void callBack(Object object, int index);
}
