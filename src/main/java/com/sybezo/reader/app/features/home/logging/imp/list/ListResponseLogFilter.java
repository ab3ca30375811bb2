package com.sybezo.reader.app.features.home.logging.imp.list;

import com.library.basemodels.BusinessObject;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.app.features.home.logging.Filter;
import com.sybezo.reader.model.NewsItems;

import io.reactivex.Observable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u00142\u00020\u0001:\u0001\u0014B\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0019\u0010\t\u001a\u00020\u00042\b\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0002\u00a2\u0006\u0004\b\t\u0010\nJ\u0019\u0010\f\u001a\u00020\u00042\b\u0010\u000b\u001a\u0004\u0018\u00010\u0007H\u0002\u00a2\u0006\u0004\b\f\u0010\nJ\u001d\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00040\u000f2\u0006\u0010\u000e\u001a\u00020\rH\u0016\u00a2\u0006\u0004\b\u0010\u0010\u0011\u00a8\u0006\u0015"}, d2 = {"Lcom/sybezo/reader/app/features/home/logging/imp/list/ListResponseLogFilter;", "Lcom/sybezo/reader/app/features/home/logging/Filter;", "Lcom/library/basemodels/BusinessObject;", "businessObj", "", "hasInvalidFirstItem", "(Lcom/library/basemodels/BusinessObject;)Z", "Ljava/util/Date;", "expiry", "isInvalidExpiry", "(Ljava/util/Date;)Z", "lastModified", "isInvalidLastModified", "Lcom/library/network/feed/FeedResponse;", "feedResponse", "Lio/reactivex/Observable;", "perform", "(Lcom/library/network/feed/FeedResponse;)Lio/reactivex/Observable;", "<init>", "()V", "Companion", "app_CityEditionRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class ListResponseLogFilter implements Filter {
    public static final int EXPIRES_HEADER_DAYS_CAP = 1;
    public static final int FIRST_ITEM_UPD_DAYS_CAP = 2;
    public static final int LAST_MODIFIED_HEADER_DAYS_CAP = 3;
    public static final Companion Companion = new Companion(null);

    private final boolean hasInvalidFirstItem(BusinessObject businessObject) {
        if (businessObject instanceof NewsItems) {
            NewsItems newsItems = (NewsItems) businessObject;
            if (!(newsItems.getArrlistItem() == null || newsItems.getArrlistItem().isEmpty())) {
                Intrinsics.checkExpressionValueIsNotNull(newsItems.getArrlistItem().get(0), "businessObj.arrlistItem[0]");
                CharSequence updateTime = newsItems.getArrlistItem().get(0).getUpdateTime();
                // Falls back to the dateline when the first item has no update time
                String dateLine = updateTime == null || updateTime.length() == 0 ? newsItems.getArrlistItem().get(0).getDateLine() : newsItems.getArrlistItem().get(0).getUpdateTime();
                Intrinsics.checkExpressionValueIsNotNull(dateLine, "(if (businessObj.arrlist…rrlistItem[0].updateTime)");
                Long longOrNull = StringsKt.toLongOrNull(dateLine);
                if (longOrNull != null) {
                    return new Date(longOrNull.longValue()).before(new Date(new Date().getTime() - TimeUnit.DAYS.toMillis(FIRST_ITEM_UPD_DAYS_CAP)));
                }
            }
        }
        return false;
    }

    private final boolean isInvalidExpiry(Date date) {
        if (date != null) {
            return date.before(new Date(new Date().getTime() - TimeUnit.DAYS.toMillis(EXPIRES_HEADER_DAYS_CAP)));
        }
        return false;
    }

    private final boolean isInvalidLastModified(Date date) {
        if (date != null) {
            return date.before(new Date(new Date().getTime() - TimeUnit.DAYS.toMillis(LAST_MODIFIED_HEADER_DAYS_CAP)));
        }
        return false;
    }

    @Override
    public Observable<Boolean> perform(FeedResponse feedResponse) {
        Intrinsics.checkParameterIsNotNull(feedResponse, "feedResponse");
        Boolean isDataFromCache = feedResponse.isDataFromCache();
        Intrinsics.checkExpressionValueIsNotNull(isDataFromCache, "feedResponse.isDataFromCache");
        if (!isDataFromCache && feedResponse.getHttpResponse() != null) {
            Headers headers = feedResponse.getHttpResponse().headers();
            Observable<Boolean> just = Observable.just(Boolean.valueOf(isInvalidExpiry(headers.getDate("expires")) || isInvalidLastModified(headers.getDate("last-modified")) || hasInvalidFirstItem(feedResponse.getBusinessObj())));
            Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(isInvali\u2026eedResponse.businessObj))");
            return just;
        }
        Observable<Boolean> just = Observable.just(Boolean.FALSE);
        Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(false)");
        return just;
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0007\b\u0086\u0003\u0018\0B\t\b\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007R\u0016\u0010\u0002\u001a\u00020\u00018\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0002\u0010\u0003R\u0016\u0010\u0004\u001a\u00020\u00018\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0003R\u0016\u0010\u0005\u001a\u00020\u00018\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\u0003\u00a8\u0006\b"}, d2 = {"Lcom/sybezo/reader/app/features/home/logging/imp/list/ListResponseLogFilter$Companion;", "", "EXPIRES_HEADER_DAYS_CAP", "I", "FIRST_ITEM_UPD_DAYS_CAP", "LAST_MODIFIED_HEADER_DAYS_CAP", "<init>", "()V", "app_CityEditionRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
