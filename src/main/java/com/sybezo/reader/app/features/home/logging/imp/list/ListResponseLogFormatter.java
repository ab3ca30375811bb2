package com.sybezo.reader.app.features.home.logging.imp.list;

import com.library.basemodels.BusinessObject;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.app.features.home.logging.Formatter;
import com.sybezo.reader.model.NewsItems;

import io.reactivex.Observable;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\f\u0010\rJ\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u001d\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00040\t2\u0006\u0010\b\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\n\u0010\u000b\u00a8\u0006\u000e"}, d2 = {"Lcom/sybezo/reader/app/features/home/logging/imp/list/ListResponseLogFormatter;", "Lcom/sybezo/reader/app/features/home/logging/Formatter;", "Lcom/library/basemodels/BusinessObject;", "businessObject", "", "firstItemToString", "(Lcom/library/basemodels/BusinessObject;)Ljava/lang/String;", "Lcom/library/network/feed/FeedResponse;", "feedResponse", "Lio/reactivex/Observable;", "format", "(Lcom/library/network/feed/FeedResponse;)Lio/reactivex/Observable;", "<init>", "()V", "app_CityEditionRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class ListResponseLogFormatter implements Formatter {
    private final String firstItemToString(BusinessObject businessObject) {
        if (businessObject instanceof NewsItems) {
            NewsItems newsItems = (NewsItems) businessObject;
            if (!(newsItems.getArrlistItem() == null || newsItems.getArrlistItem().isEmpty())) {
                Intrinsics.checkExpressionValueIsNotNull(newsItems.getArrlistItem().get(0), "businessObject.arrlistItem[0]");
                return ListResponseLogFormatterKt.toLogString(newsItems.getArrlistItem().get(0));
            }
        }
        return "null";
    }

    @Override
    public Observable<String> format(FeedResponse feedResponse) {
        Intrinsics.checkParameterIsNotNull(feedResponse, "feedResponse");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Response for request ");
        stringBuilder.append(feedResponse.getRequestTag());
        stringBuilder.append('\n');
        stringBuilder.append(" ");
        stringBuilder.append("first item :");
        BusinessObject businessObj = feedResponse.getBusinessObj();
        Intrinsics.checkExpressionValueIsNotNull(businessObj, "feedResponse.businessObj");
        stringBuilder.append(firstItemToString(businessObj));
        stringBuilder.append('\n');
        stringBuilder.append(" ");
        stringBuilder.append("headers : ");
        Response httpResponse = feedResponse.getHttpResponse();
        stringBuilder.append(httpResponse != null ? httpResponse.headers() : null);
        Observable<String> just = Observable.just(stringBuilder.toString());
        Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(\"Respons…ttpResponse?.headers()}\")");
        return just;
    }
}
