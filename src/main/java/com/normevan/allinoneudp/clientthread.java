package com.normevan.allinoneudp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class clientthread extends Thread{
    MainActivity ma=new MainActivity();
    // Values are fetched when the thread is created, on the UI thread, so each keeps its own command.
    String ip=ma.returnIp();
    String vstatus=ma.returnStatus();
    int port=ma.returnPort();
    // Each thread waits for the one created before it, so packets go out in the order of the clicks.
    private static clientthread last;
    private clientthread previous;
    public clientthread(){
        previous=last;
        last=this;
    }
    @Override
    public void run(){
        try {
            if(previous!=null) previous.join();
        } catch (InterruptedException e) {
            return;
        }
        previous=null;
        super.run();
        Log.d("ip","----------Entered CT------");
        DatagramSocket udpSocket = null;
        try {
            Log.d("Status","Port: "+port+" IP: "+ip+" Status: "+vstatus);
            udpSocket = new DatagramSocket(port);
            InetAddress serverAddr = InetAddress.getByName(ip);
            // The payload is just the status text in the platform default charset, with no
            // terminator or length prefix.
            byte[] buf = vstatus.getBytes();
            DatagramPacket packet = new DatagramPacket(buf, buf.length, serverAddr, port);

            udpSocket.send(packet);
        } catch (SocketException e) {
            Log.d("Udp:", "Socket Error:", e);
        } catch (IOException e) {
            Log.d("Udp Send:", "IO Error:", e);
        } finally {
            if(udpSocket!=null) udpSocket.close();
        }
    }
}
