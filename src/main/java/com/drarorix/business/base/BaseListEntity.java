/*
 * Gson-mapped response wrapper like BaseEntity, except that its data field holds a list of T.
 */
package com.drarorix.business.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseListEntity<T> {

	/**
	 * code : 0
	 * msg:
	 *	data: [
	 * 	{
	 * 	}]
	 */

	@SerializedName("code")
	public int code;
	@SerializedName("data")
	public List<T> data;
	@SerializedName("msg")
	public String msg;

}
