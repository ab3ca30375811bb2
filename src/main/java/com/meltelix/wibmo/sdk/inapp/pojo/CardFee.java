/*
 * Serializable holder for four fee strings: credit, debit, prepaid and general. Accessors copy
 * values with no checks, so any fee may be null.
 */
package com.meltelix.wibmo.sdk.inapp.pojo;

import java.io.Serializable;

public class CardFee implements Serializable {

	/**
	 * A fixed version id keeps serialized fee objects readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String creditCard;

	private String debitCard;

	private String general;

	private String prepaidCard;

	public String getCreditCard() {
		return creditCard;
	}

	public String getDebitCard() {
		return debitCard;
	}

	public String getGeneral() {
		return general;
	}

	public String getPrepaidCard() {
		return prepaidCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public void setDebitCard(String debitCard) {
		this.debitCard = debitCard;
	}

	public void setGeneral(String general) {
		this.general = general;
	}

	public void setPrepaidCard(String prepaidCard) {
		this.prepaidCard = prepaidCard;
	}
	
}
