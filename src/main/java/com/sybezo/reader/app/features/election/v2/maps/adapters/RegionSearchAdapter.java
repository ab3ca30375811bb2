/*
 * Lists search results as a mix of header rows and clickable main rows, with the row type taken
 * from each SearchItem's getType(). Main rows colour every case-insensitive occurrence of the
 * query in black. Each main row stores its SearchItem as the item view's tag, and the holder's
 * click handler passes that tag to OnItemClickedListener. setData only swaps the list and query
 * without notifying the adapter, so the caller has to trigger a refresh, and since mData starts
 * null, setData must run before the list is first laid out.
 */
package com.sybezo.reader.app.features.election.v2.maps.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.election.v2.maps.dialogs.SearchDialog.SearchItem;
import com.mellabex.R;

import java.util.ArrayList;

public class RegionSearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private ArrayList<SearchItem> mData;
    private OnItemClickedListener itemClickListener;
    /**
     * Query text to highlight; it must be non-null whenever a main row is bound, since isEmpty is
     * called on it.
     */
    private String mQueryText;

    public RegionSearchAdapter(Context mContext, OnItemClickedListener listener) {
        this.mContext = mContext;
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    public void setData(ArrayList<SearchItem> data, String query) {
        mData = data;
        mQueryText = query;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SearchItem item = mData.get(position);

        if(holder instanceof MainItemViewHolder)
        {
            // The tag is refreshed on every bind so the click handler, which was registered once
            // at creation, reports the row's current item.
            holder.itemView.setTag(item);
            MainItemViewHolder mainItemViewHolder = (MainItemViewHolder) holder;
            String mainItem = item.getTitle();
            SpannableString spannableString = new SpannableString(mainItem);
            if (!mQueryText.isEmpty()) {
                // Matching runs on lower-cased copies while spans go onto the original title at
                // the same indices.
                String formattedMainItem = mainItem.toLowerCase();
                String formattedQuery = mQueryText.toLowerCase();
                // The loop finds each match with indexOf and then steps one past its start, so
                // overlapping matches are found too. Example: with the title "Ab Cab" and the
                // query "ab", the bound is 6 - 2 = 4; the first search finds 0 and spans 0–2, the
                // next search from 1 finds 4 and spans 4–6, and then sifted becomes 5, which
                // exceeds 4 and ends the loop.
                for (int sifted = 0, next = 0; sifted >= 0 && sifted <= formattedMainItem.length() - formattedQuery.length(); sifted++) {
                    next = formattedMainItem.indexOf(formattedQuery, sifted);

                    // When no match remains past sifted, the loop ends at once.
                    if (next >= 0) {
                        sifted = next;
                    } else {
                        break;
                    }

                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), sifted, sifted
                            + formattedQuery.length(), 0);
                }
            }

            mainItemViewHolder.tvMainItem.setText(spannableString);
        }

        if(holder instanceof HeaderViewHolder)
        {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Header rows get no tag or click handler, so they cannot be selected.
            headerViewHolder.tvHeader.setText(item.getTitle());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BaseViewHolder holder = null;

        // view type 0 is a main item, anything else a header
        if(viewType == 0)
        {
            // Inflated without a parent, so the LayoutManager supplies default layout params.
            View view = layoutInflater.inflate(com.mum.reader.R.layout.election_search_list_item_main, null, false);
            holder =  new MainItemViewHolder(view, itemClickListener);
        }else
        {
            View view = layoutInflater.inflate(com.mum.reader.R.layout.election_search_list_item_header, null, false);
            holder = new HeaderViewHolder(view);
        }

        return holder;
    }

    public static class HeaderViewHolder extends BaseViewHolder
    {
        public TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's root is the TextView itself, so the item view is cast directly.
            tvHeader = (TextView) itemView;
        }
    }

    public static class MainItemViewHolder extends BaseViewHolder implements View.OnClickListener
    {
        public TextView tvMainItem;

        private OnItemClickedListener itemClickListener;
        public MainItemViewHolder(View itemView, OnItemClickedListener listener) {
            super(itemView);
            itemClickListener = listener;
            tvMainItem = itemView.findViewById(com.mum.reader.R.id.tv_search_list_item_main);
            // The holder is its own click listener and is registered once per holder, not per
            // bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener != null)
            {
                // The cast relies on onBindViewHolder having stored a SearchItem as this view's
                // tag.
                itemClickListener.onItemClicked((SearchItem) v.getTag());
            }
        }
    }

    public interface  OnItemClickedListener
    {
        void onItemClicked(SearchItem item);
    }
}
