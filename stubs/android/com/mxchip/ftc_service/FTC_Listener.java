// Stand-in for the Wi-Fi provisioning SDK's FTC_Listener: a robot that joined the network answers here.
package com.mxchip.ftc_service;

import java.net.Socket;

public interface FTC_Listener {

	void onFTCfinished(Socket s, String data);

	void isSmallMTU(int MTU);
}
