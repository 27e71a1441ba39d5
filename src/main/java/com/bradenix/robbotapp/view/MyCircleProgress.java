/*
 * A ring progress indicator. onDraw strokes a full circle in one colour, then a round-capped arc
 * in another that starts at the top and sweeps 360 degrees times progress over max. Initial
 * progress, max, stroke width and radius come from XML attributes, but radius is recomputed from
 * the measured width on every draw. setProgress stores the value and schedules a redraw, then
 * tells the listener of completion once progress reaches max, or of the change otherwise.
 */
package com.bradenix.robbotapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bradenix.robbotapp.R;

public class MyCircleProgress extends View {
	private int width;
	private int height;

	private int progress;
	private int max;
	private int circleWidth;
	private int radius;
	private Paint paint;
	private Paint fillpaint;
	private boolean reset = false;
	private ProgressChangeListener listener = null;
	private RectF oval;

	// 由xml生成View的时候会调用 (从外部获取属性)
	public MyCircleProgress(Context context, AttributeSet attr) {
		super(context, attr);
		float density = context.getResources().getDisplayMetrics().density;
		float quarterDensity = density/4;
		// Default max is 96; default width is density/4*45, e.g. 22 px at density 2.
		TypedArray mArray = context.obtainStyledAttributes(attr,R.styleable.myattrs);
		// 通过mArray获取值
		progress = mArray.getInteger(R.styleable.myattrs_progress, 0);
		max = mArray.getInteger(R.styleable.myattrs_max, 96);
		circleWidth = mArray.getInteger(R.styleable.myattrs_circleWidth,(int)(quarterDensity*45));
		radius = mArray.getInteger(R.styleable.myattrs_radius, 120);
		// 初始化一个画笔
		paint = new Paint();
		paint.setAntiAlias(true); // 抗锯齿问题
		paint.setFlags(Paint.ANTI_ALIAS_FLAG); // 设置画笔模式和相关属性
		// 画笔类型--描边效果
		paint.setStyle(Paint.Style.STROKE);

		paint.setDither(true); // 防抖动
		paint.setStrokeJoin(Paint.Join.ROUND); // 结合处的处理

		fillpaint = new Paint();
		fillpaint.setAntiAlias(true); // 抗锯齿问题
		fillpaint.setFlags(Paint.ANTI_ALIAS_FLAG); // 设置画笔模式和相关属性
		fillpaint.setStyle(Paint.Style.STROKE);
		fillpaint.setDither(true); // 防抖动
		fillpaint.setStrokeJoin(Paint.Join.ROUND); // 结合处的处理

		oval = new RectF();

		mArray.recycle();
		// 参数获取完,回收内存
	}

	// 测量View
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes as given whatever the mode, so the view fills the space its parent
		// offers and has no size of its own.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// 一个参数是宽,另一个参数是高
		setMeasuredDimension(width, height);
	}

	// 画自定义的View
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (reset) {
			canvas.drawColor(Color.TRANSPARENT);// 清除画布
			// The flag is cleared after one draw, so this branch runs once per reset() call.
			reset = false;
		}
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		// Subtracting the full stroke width keeps the ring inside the view, because the stroke
		// extends half its width on each side of the radius. For example, width 400 and stroke 22
		// give radius 178, so the outer edge sits 189 from the centre.
		radius = width / 2 - circleWidth;

		paint.setColor(getResources().getColor(R.color.yuanhuanhongse));
		paint.setStrokeWidth(circleWidth);
		canvas.drawCircle(width / 2, height / 2, radius, paint);
		fillpaint.setColor(getResources().getColor(R.color.yuanhuanlvse));
		fillpaint.setStrokeCap(Paint.Cap.ROUND); //圆弧结合处的样子
		fillpaint.setStrokeWidth(circleWidth);
		oval.set(width / 2 - radius, height / 2 - radius, width / 2 + radius,
				height / 2 + radius);
		// The float cast avoids integer division, so progress 48 of max 96 sweeps 180 degrees. The
		// arc starts at -90 degrees, which is the top. A max of 0 makes the angle infinite or NaN.
		float sweepAngle = 360 * ((float) progress / max);
		// 画弧 参数1,RecF:圆弧的外轮廓 参数2,开始的角度;参数3,扫过的角度; 参数4为true的时候有扇形效果 参数5为画笔
		canvas.drawArc(oval, -90, sweepAngle, false, fillpaint);
	}
	
	public void setProgressChangeListener(ProgressChangeListener listener){
		this.listener = listener;
	}
	//设置进度
	public void setProgress(int progress){
		// The listener runs after the redraw is queued, and any value at or above max counts as
		// complete.
		this.progress = progress;
		invalidate();//刷新界面
		if (listener != null)
			if (max <= this.progress)
				listener.onComplete(progress);
			else
				listener.ProgressChange(progress);
	}
	//重置View
	public void reset(){
		reset= true;
		// Sets progress to 100, not zero, so with the default max of 96 a full ring is drawn; no
		// listener is called here.
		progress = 100;
		invalidate();
	}
	/**
	 * Callbacks fired from setProgress: ProgressChange while progress is below max, onComplete at
	 * or above it.
	 */
	public interface ProgressChangeListener {

		 public void ProgressChange(int progress);

		 public void onComplete(int progress);

	}

}
