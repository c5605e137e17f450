package com.normevan.allinoneudp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class clientthread extends Thread{
    MainActivity ma=new MainActivity();
    @Override
    public void run(){
        // Values are fetched when run() starts, not when the thread is created.
        String ip=ma.returnIp();
        String vstatus=ma.returnStatus();
        int port=ma.returnPort();
        super.run();
        Log.d("ip","----------Entered CT------");
        try {
            Log.d("Status","Port: "+port+" IP: "+ip+" Status: "+vstatus);
            DatagramSocket udpSocket = new DatagramSocket(port);
            InetAddress serverAddr = InetAddress.getByName(ip);
            // The payload is just the status text in the platform default charset, with no
            // terminator or length prefix.
            byte[] buf = (vstatus).getBytes();
            DatagramPacket packet = new DatagramPacket(buf, buf.length, serverAddr, port);

            udpSocket.send(packet);
            udpSocket.close();
        } catch (SocketException e) {
            Log.d("Udp:", "Socket Error:", e);
        } catch (IOException e) {
            Log.d("Udp Send:", "IO Error:", e);
        }
    }
}
