/*
 * Parses a JSON object's "applications" array into a list of AppInfo holders, one per array entry
 * in array order, each keeping only the entry's "pkg" value, and exposes that list through
 * getApplications.
 */
package com.ixvevel.colombia.dmp.android;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApplicationList {
  ArrayList<AppInfo> applications;

  public ApplicationList(JSONObject json) {
    JSONArray arr = json.optJSONArray("applications");
    // Presized to the array length, since each entry adds exactly one element.
    this.applications = new ArrayList<>(arr.length());

    for (int i = 0; i < arr.length(); i++) {
      JSONObject app = arr.optJSONObject(i);
      // A missing "pkg" key gives an empty string rather than null.
      String pack = app.optString("pkg");
      AppInfo appInfo = new AppInfo(pack);
      this.applications.add(appInfo);
    }
  }

  public final ArrayList<AppInfo> getApplications() {
    return applications;
  }

  public final class AppInfo {
    String packageName;

    public AppInfo(String name) {
      packageName = name;
    }

    public final String getPackageName() {
      return packageName;
    }
  }
}
