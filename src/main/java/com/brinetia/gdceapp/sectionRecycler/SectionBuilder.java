/*
 * Collects section options for a SectionConfig, with every flag starting false and every layout
 * starting null. Only the item and header layouts can be set here, each to one fixed layout
 * resource. build hands this builder to the SectionConfig constructor.
 */
package com.brinetia.gdceapp.sectionRecycler;

import com.brinetia.gdceapp.R;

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

    /**
     * Package-private, so only code in this package can create a builder.
     */
    SectionBuilder() {

    }

    public final SectionBuilder setItemLayout() {
        this.itemLayout = R.layout.section_ex1_item;
        return this;
    }

    public final SectionBuilder setHeaderLayout() {
        this.headerLayout = R.layout.re_section_header;
        return this;
    }

    public final SectionConfig build() {
        return new SectionConfig(this);
    }
}
