/*
 * Keeps the user's choice of which network types may download images, as a comma-separated list of
 * network-type labels. The choice is edited in the static currentValue, then persisted under the
 * "IMAGE_DOWNLOAD_STATUS" preference, mirrored as "ImagesOn" push tags, and turned into a list of
 * connection types. showNetworkSettingDialog loads the saved value into currentValue, each
 * checkbox tap toggles one label through changeImageDownloadStatus, and the OK button writes the
 * result. showNetworkDialog offers shortcuts that overwrite currentValue directly before saving.
 * Both dialogs share the static dismiss listener.
 */
package com.sybezo.reader.app.features.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.library.constants.Enums;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.gartevo.helper.UrbanAirshipHelper;

import java.util.ArrayList;
import java.util.Set;

public class ImageStatusHandler {
    /**
     * The working copy edited by the dialogs; it holds unsaved edits until setImageDownloadStatus
     * writes it.
     */
    private static String currentValue = "";
    private static String[] NETWORK_TYPES = NetworkUtil.getNetworkTypes(true);
    private static ArrayList<Enums.ConnectionType> mConType;
    private static boolean is2gEnable = false;
    private static OnDialogDismiss mOnDialogDismiss;

    /**
     * Toggles one label in currentValue: it is removed if present and appended otherwise. The
     * removal tries "label," first, then ",label", then the bare label, so the comma list stays
     * well formed. Example: toggling "4G/3G" in "4G/3G,2G" removes "4G/3G," and leaves "2G".
     * Toggling "2G" in the same string removes ",2G" and leaves "4G/3G".
     */
    private static void changeImageDownloadStatus(String networkType) {
        if (!TextUtils.isEmpty(currentValue)) {
            if (currentValue.contains(networkType)) {
                String withTrailingComma = networkType + ",";
                String withLeadingComma = "," + networkType;
                if (currentValue.contains(withTrailingComma)) {
                    currentValue = currentValue.replace(withTrailingComma, "");
                } else if (currentValue.contains(withLeadingComma)) {
                    currentValue = currentValue.replace(withLeadingComma, "");
                } else if (currentValue.contains(networkType)) {
                    currentValue = currentValue.replace(networkType, "");
                }
            } else {
                currentValue = currentValue + "," + networkType;
            }
        } else {
            currentValue = networkType;
        }
        // This only sets the flag when "2G" is present; nothing in this method clears it.
        if (currentValue.contains("2G")) {
            is2gEnable = true;
        }
    }

