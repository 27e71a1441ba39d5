package com.bradenix.robbotapp.easylink_2.android.bean;

/**
 * 配置成功的设备信息（绑定页面只持有此类型的引用）
 */
public class DeviceInfo
{
}
