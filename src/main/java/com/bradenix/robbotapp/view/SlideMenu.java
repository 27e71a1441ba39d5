/*
 * Lays out up to three children chosen by layout_role: the primary menu pinned to the left, the
 * secondary menu pinned to the right, and the content on top, shifted sideways by mOffset.
 * Dragging, open, close and the snap on release all go through setOffset. setOffset moves the
 * content, shows only the menu on the exposed side and redraws the edge shadow. clamp keeps drags
 * within the widths of menus that exist and are enabled in mSlideDirection. A drag starts in
 * onInterceptTouchEvent, which claims horizontal moves from the children, and continues in
 * onTouchEvent.
 */
package com.bradenix.robbotapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bradenix.robbotapp.R;

/**
 * 侧滑菜单: 一个内容视图和左右两个菜单, 由子布局的 layout_role 区分(content / primaryMenu /
 * secondaryMenu). 内容视图右移露出左侧菜单, 左移露出右侧菜单.
 */
public class SlideMenu extends ViewGroup {
	/** 滑动方向标志位: 1 左侧菜单, 2 右侧菜单 */
	public static final int FLAG_DIRECTION_LEFT = 1;
	/**
	 * Combine the flags with |; the default of both lets either menu be dragged open.
	 */
	public static final int FLAG_DIRECTION_RIGHT = 2;

