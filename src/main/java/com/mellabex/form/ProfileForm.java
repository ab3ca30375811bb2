/*
 * Holds a checked user profile and turns it into the JSON body of a profile update. Callers chain
 * ProfileFormBuilder setters and then call build, which rejects missing names, phone, device id,
 * callback or context and turns a null email or address into an empty string. The form keeps the
 * Context only so that toString can read most JSON key names from string resources. toString nests
 * the profile fields under a data object. It nests the device id, a fixed user id, the configured
 * source and the profile-picture flag under a header object.
 */
package com.mellabex.form;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.mellabex.R;
import com.mellabex.toicitizensdk.base.ApiCallback;
import com.mellabex.toicitizensdk.base.ConfigManager;
import com.mellabex.toicitizensdk.base.EmptyValueException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileForm {


    private final String firstName;
    private final String lastName;
    private final int age;
    private final String gender;
    private final String address;
    private final boolean political;
    private final boolean legal;
    private final String qualification;
    private final String maritalStatus;
    private final String specialInterests;
    private final String languagesSpoken;
    private final String occupation;
    private final String email;
    private final String phone;
    private final boolean locationEnabled;
    private final String locationDetails;
    /**
     * Listener handed back through getCallback; build guarantees it is non-null.
     */
    private final ApiCallback<Object> apiCallback;
    /**
     * Required non-empty by build and sent in the header as the device id entry.
     */
    private final String deviceId;

    /**
     * Used by toString to look up every JSON key name except IsProfilePicUpdated; build rejects
     * null.
     */
    private final Context context;
    /**
     * Written to the header as the string true or false rather than as a JSON boolean.
     */
    private final boolean isProfilePicUpdated;

    public ApiCallback<Object> getCallback() {
        return apiCallback;
    }

    /**
     * Private, so instances come only from ProfileFormBuilder.build after its checks; arguments
     * are stored as given.
     */
    private ProfileForm(
                        String firstName,
                        String lastName,
                        int age,
                        String gender,
                        String address,
                        boolean political,
                        boolean legal,
                        String qualification,
                        String maritalStatus,
                        String specialInterests,
                        String languagesSpoken,
                        String occupation,
                        String email,
                        String phone,
                        boolean locationEnabled,
                        String locationDetails,
                        ApiCallback<Object> apiCallback, String deviceId, Context context, boolean isProfilePicUpdated) {

        this.firstName = firstName;
        this.lastName = lastName;
        this.age = age;
        this.gender = gender;
        this.address = address;
        this.political = political;
        this.legal = legal;
        this.qualification = qualification;
        this.maritalStatus = maritalStatus;
        this.specialInterests = specialInterests;
        this.languagesSpoken = languagesSpoken;
        this.occupation = occupation;
        this.email = email;
        this.phone = phone;
        this.locationEnabled = locationEnabled;
        this.locationDetails = locationDetails;
        this.apiCallback = apiCallback;
        this.deviceId = deviceId;
        this.context = context;
        this.isProfilePicUpdated = isProfilePicUpdated;
    }

    /**
     * Each call returns a new builder with every field at its default, so no state carries over
     * between forms.
     */
    public static ProfileFormBuilder builder() {
        return new ProfileFormBuilder();
    }

    /**
     * Collects values through chained setters that each return this; only build checks them. Age,
     * gender, the political and legal flags, qualification, marital status, interests, languages,
     * occupation and the location fields have no setter here, so they reach the form as 0, false
     * or null.
     */
    public static class ProfileFormBuilder {

        private String firstName;
        private String lastName;
        private int age;
        private String gender;
        private String address;
        private boolean political;
        private boolean legal;
        private String qualification;
        private String maritalStatus;
        private String specialInterests;
        private String languagesSpoken;
        private String occupation;
        private String email;
        private String phone;
        private boolean locationEnabled;
        private String locationDetails;
        private ApiCallback<Object> apiCallback;

        private String deviceId;

        private Context context;
        private boolean isProfilePicUpdated;

        public ProfileFormBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public ProfileFormBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ProfileFormBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ProfileFormBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * Private, so the static builder method is the only way to obtain one.
         */
        private ProfileFormBuilder(){

        }
        public ProfileFormBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

       public ProfileFormBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public ProfileFormBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        /**
         * Sets the flag to false, which is sent in the header as the string false.
         */
        public ProfileFormBuilder disableProfilePic() {
            this.isProfilePicUpdated = false;
            return this;
        }

        public ProfileFormBuilder setCallback(ApiCallback<Object> apiCallback) {
            this.apiCallback = apiCallback;
            return this;
        }

        /**
         * Checks required values in a fixed order and throws at the first failure, so callers see
         * one error at a time: EmptyValueException for empty text, NullPointerException for a
         * missing callback or context.
         */
        public ProfileForm build() {

            // TextUtils.isEmpty is true for both null and an empty string, so both fail; a string
            // of spaces passes.
            if (TextUtils.isEmpty(firstName)) {
                throw new EmptyValueException("First Name cannot be empty");
            }

            if (TextUtils.isEmpty(lastName)) {
                throw new EmptyValueException("Last Name cannot be empty");
            }


            if (TextUtils.isEmpty(phone)) {
                throw new EmptyValueException("phone cannot be empty");
            }

            if (apiCallback == null) {
                throw new NullPointerException("API callback listener cannot be null");
            }
            if (context == null) {
                throw new NullPointerException("context cannot be null");
            }

            if (TextUtils.isEmpty(deviceId)) {
                throw new EmptyValueException("userId cannot be empty");
            }
            // Optional text is normalized to an empty string so its key still appears in the JSON;
            // for example, a null email is sent as an empty value.
            if (TextUtils.isEmpty(email)) {
                email = "";
            }
            if (TextUtils.isEmpty(address)) {
                address = "";
            }



            return new ProfileForm(firstName, lastName, age, gender, address, political, legal, qualification, maritalStatus, specialInterests, languagesSpoken, occupation, email, phone, locationEnabled, locationDetails, apiCallback, deviceId, context, isProfilePicUpdated);
        }
    }

    /**
     * Builds the body again on every call from the current resources instead of caching it. On a
     * JSONException it prints the trace and returns the literal text JSONException instead of
     * throwing, so callers cannot assume the result parses as JSON.
     */
    @Override
    public String toString() {

        try {




            Resources res = context.getResources();

            JSONObject dataJson = new JSONObject();

            final String first_name_param = res.getString(R.string.first_name_param);
            final String last_name_param = res.getString(R.string.last_name_param);
            final String age_param = res.getString(R.string.age_param);
            final String gender_param = res.getString(R.string.gender_param);
            final String address_param = res.getString(R.string.address_param);
            final String political_params = res.getString(R.string.political_params);
            final String legal_params = res.getString(R.string.legal_params);
            final String qualification_param = res.getString(R.string.qualification_param);
            final String marital_status_params = res.getString(R.string.marital_status_params);
            final String special_interests_param = res.getString(R.string.special_interests_param);
            final String languages_spoken_param = res.getString(R.string.languages_spoken_param);
            final String occupation_param = res.getString(R.string.occupation_param);
            final String email_param = res.getString(R.string.email_param);
            final String phone_param = res.getString(R.string.phone_param);
            final String location_enabled_param = res.getString(R.string.location_enabled_param);
            final String location_details_param = res.getString(R.string.location_details_param);

            final String device_id_value_json = res.getString(R.string.device_id_value_json);
            final String user_id_value_json = res.getString(R.string.user_id_value_json);
            final String source_value_json = res.getString(R.string.source_value_json);
            final String header_params = res.getString(R.string.header_params);
            final String data_params = res.getString(R.string.data_params);


            // JSONObject.put removes the key when the value is null, so unset strings such as
            // gender are left out of data rather than sent as null.
            dataJson.put(first_name_param, firstName);
            dataJson.put(last_name_param, lastName);
            // Age goes in as a JSON number and the flags as JSON booleans, not as strings.
            dataJson.put(age_param, age);
            dataJson.put(gender_param, gender);
            dataJson.put(address_param, address);
            dataJson.put(political_params, political);
            dataJson.put(legal_params, legal);
            dataJson.put(qualification_param, qualification);
            dataJson.put(marital_status_params, maritalStatus);
            dataJson.put(special_interests_param, specialInterests);
            dataJson.put(languages_spoken_param, languagesSpoken);
            dataJson.put(occupation_param, occupation);
            dataJson.put(email_param, email);
            dataJson.put(phone_param, phone);
            dataJson.put(location_enabled_param, locationEnabled);
            dataJson.put(location_details_param, locationDetails);

            JSONObject headerJSON = new JSONObject();

            headerJSON.put(device_id_value_json, deviceId);
            // The user id is always the string 0 here, whatever user the device has.
            headerJSON.put(user_id_value_json, "0");
            // Source is read from the ConfigManager singleton at the moment of serializing, so two
            // calls can differ if that value changes.
            headerJSON.put(source_value_json, ConfigManager.getInstance().getSource());
            // The only key not taken from resources, and its value is a string.
            headerJSON.put("IsProfilePicUpdated", isProfilePicUpdated ? "true" : "false");

            JSONObject parentJson = new JSONObject();

            // The resulting shape is {header: {...}, data: {...}}, and resources name both outer
            // keys.
            parentJson.put(header_params, headerJSON);
            parentJson.put(data_params, dataJson);

            return parentJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "JSONException";
    }
}
