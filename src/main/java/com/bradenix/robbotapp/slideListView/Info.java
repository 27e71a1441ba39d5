/*
 * Plain holder for one partner list row; the constructor stores its first argument as avatarUrl.
 */
package com.bradenix.robbotapp.slideListView;

/**
 * 伙伴列表的一行: 头像地址, 昵称, 用户名(手机号)
 */
public class Info {
	public String avatarUrl;
	public String nickname;
	public String username;

	public Info(String filepath, String nickname, String username) {
		avatarUrl = filepath;
		this.nickname = nickname;
		this.username = username;
	}
}
