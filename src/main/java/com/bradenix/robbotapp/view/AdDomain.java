/*
 * Holds one item of the extension area. The type, ornot, servicekey and touxiang_url fields are
 * public, while the image URL, text and target URL go through accessors.
 */
package com.bradenix.robbotapp.view;

/**
 * 扩展区域(广告/小贴士/服务/伙伴消息)的一项
 */
public class AdDomain {
	public String type; // 1 服务, 2 小贴士, 3 伙伴消息
	public String ornot; // 是否已点赞
	public String servicekey; // 点赞服务key
	public String touxiang_url; // 伙伴头像
	private String imgUrl;
	private String text;
	private String targetUrl;
	private boolean isAd;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setAd(boolean isAd) {
		this.isAd = isAd;
	}
}
