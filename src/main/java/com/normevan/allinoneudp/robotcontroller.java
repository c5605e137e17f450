/*
 * Turns seven buttons into hold-to-move controls. A touch listener on each button sends a movement
 * or action command when the finger goes down, and "stop" when it lifts or the gesture is
 * cancelled, so the robot runs only while a button is held. Every send sets MainActivity's static
 * vstatus, updates the status label and starts a clientthread, which captures the command at
 * construction and waits for the previous thread. Because of that wait, a quick tap still delivers
 * the start command before "stop". The stop button sends "stop" on both press and release.
 */
package com.normevan.allinoneudp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class robotcontroller extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is final because the anonymous listeners below use it to look up the status
        // label.
        final View rootView = inflater.inflate(R.layout.robotcontroller, container, false);
        Button forward = (Button) rootView.findViewById(R.id.forward);
        Button stop = (Button) rootView.findViewById(R.id.stop);
        Button backward = (Button) rootView.findViewById(R.id.backward);
        Button left = (Button) rootView.findViewById(R.id.left);
        Button right = (Button) rootView.findViewById(R.id.right);
        Button action1 = (Button) rootView.findViewById(R.id.action1);
        Button action2 = (Button) rootView.findViewById(R.id.action2);


        // This label is looked up once here, but each listener looks it up again into its own
        // local of the same name, which hides this one.
        final TextView status=(TextView) rootView.findViewById(R.id.status);

        // Touch events are used instead of clicks because a click fires only after release, while
        // this control needs separate press and release signals.
        forward.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextView status=(TextView) rootView.findViewById(R.id.status);
                // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL send anything; ACTION_MOVE sends
                // nothing, and a cancelled press ends with "stop" like a release.
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                    // The label is updated on the UI thread before the packet leaves, so it shows
                    // the command that was queued, not one confirmed as delivered.
                    status.setText("Forward");
                    MainActivity.vstatus="forward";
                    // Each event starts its own thread; clientthread sends them in the order of the
                    // events.
                    clientthread client =new clientthread();
                    // start returns at once, so the UI thread never waits for the network; the
                    // join on the previous send and the socket work run on the new thread.
                    client.start();
                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP||motionEvent.getAction()==MotionEvent.ACTION_CANCEL){
                    status.setText("Stop");
                    MainActivity.vstatus="stop";
                    clientthread client =new clientthread();
                    client.start();
                }
                // Returning false does not consume the event, so the Button still handles it.
                // Being clickable, the Button takes the gesture, so later MOVE, UP and CANCEL
                // events keep reaching this listener.
                return false;
            }
        });

        // Unlike the other buttons, stop sends the same "stop" on press and on release, so one tap
        // gives two identical packets; ACTION_CANCEL is not checked here.
        stop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextView status=(TextView) rootView.findViewById(R.id.status);
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                    status.setText("Stop");
                    MainActivity.vstatus="stop";
                    clientthread client =new clientthread();
                    client.start();
                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    status.setText("Stop");
                    MainActivity.vstatus="stop";
                    clientthread client =new clientthread();
                    client.start();
                }
                return false;
            }
        });

        // Left and right follow the same press and release pattern as forward: holding left sends
        // "left" once on press, not repeatedly, and "stop" on release.
        left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextView status=(TextView) rootView.findViewById(R.id.status);
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                    status.setText("Left");
                    MainActivity.vstatus="left";
                    clientthread client =new clientthread();
                    client.start();
                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP||motionEvent.getAction()==MotionEvent.ACTION_CANCEL){
                    status.setText("Stop");
                    MainActivity.vstatus="stop";
                    clientthread client =new clientthread();
                    client.start();
                }
                return false;
            }
        });

        right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextView status=(TextView) rootView.findViewById(R.id.status);
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                    status.setText("Right");
                    MainActivity.vstatus="right";
                    clientthread client =new clientthread();
                    client.start();
                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP||motionEvent.getAction()==MotionEvent.ACTION_CANCEL){
                    status.setText("Stop");
                    MainActivity.vstatus="stop";
                    clientthread client =new clientthread();
                    client.start();
                }
                return false;
            }
        });

        // Trace of a short tap on backward: DOWN starts a thread with "backward", then UP starts
        // one with "stop" that joins it, so the two packets go out in that order.
        backward.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextView status=(TextView) rootView.findViewById(R.id.status);
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                    status.setText("Backward");
                    MainActivity.vstatus="backward";
                    clientthread client =new clientthread();
                    client.start();
                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP||motionEvent.getAction()==MotionEvent.ACTION_CANCEL){
                    status.setText("Stop");
                    MainActivity.vstatus="stop";
                    clientthread client =new clientthread();
                    client.start();
                }
                return false;
            }
        });

        // The action buttons also send "stop" on release, so an action runs only while its button
        // is held, like the movement buttons.
        action1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextView status=(TextView) rootView.findViewById(R.id.status);
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                    status.setText("Action 1");
                    MainActivity.vstatus="action 1";
                    clientthread client =new clientthread();
                    client.start();
                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP||motionEvent.getAction()==MotionEvent.ACTION_CANCEL){
                    status.setText("Stop");
                    MainActivity.vstatus="stop";
                    clientthread client =new clientthread();
                    client.start();
                }
                return false;
            }
        });

        action2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TextView status=(TextView) rootView.findViewById(R.id.status);
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                    status.setText("Action 2");
                    MainActivity.vstatus="action2";
                    clientthread client =new clientthread();
                    client.start();
                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP||motionEvent.getAction()==MotionEvent.ACTION_CANCEL){
                    status.setText("Stop");
                    MainActivity.vstatus="stop";
                    clientthread client =new clientthread();
                    client.start();
                }
                return false;
            }
        });
        return rootView;
    }
}
