package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * A bar graph: one bar per model, side by side, each as tall as its value against the largest
 * value, in its own colour, with its legend under it. startAnimation() lets the bars grow in.
 */
public class GKBarGraph extends View {

	private final ArrayList<GKGraphModel> bars = new ArrayList<GKGraphModel>();
	private final Paint barpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint legendpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float legendbase;
	private float grow = 1f;

	public GKBarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		legendbase = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		legendpaint.setTextAlign(Paint.Align.CENTER);
		legendpaint.setColor(Color.BLACK);
		legendpaint.setTextSize(legendbase);
	}

	public void setLegendColor(int color) {
		legendpaint.setColor(color);
		invalidate();
	}

	/** The legend size as a multiple of the default legend size (14sp); 1 keeps the default. */
	public void setLegendTextSize(float size) {
		legendpaint.setTextSize(legendbase * size);
		invalidate();
	}

	public void addBar(GKGraphModel bar) {
		bars.add(bar);
		invalidate();
	}

	/** The bars grow from nothing to their full height. */
	public void startAnimation() {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(1500);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				grow = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bars.isEmpty()) {
			return;
		}
		int max = 1;
		for (GKGraphModel bar : bars) {
			max = Math.max(max, bar.value);
		}
		float slot = (float) getWidth() / bars.size();
		float legendheight = legendpaint.getTextSize() * 1.5f;
		float bottom = getHeight() - legendheight;
		for (int i = 0; i < bars.size(); i++) {
			GKGraphModel bar = bars.get(i);
			float left = slot * i + slot * 0.2f;
			float top = bottom - bottom * grow * bar.value / max;
			barpaint.setColor(bar.color);
			canvas.drawRect(left, top, left + slot * 0.6f, bottom, barpaint);
			canvas.drawText(bar.legend, slot * i + slot / 2, getHeight() - legendheight / 4, legendpaint);
		}
	}

}
