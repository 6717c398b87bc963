/*
 * Sets a PIN lock through the lock screen, opened from the drawer header by either its lock row or
 * its switch. A PIN counts only when entered twice alike; after a mismatched second entry, the
 * first PIN must be repeated. Leaving the screen early, or switching the lock off afterwards,
 * leaves no lock stored in LockManager.get. A stored lock makes the next splash show a dialog.
 */
package com.wellatec.allsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.wellatec.allsocial.activites.MainActivity;
import com.wellatec.allsocial.fragments.FragmentLockApps;
import com.wellatec.allsocial.managers.LockManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: setting a PIN lock from the drawer. */
public class LockTest extends AppTestBase {

    private static View header(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /**
     * Both header controls open the same lock screen, stacked over the tabs in the main container;
     * control picks which one is tapped.
     */
    private static View openLockScreen(MainActivity main, int control) {
        main.findViewById(R.id.imgNav).performClick();
        frames(main);
        header(main).findViewById(control).performClick();
        idle(500);
        assertTrue(overlay(main) instanceof FragmentLockApps);
        return overlay(main).getView();
    }

    @Test
    public void lockRowStoresTheTwiceEnteredPinAndTheNextStartAsksForIt() {
        MainActivity main = launch();
        View lock = openLockScreen(main, R.id.lockApp);
        type(lock, "1234");
        assertEquals("Enter Again!", ((TextView) lock.findViewById(R.id.tvTitleAppLock)).getText());
        type(lock, "1234");
        assertEquals("Success", toast());
        idle(500);
        assertNull(overlay(main));
        assertTrue(((Switch) header(main).findViewById(R.id.switchTab)).isChecked());
        assertTrue(LockManager.get.isLock());
        assertEquals("1234", LockManager.get.getPassLock());

        splash();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void differentSecondPinIsRefusedUntilTheFirstIsRepeated() {
        MainActivity main = launch();
        View lock = openLockScreen(main, R.id.switchTab);
        type(lock, "1111");
        // 2222 does not match the pending 1111, so the lock stays off and the screen still waits
        // for 1111 to be repeated.
        type(lock, "2222");
        assertEquals("Wrong Password! Please enter again.", toast());
        assertFalse(LockManager.get.isLock());
        type(lock, "1111");
        assertEquals("Success", toast());
        assertEquals("1111", LockManager.get.getPassLock());
    }

    @Test
    public void leavingEarlyOrSwitchingOffClearsTheLock() {
        MainActivity main = launch();
        Switch lockSwitch = header(main).findViewById(R.id.switchTab);
        View lock = openLockScreen(main, R.id.lockApp);
        type(lock, "1234");
        // Home after only one entry abandons the setup, so both the switch and the stored lock
        // stay off.
        lock.findViewById(R.id.imgHome).performClick();
        idle(500);
        assertNull(overlay(main));
        assertFalse(lockSwitch.isChecked());
        assertFalse(LockManager.get.isLock());

        lock = openLockScreen(main, R.id.lockApp);
        type(lock, "1234");
        type(lock, "1234");
        idle(500);
        // With the lock on, tapping the switch turns it off and clears the stored lock.
        lockSwitch.performClick();
        assertFalse(lockSwitch.isChecked());
        assertFalse(LockManager.get.isLock());
    }
}
