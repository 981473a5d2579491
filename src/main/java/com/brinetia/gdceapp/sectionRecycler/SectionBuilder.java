package com.brinetia.gdceapp.sectionRecycler;

import com.brinetia.gdceapp.R;

/**
 * The setters apply fixed layouts instead of taking ids. All flags start false and the other
 * layouts start null.
 */
public final class SectionBuilder {

    boolean loadable = false;
    boolean swipeable = false;
    boolean refreshable = false;
    boolean paged = false;
    boolean collapsible = false;

    boolean footerSticky = false;

    Integer emptyLayout = null;
    Integer failedLayout = null;
    Integer loadingLayout = null;
    Integer itemLayout = null;
    Integer headerLayout = null;
    Integer footerLayout = null;

    private SectionBuilder() {

    }

    /**
     * The byte only tells this package-visible constructor apart from the private one, and its
     * value is ignored.
     */
    SectionBuilder(byte marker) {
        this();
    }

    public final SectionBuilder setItemLayout() {
        this.itemLayout = com.brinetia.gdceapp.R.layout.section_ex1_item;
        return this;
    }

    public final SectionBuilder setHeaderLayout() {
        this.headerLayout = com.brinetia.gdceapp.R.layout.re_section_header;
        return this;
    }

    public final SectionConfigBuilder build() {
        return new SectionConfigBuilder(this, (byte) 0);
    }
}
