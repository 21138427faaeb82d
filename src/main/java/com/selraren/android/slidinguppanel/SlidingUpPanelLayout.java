/*
 * Lays out two children. The first, the content, fills from the top and is shortened by
 * panelHeight unless the panel is overlayed or hidden. The second, the panel, is placed so that
 * only the part its state calls for rises above the bottom edge. Positions are recomputed on each
 * layout from panelState, panelHeight and anchorPoint, so the setters only store a value and
 * request a layout. setPanelState tells each listener the slide offset first, then the change of
 * state.
 */
package com.selraren.android.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the main content (first child) and a panel (second child) that shows from the bottom:
 * COLLAPSED shows the panel's top panelHeight pixels, ANCHORED the anchorPoint share of the height,
 * EXPANDED all of it, HIDDEN none. Each state change moves the panel and tells the listeners.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        /**
         * setPanelState refuses DRAGGING, so this class never enters that state.
         */
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;
    private int panelHeight;
    /**
     * anchorPoint is the share of the height shown when ANCHORED, kept in (0, 1]. The default of 1
     * makes ANCHORED as tall as EXPANDED.
     */
    private float anchorPoint = 1f;
    private boolean overlayed;
    private View dragView;
    private View scrollableView;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default collapsed height is 68 dp in pixels, for example 136 px at density 2.
        panelHeight = Math.round(68 * context.getResources().getDisplayMetrics().density);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // A null, DRAGGING or unchanged state returns early, so listeners hear only real
        // transitions.
        if (state == null || state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        requestLayout();
        View panel = getPanel();
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(panel, slideOffset());
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public void setOverlayed(boolean overlayed) {
        this.overlayed = overlayed;
        requestLayout();
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        // Replaces all listeners with the given one. Passing null leaves no listeners.
        listeners.clear();
        addPanelSlideListener(listener);
    }

    /** Shows a hidden panel collapsed. */
    public void showPanel() {
        if (panelState == PanelState.HIDDEN) {
            setPanelState(PanelState.COLLAPSED);
        }
    }

    /** Lays the panel out again for its current state. */
    public void refreshPanel() {
        requestLayout();
    }

    private View getPanel() {
        // The panel is the second child. With fewer than two children there is no panel, and
        // listeners receive null.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * Each state has a fixed offset: 1 when expanded, anchorPoint when anchored, -1 when hidden,
     * and 0 when collapsed.
     */
    private float slideOffset() {
        switch (panelState) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                return -1f;
            default:
                return 0f;
        }
    }

    private int visiblePanelHeight(int height) {
        switch (panelState) {
            case EXPANDED:
                return height;
            case ANCHORED:
                // The anchored panel never shows less than the collapsed one. With height 1000,
                // anchorPoint 0.05 and panelHeight 136, it shows 136 rather than 50.
                return Math.max(panelHeight, Math.round(height * anchorPoint));
            case HIDDEN:
                return 0;
            default:
                return panelHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeight = height;
            if (i == 0 && !overlayed && panelState != PanelState.HIDDEN) {
                // The content ends where the collapsed panel begins. When overlayed or hidden it
                // takes the full height instead.
                childHeight = height - panelHeight;
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(childHeight, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The panel keeps its full measured height, and its top is set to the height minus its
            // visible part, so the rest lies below the bottom edge. For example, height 1000 with
            // a collapsed panel of 136 puts the top at 864.
            int top = i == 0 ? 0 : height - visiblePanelHeight(height);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
