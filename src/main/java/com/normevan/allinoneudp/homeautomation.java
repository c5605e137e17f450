/*
 * Maps eight buttons to on and off commands for four devices. Each click writes its command string
 * into MainActivity's static vstatus and starts a new clientthread, which sends that string by UDP
 * to the stored address and port. The handlers differ only in that string, so the device number
 * and the on or off state are carried entirely by its text.
 */
package com.normevan.allinoneudp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class homeautomation extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.homeautomation, container, false);
        // Each findViewById call needs the id to exist in this layout; a missing id gives null,
        // and the setOnClickListener call below then throws.
        final Button button11on = (Button) rootView.findViewById(R.id.button11on);
        Button button12on = (Button) rootView.findViewById(R.id.button12on);
        Button button13on = (Button) rootView.findViewById(R.id.button13on);
        Button button14on = (Button) rootView.findViewById(R.id.button14on);
        Button button11off = (Button) rootView.findViewById(R.id.button11off);
        Button button12off = (Button) rootView.findViewById(R.id.button12off);
        Button button13off = (Button) rootView.findViewById(R.id.button13off);
        Button button14off = (Button) rootView.findViewById(R.id.button14off);

        // Pressing device 1 on and then device 1 off quickly starts two threads, and the second
        // joins the first, so the receiver gets "device1on" before "device1off".
        button11on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The command is written before the thread is created, because the thread picks up
                // its values when it is created.
                MainActivity.vstatus="device1on";
                // A new thread is made per click because a Thread can be started only once;
                // starting the same object again would throw IllegalThreadStateException.
                clientthread client =new clientthread();
                client.start();
            }
        });

        button12on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.vstatus="device2on";
                clientthread client =new clientthread();
                client.start();
            }
        });
        button13on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.vstatus="device3on";
                clientthread client =new clientthread();
                client.start();
            }
        });
        button14on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.vstatus="device4on";
                clientthread client =new clientthread();
                client.start();
            }
        });
        // The off handlers mirror the on handlers above, with the same device numbers 1 to 4 and
        // the suffix "off".
        button11off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.vstatus="device1off";
                clientthread client =new clientthread();
                client.start();
            }
        });
        button12off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.vstatus="device2off";
                clientthread client =new clientthread();
                client.start();
            }
        });
        button13off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.vstatus="device3off";
                clientthread client =new clientthread();
                client.start();
            }
        });
        button14off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.vstatus="device4off";
                clientthread client =new clientthread();
                client.start();
            }
        });
        return rootView;
    }

}
