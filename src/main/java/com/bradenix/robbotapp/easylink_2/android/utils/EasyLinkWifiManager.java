/*
 * Reads the phone's current Wi-Fi state through the system WifiManager and ConnectivityManager:
 * network name, own IP, gateway address and whether Wi-Fi is connected.
 */
package com.bradenix.robbotapp.easylink_2.android.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class EasyLinkWifiManager
{
	private WifiManager mWifiManager;
	private ConnectivityManager mConnectivityManager;

	public EasyLinkWifiManager(Activity activity)
	{
		mWifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		mConnectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * 当前连接的wifi名称（去掉引号）
	 */
	public String getCurrentSSID()
	{
		WifiInfo info = mWifiManager.getConnectionInfo();
		if (info == null || info.getSSID() == null)
		{
			return null;
		}
		// Removes every double quote, so a quoted name such as "Home" comes back as Home.
		return info.getSSID().replace("\"", "");
	}

	/**
	 * 手机在当前wifi中的ip地址
	 */
	public int getCurrentIpAddressConnectedInt()
	{
		WifiInfo info = mWifiManager.getConnectionInfo();
		// Returns 0 when there is no connection info.
		return info == null ? 0 : info.getIpAddress();
	}

	/**
	 * 网关ip地址
	 */
	public String getGatewayIpAddress()
	{
		DhcpInfo dhcp = mWifiManager.getDhcpInfo();
		if (dhcp == null)
		{
			return null;
		}
		int ip = dhcp.gateway;
		// The int holds the first octet in its lowest byte, so 0x0101A8C0 becomes 192.168.1.1.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	public boolean isWifiConnected()
	{
		NetworkInfo info = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}
}
