/*
 * Shows locales as radio buttons and lets the user pick the text-to-speech locale. The adapter
 * adds no items itself; its list is reached through getLocaleList. Binding a row checks it when
 * its locale equals the locale TTSManager currently holds. A click on a validated row moves the
 * selection, redraws the old and new rows and hands the locale to TTSManager. Rows that failed
 * validation are dimmed and ignore clicks.
 */
package com.sybezo.reader.app.features.tts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ThisViewHolder> {

    private final Context mContext;
    private final ArrayList<ValidatedLocale> mValidatedLocaleList = new ArrayList<>();
    /**
     * -1 means no row is checked; resetSelectPos returns it to -1, and onBindViewHolder sets it
     * again when a bound row matches the manager's locale.
     */
    private int mSelectPos = -1;

    public LanguageListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mValidatedLocaleList == null ? 0 : mValidatedLocaleList.size();
    }

    @SuppressWarnings("unused")
    public ArrayList<ValidatedLocale> getLocaleList() {
        return mValidatedLocaleList;
    }

    public void resetSelectPos() {
        mSelectPos = -1;
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, int position) {
        ValidatedLocale validatedLocale = mValidatedLocaleList.get(position);
        // Selection follows TTSManager rather than only clicks, so a locale set elsewhere, such as
        // the default chosen in fetchLocaleList, shows as checked once its row binds.
        if (TTSManager.getInstance().getLocale().equals(validatedLocale.getLocale())) {
            mSelectPos = position;
        }

        holder.radioButton.setChecked(position == mSelectPos);
        // Locales the engine reported as missing data or unsupported are drawn at half opacity,
        // matching the click handler that ignores them.
        if (validatedLocale.isValidated()) {
            holder.radioButton.setAlpha(1);
        } else {
            holder.radioButton.setAlpha(0.5f);
        }
        holder.radioButton.setText(validatedLocale.getLocale().getDisplayName());
    }

    @Override
    public ThisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_language_item, parent, false);
        return new ThisViewHolder(view);
    }

    class ThisViewHolder extends BaseViewHolder {
        private RadioButton radioButton;

        ThisViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
            //noinspection Convert2Lambda
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // getAdapterPosition can be NO_POSITION (-1) during layout changes; a negative
                    // pos is rejected here.
                    if (pos >= 0 && mValidatedLocaleList != null && mValidatedLocaleList.size() > pos) {
                        if (mValidatedLocaleList.get(pos).isValidated()) {
                            // Keep the previous index so both rows rebind, which unchecks the old
                            // one and checks the new one.
                            int oldSelectPos = mSelectPos;
                            mSelectPos = pos;
                            notifyItemChanged(oldSelectPos);
                            notifyItemChanged(mSelectPos);
                            // The manager keeps and persists this locale, so later binds match it
                            // and keep the row checked.
                            TTSManager.getInstance().setLocale(mValidatedLocaleList.get(mSelectPos).getLocale());
                        }
                    }
                }
            });
        }
    }
}
