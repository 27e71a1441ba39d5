// Stand-in for the Wi-Fi provisioning SDK's FTC_Service: plays the robot that joins the network and
// answers over a loopback socket. System properties: ftc.robot.id (default ROBOT0001; empty = no robot
// answers) and ftc.robot.name (default Robbot).
package com.mxchip.ftc_service;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class FTC_Service {

	private static final long JOIN_DELAY_MS = 500;
	private static final int READ_TIMEOUT_MS = 130000;

	private static FTC_Service instance;

	/** The robot whose answer is pending; null once stopped. */
	private volatile Thread pending;

	public static synchronized FTC_Service getInstence() {
		if (instance == null) {
			instance = new FTC_Service();
		}
		return instance;
	}

	public void transmitSettings(String ssid, String key, String info, int ip, final FTC_Listener listener) {
		final String id = System.getProperty("ftc.robot.id", "ROBOT0001");
		final String name = System.getProperty("ftc.robot.name", "Robbot");
		if (id.length() == 0) {
			pending = null;
			return;
		}
		Thread robot = new Thread("ftc-robot") {
			@Override
			public void run() {
				answer(this, id, name, listener);
			}
		};
		robot.setDaemon(true);
		pending = robot;
		robot.start();
	}

	public void stopTransmitting() {
		pending = null;
	}

	private void answer(Thread self, String id, String name, FTC_Listener listener) {
		try {
			Thread.sleep(JOIN_DELAY_MS);
		} catch (InterruptedException e) {
			return;
		}
		if (pending != self) {
			return;
		}
		String json = "{\"N\":" + JSONObject.quote(name) + ",\"C\":[{\"C\":[{\"C\":"
				+ JSONObject.quote(id) + "}]}]}";
		InetAddress loopback = InetAddress.getLoopbackAddress();
		try {
			ServerSocket server = new ServerSocket(0, 1, loopback);
			Socket robotSide = new Socket(loopback, server.getLocalPort());
			Socket appSide = server.accept();
			server.close();
			if (pending != self) {
				appSide.close();
				robotSide.close();
				return;
			}
			listener.onFTCfinished(appSide, json);
			// The app writes its reply (the security code) back, then closes its end.
			robotSide.setSoTimeout(READ_TIMEOUT_MS);
			InputStream in = robotSide.getInputStream();
			byte[] buf = new byte[1024];
			while (in.read(buf) != -1) {
			}
			robotSide.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
