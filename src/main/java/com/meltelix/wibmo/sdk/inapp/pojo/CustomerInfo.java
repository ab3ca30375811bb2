/*
 * Serializable holder for a customer's name, email, mobile and date of birth as plain strings with
 * unchecked accessors.
 */
package com.meltelix.wibmo.sdk.inapp.pojo;

import java.io.Serializable;

public class CustomerInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String custName;
	private String custEmail;
	private String custMobile;
	/**
	 * InAppInitHelper.buildCustomerInfo copies only name, mobile and email, so the date of birth
	 * is not passed to the tracking customer model there.
	 */
	private String custDob;
	
	public String getCustDob() {
		return custDob;
	}
	public String getCustEmail() {
		return custEmail;
	}
	public String getCustMobile() {
		return custMobile;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustDob(String custDob) {
		this.custDob = custDob;
	}
	public void setCustEmail(String custEmail) {
		this.custEmail = custEmail;
	}
	public void setCustMobile(String custMobile) {
		this.custMobile = custMobile;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	
}
