/*
 * Shows and edits the signed-in user's profile: name, gender, date of birth and city, plus the
 * phone, email, avatar and password rows. initUIFirstTime wires the listeners and queues a
 * background job that fetches the current user. populateUserData then fills the fields and, on its
 * first run, snapshots them into userDataOld. Every edit re-snapshots the fields into userDataNew
 * and compares the two maps to enable or disable the save button. Saving goes through
 * updateSSOUser, which validates the input, blanks unchanged fields, sends the update, logs
 * analytics and finishes the activity after a delay; the phone and password rows open other
 * fragments.
 */
package com.sybezo.reader.app.features.login.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.library.asynctask.TaskManager;
import com.mum.reader.R;
import com.sybelix.dialogs.AlertDialogUtil;
import com.sybelix.animation.ViewAnimationUtils2;
import com.melrodor.library.configs.SSOUtils;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.databinding.FragmentUserInfoBinding;
import com.sybezo.reader.activities.helper.FragmentActivityHelper;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.fragments.BaseFragment;
import com.sybezo.reader.app.common.fragments.DatePickerFragement;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.login.fragments.otpverify.UpdateMobileVerifyOtpFragment;

import java.util.HashMap;

/**
 * Also serves as the click listener for the views registered at the end of setListeners; onClick
 * dispatches on the view id.
 */
