/*
 * Shared static maps, keyed by device name, for devices found during the network search: one holds
 * each device's returned JSON, the other its socket.
 */
package com.bradenix.robbotapp.easylink_2.android.utils;

import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class EasyLinkConstants
{
	/**
	 * 搜到的设备：设备名 -> 设备返回的json
	 */
	public static Map<String, String> findedDevicesList = new HashMap<String, String>();

	/**
	 * 搜到的设备：设备名 -> 设备连接的socket
	 */
	public static Map<String, Socket> findedDevicesSocketList = new HashMap<String, Socket>();
}
