// Replacement for the carousel layout manager: a linear layout manager that knows its centre item and lets a
// post-layout listener transform each child by its distance from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Items are laid out in a plain line from the start, not centred on the current item as the
 * library's carousel manager does.
 */
public class CarouselLayoutManager extends LinearLayoutManager {
    public interface PostLayoutListener {
        /** itemPositionToCenterDiff: distance of the child's centre from the centre, in child sizes. */
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private PostLayoutListener postLayoutListener;

    /**
     * circleLayout is ignored, so the list never wraps around; in the library, true makes the
     * items loop.
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener listener) {
        postLayoutListener = listener;
        requestLayout();
    }

    /** Adapter position of the child nearest the centre, or RecyclerView.NO_POSITION when none is laid out. */
    public int getCenterItemPosition() {
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (nearest == null || Math.abs(centerDiff(child)) < Math.abs(centerDiff(nearest))) nearest = child;
        }
        return nearest == null ? RecyclerView.NO_POSITION : getPosition(nearest);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        if (postLayoutListener == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            postLayoutListener.transformChild(child, centerDiff(child), getOrientation());
        }
    }

    private float centerDiff(View child) {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float parentCenter = (horizontal ? getWidth() : getHeight()) / 2f;
        float start = horizontal ? getDecoratedLeft(child) : getDecoratedTop(child);
        float end = horizontal ? getDecoratedRight(child) : getDecoratedBottom(child);
        return ((start + end) / 2f - parentCenter) / Math.max(1f, end - start);
    }
}
