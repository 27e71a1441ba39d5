package com.bradenix.robbotapp.slideListView;

/**
 * 伙伴列表的一行: info1 头像地址, info2 昵称, info3 用户名(手机号)
 */
public class Info {
	public String info1;
	public String info2;
	public String info3;

	public Info(String filepath, String nickname, String username) {
		info1 = filepath;
		info2 = nickname;
		info3 = username;
	}
}
