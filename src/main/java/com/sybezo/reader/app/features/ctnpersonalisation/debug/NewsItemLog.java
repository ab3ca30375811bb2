/*
 * Snapshot of a news item's id, domain, template and update time, plus the time it was logged,
 * which FeedCompareWorker serializes to JSON with Gson.
 */
package com.sybezo.reader.app.features.ctnpersonalisation.debug;

import com.sybezo.reader.model.NewsItems;

import java.util.Date;

class NewsItemLog {

    String id;
    String domain;
    String template;
    String upd;
    String logTime;

    public NewsItemLog(NewsItems.NewsItem item) {
        this.id = item.getId();
        this.domain = item.getDomain();
        this.template = item.getTemplate();
        this.upd = item.getUpdateTime();
        this.logTime = new Date().toString();
    }
}