public class UserInfoEditFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView; almost every method below dereferences it, so they can only run
     * once the view exists.
     */
    private FragmentUserInfoBinding mBinding;

    /**
     * Baseline of the four form fields, keyed by the tag_name, tag_gender, tag_dob and tag_city
     * strings; populateUserData fills it only while it is empty, so a later repopulation keeps the
     * original values.
     */
    private final HashMap<String, String> userDataOld = new HashMap<>();
    /**
     * Current form values under the same keys, rewritten by each isUserDataUpdated call; it is
     * compared with userDataOld through map equality, which is case-sensitive, unlike
     * isDataUpdatedForKey.
     */
    private final HashMap<String, String> userDataNew = new HashMap<>();
    /**
     * True only when the shown number came from getMobile; onClick uses it to choose between the
     * change-number flow and verifying the first unverified number.
     */
    private boolean isVerifiedMobile;

    /**
     * Written by the fetch callback in checkAndSetUserData; if the fetch only fails, it stays null
     * and the form is not populated.
     */
    private User mUser;
    private ProgressDialog mProgressDialog;

    /**
     * The updated* fields hold the values sent by the last update call, set to empty for fields
     * that did not change; updateAnalytics reads them to decide which events to log.
     */
    private String updatedName;
    private String updatedSex;
    private String updatedDOB;
    private String updatedCity;
    /**
     * Raw value last passed to setGender, which may be a code such as "f" or the "Select"
     * placeholder; resolveGender reads it to preselect the dialog item.
     */
    private String gender;
    /**
     * Set when "others" or an invalid entry is picked and the location field is switched to free
     * typing with its click listener removed; the next valid pick clears it and restores the
     * listener.
     */
    private boolean mDisabled = false;

    /**
     * Themes other than the two handled leave the color unchanged; populateUserData passes false
     * only for the "ADD MOBILE NUMBER" placeholder, so an unverified number gets the same color as
     * a verified one.
     */
    private void applyPhoneNumberStyle(boolean isVerified) {
        switch (ThemeChanger.getCurrentTheme()) {
            case R.style.DefaultTheme:
                mBinding.phoneNumber.setTextColor(Color.parseColor(isVerified ? "#222222" : "#b12e2a"));
                break;
            case R.style.NightModeTheme:
                mBinding.phoneNumber.setTextColor(Color.parseColor(isVerified ? "#FFFFFF" : "#4c80cf"));
                break;
        }
    }

    /**
     * The password group is only ever made visible here, never hidden, so for social logins its
     * visibility comes from the layout.
     */
    private void applySocialLoggedInPolicy() {
        boolean socalLoggedIn = TOISSOUtils.isLoggedinWithSocial(TOIApplication.getAppContext());
        if (!socalLoggedIn) {
            mBinding.groupPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picked date is written as display text and the save state is rechecked; updateSSOUser
     * later converts that text with Utils.formatDate.
     */
    private void changeDob() {
        final DatePickerFragement datePickerDialog = new DatePickerFragement();
        datePickerDialog.setOnDateSetListener(new DatePickerFragement.OnDateSetListener() {
            @Override
            public void onDateSet(String formattedDate) {
                mBinding.inputDate.getEditText().setText(formattedDate);
                enableSaveButton(isUserDataUpdated());
            }
        });
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * The items shown come from the gender_arr argument, while the value stored comes from the
     * resource array read here; only indexes 0 and 1 change the gender, and any other index just
     * dismisses the dialog. Example: a stored "f" makes resolveGender return 1, so the second item
     * starts checked.
     */
    private void changeGender(String[] gender_arr) {

        final String[] genders = getResources().getStringArray(R.array.gender_arr);
        int checked_item = resolveGender(gender_arr);

        final AlertDialog genderSelectionDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.select_gender))
                .setSingleChoiceItems(gender_arr, checked_item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            setGender(genders[0]);
                        } else if (which == 1) {
                            setGender(genders[1]);
                        }
                        dialog.dismiss();

                        enableSaveButton(isUserDataUpdated());
                    }
                }).create();

        genderSelectionDialog.show();
    }

    /**
     * Each city is prefixed with six spaces for display, which is why the chosen item is trimmed
     * before it is compared and shown.
     */
    private void changeLocation() {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        builderSingle.setTitle(R.string.select_city);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_selectable_list_item);

        String[] cityArray = getResources().getStringArray(R.array.cityArray);

        for (String item : cityArray) {
            arrayAdapter.add("      " + item);
        }

        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        // Example: picking "      Others" trims to "Others", matches "others"
                        // ignoring case, and falls to the else branch, which clears the field and
                        // opens it for free typing.
                        if (SSOUtils.isValidString(strName) && !Utils.isNullString(strName)
                                && !strName.trim().equalsIgnoreCase("others")) {
                            mBinding.inputLocation.getEditText().setText(strName.trim());
                            mBinding.inputLocation.getEditText().setFocusable(false);
                            // After a free-typing episode, picking a valid city reattaches the
                            // picker so that later taps open the list again.
                            if (mDisabled) {
                                mDisabled = false;
                                setClickListner();
                            }
                        } else {
                            mDisabled = true;
                            mBinding.inputLocation.getEditText().setFocusable(true);
                            mBinding.inputLocation.getEditText().setText("");
                            // Removing the click listener stops the picker from reopening while
                            // the user types a custom city.
                            mBinding.inputLocation.getEditText().setOnClickListener(null);
                            mBinding.inputLocation.getEditText().setFocusableInTouchMode(true);
                            mBinding.inputLocation.getEditText().setEnabled(true);
                            mBinding.inputLocation.requestFocus();
                        }
                        // In the cleared "others" case this is skipped, and the location
                        // TextWatcher has already disabled the button for the empty text.
                        if (!TextUtils.isEmpty(mBinding.inputLocation.getText())) {
                            enableSaveButton(isUserDataUpdated());
                        }
                    }
                }
        );
        builderSingle.show();
    }


    private void changePassword() {
        ChangePasswordFragment f = new ChangePasswordFragment();
        FragmentActivityHelper.changeFragment(getActivity(), f, "FRAG_TAG_CHANGE_PASSWORD", true, 0);
    }

    /**
     * The ADD_MOBILE flag and the reason code both follow isAdd: 102 when adding a number and 104
     * when changing one.
     */
    private void changeToAddUpdateNumberFragment(boolean isAdd) {
        ChangeNumberFragment fragment = new ChangeNumberFragment();
        Bundle extras = new Bundle();
        extras.putBoolean("ADD_MOBILE", isAdd);
        extras.putInt("KEY_ADD_UPDATE_MOBILE_REASON",
                isAdd ? 102 : 104);
        fragment.setArguments(extras);
        FragmentActivityHelper.changeFragment(getActivity(), fragment, "FRAG_TAG_CHANGE_NUMBER", true, 0);
    }

    /**
     * The SSO check runs inside a TaskManager background job; a one-element array lets the
     * anonymous callback hand a failure back, and the job returns whatever that array holds when
     * checkCurrentUser returns.
     */
    private void checkAndSetUserData() {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                final SSOResponse[] failure = new SSOResponse[1];
                TOISSOUtils.checkCurrentUser(getActivity(), new BaseSSOManager.OnSSORequestWithUser() {
                    @Override
                    public void onSuccess(User user) {
                        if (user != null) {
                            mUser = user;
                        }
                    }

                    @Override
                    public void onFailure(SSOResponse ssoResponse) {
                        failure[0] = ssoResponse;
                    }
                });
                return failure[0];
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {
                // On failure the error is shown, and the form is filled only if mUser was already
                // set; a null result goes straight to populateUserData, which reads mUser without
                // a null check.
                if (result instanceof SSOResponse) {
                    MessageHelper.showSnackbar(mBinding.getRoot(), ((SSOResponse) result).getErrorMsg());
                    if (mUser == null) {
                        return;
                    }
                }
                populateUserData();
            }
        });
    }

    /**
     * "No" finishes the activity without saving, and "Yes" runs the same validation and update as
     * the save button.
     */
    private void dialogSaveChanges() {
        AlertDialogUtil saveChangesDialog = new AlertDialogUtil(getActivity());
        saveChangesDialog.showDialog("", "Do you want to save changes?",
                true, getActivity().getResources().getString(R.string.text_yes),
                mContext.getResources().getString(R.string.text_no), new AlertDialogUtil.OnAlertDialogListener() {
                    @Override
                    public void onCancelListner() {
                        getActivity().finish();
                    }

                    @Override
                    public void onOkListner(String text) {
                        updateSSOUser();
                    }
                });
    }

    private void enableSaveButton(boolean enableButton) {
        if (enableButton) {
            ViewAnimationUtils2.enableView(mBinding.buttonUpdate);
        } else {
            ViewAnimationUtils2.disableView(mBinding.buttonUpdate);
        }
    }

    /**
     * The one-second delay leaves time for the "Saved." or error snackbar to appear; if the
     * activity is gone by then, an exception is logged instead of finishing it.
     */
    private void finishActivity() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!Utils.isActivityDead(getActivity())) {
                    getActivity().finish();
                } else {
                    ToiCrashlyticsUtil.logException(new Exception("Activity is Null"));
                }
            }
        }, 1000);
    }

    /**
     * Compares ignoring case, so "ABC" against "abc" counts as unchanged, an empty old value with
     * "xyz" counts as changed, and "xyz" against an empty new value also counts as changed,
     * because equalsIgnoreCase returns false for an empty or null argument.
     */
    private boolean isDataUpdatedForKey(String key) {
        String oldValue = userDataOld.get(key);
        String newValue = userDataNew.get(key);

        if (TextUtils.isEmpty(oldValue) && TextUtils.isEmpty(newValue)) {
            return false;
        } else if (TextUtils.isEmpty(oldValue) && !TextUtils.isEmpty(newValue)) {
            return true;
        } else {
            return (!oldValue.equalsIgnoreCase(newValue));
        }
    }

    /**
     * Refreshes userDataNew from the fields first; while userDataOld is still empty, that is
     * before the first population finishes, it returns false even if the text differs.
     */
    private boolean isUserDataUpdated() {
        saveUserDataAfterUpdate();
        return !(userDataNew.size() == 0 || userDataOld.size() == 0 || userDataNew.equals(userDataOld));

    }

    private void populateUserData() {

        // Phone precedence: the verified mobile with a "change" link, otherwise the first
        // unverified number with "verify now", otherwise a placeholder that the phone_number case
        // in onClick turns into the add flow.
        if (SSOUtils.isValidString(mUser.getMobile())) {
            mBinding.phoneNumber.setText(mUser.getMobile());
            isVerifiedMobile = true;
            mBinding.verifyChangeNumber.setText(R.string.change_number);
            mBinding.verifyChangeNumber.setVisibility(View.VISIBLE);
            mBinding.ivMobileVerified.setVisibility(View.VISIBLE);
            applyPhoneNumberStyle(true);
        } else if (mUser.getUnVerifiedMobileList().size() > 0 && SSOUtils.isValidString(mUser.getUnVerifiedMobileList().get(0))) {
            mBinding.phoneNumber.setText(mUser.getUnVerifiedMobileList().get(0));
            isVerifiedMobile = false;
            mBinding.verifyChangeNumber.setVisibility(View.VISIBLE);
            mBinding.verifyChangeNumber.setText(R.string.verify_now);
            mBinding.ivMobileVerified.setVisibility(View.VISIBLE);
            applyPhoneNumberStyle(true);
        } else {
            mBinding.phoneNumber.setText("ADD MOBILE NUMBER");
            mBinding.ivMobileVerified.setVisibility(View.GONE);
            applyPhoneNumberStyle(false);
        }

        // Setting this text fires the location watcher, which calls isUserDataUpdated and so fills
        // userDataNew before the baseline exists.
        setLocation(mUser.getCity());

        // Email precedence: the primary email id, then the first verified email, then the first
        // unverified one (shown without the verified icon); with none of these the email group is
        // hidden.
        if (!SSOUtils.isValidString(mUser.getEmailId())) {
            if (mUser.getVerifiedEmailList() != null && mUser.getVerifiedEmailList().size() > 0 && SSOUtils.isValidString(mUser.getVerifiedEmailList().get(0))) {
                mBinding.mailAddress.setText(mUser.getVerifiedEmailList().get(0));
                mBinding.groupEmail.setVisibility(View.VISIBLE);
                mBinding.lblEmail.setVisibility(View.VISIBLE);
                mBinding.ivEmailVerified.setVisibility(View.VISIBLE);
            } else if (mUser.getUnVerifiedEmailList() != null && mUser.getUnVerifiedEmailList().size() > 0 && SSOUtils.isValidString(mUser.getUnVerifiedEmailList().get(0))) {
                mBinding.mailAddress.setText(mUser.getUnVerifiedEmailList().get(0));
                mBinding.groupEmail.setVisibility(View.VISIBLE);
                mBinding.ivEmailVerified.setVisibility(View.GONE);
            } else {
                mBinding.groupEmail.setVisibility(View.GONE);
            }

        } else {
            mBinding.mailAddress.setText(mUser.getEmailId());
            mBinding.groupEmail.setVisibility(View.VISIBLE);
            mBinding.lblEmail.setVisibility(View.VISIBLE);
            mBinding.ivEmailVerified.setVisibility(View.VISIBLE);
        }
        //check account type
        String imgUrl = mUser.getImgUrl();
        // For social logins, a valid social image URL replaces the profile image URL.
        boolean socalLoggedIn = TOISSOUtils.isLoggedinWithSocial(TOIApplication.getAppContext());
        if (socalLoggedIn && SSOUtils.isValidString(mUser.getSocialImageUrl())) {
            imgUrl = mUser.getSocialImageUrl();
        }
        if (SSOUtils.isValidString(imgUrl)) {
            mBinding.imageUser.bindImageURL(imgUrl);
        }
        // userDataNew may already hold values here because the text watchers ran while earlier
        // fields were filled; a non-empty name in it is kept in preference to the SSO name.
        if (!userDataNew.isEmpty() && userDataNew.containsKey(getString(R.string.tag_name)) &&
                !TextUtils.isEmpty(userDataNew.get(getString(R.string.tag_name)))) {
            // Check for user data
            mBinding.inputName.getEditText().setText(userDataNew.get(getString(R.string.tag_name)));
        } else if (SSOUtils.isValidString(mUser.getFirstName())) {
            // else Fill it from user sso data
            String strUserName = mUser.getFirstName();

            // Without braces, only the appending of the last name depends on this check; the name
            // is set whenever the first name is valid.
            if (SSOUtils.isValidString(mUser.getLastName()))
                strUserName += ' ' + mUser.getLastName();
                mBinding.inputName.getEditText().setText(strUserName);

        }
        mBinding.inputSex.getEditText().setFocusable(false);
        setGender(mUser.getGender());

        // The SSO date is reformatted to DD_MMM_YYYY for display; with no valid DOB the field
        // keeps its current text.
        if (SSOUtils.isValidString(mUser.getDob()))
            mBinding.inputDate.getEditText().setText(DateUtil.getFormattedDate(mUser.getDob(),
                    DateUtil.DATE_FORMAT.DD_MMM_YYYY));

        // The first run stores the freshly filled fields as the baseline; when a baseline already
        // exists, the pending edits in userDataNew are written back over the SSO values.
        applySocialLoggedInPolicy();
        // Save the user info to check at the time of update
        if (userDataOld.isEmpty())
            saveUserDataBeforeUpdate();
        else {

            mBinding.inputName.getEditText().setText(userDataNew.get(getString(R.string.tag_name)));
            mBinding.inputSex.getEditText().setText(userDataNew.get(getString(R.string.tag_gender)));
            mBinding.inputDate.getEditText().setText(userDataNew.get(getString(R.string.tag_dob)));
            mBinding.inputLocation.getEditText().setText(userDataNew.get(getString(R.string.tag_city)));
        }
        // Right after the first snapshot both maps hold the same values, so the button starts
        // disabled.
        enableSaveButton(isUserDataUpdated());
    }

    /**
     * Returns 1 when gender matches the second label or "f", ignoring case, and 0 otherwise,
     * including when no gender is set; for example "Select" gives 0.
     */
    private int resolveGender(String[] gender_arr) {
        int position = 0;
        if (SSOUtils.isValidString(gender)) {
            if (gender.equalsIgnoreCase(gender_arr[1]) || gender.equalsIgnoreCase("f"))
                position = 1;
            else
                position = 0;
        }
        return position;
    }

    private void saveUserDataAfterUpdate() {
        setUserData(userDataNew);
    }

    private void saveUserDataBeforeUpdate() {
        setUserData(userDataOld);
    }

    /**
     * Re-adds the location picker; unlike the listener in setListeners, it does not hide the
     * keyboard first.
     */
    private void setClickListner() {
        mBinding.inputLocation.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLocation();
            }
        });
    }

    /**
     * Maps "F" and "M" codes or matching labels onto the display labels and shows any other valid
     * value unchanged; an invalid value becomes "Select". Example: "m" shows gender_arr[0], while
     * this.gender keeps "m".
     */
    private void setGender(String gender) {
        if (!SSOUtils.isValidString(gender)) {
            gender = "Select";
        }

        String[] gender_arr = getResources().getStringArray(R.array.gender_arr);
        if (gender.equalsIgnoreCase("F") || gender.equalsIgnoreCase(gender_arr[1])) {
            mBinding.inputSex.getEditText().setText(gender_arr[1]);
        } else if (gender.equalsIgnoreCase("M") || gender.equalsIgnoreCase(gender_arr[0])) {
            mBinding.inputSex.getEditText().setText(gender_arr[0]);
        } else {
            mBinding.inputSex.getEditText().setText(gender);
        }

        this.gender = gender;
        mBinding.inputSex.getEditText().setFocusable(false);
    }

    private void setListeners() {
        // Name Field Listener
        mBinding.inputName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so the button tracks the current name against the
                // baseline.
                enableSaveButton(isUserDataUpdated());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Location Edit Listener
        mBinding.inputLocation.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty location text always disables saving, whatever the other fields hold.
                if (!TextUtils.isEmpty(s))
                    enableSaveButton(isUserDataUpdated());
                else
                    enableSaveButton(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The picker fields are made non-focusable so that a tap opens a dialog instead of the
        // keyboard; the "others" path in changeLocation undoes this for the location field.
        mBinding.inputLocation.getEditText().setFocusable(false);
        mBinding.inputLocation.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(getActivity());
                changeLocation();
            }
        });

        mBinding.inputDate.getEditText().setFocusable(false);
        mBinding.inputDate.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(getActivity());
                changeDob();
            }
        });
        mBinding.inputSex.getEditText().setFocusable(false);
        mBinding.inputSex.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(getActivity());
                String[] gender_arr = getResources().getStringArray(R.array.gender_arr);
                changeGender(gender_arr);
            }
        });
        // These views go to onClick; only four ids have cases there, so a tap on the avatar does
        // nothing.
        mBinding.verifyChangeNumber.setOnClickListener(this);
        mBinding.imageUser.setOnClickListener(this);
        mBinding.buttonUpdate.setOnClickListener(this);
        mBinding.phoneNumber.setOnClickListener(this);
        mBinding.changePassword.setOnClickListener(this);
    }

    /**
     * Shows the user's city trimmed, or "Select" when there is none; that placeholder is non-empty
     * text, so the location watcher treats it as a value.
     */
    private void setLocation(String city) {
        if (SSOUtils.isValidString(city)) {
            mBinding.inputLocation.getEditText().setText(mUser.getCity().trim());
            mBinding.inputLocation.getEditText().setFocusable(false);
        } else {
            mBinding.inputLocation.getEditText().setText("Select");
            mBinding.inputLocation.getEditText().setFocusable(false);
        }
    }

    /**
     * Always writes the same four keys, so after the first call the map has exactly four entries.
     */
    private void setUserData(HashMap<String, String> mUserData) {
        mUserData.put(getString(R.string.tag_name), mBinding.inputName.getText());
        mUserData.put(getString(R.string.tag_gender), mBinding.inputSex.getText());
        mUserData.put(getString(R.string.tag_dob), mBinding.inputDate.getText());
        mUserData.put(getString(R.string.tag_city), mBinding.inputLocation.getText());
    }

    /**
     * Name edits are always logged as "Change"; for the other fields, "Add" is used when the
     * baseline value was not valid and "Change" otherwise, and fields emptied by updateSSOUser log
     * nothing.
     */
    private void updateAnalytics() {
        // Name
        if (!TextUtils.isEmpty(updatedName)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_name", "Name",
                    "Change");
        }
        // Sex
        if (!SSOUtils.isValidString(userDataOld.get(getString(R.string.tag_gender)))
                && !TextUtils.isEmpty(updatedSex)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_gender",
                    "Gender", "Add");
        } else if (!TextUtils.isEmpty(updatedSex)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_gender",
                    "Gender", "Change");
        }
        // City
        if (!SSOUtils.isValidString(userDataOld.get(getString(R.string.tag_city)))
                && !TextUtils.isEmpty(updatedCity)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_loc",
                    "Location", "Add_DropDown");
        } else if (!TextUtils.isEmpty(updatedCity)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_loc",
                    "Location", "Change_DropDown");
        }
        // DOB
        if (!SSOUtils.isValidString(userDataOld.get(getString(R.string.tag_dob)))
                && !TextUtils.isEmpty(updatedDOB)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_dob",
                    "DOB", "Add");
        } else if (!TextUtils.isEmpty(updatedDOB)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_dob",
                    "DOB", "Change");
        }
    }

    /**
     * Reads all four fields, lowercases the gender and normalizes the date text; a blank or
     * whitespace-only name shows errors and suppresses the request, but the change checks below
     * still run.
     */
    private void updateSSOUser() {

        updatedName = mBinding.inputName.getText();

        updatedSex = mBinding.inputSex.getText().toLowerCase();
        updatedDOB = Utils.formatDate(mBinding.inputDate.getText());
        updatedCity = mBinding.inputLocation.getText();
        boolean isUpdateUserCall = true;

        // Validate data before raising an API call
        if (TextUtils.isEmpty(updatedName) || updatedName.trim().length() <= 0) {
            mBinding.inputName.getEditText().setText("");
            mBinding.inputName.showError("Name can't be empty");
            MessageHelper.showSnackbar(mBinding.getRoot(),
                    "Enter valid name");
            isUpdateUserCall = false;

        }
        // Relies on userDataNew as last refreshed by isUserDataUpdated. Unchanged fields are sent
        // as empty strings. Example: if only the city changed, name, sex and DOB become "" and
        // only the new city is sent.
        if (!isDataUpdatedForKey(getResources().getString(R.string.tag_name)))
            updatedName = "";

        if (!isDataUpdatedForKey(getResources().getString(R.string.tag_gender)))
            updatedSex = "";

        if (!isDataUpdatedForKey(getResources().getString(R.string.tag_dob)))
            updatedDOB = "";

        // The city is also blanked when it is not a valid string, so an empty free-typed city is
        // never sent.
        if (!isDataUpdatedForKey(getResources().getString(R.string.tag_city))
                || !SSOUtils.isValidString(updatedCity))
            updatedCity = "";
        // In the save-button path the button was already disabled before this call, so after a
        // failed validation it stays disabled until a field edit re-enables it.
        if (isUpdateUserCall) {
            mBinding.buttonUpdate.startLoading();
            // Both outcomes stop the loading state and finish the activity after the delay; only
            // success logs analytics and refreshes the push tags.
            TOISSOUtils.updateUserDetail(getActivity(), updatedName, updatedCity, updatedDOB, updatedSex, new BaseSSOManager.OnSSORequestWithUser() {
                @Override
                public void onSuccess(User user) {
                    mBinding.buttonUpdate.stopLoading();
                    updateAnalytics();
                    UAirshipUtil.setLoggedInUserUATags();
                    hideProgressDialog();
                    MessageHelper.showSnackbar(mBinding.getRoot(), "Saved.");
                    finishActivity();
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                    String errorMsg = ssoResponse.getErrorMsg();
                    mBinding.buttonUpdate.stopLoading();
                    hideProgressDialog();
                    MessageHelper.showSnackbar(mBinding.getRoot(), errorMsg);
                    finishActivity();
                }
            });
        }
    }

    /**
     * Asks SSO to add the first unverified number again; only on success does it open the OTP
     * screen with that same number in the arguments.
     */
    private void verifyUnverifiedMobile() {
        TOISSOUtils.addUpdateMobile(getActivity(), mUser.getUnVerifiedMobileList().get(0), new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                Bundle extras = new Bundle();
                extras.putString("KEY_USER_MOBILE", mUser.getUnVerifiedMobileList().get(0));
                Fragment fragment = new UpdateMobileVerifyOtpFragment();
                fragment.setArguments(extras);
                FragmentActivityHelper.changeFragment(getActivity(), fragment, "FRAG_TAG_VERIFY_OTP", true, 0);
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                MessageHelper.showSnackbar(mBinding.getRoot(), ssoResponse.getErrorMsg());
            }
        });
    }

    /**
     * If dismiss throws, the reference is dropped so the next showProgressDialog creates a new
     * dialog.
     */
    protected void hideProgressDialog() {
        try {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    /**
     * The listeners are registered before the fetch is queued, so the text set by populateUserData
     * already reaches the watchers.
     */
    @Override
    protected void initUIFirstTime() {

        mBinding.inputSex.showExpander(true);
        mBinding.inputLocation.showExpander(true);
        mBinding.inputLocation.iconExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLocation();
            }
        });

        setListeners();
        checkAndSetUserData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_update:
                DeviceUtil.hideKeyboard(getActivity());//hide keyboard
                // Save only proceeds when the fields differ from the baseline; otherwise a prompt
                // asks for changes and no request is sent.
                boolean isChanged = isUserDataUpdated();
                if (isChanged) {
                    enableSaveButton(false);
                    updateSSOUser();
                } else {
                    MessageHelper.showSnackbar(v, "Please make some changes!");
                }
                break;

            case R.id.change_password:
                DeviceUtil.hideKeyboard(getActivity());//hide keyboard
                changePassword();
                break;
            case R.id.phone_number:
                // Acts only once the user is loaded and has no verified mobile, that is when the
                // placeholder or an unverified number is shown.
                if (mUser != null && TextUtils.isEmpty(mUser.getMobile())) {
                    DeviceUtil.hideKeyboard(getActivity());//hide keyboard
                    changeToAddUpdateNumberFragment(true);
                }
                break;
            case R.id.verify_change_number:

                DeviceUtil.hideKeyboard(getActivity());//hide keyboard
                // A verified number opens the change flow; otherwise verification of the first
                // unverified number starts.
                if (isVerifiedMobile) {
                    changeToAddUpdateNumberFragment(false);
                } else {
                    verifyUnverifiedMobile();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_info,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view each time the fragment resumes, not only when it is first
        // created.
        AnalyticsManager.getInstance().updateAnalytics("/sso/profile manager", false);
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        mActionBar.setTitle(getString(R.string.edit_profile));
    }

    /**
     * Does nothing while a dialog is already showing; any exception while creating it leaves
     * mProgressDialog null.
     */
    protected void showProgressDialog(String message) {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                return;
            mProgressDialog = ProgressDialog.show(getActivity(), "", message);
            mProgressDialog.setCancelable(true);
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }
}
