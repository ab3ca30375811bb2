/*
 * A single static helper that opens the article screen for an item together with its collection.
 * It hands both to ShowPageExtraManager and uses the item's section name as the action bar title.
 */
package com.sybezo.reader.app.common.controller;

import android.content.Context;
import android.content.Intent;

import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.NewsItems;

public class ModuleController {


    /**
     * Unlike DetailLauncher's article path, it checks for no id and sets no launch flags. The item
     * must be non-null.
     */
    public static void launchPhotoStory(Context context,NewsItems.NewsItem item){
        Intent mIntent = new Intent(context, ShowPageActivity.class);
        ExtraHolder extraHolder = new ExtraHolder()
                .putExtra("NewsItem", item)
                .putExtra("newsitems", item.getNewsCollection());
        mIntent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(extraHolder));
        mIntent.putExtra("ActionBarName", item.getSectionName());
        context.startActivity(mIntent);
    }
}
