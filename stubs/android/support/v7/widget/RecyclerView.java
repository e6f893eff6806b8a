// Stand-in for the support library's RecyclerView: a vertical list with one row an item, made and bound by the adapter; no scrolling and no recycling.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (this.recyclerView != null) {
                this.recyclerView.removeAllViews();
            }
        }

        public final void notifyItemRemoved(int position) {
            if (this.recyclerView != null) {
                // This stub removes the row's view at once, while the support library records the
                // removal and updates rows on its next layout.
                this.recyclerView.removeViewAt(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    private Adapter adapter;
    private final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<OnItemTouchListener>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
    }

    /**
     * This stub ignores the layout manager, unlike the support library, where the layout manager
     * places and scrolls the rows.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, unlike the support library, which accepts null to detach the
        // current adapter.
        adapter.recyclerView = this;
        this.removeAllViews();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        this.touchListeners.add(listener);
    }

    // Rows stand in the adapter's order.
    public int getChildAdapterPosition(View child) {
        return this.indexOfChild(child);
    }

    public View findChildViewUnder(float x, float y) {
        for (int index = this.getChildCount() - 1; index >= 0; index--) {
            View child = this.getChildAt(index);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void fillRows() {
        this.removeAllViewsInLayout();
        for (int position = 0; position < this.adapter.getItemCount(); position++) {
            ViewHolder holder = this.adapter.onCreateViewHolder(this, 0);
            this.adapter.onBindViewHolder(holder, position);
            this.addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
        }
    }

    // Like the real one, the list reads its adapter again when it is laid out after a change.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.adapter != null && this.getChildCount() != this.adapter.getItemCount()) {
            this.fillRows();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean offerToListeners(MotionEvent e) {
        for (OnItemTouchListener listener : this.touchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return this.offerToListeners(e);
    }

    // The rest of a gesture that no row took comes here; it is offered to the listeners as the real list does.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            this.offerToListeners(e);
        }
        return true;
    }
}