	private View mContent;
	private View mPrimaryMenu;
	private View mSecondaryMenu;
	/** 内容视图的水平偏移: 大于0露出左侧菜单, 小于0露出右侧菜单 */
	private int mOffset;
	private int mSlideDirection = FLAG_DIRECTION_LEFT | FLAG_DIRECTION_RIGHT;
	private boolean mEdgeSlide;
	/**
	 * Measured in pixels, with a default of 20 dp; it only matters while mEdgeSlide is on.
	 */
	private int mEdgeSlideWidth;
	private float mPrimaryShadowWidth;
	private float mSecondaryShadowWidth;
	private GradientDrawable mPrimaryShadow;
	private GradientDrawable mSecondaryShadow;
	private int mTouchSlop;
	private float mDownX, mDownY, mLastX;
	private boolean mDragging;
	/**
	 * Kept so a new slide can cancel one that is still running.
	 */
	private ValueAnimator mAnimator;

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mEdgeSlideWidth = (int) (20 * density);
		mPrimaryShadowWidth = mSecondaryShadowWidth = 8 * density;
		int[] colors = { 0x00000000, 0x55000000 };
		mPrimaryShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
		mSecondaryShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
		setWillNotDraw(false);
	}

	/**
	 * 每种角色只保留一个子视图; 菜单放在最底层, 内容视图总在最上层.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Params that are not SlideMenu.LayoutParams are converted, and the copy gets role 0, so
		// such children become the content.
		LayoutParams lp = (LayoutParams) (checkLayoutParams(params) ? params
				: generateLayoutParams(params));
		View old = lp.role == LayoutParams.ROLE_PRIMARY_MENU ? mPrimaryMenu
				: lp.role == LayoutParams.ROLE_SECONDARY_MENU ? mSecondaryMenu : mContent;
		if (old != null) {
			// Adding a second child with the same role removes the first one.
			removeView(old);
		}
		if (lp.role == LayoutParams.ROLE_PRIMARY_MENU) {
			mPrimaryMenu = child;
		} else if (lp.role == LayoutParams.ROLE_SECONDARY_MENU) {
			mSecondaryMenu = child;
		} else {
			mContent = child;
		}
		if (child != mContent) {
			child.setVisibility(View.INVISIBLE);
		}
		// Index 0 puts menus at the bottom of the draw order, while -1 appends the content last so
		// it draws over them.
		super.addView(child, child == mContent ? -1 : 0, lp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Takes the parent's sizes as they are, so the parent must give this view a definite width
		// and height.
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = child.getLayoutParams().width;
			// The content always gets the full width. A menu with MATCH_PARENT or WRAP_CONTENT
			// (both negative) also does; otherwise it gets its set width in pixels.
			if (child == mContent || childWidth < 0) {
				childWidth = width;
			}
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (mPrimaryMenu != null) {
			mPrimaryMenu.layout(0, 0, mPrimaryMenu.getMeasuredWidth(), height);
		}
		if (mSecondaryMenu != null) {
			mSecondaryMenu.layout(width - mSecondaryMenu.getMeasuredWidth(), 0, width, height);
		}
		if (mContent != null) {
			// Reapplying mOffset here keeps an open menu open after a relayout.
			mContent.layout(mOffset, 0, mOffset + width, height);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Shadows draw after the children, over them, along the content edge that faces the open
		// menu.
		super.dispatchDraw(canvas);
		if (mContent == null) {
			return;
		}
		if (mOffset > 0 && mPrimaryShadowWidth > 0) {
			mPrimaryShadow.setBounds((int) (mContent.getLeft() - mPrimaryShadowWidth), 0,
					mContent.getLeft(), getHeight());
			mPrimaryShadow.draw(canvas);
		} else if (mOffset < 0 && mSecondaryShadowWidth > 0) {
			mSecondaryShadow.setBounds(mContent.getRight(), 0,
					(int) (mContent.getRight() + mSecondaryShadowWidth), getHeight());
			mSecondaryShadow.draw(canvas);
		}
	}

	/**
	 * 打开菜单
	 * 
	 * @param isSlideLeft
	 *            true 内容左移, 打开右侧菜单; false 内容右移, 打开左侧菜单
	 * @param isAnimated
	 *            是否带动画
	 */
	public void open(boolean isSlideLeft, boolean isAnimated) {
		int target;
		if (isSlideLeft) {
			// A missing menu gives a target of 0, so asking to open it closes instead.
			target = mSecondaryMenu == null ? 0 : -mSecondaryMenu.getMeasuredWidth();
		} else {
			target = mPrimaryMenu == null ? 0 : mPrimaryMenu.getMeasuredWidth();
		}
		slideTo(target, isAnimated);
	}

	public void close(boolean isAnimated) {
		slideTo(0, isAnimated);
	}

	public int getSlideDirection() {
		return mSlideDirection;
	}

	public void setSlideDirection(int slideDirection) {
		mSlideDirection = slideDirection;
	}

	public void setEdgeSlideEnable(boolean enable) {
		mEdgeSlide = enable;
	}

	public void setEdgetSlideWidth(int width) {
		mEdgeSlideWidth = width;
	}

	public void setPrimaryShadowWidth(float width) {
		mPrimaryShadowWidth = width;
		invalidate();
	}

	public void setSecondaryShadowWidth(float width) {
		mSecondaryShadowWidth = width;
		invalidate();
	}

	private void slideTo(int target, boolean isAnimated) {
		if (mAnimator != null) {
			// Cancelling first stops an older animation from writing its values over the new
			// slide.
			mAnimator.cancel();
		}
		if (!isAnimated) {
			setOffset(target);
			return;
		}
		mAnimator = ValueAnimator.ofInt(mOffset, target);
		mAnimator.setDuration(250);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	private void setOffset(int offset) {
		mOffset = offset;
		if (mPrimaryMenu != null) {
			mPrimaryMenu.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
		}
		if (mSecondaryMenu != null) {
			mSecondaryMenu.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
		}
		if (mContent != null) {
			// Moves by the difference, so the content's left edge lands on the offset: left 0 and
			// offset 120 shifts it by 120.
			mContent.offsetLeftAndRight(offset - mContent.getLeft());
		}
		invalidate();
	}

	/** 拖动的范围: 只允许已有且方向标志打开的菜单 */
	private int clamp(int offset) {
		// With a 200 px primary menu, a 150 px secondary menu and both flags set, clamp(300) is
		// 200 and clamp(-400) is -150. Clearing FLAG_DIRECTION_RIGHT makes clamp(-50) return 0.
		int max = mPrimaryMenu != null && (mSlideDirection & FLAG_DIRECTION_LEFT) != 0 ? mPrimaryMenu
				.getMeasuredWidth() : 0;
		int min = mSecondaryMenu != null && (mSlideDirection & FLAG_DIRECTION_RIGHT) != 0 ? -mSecondaryMenu
				.getMeasuredWidth() : 0;
		return Math.max(min, Math.min(max, offset));
	}

	private boolean canStartDrag(float dx) {
		// While a menu is open, a drag may start in either direction, so the menu can be dragged
		// shut.
		if (mOffset != 0) {
			return true;
		}
		// With edge slide on, a closed menu opens only from a touch within mEdgeSlideWidth of
		// either side: width 1080 with an edge of 60 rejects a touch at x 500.
		if (mEdgeSlide && mDownX > mEdgeSlideWidth && mDownX < getWidth() - mEdgeSlideWidth) {
			return false;
		}
		// Zero means no allowed menu lies on the side being dragged toward; a drag with dx > 0
		// needs the primary menu.
		return clamp((int) dx) != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			mDragging = false;
			// 菜单打开时, 点在内容上由本视图处理(关闭菜单)
			return mOffset != 0 && mContent != null && mDownX >= mContent.getLeft()
					&& mDownX < mContent.getRight();
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
					&& canStartDrag(dx)) {
				mDragging = true;
				// Resetting mLastX here stops the content from jumping by the slop distance on the
				// first drag step.
				mLastX = ev.getX();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true keeps MOVE and UP coming here when no child took the DOWN.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Handles gestures that arrive here without passing through the intercept check, such
			// as a DOWN that no child handled.
			if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				mDragging = true;
			}
			if (mDragging) {
				// Moves by the change since the last event: offset 50 plus a 30 px move right
				// gives clamp(80).
				setOffset(clamp(mOffset + (int) (ev.getX() - mLastX)));
				mLastX = ev.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release, the menu snaps open past half its width: with a 200 px primary, offset
			// 120 opens it and 80 closes it. A tap with no drag, including one on the content of
			// an open menu, falls through to close.
			if (mDragging && mPrimaryMenu != null && mOffset > mPrimaryMenu.getMeasuredWidth() / 2) {
				open(false, true);
			} else if (mDragging && mSecondaryMenu != null
					&& mOffset < -mSecondaryMenu.getMeasuredWidth() / 2) {
				open(true, true);
			} else {
				close(true);
			}
			mDragging = false;
			return true;
		}
		return false;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public static final int ROLE_CONTENT = 0;
		public static final int ROLE_PRIMARY_MENU = 1;
		public static final int ROLE_SECONDARY_MENU = 2;

		public int role;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SlideMenu_Layout);
			// Reads layout_role from XML, defaulting to content.
			role = a.getInt(R.styleable.SlideMenu_Layout_layout_role, ROLE_CONTENT);
			a.recycle();
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
