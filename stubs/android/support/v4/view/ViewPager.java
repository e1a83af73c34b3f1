package android.support.v4.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the app's own modified copy of the support library's ViewPager, which is not available:
 * PhotoViewPager reaches into its fake drag, so these members are open to subclasses. It shadows the
 * ViewPager inside support-v4-r7.jar. A plain pager: the current page and its neighbours are
 * instantiated through the PagerAdapter, laid side by side one page width apart; a horizontal swipe past
 * a third of a page moves one page, a shorter one springs back. No decor, margins, edge effects or smooth scrolling.
 */
public class ViewPager extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    /** a live page */
    public static class ItemInfo {
        /** the adapter's object for the page */
        public Object object;
        public int position;
        /** in page widths */
        public float offset;
    }

    /** the live pages, sorted by position */
    protected final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
    protected PagerAdapter mAdapter;
    /** in page widths */
    protected float mFirstOffset, mLastOffset;
    /** the last x of a fake drag */
    protected float mLastMotionX;
    protected VelocityTracker mVelocityTracker;
    protected boolean mFakeDragging;
    protected long mFakeDragBeginTime;

    private final int touchSlop;
    private int current;
    private OnPageChangeListener listener;
    private float downX;
    private int downScrollX;
    private boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mFirstOffset = 0;
        mLastOffset = adapter.getCount() - 1;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        if (!mItems.isEmpty()) {
            populate();
        }
        scrollTo(item * getClientWidth(), 0);
        // This stub never calls onPageScrolled or onPageScrollStateChanged, which the support
        // ViewPager does.
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
    }

    /** instantiates the current page and its neighbours, destroys the others */
    private void populate() {
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo item = mItems.get(i);
            if (Math.abs(item.position - current) > 1) {
                mAdapter.destroyItem(this, item.position, item.object);
                mItems.remove(i);
            }
        }
        int first = Math.max(current - 1, 0);
        int last = Math.min(current + 1, mAdapter.getCount() - 1);
        for (int position = first; position <= last; position++) {
            int i = position - first;
            if (i == mItems.size() || mItems.get(i).position != position) {
                ItemInfo item = new ItemInfo();
                item.position = position;
                item.offset = position;
                item.object = mAdapter.instantiateItem(this, position);
                mItems.add(i, item);
            }
        }
        mAdapter.setPrimaryItem(this, current, mItems.get(current - first).object);
        mAdapter.finishUpdate(this);
    }

    protected int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (mItems.isEmpty() && mAdapter != null) {
            populate();
        }
        int width = MeasureSpec.makeMeasureSpec(getClientWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getClientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (ItemInfo item : mItems) {
                if (mAdapter.isViewFromObject(child, item.object)) {
                    int x = (int) (item.offset * width);
                    child.layout(x, 0, x + width, bottom - top);
                }
            }
        }
        if (!mFakeDragging) {
            scrollTo(current * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downScrollX = getScrollX();
            dragging = false;
        }
        else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downScrollX = getScrollX();
            break;
        case MotionEvent.ACTION_MOVE:
            int scrollX = (int) (downScrollX + downX - event.getX());
            scrollTo(Math.max(0, Math.min(scrollX, (mAdapter.getCount() - 1) * getClientWidth())), 0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            float swipe = downX - event.getX();
            int threshold = getClientWidth() / 3;
            dragging = false;
            setCurrentItem(current + (swipe > threshold ? 1 : swipe < -threshold ? -1 : 0));
            break;
        }
        return true;
    }

    /** begins a fake drag; does nothing while one is under way */
    public void beginFakeDrag() {
        if (mFakeDragging) {
            return;
        }
        mFakeDragging = true;
        mLastMotionX = 0;
        mFakeDragBeginTime = SystemClock.uptimeMillis();
        mVelocityTracker = VelocityTracker.obtain();
    }

    /** ends the fake drag and settles on the page nearest to the scroll position */
    public void endFakeDrag() {
        // With no fake drag under way this returns quietly, unlike the support ViewPager, which
        // throws IllegalStateException.
        if (!mFakeDragging) {
            return;
        }
        mFakeDragging = false;
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        // Settles on the page nearest by position alone. The support ViewPager also weighs
        // velocity and drag distance.
        setCurrentItem(Math.round(getScrollX() / (float) getClientWidth()));
    }

    /** whether a previous page exists */
    public boolean hasPreviousPage() {
        return current > 0;
    }

    /** called after each fake-drag step with the new scroll x: the stand-in needs nothing then */
    protected void pageScrolled(int scrollX) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putParcelable("adapter", mAdapter.saveState());
        state.putInt("current", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Casts to Bundle. The support ViewPager passes a state it did not create to the
        // superclass.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        mAdapter.restoreState(bundle.getParcelable("adapter"), getContext().getClassLoader());
        current = bundle.getInt("current");
    }
}
