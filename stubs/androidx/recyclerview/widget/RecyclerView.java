// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX, not reachable here): only the members this app calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the adapter's items as rows (or grid cells) laid out by its layout manager. Rows are made
 * and bound from the first item down to the last one in sight; a drag scrolls them, and each
 * notify rebinds the rows made so far.
 */
public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    static final int SCROLL_STATE_DRAGGING = 1;

    Adapter adapter;
    LayoutManager layout;
    /** The rows made so far, one per item from item 0; their views are the children in that order. */
    final List<ViewHolder> holders = new ArrayList<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    /** How far the list is scrolled, and the length of the rows made so far, along the list. */
    int offset, contentLength;
    boolean moreItems;
    int scrollState;
    float downAt, lastAt;

    /** A layout manager class named in the layout (app:layoutManager, by its full name, with a (Context) constructor) is set up. */
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int a = 0; a < attrs.getAttributeCount(); a++) {
            if ("layoutManager".equals(attrs.getAttributeName(a))) {
                String name = attrs.getAttributeValue(a);
                try {
                    setLayoutManager((LayoutManager) Class.forName(name).getConstructor(Context.class).newInstance(context));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot make the layout manager " + name, e);
                }
            }
        }
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        removeAllViews();
        holders.clear();
        offset = 0;
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /** Rows are measured one by one anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        for (int c = getChildCount() - 1; c >= 0; c--) {
            View child = getChildAt(c);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        // A view that is not a row gives null here, whereas AndroidX throws
        // IllegalArgumentException when the view has another parent.
        return null;
    }

    boolean horizontal() {
        return layout != null && layout.orientation == LinearLayoutManager.HORIZONTAL;
    }

    void dataChanged() {
        int count = adapter.getItemCount();
        if (holders.size() > count) {
            removeViews(count, holders.size() - count);
            holders.subList(count, holders.size()).clear();
        }
        // Rows are rebound at once, inside the notify call, while AndroidX only marks them invalid
        // and rebinds them on the next layout pass.
        for (int position = 0; position < holders.size(); position++) {
            bind(position);
        }
        requestLayout();
        invalidate();
    }

    /** Binds item position into its row, making the row (of view type 0, the only one) when there is none yet. */
    void bind(int position) {
        // Rows are never recycled: once made, a holder is kept for its item, while AndroidX reuses
        // the holders of rows scrolled out of sight.
        if (position >= holders.size()) {
            ViewHolder made = adapter.onCreateViewHolder(this, 0);
            holders.add(made);
            LayoutParams params = made.itemView.getLayoutParams();
            addViewInLayout(made.itemView, position, params == null ? generateDefaultLayoutParams() : params, true);
        }
        ViewHolder holder = holders.get(position);
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    /** Makes, binds and measures rows until they pass {@code limit} along the list. */
    void fill(int width, int height, int limit) {
        int count = adapter == null || layout == null ? 0 : adapter.getItemCount();
        boolean horizontal = horizontal();
        int spans = layout == null ? 1 : layout.spans;
        int cross = ((horizontal ? height - getPaddingTop() - getPaddingBottom() : width - getPaddingLeft() - getPaddingRight())) / spans;
        int along = 0;
        int line = 0;
        int position = 0;
        for (; position < count; position++) {
            if (position % spans == 0) {
                along += line;
                line = 0;
                if (along > limit && position >= holders.size()) {
                    break;
                }
            }
            if (position >= holders.size()) {
                bind(position);
            }
            ViewHolder holder = holders.get(position);
            View view = holder.itemView;
            MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
            int crossSpec = MeasureSpec.makeMeasureSpec(cross, MeasureSpec.EXACTLY);
            int alongSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int marginsX = params.leftMargin + params.rightMargin;
            int marginsY = params.topMargin + params.bottomMargin;
            if (horizontal) {
                view.measure(getChildMeasureSpec(alongSpec, marginsX, params.width), getChildMeasureSpec(crossSpec, marginsY, params.height));
            } else {
                view.measure(getChildMeasureSpec(crossSpec, marginsX, params.width), getChildMeasureSpec(alongSpec, marginsY, params.height));
            }
            holder.along = along;
            holder.cross = position % spans * cross;
            line = Math.max(line, horizontal ? view.getMeasuredWidth() + marginsX : view.getMeasuredHeight() + marginsY);
        }
        contentLength = along + line;
        moreItems = position < count;
    }

    int visibleLength() {
        return horizontal() ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean horizontal = horizontal();
        int alongMode = MeasureSpec.getMode(horizontal ? widthMeasureSpec : heightMeasureSpec);
        int alongSize = horizontal ? width : height;
        fill(width, height, alongMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : offset + alongSize);
        int padding = horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int content = contentLength + padding;
        int along = alongMode == MeasureSpec.EXACTLY ? alongSize : alongMode == MeasureSpec.AT_MOST ? Math.min(content, alongSize) : content;
        if (!moreItems) {
            offset = Math.max(0, Math.min(offset, content - along));
        }
        if (horizontal) {
            int crossSize = 0;
            for (ViewHolder holder : holders) {
                crossSize = Math.max(crossSize, holder.itemView.getMeasuredHeight());
            }
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            setMeasuredDimension(along, mode == MeasureSpec.EXACTLY ? height : crossSize + getPaddingTop() + getPaddingBottom());
        } else {
            setMeasuredDimension(width, along);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean horizontal = horizontal();
        for (ViewHolder holder : holders) {
            View view = holder.itemView;
            MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
            int x = getPaddingLeft() + params.leftMargin + (horizontal ? holder.along - offset : holder.cross);
            int y = getPaddingTop() + params.topMargin + (horizontal ? holder.cross : holder.along - offset);
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (layout == null || horizontal()) {
            return false;
        }
        return direction < 0 ? offset > 0 : moreItems || offset + visibleLength() < contentLength;
    }

    /** Scrolls along the list, making the rows that come into sight, and tells the scroll listeners. */
    @Override
    public void scrollBy(int x, int y) {
        boolean horizontal = horizontal();
        int delta = horizontal ? x : y;
        fill(getWidth(), getHeight(), offset + delta + visibleLength());
        int to = Math.max(0, Math.min(offset + delta, contentLength - visibleLength()));
        delta = to - offset;
        offset = to;
        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
        invalidate();
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, horizontal ? delta : 0, horizontal ? 0 : delta);
        }
    }

    void setScrollState(int state) {
        scrollState = state;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    /** Follows a drag along the list; true once it is a drag, so the rows stop getting the touch. */
    boolean drag(MotionEvent event) {
        float at = horizontal() ? event.getX() : event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downAt = lastAt = at;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(at - downAt) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                setScrollState(SCROLL_STATE_DRAGGING);
            }
            if (scrollState == SCROLL_STATE_DRAGGING) {
                int delta = (int) (lastAt - at);
                scrollBy(horizontal() ? delta : 0, horizontal() ? 0 : delta);
                lastAt = at;
            }
        } else if (scrollState == SCROLL_STATE_DRAGGING && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Lifting the finger stops the list at once, with no fling, while AndroidX keeps it
            // moving in SCROLL_STATE_SETTLING before going idle.
            setScrollState(SCROLL_STATE_IDLE);
            return true;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, event)) {
                // A listener that takes the touch turns the event into a cancel for the rows,
                // while AndroidX sends the rest of that gesture to the listener's own
                // onTouchEvent.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Rows default to MATCH_PARENT width here, whereas AndroidX's LinearLayoutManager gives
        // WRAP_CONTENT both ways.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.dataChanged();
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // Range and payload are ignored and every row made so far is rebound; AndroidX rebinds
            // only the range and hands the payload to onBindViewHolder.
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            // The row is neither animated out nor shifted on its own: every row is rebound, unlike
            // AndroidX.
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int along;
        int cross;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int orientation = LinearLayoutManager.VERTICAL;
        int spans = 1;

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public int getPosition(View view) {
            ViewHolder holder = recyclerView.getChildViewHolder(view);
            return holder == null ? -1 : holder.position;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        /** Sees every touch; true takes it from the rows. */
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }
}
