/*
 * Four distinct int codes, 0 through 3, name where requested data should come from. The class is
 * final and holds only constants, so each value is inlined wherever it is used.
 */
package com.bradenix.robbotapp.finalclass;

public final class ProviderType {

	/**
	 * 不关心，需要传某种类型数据，只要有可以使用
	 */
	public static final int PROVIDER_NOCARE = 0;

	/**
	 * 将内容提供者中的某种数据从数据库中查找。
	 */
	public static final int PROVIDER_DB = 1;

	/**
	 * 将内容提供者中的某种数据从网络中获取，必须有网络才可以连接到服务器。
	 * 在这过程中会对数据库内更新。
	 */
	public static final int PROVIDER_NET = 2;
	/**
	 * 将内容提供者中的某种数据从网络中获取，必须有网络才可以连接到服务器。
	 * 在这过程中不对数据库内更新，只做了请求。
	 */
	public static final int PROVIDER_NET_NO_DB = 3;

}
