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
 * Stand-in for the app's own modified copy of the support library's ViewPager, which is not available.
 * It keeps the shrunk member names that PhotoViewPager calls, and shadows the ViewPager inside
 * support-v4-r7.jar. A plain pager: the current page and its neighbours are instantiated through the
 * PagerAdapter, laid side by side one page width apart; a horizontal swipe past a third of a page moves
 * one page, a shorter one springs back. No decor, margins, edge effects or smooth scrolling.
 */
public class ViewPager extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    /** the live pages (bl), sorted by position */
    protected final ArrayList a = new ArrayList();
    /** the adapter */
    protected PagerAdapter b;
    /** the first and the last page offset, in page widths */
    protected float c, d;
    /** the last x of a fake drag */
    protected float e;
    /** the fake drag's velocity tracker */
    protected VelocityTracker f;
    /** whether a fake drag is under way */
    protected boolean g;
    /** the fake drag's start time */
    protected long h;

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
        b = adapter;
        c = 0;
        d = adapter.getCount() - 1;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return b;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, b.getCount() - 1));
        boolean changed = item != current;
        current = item;
        if (!a.isEmpty()) {
            populate();
        }
        scrollTo(item * getClientWidth(), 0);
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
    }

    /** instantiates the current page and its neighbours, destroys the others */
    private void populate() {
        b.startUpdate(this);
        for (int i = a.size() - 1; i >= 0; i--) {
            bl item = (bl) a.get(i);
            if (Math.abs(item.b - current) > 1) {
                b.destroyItem(this, item.b, item.a);
                a.remove(i);
            }
        }
        int first = Math.max(current - 1, 0);
        int last = Math.min(current + 1, b.getCount() - 1);
        for (int position = first; position <= last; position++) {
            int i = position - first;
            if (i == a.size() || ((bl) a.get(i)).b != position) {
                bl item = new bl();
                item.b = position;
                item.e = position;
                item.a = b.instantiateItem(this, position);
                a.add(i, item);
            }
        }
        b.setPrimaryItem(this, current, ((bl) a.get(current - first)).a);
        b.finishUpdate(this);
    }

    protected int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (a.isEmpty() && b != null) {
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
            for (Object o : a) {
                bl item = (bl) o;
                if (b.isViewFromObject(child, item.a)) {
                    int x = (int) (item.e * width);
                    child.layout(x, 0, x + width, bottom - top);
                }
            }
        }
        if (!g) {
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
            scrollTo(Math.max(0, Math.min(scrollX, (b.getCount() - 1) * getClientWidth())), 0);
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
    public void c() {
        if (g) {
            return;
        }
        g = true;
        e = 0;
        h = SystemClock.uptimeMillis();
        f = VelocityTracker.obtain();
    }

    /** ends the fake drag and settles on the page nearest to the scroll position */
    public void d() {
        if (!g) {
            return;
        }
        g = false;
        f.recycle();
        f = null;
        setCurrentItem(Math.round(getScrollX() / (float) getClientWidth()));
    }

    /** whether a previous page exists */
    public boolean e() {
        return current > 0;
    }

    /** called after each fake-drag step with the new scroll x: the stand-in needs nothing then */
    protected void a(int scrollX) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putParcelable("adapter", b.saveState());
        state.putInt("current", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        b.restoreState(bundle.getParcelable("adapter"), getContext().getClassLoader());
        current = bundle.getInt("current");
    }
}
