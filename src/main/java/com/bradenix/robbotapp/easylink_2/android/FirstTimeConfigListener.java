package com.bradenix.robbotapp.easylink_2.android;

/**
 * 
 * 
 * 接口提供一个首次配置，回调
 * 
 */
public interface FirstTimeConfigListener
{

	/**
	 * 枚举类型，用于这个回调
	 * <p>
	 * FTC_SUCCESS 成功 <p>
	 * FTC_ERROR 错误<p>
	 * FTC_TIMEOUT 超时
	 * 
	 */
	public enum FtcEvent
	{
		FTC_SUCCESS, FTC_ERROR, FTC_TIMEOUT;
	}

	/**
	 * Reports a first-time configuration outcome as one of FtcEvent, together with an exception.
	 */
	void onFirstTimeConfigEvent(FtcEvent event, Exception e);
}
