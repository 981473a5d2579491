/*
 * Abstract base for one section of a sectioned RecyclerView, holding its layout ids, feature flags
 * and a load state. The constructor copies every option from a SectionConfig, and only state and
 * visible are not final. State starts LOADED, visible starts true, and nothing in this class
 * changes either one. getItemCount and bindViewHolder both switch on state. LOADED yields the
 * subclass's content rows, each other state yields one placeholder row, and header and footer rows
 * are counted on top of either.
 */
package com.brinetia.gdceapp.sectionRecycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    /**
     * Only LOADED produces content rows; LOADING, FAILED and EMPTY each count as exactly one
     * placeholder row.
     */
    public enum State {
        LOADING,
        LOADED,
        FAILED,
        EMPTY
    }

    private boolean hasHeader;
    private boolean hasFooter;
    private boolean visible = true;
    /**
     * LOADED by default, so getItemCount asks the subclass for its content count.
     */
    private State state = State.LOADED;

    /**
     * Feature flags fixed for the life of the section, copied from the config.
     */
    private final boolean footerSticky;
    private final boolean loadable;
    private final boolean swipeable;
    private final boolean refreshable;
    private final boolean paged;
    private final boolean collapsible;

    /**
     * Layout resource ids; null means the section has no layout of that kind.
     */
    private final Integer emptyLayout;
    private final Integer failedLayout;
    private final Integer loadingLayout;
    private final Integer itemLayout;
    private final Integer headerLayout;
    private final Integer footerLayout;

    public Section(final SectionConfig config) {
        // These defaults are replaced at the end of the constructor, once the layouts are known.
        hasHeader = false;
        hasFooter = false;

        itemLayout = config.itemLayout;
        headerLayout = config.headerLayout;
        footerLayout = config.footerLayout;
        failedLayout = config.failedLayout;
        loadingLayout = config.loadingLayout;
        emptyLayout = config.emptyLayout;
        swipeable = config.swipeable;
        footerSticky = config.footerSticky;
        loadable = config.loadable;
        refreshable = config.refreshable;
        paged = config.paged;
        collapsible = config.collapsible;

        // A header row needs a header layout. A loadable section always reserves a footer row,
        // even with no footer layout.
        hasHeader = headerLayout != null;
        hasFooter = loadable || footerLayout != null;
    }

    /**
     * The number of content rows in the LOADED state, not counting the header or footer row.
     */
    public abstract int getContentItemCount();

    public final Integer getEmptyLayout() {
        return emptyLayout;
    }

    /**
     * The holder factories can be overridden by subclasses to return their own holder type for
     * that row.
     */
    public RecyclerView.ViewHolder createEmptyViewHolder(final View view) {
        return new DefaultViewHolder(view);
    }

    public final Integer getLoadingLayout() {
        return loadingLayout;
    }

    public final Integer getItemLayout() {
        return itemLayout;
    }

    public final Integer getHeaderLayout() {
        return headerLayout;
    }

    public final Integer getFooterLayout() {
        return footerLayout;
    }

    public final Integer getFailedLayout() {
        return failedLayout;
    }

    public RecyclerView.ViewHolder createFailedViewHolder(final View view) {
        return new DefaultViewHolder(view);
    }

    public RecyclerView.ViewHolder createHeaderViewHolder(final View view) {
        return new DefaultViewHolder(view);
    }

    public RecyclerView.ViewHolder createFooterViewHolder(final View view) {
        return new DefaultViewHolder(view);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onViewAttached(final RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(final View view);

    public final State getState() {
        return state;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isSwipeable() {
        return swipeable;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final boolean hasFooter() {
        return hasFooter;
    }

    public final boolean isFooterSticky() {
        return footerSticky;
    }

    public final boolean isLoadable() {
        return loadable;
    }

    public final boolean isRefreshable() {
        return refreshable;
    }

    public final boolean isPaged() {
        return paged;
    }

    public final boolean isCollapsible() {
        return collapsible;
    }

    /**
     * Receives the position exactly as it was passed to bindViewHolder; whether it excludes the
     * header row depends on the caller.
     */
    public abstract void onBindItem(final RecyclerView.ViewHolder holder, final int position);

    public abstract void bindHeaderViewHolder(final RecyclerView.ViewHolder holder);

    /**
     * Placeholder states bind nothing, so their rows show their layouts as inflated. The default
     * branch is unreachable while the enum has these four values.
     */
    public final void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (state) {
            case LOADED:
                onBindItem(holder, position);
                break;

            case LOADING:
            case EMPTY:
            case FAILED:
                break;

            default:
                throw new IllegalStateException("Invalid state");
        }
    }

    public final int getItemCount() {
        final int contentItemCount;
        switch (state) {
            case LOADED:
                contentItemCount = getContentItemCount();
                break;

            case LOADING:
            case EMPTY:
            case FAILED:
                contentItemCount = 1;
                break;

            default:
                throw new IllegalStateException("Invalid state");
        }

        // Example: LOADED with 5 items, a header layout and loadable set gives 5 + 1 + 1 = 7.
        // LOADING with the same config gives 1 + 1 + 1 = 3.
        return contentItemCount + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }
}
