/*
 * Models a coupon status response. Gson fills a list from the "statusItems" key, and each entry
 * pairs a status string with a talk-time coupon code and an sso id, kept exactly as the JSON gives
 * them.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class CouponStatusItems extends BusinessObject{
		
		private static final long serialVersionUID = 1L;
		@SerializedName("statusItems")
		private ArrayList<StatusResponseItems> arrListItem ;
		
		/**
		 * Exposes the parsed entries through the base list accessor; the list is null if the
		 * response lacked "statusItems".
		 */
		@Override
		public ArrayList<StatusResponseItems> getArrlistItem() {
			return arrListItem;
		}
		
		public class StatusResponseItems extends BusinessObject{
			private static final long serialVersionUID = 1L;
			@SerializedName("Status")
			private String couponSatus ;
			
			@SerializedName("talktime_coupon_code")
			private String couponCode;
			
			@SerializedName("sso_id")
			private String ssoId;
			
			public String getCouponSatus() {
				return couponSatus;
			}
			
			public String getCouponCode() {
				return couponCode;
			}
			
			public String getSsoId() {
				return ssoId;
			}
			
			public void setCouponSatus(String couponSatus) {
				this.couponSatus = couponSatus;
			}
			
			public void setCouponCode(String couponCode) {
				this.couponCode = couponCode;
			}
			
			public void setSsoId(String ssoId) {
				this.ssoId = ssoId;
			}
			
		}
		
		
	

}
