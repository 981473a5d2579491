package com.brinetia.gdceapp.sectionRecycler;

/**
 * The settings of one Section: its layouts (null when the section has no such row) and its flags.
 * Made with builder(), whose SectionBuilder picks the layouts, then build().
 */
public final class SectionConfig {

    final Integer itemLayout;
    final Integer headerLayout;
    final Integer footerLayout;
    final Integer failedLayout;
    final Integer loadingLayout;
    final Integer emptyLayout;

    final boolean swipeable;
    final boolean footerSticky;
    final boolean loadable;
    final boolean refreshable;
    final boolean paged;
    final boolean collapsible;

    /**
     * Copies the builder's values.
     */
    SectionConfig(SectionBuilder builder) {
        this.itemLayout = builder.itemLayout;
        this.headerLayout = builder.headerLayout;
        this.footerLayout = builder.footerLayout;
        this.failedLayout = builder.failedLayout;
        this.loadingLayout = builder.loadingLayout;
        this.emptyLayout = builder.emptyLayout;
        this.swipeable = builder.swipeable;
        this.footerSticky = builder.footerSticky;
        this.loadable = builder.loadable;
        this.refreshable = builder.refreshable;
        this.paged = builder.paged;
        this.collapsible = builder.collapsible;
    }

    public static SectionBuilder builder() {
        return new SectionBuilder();
    }
}
