/*
 * Lets the user choose a video resolution from a list, saves the choice in the "video_quality"
 * preference, and maps the saved value back to a position in the list. chooseResolution shows a
 * single-choice dialog with that position preselected. Picking an item saves its label and calls
 * each registered listener with true. Every dismissal, including the one after a pick, calls them
 * with false. getCurrentVideoPlayItem uses the same position lookup to return the URL and label to
 * play.
 */
package com.sybezo.reader.app.features.detail.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.detail.interfaces.OnResolutionChangeListerner;
import com.sybezo.reader.app.features.detail.model.VideoQualityItem;
import com.sybezo.reader.model.VideoResolutionItem;

import java.util.ArrayList;

/**
 * Shows the video resolution chooser dialog and notifies listeners about the choice.
 */

public class VideoResolutionManager {
   
    private Context mContext;
    private ArrayList<VideoResolutionItem> mResolutionItems;

    /**
     * Created on the first registration and null until then; each notification loop checks for
     * null first.
     */
    private ArrayList<OnResolutionChangeListerner> mResolutionChangeListener;
    /**
     * Compared case-insensitively, and treated as numeric value 0 when resolutions are compared.
     */
    final String VIDEO_QUALITY_AUTO = "Auto";

    public VideoResolutionManager(Context context,
                                  ArrayList<VideoResolutionItem> resolutionItemArrayList) {
        mContext = context;
        mResolutionItems = resolutionItemArrayList;

    }


    /**
     * current video quality from saved preference.
     *
     * @return position of the current media resolution
     */

    private int getCurrentQualityPos() {
        // Stays 0 when the list is empty or no item qualifies, so the first item is the default.
        int mPosition = 0;

        if (mResolutionItems != null && mResolutionItems.size() > 0) {

            int selectedValue, currentValue;
            String current = getCurrentResolution();
            try {
                if (!VIDEO_QUALITY_AUTO.equalsIgnoreCase(current)) {
                    // Drops the last character and parses the rest, so a label like "720p" becomes
                    // 720.
                    selectedValue = Integer.parseInt(current.substring(0, (current.length() - 1)));
                } else {
                    selectedValue = 0;
                }
            } catch (Exception e) {
                // Any value that fails to parse counts as 0, the same as Auto. This includes a
                // one-character or empty label, or a null label.
                selectedValue = 0;

            }

            currentValue = selectedValue;


            for (int i = 0; i < mResolutionItems.size(); i++) {
                //Keep the last item whose resolution does not exceed the saved one
                int selectedCompareValue;
                String compareItem = mResolutionItems.get(i).getRes();
                try {
                    if (!VIDEO_QUALITY_AUTO.equalsIgnoreCase(compareItem)) {
                        selectedCompareValue = Integer.parseInt(compareItem.substring(0, (compareItem.length() - 1)));
                    } else {
                        selectedCompareValue = 0;
                    }
                } catch (Exception e) {
                    selectedCompareValue = 0;
                }

                // With items [Auto, 240p, 480p, 720p] and 480p saved, indexes 0, 1 and 2 qualify,
                // so 2 is returned. With Auto saved, only index 0 qualifies, so the result is the
                // same as when nothing qualifies.
                if (selectedCompareValue <= currentValue) {
                    mPosition = i;
                }
            }
        }

        return mPosition;
    }

    /**
     * Return the saved resolution, or Auto when none is saved
     *
     * @return resolution.
     */

    private String getCurrentResolution() {
        // A missing or empty preference becomes Auto, so the position lookup never parses an empty
        // string.
        String current = TOISharedPreferenceUtil.getStringPrefrences(mContext, "video_quality");
        if (TextUtils.isEmpty(current)) {
            current = VIDEO_QUALITY_AUTO;
            return current;
        }
        return current;
    }


    /**
     * Init method to be called for initializing and showing diloge from activity
     */
    public void chooseResolution() {
        // Shows a toast and no dialog when there is nothing to choose from.
        if (mResolutionItems == null || mResolutionItems.size() < 1) {
            Toast.makeText(mContext, "Data not loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        int mLength = mResolutionItems.size();

        // The dialog shows each item's resolution label in list order, so a click index maps
        // directly back to mResolutionItems.
        String[] items = new String[mLength];

        for (int i = 0; i < mLength; i++) {
            items[i] = mResolutionItems.get(i).getRes();
        }
      
        Dialog mResolutionDialog;


        TypedValue typedValue = new TypedValue();
        // The theme attribute is resolved, and its data value is passed as the dialog's theme.
        mContext.getTheme().resolveAttribute(R.attr.dialog_light, typedValue, true);
        
        mResolutionDialog = new AlertDialog.Builder(mContext, typedValue.data)
        		.setTitle(mContext.getResources().getString(R.string.text_video_resolution_theme_new))
                .setSingleChoiceItems(items, getCurrentQualityPos(), new DialogInterface.OnClickListener() {
                    @Override
                public void onClick(DialogInterface dialog, int item) {

                                      
                        // Saves the label rather than the index, so a later list with different
                        // entries maps it back by numeric value in getCurrentQualityPos.
                        TOISharedPreferenceUtil.writeToPrefrences(mContext, "video_quality", mResolutionItems.get(item).getRes());

                        dialog.dismiss();
                        // Listeners also get false from the dismiss listener, because dismiss()
                        // was called just above.
                        if (mResolutionChangeListener != null) {
                            for (int i = 0; i < mResolutionChangeListener.size(); i++) {
                                mResolutionChangeListener.get(i).onResolutionChange(true);
                            }
                        }
                    }

                })
                .setPositiveButton(mContext.getResources().getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();


        // Runs on every dismissal, whether from a pick, the button or any other route, so
        // listeners always hear false when the dialog closes.
        mResolutionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
               
                if (mResolutionChangeListener != null) {
                    for (int i = 0; i < mResolutionChangeListener.size(); i++) {
                        mResolutionChangeListener.get(i).onResolutionChange(false);
                    }
                 

                }
            }
        });


        mResolutionDialog.show();


    }


    /**
     * This method returns video resolution item corresponding to current selected item.
     *
     * @return VideoQualityItem{@link VideoQualityItem} for the resolution chosen in settings.
     */

    public VideoQualityItem getCurrentVideoPlayItem() {
        // When there is no list, the returned item is empty and has no URL or resolution set.
        VideoQualityItem currentVideoItem = new VideoQualityItem();
        if (mResolutionItems != null && mResolutionItems.size() > 0) {
            int currentQualityPos = getCurrentQualityPos();
            currentVideoItem.setUrl(mResolutionItems.get(currentQualityPos).getUrl());
            currentVideoItem.setResolution(mResolutionItems.get(currentQualityPos).getRes());
        }
        return currentVideoItem;
    }


    /**
     * There is no duplicate check, so a listener added twice is notified twice.
     */
    public void registerResolutionChangeListener(OnResolutionChangeListerner listener) {
        if (mResolutionChangeListener == null) {
            mResolutionChangeListener = new ArrayList<>();
        }
        mResolutionChangeListener.add(listener);
    }

}
