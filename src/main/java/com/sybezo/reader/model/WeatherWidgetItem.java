/*
 * Carries weather widget values as strings: three temperatures, a weather label, image ids, "hl",
 * "wu" and a status. Only the status has a SerializedName (key "st"); for the other fields Gson
 * matches JSON keys to the field names exactly. The status has a getter and no setter, so only
 * deserialization fills it.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class WeatherWidgetItem extends BusinessObject {

	private String bgimageid;
	private String hl;
	@SerializedName("st")
	private String status;
	/**
	 * The temperatures are strings, so any arithmetic or comparison needs parsing first, and each
	 * one is null when its key is absent.
	 */
	private String htemp;
	private String ltemp;
	private String temp;
	private String weather;
	private String weatherimgid;
	private String wu;
	
	public String getBgimageid() {
		return bgimageid;
	}
	public String getHl() {
		return hl;
	}
	public String getHtemp() {
		return htemp;
	}
	public String getLtemp() {
		return ltemp;
	}
	public String getStatus() {
		return status;
	}
	public String getTemp() {
		return temp;
	}
	public String getWeather() {
		return weather;
	}
	public String getWeatherimgid() {
		return weatherimgid;
	}
	public String getWu() {
		return wu;
	}
	public void setBgimageid(String bgimageid) {
		this.bgimageid = bgimageid;
	}
	public void setHl(String hl) {
		this.hl = hl;
	}
	public void setHtemp(String htemp) {
		this.htemp = htemp;
	}
	public void setLtemp(String ltemp) {
		this.ltemp = ltemp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public void setWeatherimgid(String weatherimgid) {
		this.weatherimgid = weatherimgid;
	}
	public void setWu(String wu) {
		this.wu = wu;
	}

	
}
