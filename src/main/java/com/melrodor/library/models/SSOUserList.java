package com.melrodor.library.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * This Class is responsible to parse the SSo user Array data that is passed in json format 
 *
 */
public class SSOUserList extends BusinessObject {


	private static final long serialVersionUID = 1L;

	@SerializedName("items")
	 private ArrayList<SSOUser> userList;

	/**
	 * Returns the internal list itself, so changes made by callers show up in this object.
	 */
	public ArrayList<SSOUser> getUserList() {
		return userList;
	}

}
