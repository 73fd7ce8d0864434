// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a FrameLayout around its
// content that starts a refresh when pulled down at the top and a load-more when pulled up at the end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, no header or footer view is added or drawn: a pull only shifts the children
 * by half the drag distance, and nothing is shown while refreshing or loading.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final float mTrigger;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * The library animates its header closed; here only the flag is cleared, at once.
     */
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    public RefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    /** Enters the refreshing state and calls the refresh listener, as a pull down does. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        // The library animates the header open before it enters the refreshing state and calls the
        // listener; here both happen at once, inside this call.
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Enters the loading state and calls the load-more listener, as a pull up at the end does. */
    public boolean autoLoadmore() {
        if (mRefreshing || mLoading || mLoadmoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadmoreListener.onLoadmore(this);
        return true;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing || mLoading) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !contentCanScroll(-1)) {
                    mPull = 1;
                } else if (dy < -mTouchSlop && mLoadmoreListener != null && !contentCanScroll(1)) {
                    mPull = -1;
                }
                break;
            default:
                break;
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPull == 0 && !mRefreshing && !mLoading) {
                    if (dy > mTouchSlop && !contentCanScroll(-1)) {
                        mPull = 1;
                    } else if (dy < -mTouchSlop && mLoadmoreListener != null && !contentCanScroll(1)) {
                        mPull = -1;
                    }
                }
                if (mPull != 0) {
                    offsetContent(mPull > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = ev.getY() - mDownY;
                int pull = mPull;
                mPull = 0;
                offsetContent(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pull > 0 && pulled >= mTrigger) {
                        autoRefresh();
                    } else if (pull < 0 && -pulled >= mTrigger) {
                        autoLoadmore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void offsetContent(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(y);
        }
    }
}
