package com.sybezo.reader.app.features.home.logging.imp.list;

import com.sybezo.reader.model.NewsItems;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\u001a\u0013\u0010\u0002\u001a\u00020\u0001*\u00020\0H\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004"}, d2 = {"Lcom/sybezo/reader/model/NewsItems$NewsItem;", "", "toLogString", "(Lcom/sybezo/reader/model/NewsItems$NewsItem;)Ljava/lang/String;", "app_CityEditionRelease"}, k = 2, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class ListResponseLogFormatterKt {
    static final String toLogString(NewsItems.NewsItem newsItem) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{id=");
        stringBuilder.append(newsItem.getId());
        stringBuilder.append(",template=");
        stringBuilder.append(newsItem.getTemplate());
        stringBuilder.append(",domain=");
        stringBuilder.append(newsItem.getDomain());
        stringBuilder.append(",headline=");
        stringBuilder.append(newsItem.getHeadLine());
        stringBuilder.append(",upd=");
        stringBuilder.append(newsItem.getUpdateTime());
        stringBuilder.append(",dateline=");
        stringBuilder.append(newsItem.getDateLine());
        stringBuilder.append(",lpt=");
        stringBuilder.append(newsItem.getLastModifiedTime());
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