    /**
     * Reads the saved list. A value with a bare "3G" and no "4G/3G" is rewritten to use "4G/3G". A
     * preference that was never written falls back to the first two network types. The
     * "no_settings" marker means the user chose none, and it comes back as "".
     */
    private static String getImageDownloadStatus() {
        String value = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(), "IMAGE_DOWNLOAD_STATUS");
        if (!value.contains("4G/3G")) {
            if (value.contains("3G")) {
                value = value.replace("3G", "4G/3G");
            }
        }
        if (TextUtils.isEmpty(value)) {
            value = NETWORK_TYPES[0] + "," + NETWORK_TYPES[1];
        } else if (value.equalsIgnoreCase("no_settings")) {
            value = "";
        }
        return value;
    }

    private static int getThemeResId() {
        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme)

        {
            return R.style.font_picker_dark;
        } else {
            return R.style.font_picker_default;
        }
    }

    /**
     * Images are downloaded only when the current network class label appears in the saved list;
     * an empty list, from "no_settings", means never.
     */
    public static boolean isImageToBeDownloaded() {
        String networkType = NetworkUtil.getNetworkClass(TOIApplication.getAppContext(), true);
        String value = getImageDownloadStatus();
        return !TextUtils.isEmpty(value) && value.contains(networkType);
    }

    /**
     * Maps the saved labels to connection types by position: index 0 is WIFI, 1 is H_SPEED and 2
     * is L_SPEED. The result replaces mConType.
     */
    private static void setBandWitdth() {
        String value = getImageDownloadStatus();
        ArrayList<Enums.ConnectionType> conType = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            if (value.contains(NETWORK_TYPES[0])) {
                conType.add(Enums.ConnectionType.WIFI);
            }
            if (value.contains(NETWORK_TYPES[1])) {
                conType.add(Enums.ConnectionType.H_SPEED);
            }
            if (value.contains(NETWORK_TYPES[2])) {
                conType.add(Enums.ConnectionType.L_SPEED);
            }
        }
        mConType = conType;
    }

    private static void setImageDownloadStatus() {
        Log.d("Image", "" + currentValue);
        // The "no_settings" marker keeps "none chosen" apart from a preference that was never
        // written, which getImageDownloadStatus would otherwise turn into the two-type default.
        if (TextUtils.isEmpty(currentValue)) {
            currentValue = "no_settings";
        }
        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(),"IMAGE_DOWNLOAD_STATUS", currentValue);
        Set<String> tags = UrbanAirshipHelper.getTags();

        // Each network type gets its "ImagesOn" tag added or removed so the push tags match the
        // saved list.
        for (String netwrkType : NETWORK_TYPES) {
            if (currentValue.contains(netwrkType)) {
                tags.add("ImagesOn" + netwrkType);
            } else {
                tags.remove("ImagesOn" + netwrkType);
            }
        }
        UrbanAirshipHelper.setTags(tags);
        // mConType is rebuilt from the preference just written.
        setBandWitdth();
    }

    public static void showNetworkDialog(final Context context, OnDialogDismiss onDialogDismiss) {
        // The listener stays set after this dialog closes, so the settings dialog opened from
        // option 2 still reports to it.
        mOnDialogDismiss=onDialogDismiss;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, ImageStatusHandler.getThemeResId());
        builder.setTitle(MasterFeedConstants.IMAGE_DOWNLOADER_NETWORK_DIALOG_TITLE).setCancelable(true);
        String[] items = new String[]{"Current article only", "All articles", "Change settings"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 0:
                        // Option 0 saves an empty list, stored as "no_settings", and reports true
                        // to the listener.
                        ImageStatusHandler.currentValue = "";
                        ImageStatusHandler.setImageDownloadStatus();
                        if (ImageStatusHandler.mOnDialogDismiss != null)
                            ImageStatusHandler.mOnDialogDismiss.OnDialogDismissed(true);
                        return;
                    case 1:
                        // Option 1 enables the first three network types. The listener is called
                        // before the value is saved.
                        ImageStatusHandler.currentValue = ImageStatusHandler.NETWORK_TYPES[0] + "," + ImageStatusHandler.NETWORK_TYPES[1] + "," + ImageStatusHandler.NETWORK_TYPES[2];
                        if (ImageStatusHandler.mOnDialogDismiss != null)
                            ImageStatusHandler.mOnDialogDismiss.OnDialogDismissed(false);
                        ImageStatusHandler.setImageDownloadStatus();
                        return;
                    case 2:
                        // Option 2 opens the checkbox dialog with no 2G listener; its OK or Cancel
                        // reports to the stored dismiss listener.
                        ImageStatusHandler.showNetworkSettingDialog(context,null);
                        return;
                    default:
                        return;
                }
            }
        });
        builder.show();
    }

    public static void showNetworkSettingDialog(final Context context, final OnGtmTwoGStatusListenner listener) {

        // There are four slots, filled from NETWORK_TYPES by index, so each label in the saved
        // list starts out checked.
        boolean[] checkedArray = new boolean[]{false, false, false, false};
        // Reloads from preferences, so edits left in currentValue by a cancelled dialog are
        // dropped here.
        currentValue = ImageStatusHandler.getImageDownloadStatus();
        if (!TextUtils.isEmpty(currentValue)) {
            for (int i = 0; i < NETWORK_TYPES.length; i++) {
                if (currentValue.contains(NETWORK_TYPES[i])) {
                    checkedArray[i] = true;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getThemeResId());
        builder.setCancelable(true);
        builder.setTitle(TOIApplication.getInstance().getApplicationContext().getString(R.string.lbl_download_image))
                .setMultiChoiceItems(NETWORK_TYPES, checkedArray, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int pos, boolean checked) {
                        // The item at index 3 can be ticked but is never toggled into
                        // currentValue.
                        if (pos != 3) {
                            ImageStatusHandler.changeImageDownloadStatus(ImageStatusHandler.NETWORK_TYPES[pos]);
                        }
                    }
                }).setPositiveButton(context.getResources().getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only OK persists the toggles; is2gEnable and currentValue are then passed to the
                // listener.
                ImageStatusHandler.setImageDownloadStatus();
                if (listener != null) {
                    listener.onTwoGClick(is2gEnable, currentValue);
                }
                if (ImageStatusHandler.mOnDialogDismiss != null)
                    ImageStatusHandler.mOnDialogDismiss.OnDialogDismissed(false);
                dialog.dismiss();
            }
        }).setNegativeButton(context.getResources().getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ImageStatusHandler.mOnDialogDismiss != null) {
                    ImageStatusHandler.mOnDialogDismiss.OnDialogDismissed(true);
                    // Cancel clears the stored listener after notifying it, whereas OK keeps it.
                    mOnDialogDismiss=null;
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Callers pass true for the current-article-only choice and for Cancel, and false for the
     * other choices.
     */
    public interface OnDialogDismiss {
        public void OnDialogDismissed(boolean isPositive);
    }

    public interface OnGtmTwoGStatusListenner {
        public void onTwoGClick(boolean isChecked, String netowrkType);
    }

}
