/*
 * Drives the real activity under Robolectric, with every UDP socket swapped for a recording one.
 * Each test fills the Settings fields, switches pages and clicks or touches views, then reads the
 * sent packets back in order. The main looper must be idled after each page switch before looking
 * up that page's views.
 */
package com.normevan.allinoneudp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the app's MainActivity, as its launcher would, and works each screen through its pager. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String IP = "127.0.0.1";
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity starts so that any socket the app opens uses the recording
        // implementation; it also empties packets left over from the previous test.
        SentPackets.install();
        activity = Robolectric.setupActivity(MainActivity.class);
        pager = (ViewPager) activity.findViewById(R.id.pager);
        show(0);
    }

    private void show(int page) {
        pager.setCurrentItem(page, false);
        // Idling the main looper lets the pager's fragment transaction finish, so the new page's
        // views exist when findViewById runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void connect(String ip, String port) {
        ((EditText) activity.findViewById(R.id.ip)).setText(ip);
        ((EditText) activity.findViewById(R.id.port)).setText(port);
        activity.findViewById(R.id.connect).performClick();
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.status)).getText().toString();
    }

    private void touch(View view, int action) {
        // Builds an event with down time and event time 0 at coordinates 0,0; only the action
        // matters to the tests.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void pagerReachesEachScreen() {
        assertNotNull(activity.findViewById(R.id.connect));
        // FragmentPagerAdapter creates only the current page and its neighbours, so while page 0
        // is shown, page 2's views do not exist yet.
        assertNull(activity.findViewById(R.id.forward));
        show(1);
        assertNotNull(activity.findViewById(R.id.button14off));
        show(2);
        assertNotNull(activity.findViewById(R.id.forward));
        assertNull(activity.findViewById(R.id.connect));
    }

    @Test
    public void connectRejectsEmptyFieldsAndDisconnectResets() {
        connect("", "5005");
        assertEquals(" Enter A Valid IP Address ! ", ShadowToast.getTextOfLatestToast());
        connect(IP, "");
        assertEquals(" Enter A Valid Port To Connect ! ", ShadowToast.getTextOfLatestToast());
        connect(IP, "5005");
        assertEquals("Loaded IP: 127.0.0.1 And Port: 5005", status());
        assertEquals(IP, MainActivity.ip);
        assertEquals(5005, MainActivity.port);
        // 70000 is above the largest UDP port, 65535, and 99999999999 does not fit in an int; both
        // must be rejected and leave the earlier 5005 in place.
        for (String port : new String[] {"70000", "99999999999"}) {
            connect(IP, port);
            assertEquals(" Enter A Valid Port To Connect ! ", ShadowToast.getTextOfLatestToast());
            assertEquals(5005, MainActivity.port);
        }

        activity.findViewById(R.id.disconnect).performClick();
        assertEquals("Loaded IP: 0 And Port: 0", status());
        assertEquals("0", MainActivity.ip);
        assertEquals(0, MainActivity.port);
    }

    @Test
    public void testButtonSendsOnePacketToLoadedTarget() throws Exception {
        connect(IP, "5005");
        activity.findViewById(R.id.test).performClick();
        SentPackets.expect("----UDP Packets Received----", IP, 5005);
        activity.findViewById(R.id.disconnect).performClick();
        // Clicking test after disconnect targets IP "0" and port 0; whatever socket that opens
        // must still be closed again.
        activity.findViewById(R.id.test).performClick();
        SentPackets.expectAllClosed();
    }

    @Test
    public void homeAutomationButtonsSendDeviceCommands() throws Exception {
        connect(IP, "5006");
        show(1);
        activity.findViewById(R.id.button13on).performClick();
        SentPackets.expect("device3on", IP, 5006);
        activity.findViewById(R.id.button12off).performClick();
        SentPackets.expect("device2off", IP, 5006);
    }

    @Test
    public void robotPadSendsCommandWhileHeldAndStopOnRelease() throws Exception {
        connect(IP, "5007");
        show(2);
        View forward = activity.findViewById(R.id.forward);
        touch(forward, MotionEvent.ACTION_DOWN);
        assertEquals("Forward", status());
        touch(forward, MotionEvent.ACTION_UP);
        // Packets are queued in send order, so pressing must yield "forward" before the release
        // yields "stop".
        SentPackets.expect("forward", IP, 5007);
        SentPackets.expect("stop", IP, 5007);
        assertEquals("Stop", status());
        touch(forward, MotionEvent.ACTION_DOWN);
        // A cancelled touch must stop the robot just as a release does.
        touch(forward, MotionEvent.ACTION_CANCEL);
        SentPackets.expect("forward", IP, 5007);
        SentPackets.expect("stop", IP, 5007);
    }
}
