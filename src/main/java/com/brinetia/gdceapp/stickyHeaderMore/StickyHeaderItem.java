package com.brinetia.gdceapp.stickyHeaderMore;

import org.json.JSONObject;

/**
 * One row of a list grouped under sticky headers: the id of its group, the header text shown for
 * that group, and the row's own JSON.
 */
public final class StickyHeaderItem {
    public final long categoryId;
    public final String header;
    public final JSONObject object;

    public StickyHeaderItem(long categoryId, String header, JSONObject object) {
        this.categoryId = categoryId;
        this.header = header;
        this.object = object;
    }
}
