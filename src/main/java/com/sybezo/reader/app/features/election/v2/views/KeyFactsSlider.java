/*
 * Binds an election item by fetching its URL through FeedManager and parsing the result into a
 * KeyFactsModelList. On success it fills a vertical list with one "keyFactsItem" view per fact and
 * shows a button that opens KeyFactsDialog with the same list. The holder records the URL it is
 * bound to, so a response that arrives after the holder has been recycled for another item is
 * ignored. The button and stored list are reset at the start of every bind, and only an accepted
 * response brings them back.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.election.v2.controller.ElectionTemplateUtil;
import com.sybezo.reader.app.features.election.v2.dialogs.KeyFactsDialog;
import com.sybezo.reader.app.features.election.v2.model.ElectionItems;
import com.sybezo.reader.app.features.election.v2.model.KeyFactsModelList;

import java.util.ArrayList;

public class KeyFactsSlider extends BaseItemView {

    public KeyFactsSlider(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, Object obj, boolean isScrolling) {
        super.onBindViewHolder(vh, obj, isScrolling);
        ElectionItems.ElectionItem electionItem = (ElectionItems.ElectionItem) obj;
        SliderViewHolder viewHolder = (SliderViewHolder) vh;
        fetchData(viewHolder, electionItem.getUrl());
    }

    private void fetchData(SliderViewHolder viewHolder, String url) {

        // The button stays hidden until the response for this URL arrives.
        viewHolder.keyFact.setVisibility(View.GONE);
        // The list is cleared together with the button so stale facts from an earlier item can't
        // reach the dialog.
        viewHolder.keyFactModelList = null;
        // boundUrl is set before the request is sent, so the callback can compare against the
        // latest bind.
        viewHolder.boundUrl = url;
        ElectionTemplateUtil electionTemplateUtil = new ElectionTemplateUtil(mContext);
        // This list and the template util are captured by the callback and filled only when a
        // response is accepted.
        ArrayList<AdapterParams> rawWidgetData = new ArrayList<>();
        // With a null or empty URL, no request is sent and the button stays hidden.
        if (!TextUtils.isEmpty(url)) {
            FeedParams.GetParamBuilder getRequestBuilder = new FeedParams.GetParamBuilder(url, result -> {
                FeedResponse response = (FeedResponse) result;
                Log.d("ElectionFeed", "KeyFactsSlider, fetchData, onDataProcessed, from cache : " + response.isDataFromCache() + ", success : " + (response != null ? response.hasSucceeded() : false));
                // A response is used only if it is still current, succeeded and has a parsed body.
                // Example: a holder bound to URL A and then to URL B ignores A's late response,
                // because A no longer equals boundUrl B.
                if (url.equals(viewHolder.boundUrl) && response.hasSucceeded() && response.getBusinessObj() != null) {
                    viewHolder.tvLabel.setText("Key Facts");
                    // The cast holds because the request below asks for the JSON to be parsed as
                    // KeyFactsModelList.
                    viewHolder.keyFactModelList = (KeyFactsModelList) response.getBusinessObj();
                    for (KeyFactsModelList.KeyFactModel data : viewHolder.keyFactModelList.getKeyFactModels()) {
                        AdapterParams item = new AdapterParams(data, electionTemplateUtil.getItemViewByTemplate("keyFactsItem", ""));
                        rawWidgetData.add(item);
                    }
                    viewHolder.multiItemRecycleAdapter.setAdapterParams(rawWidgetData);
                    viewHolder.mRecyclerViewHorizontal.setAdapter(viewHolder.multiItemRecycleAdapter);
                    viewHolder.keyFact.setVisibility(View.VISIBLE);
                }
            }).setModelClassForJson(KeyFactsModelList.class);
            Log.d("ElectionFeed", "KeyFactsSlider, fetchData, url : " + url);
            FeedManager.getInstance().executeRequest(getRequestBuilder.build());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        SliderViewHolder viewHolder;
        View convertView = mInflater.inflate(R.layout.vertical_row_list_view, parent, false);
        viewHolder = new SliderViewHolder(convertView);
        return viewHolder;
    }

    protected class SliderViewHolder extends RecyclerView.ViewHolder {

        TextView tvLabel;
        RecyclerView mRecyclerViewHorizontal;
        FilterableAdapter multiItemRecycleAdapter = new FilterableAdapter();
        ImageButton keyFact;
        KeyFactsModelList keyFactModelList;
        String boundUrl;

        SliderViewHolder(View convertView) {
            super(convertView);
            tvLabel = convertView.findViewById(R.id.tv_label);
            mRecyclerViewHorizontal = convertView.findViewById(R.id.rv_horizontal);
            keyFact = convertView.findViewById(R.id.key_facts);
            // The dialog reads keyFactModelList at click time, so it shows the facts from the most
            // recently accepted response.
            keyFact.setOnClickListener(view -> {
                KeyFactsDialog keyFactsDialog = new KeyFactsDialog(mContext, keyFactModelList);
                keyFactsDialog.show();
            });
            // The layout manager is set once per holder, not per bind, and lists facts vertically.
            mRecyclerViewHorizontal.setLayoutManager(
                    new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        }
    }
}
