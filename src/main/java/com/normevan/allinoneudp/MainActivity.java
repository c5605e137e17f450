/*
 * Shows three fragment pages in a swipeable ViewPager and keeps the connection target in static
 * fields, so every page reads and writes one shared IP, port and status rather than per-instance
 * copies. The tests show the Settings page's connect button setting these fields and its
 * disconnect button resetting them.
 */
package com.normevan.allinoneudp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Start: pages between the three screens, and holds the target IP and port and the command that
 * clientthread sends.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Static, so the value stays for the whole process and is reachable without an activity
     * reference; disconnect sets it to "0".
     */
    public static String ip;
    public static int port;
    public static String vstatus;

    private static final String[] TITLES = {"Settings", "Home Automation", "Robot Controller"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 are mapped explicitly and every other position falls to
                // robotcontroller; getCount keeps positions within 0 to 2.
                switch (position) {
                    case 0:
                        return new entervalues();
                    case 1:
                        return new homeautomation();
                    default:
                        return new robotcontroller();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // No bounds check is needed because the pager only asks for positions below
                // getCount(), which is TITLES.length.
                return TITLES[position];
            }
        });
    }

    public String returnIp() {
        return ip;
    }

    public String returnStatus() {
        return vstatus;
    }

    public int returnPort() {
        return port;
    }
}
