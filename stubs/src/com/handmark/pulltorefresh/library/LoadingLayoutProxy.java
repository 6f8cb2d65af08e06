// Stand-in for the pull-to-refresh library's loading-layout proxy (not served by any registry):
// only the member this app calls, plus a getter for the stored label. The label is kept on the
// PullToRefreshBase; nothing draws it.
package com.handmark.pulltorefresh.library;

public final class LoadingLayoutProxy {

    private final PullToRefreshBase<?> owner;
    private final boolean includeStart;
    private final boolean includeEnd;

    LoadingLayoutProxy(PullToRefreshBase<?> owner, boolean includeStart, boolean includeEnd) {
        this.owner = owner;
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
    }

    /** Sets the "last updated" label of each end this proxy includes. */
    public void setLastUpdatedLabel(CharSequence label) {
        if (includeStart) {
            owner.startLastUpdatedLabel = label;
        }
        if (includeEnd) {
            owner.endLastUpdatedLabel = label;
        }
    }

    /** The start end's label when the start is included, else the end's label (null if neither). */
    public CharSequence getLastUpdatedLabel() {
        if (includeStart) {
            return owner.startLastUpdatedLabel;
        }
        if (includeEnd) {
            return owner.endLastUpdatedLabel;
        }
        return null;
    }
}
