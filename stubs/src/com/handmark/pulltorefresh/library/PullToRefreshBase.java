// Stand-in for the pull-to-refresh library class PullToRefreshBase (not served by any registry):
// only the members this app calls. A vertical LinearLayout holding one refreshable child view. A
// drag past a threshold at the top (or bottom) of the child, or a call to pull(boolean), starts a
// refresh when the mode allows that direction. No header or footer is drawn.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pull directions start a refresh. */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET,
        REFRESHING
    }

    /** Called for a refresh from either direction. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the direction of the refresh. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Finger travel is divided by this before it is compared with the threshold. */
    private static final float FRICTION = 2.0f;
    private static final int THRESHOLD_DP = 64;

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    CharSequence startLastUpdatedLabel;
    CharSequence endLastUpdatedLabel;

    private final int touchSlop;
    private float initialX;
    private float initialY;
    private boolean beingDragged;
    private boolean dragFromStart;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Mode xmlMode = readModeAttribute(attrs);
        if (xmlMode != null) {
            mode = xmlMode;
        }
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Creates the child view; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** Replaces any listener set before, of either kind. */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    /** Replaces any listener set before, of either kind. */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Ends a refresh; the state goes back to RESET. */
    public final void onRefreshComplete() {
        state = State.RESET;
        // Jumps back at once, unlike the library, which scrolls the header back smoothly.
        scrollTo(0, 0);
    }

    /**
     * Labels for the start and/or end loading layouts. Setting a label on the returned proxy sets
     * it on each end included.
     */
    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(this, includeStart, includeEnd);
    }

    /**
     * Does what a finished pull does: from the start it calls onRefresh or onPullDownToRefresh,
     * from the end onRefresh or onPullUpToRefresh. Nothing happens, and false is returned, when
     * the mode does not allow that direction or a refresh is already running.
     */
    public boolean pull(boolean fromStart) {
        if (state == State.REFRESHING) {
            return false;
        }
        if (fromStart ? !mode.permitsPullFromStart() : !mode.permitsPullFromEnd()) {
            return false;
        }
        state = State.REFRESHING;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
        return true;
    }

    /** True when the child shows its first content, so a downward drag is a pull. */
    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    /** True when the child shows its last content, so an upward drag is a pull. */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    private boolean canStartPull() {
        return isEnabled() && mode != Mode.DISABLED && state != State.REFRESHING;
    }

    /** Starts a drag when the finger moved far enough along the pull axis at a ready end. */
    private void checkDragStart(float x, float y) {
        float dy = y - initialY;
        float dx = x - initialX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
            beingDragged = true;
            dragFromStart = true;
        } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            beingDragged = true;
            dragFromStart = false;
        }
        if (beingDragged && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canStartPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            initialX = event.getX();
            initialY = event.getY();
            beingDragged = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!beingDragged) {
                checkDragStart(event.getX(), event.getY());
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            beingDragged = false;
            break;
        default:
            break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canStartPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            initialX = event.getX();
            initialY = event.getY();
            beingDragged = false;
            return isReadyForPullStart() || isReadyForPullEnd();
        case MotionEvent.ACTION_MOVE:
            if (!beingDragged) {
                checkDragStart(event.getX(), event.getY());
            }
            if (beingDragged) {
                // Moves the content with the finger (slowed by FRICTION), only towards the pull.
                float distance = (event.getY() - initialY) / FRICTION;
                if (dragFromStart ? distance < 0 : distance > 0) {
                    distance = 0;
                }
                scrollTo(0, -Math.round(distance));
                return true;
            }
            return false;
        case MotionEvent.ACTION_UP:
            if (beingDragged) {
                beingDragged = false;
                float travel = Math.abs(event.getY() - initialY) / FRICTION;
                boolean movedTowardsPull = dragFromStart ? event.getY() > initialY
                        : event.getY() < initialY;
                scrollTo(0, 0);
                if (movedTowardsPull && travel >= getPullThreshold()) {
                    pull(dragFromStart);
                }
                return true;
            }
            return false;
        case MotionEvent.ACTION_CANCEL:
            if (beingDragged) {
                beingDragged = false;
                scrollTo(0, 0);
                return true;
            }
            return false;
        default:
            return beingDragged;
        }
    }

    private float getPullThreshold() {
        return THRESHOLD_DP * getResources().getDisplayMetrics().density;
    }

    /**
     * Reads an optional ptrMode attribute given in a layout, as a number (0 disabled, 1 start,
     * 2 end, 3 both) or as a mode name. Returns null when absent or not understood.
     */
    private static Mode readModeAttribute(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Matches the name in any namespace; the library reads ptrMode through its own
            // styleable attributes.
            if (!"ptrMode".equals(attrs.getAttributeName(i))) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            if (value == null) {
                return null;
            }
            value = value.trim();
            if ("disabled".equalsIgnoreCase(value)) {
                return Mode.DISABLED;
            } else if ("pullFromStart".equalsIgnoreCase(value)) {
                return Mode.PULL_FROM_START;
            } else if ("pullFromEnd".equalsIgnoreCase(value)) {
                return Mode.PULL_FROM_END;
            } else if ("both".equalsIgnoreCase(value)) {
                return Mode.BOTH;
            }
            try {
                switch (Integer.decode(value)) {
                case 0:
                    return Mode.DISABLED;
                case 1:
                    return Mode.PULL_FROM_START;
                case 2:
                    return Mode.PULL_FROM_END;
                case 3:
                    return Mode.BOTH;
                // The library also accepts 4 for a manual-only mode; here 4 gives null, so the
                // default mode stays.
                default:
                    return null;
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
