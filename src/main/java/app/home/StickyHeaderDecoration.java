/*
 * Draws a pinned header over the top of a RecyclerView. On each draw pass it asks the Callback
 * which header belongs to the topmost visible item, inflates and binds a fresh view for it, and
 * measures it to the list width. It then looks for a visible child spanning the header's bottom
 * edge; if that child is itself a header, the pinned one is drawn shifted up so the incoming
 * header pushes it off, otherwise it sits at the top. measureAndLayout has to run before
 * findOverlappingHeader because it stores the headerHeight that the overlap test reads.
 */
package app.home;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public Callback callback;
    /**
     * Written by measureAndLayout, read by findOverlappingHeader.
     */
    public int headerHeight;

    /**
     * getHeaderPositionFor maps any adapter position to the adapter position of its header.
     */
    public interface Callback {

        int getHeaderLayout(int headerPosition);

        void bindHeaderView(View view, int headerPosition);

        boolean isHeaderPosition(int itemPosition);

        int getHeaderPositionFor(int itemPosition);
    }

    public StickyHeaderDecoration(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        View topChild = parent.getChildAt(0);
        // An empty list, or a top child not yet tied to an adapter position, draws no header.
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPos = callback.getHeaderPositionFor(topChildPosition);
        // A new header view is inflated and bound on every frame; nothing is cached.
        View currentHeader = createHeaderView(headerPos, parent);
        measureAndLayout(parent, currentHeader);
        View childInContact = findOverlappingHeader(parent, currentHeader.getBottom(), headerPos);
        if (childInContact != null && callback.isHeaderPosition(parent.getChildAdapterPosition(childInContact))) {
            drawPushedHeader(canvas, currentHeader, childInContact);
        } else {
            drawHeaderAtTop(canvas, currentHeader);
        }
    }

    /**
     * Returns the first child whose top is at or above headerBottom and whose possibly adjusted
     * bottom lies below it, or null.
     */
    public final View findOverlappingHeader(RecyclerView parent, int headerBottom, int headerPos) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            int offset = 0;
            View child = parent.getChildAt(i);
            // Compensate for header rows whose height differs from the sticky header
            if (headerPos != i && callback.isHeaderPosition(parent.getChildAdapterPosition(child))) {
                // Example: a 48 px sticky header and a 40 px header row give an offset of 8, so
                // that row is treated as reaching 8 px further down.
                offset = headerHeight - child.getHeight();
            }
            // The offset only applies to children whose top is below the list's top edge.
            int top = child.getTop() > 0 ? child.getBottom() + offset : child.getBottom();
            if (top > headerBottom && child.getTop() <= headerBottom)
                return child;
        }
        return null;
    }

    public final View createHeaderView(int headerPos, RecyclerView parent) {
        int layoutResId = callback.getHeaderLayout(headerPos);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View headerView = layoutInflater.inflate(layoutResId, parent, false);
        callback.bindHeaderView(headerView, headerPos);
        return headerView;
    }

    public final void measureAndLayout(RecyclerView parent, View inflateHeader) {
        // Width is fixed to the list width and height left unspecified, so the header takes its
        // natural height minus nothing but the list padding.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        inflateHeader.measure(
                ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent
                        .getPaddingRight(), inflateHeader.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), inflateHeader.getLayoutParams().height));
        // The assignment inside the call stores the measured height in headerHeight.
        inflateHeader.layout(0, 0, inflateHeader.getMeasuredWidth(), headerHeight = inflateHeader.getMeasuredHeight());
    }

    public final void drawHeaderAtTop(Canvas canvas, View currentHeader) {
        canvas.save();
        canvas.translate(0, 0);
        currentHeader.draw(canvas);
        canvas.restore();
    }

    public final void drawPushedHeader(Canvas canvas, View currentHeader, View childInContact) {
        canvas.save();
        // Puts the header's bottom on the incoming header's top; a child top of 30 with a 48 px
        // header draws it at -18.
        canvas.translate(0, childInContact.getTop() - currentHeader.getHeight());
        currentHeader.draw(canvas);
        canvas.restore();
    }

}
