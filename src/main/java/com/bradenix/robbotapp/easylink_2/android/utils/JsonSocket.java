/*
 * Thread that, once started, writes a short test string to the socket it was given. run never
 * calls the JSON builder, which is a separate method. getJsonToString returns an object with an N
 * field and a C array of three entries, each holding N, C and P keys.
 */
package com.bradenix.robbotapp.easylink_2.android.utils;

import com.mxchip.ftc_service.FTC_Listener;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonSocket extends Thread
{
	private Socket mSocket_json;
	FTC_Listener mlistener;

	public JsonSocket(Socket socket)
	{
		this.mSocket_json = socket;
	}

	@Override
	public void run()
	{
		super.run();
		getJson();
	}

	/**
	 * 向socket写入测试字符串
	 */
	public void getJson()
	{
		try
		{
			DataOutputStream out = new DataOutputStream(mSocket_json.getOutputStream());
			// writeUTF sends a two-byte length before the modified UTF-8 bytes, so the reader must
			// decode it with the matching length-prefixed read.
			out.writeUTF("Test");
			out.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	public String getJsonToString()
	{

		JSONObject innerJson = new JSONObject();
		try
		{

			innerJson.put("N", "ROBBOT");
			JSONObject secJson = new JSONObject();
			JSONArray array = new JSONArray();

			JSONObject thirdJson = new JSONObject();

			thirdJson.put("N", "UID");
			thirdJson.put("C", "13900001111");
			thirdJson.put("P", "RW");

			JSONObject fourJson = new JSONObject();

			fourJson.put("N", "Security Code");
			fourJson.put("C", "2048");
			fourJson.put("P", "RW");

			JSONObject fiveJson = new JSONObject();

			fiveJson.put("N", "Register");
			fiveJson.put("C", false);
			fiveJson.put("P", "RW");

			array.put(thirdJson);
			array.put(fourJson);
			array.put(fiveJson);
			innerJson.put("C", array);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// If a put throws, the exception is printed and the object is still returned with whatever
		// was added before the failure.
		return innerJson.toString();
	}

}
