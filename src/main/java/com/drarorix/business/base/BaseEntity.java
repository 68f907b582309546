/*
 * Gson-mapped response wrapper holding a status code, a message and a single payload of type T.
 */
package com.drarorix.business.base;

import com.google.gson.annotations.SerializedName;

public class BaseEntity<T> {

	/**
	 * code : 0
	 * msg :
	 * data : {}
	 */

	@SerializedName("code")
	public int code;
	@SerializedName("data")
	public T data;
	@SerializedName("msg")
	public String msg;

}
