package com.belrano.cache.data;

/**
 * One entry of a lookup list: its code and its short and long descriptions, as the select tags
 * of DisplayFormatUtil show them.
 */
public class CacheDataM {
	private String code;
	private String shortDesc;
	private String longDesc;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getShortDesc() {
		return shortDesc;
	}
	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}
	public String getLongDesc() {
		return longDesc;
	}
	public void setLongDesc(String longDesc) {
		this.longDesc = longDesc;
	}
}
