/*
 * Lets the user set the target address and port and send a test packet. The connect button checks
 * the two fields and writes them into MainActivity's static ip and port. Disconnect overwrites
 * those two values. Test sets the static command and starts a clientthread, which reads its values
 * when it is constructed. The status line shows what was last stored.
 */
package com.normevan.allinoneudp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class entervalues extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false the view is only returned here, and the fragment machinery adds
        // it to the container.
        final View rootView = inflater.inflate(R.layout.entervalues, container, false);
        Button btnconnect=(Button)rootView.findViewById(R.id.connect);
        Button btndisconnect=(Button)rootView.findViewById(R.id.disconnect);
        Button test=(Button)rootView.findViewById(R.id.test);
        btnconnect.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View view) {
                    EditText et = (EditText) rootView.findViewById(R.id.ip);
                    // The IP and port are stored together, only once both are checked.
                    String ip = et.getText().toString();
                    // matches("") is true only for empty text, so any non-empty entry, even one
                    // that is not an address, goes on to the port check.
                    if (ip.matches("")) {
                        Toast.makeText(getActivity().getApplicationContext(), " Enter A Valid IP Address ! ", Toast.LENGTH_SHORT).show();
                    } else {
                        EditText et2 = (EditText) rootView.findViewById(R.id.port);
                        // A port that is not a number or does not fit 1-65535 gets the same warning.
                        int port = -1;
                        try {
                            port = Integer.parseInt(et2.getText().toString());
                        } catch (NumberFormatException e) {
                        }
                        // Example: "8080" stores 8080; "70000" parses but is above 65535; "abc"
                        // leaves the -1 set above, which is below 1.
                        if (port < 1 || port > 65535) {
                            Toast.makeText(getActivity().getApplicationContext(), " Enter A Valid Port To Connect ! ", Toast.LENGTH_SHORT).show();
                        } else {
                            MainActivity.ip = ip;
                            MainActivity.port = port;
                            TextView status = (TextView) rootView.findViewById(R.id.status);
                            status.setText("Loaded IP: " + MainActivity.ip + " And Port: " + MainActivity.port);
                        }
                    }
                }
            });

        btndisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disconnect writes "0" and 0 without checks, so the status line then reads
                // "Loaded IP: 0 And Port: 0".
                MainActivity.ip="0";
                MainActivity.port=0;
                TextView status = (TextView) rootView.findViewById(R.id.status);
                status.setText("Loaded IP: "+MainActivity.ip+" And Port: "+MainActivity.port);
            }
        });

        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // vstatus is shared by every fragment, so the command sent is whichever one was
                // written last before the next line constructs the thread.
                MainActivity.vstatus="----UDP Packets Received----";
                TextView status=(TextView)rootView.findViewById(R.id.status);
                clientthread client =new clientthread();
                client.start();
            }
        });

        return rootView;
    }
}
