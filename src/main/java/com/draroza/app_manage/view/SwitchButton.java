package com.draroza.app_manage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.draroza.app_manage.R;

@SuppressLint("AppCompatCustomView")
public class SwitchButton extends CheckBox {
	/***** Animation stuff */
	private boolean animating;
	private float animPosition, animSpeed;
	/* The distance in pixels per second that the toggle should slide */
	private float animationDistance;
	private float minPosition, maxPosition;

	/***** Layout stuff */
	private float backgroundWidth, backgroundHeight, thumbWidth;

	/* Bounds of the background image */
	private RectF bounds;

	/***** Check stuff */
	private boolean checked;
	private boolean isNotifying;

	/***** Drawing stuff */
	private Bitmap checkedBackground, uncheckedBackground;
	private Bitmap currentBackground, currentThumb;
	private Bitmap thumbNormal, thumbPressed;
	private int alpha = 255;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	private int clickTimeout;
	private PerformClickTask clickRunnable;
	private boolean pendingChecked; //待检查状态

	/***** Event handling stuff */
	private float dragStartX;
	private Paint paint;
	private CompoundButton.OnCheckedChangeListener widgetCheckedChangeListener;
	private int touchSlop;
	private float touchDownX, touchDownY;

	/**
	 * Only messages with what 1000 that carry a Runnable are run; postDelayedRunnable builds
	 * exactly those.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1000 && msg.obj != null) {
				((Runnable) msg.obj).run();
			}
		}
	};

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}


	/**
	 * Advances the thumb by one animation frame and, once an end is reached, stops the
	 * animation and updates the checked state.
	 */
	private void stepAnimation() {
		// animSpeed is in pixels per second and each tick is 16 ms; at density 2 the speed is 700
		// px/s, so one step moves 700 * 16 / 1000 = 11.2 px.
		animPosition += (animSpeed * 16) / 1000;
		if (animPosition <= minPosition) {
			stopAnimation();
			animPosition = minPosition;
			// The state change is posted 10 ms later rather than applied inside the animation
			// step.
			setCheckedDelayed(false);
		} else if (animPosition >= maxPosition) {
			stopAnimation();
			animPosition = maxPosition;
			setCheckedDelayed(true);
		}
		thumbX = animPosition;

		invalidate();
	}

	private float thumbX;

	private final AnimationTicker animationTicker = new AnimationTicker();

	private void init(Context context, AttributeSet attrs) {
		paint = new Paint();
		paint.setColor(0xffffffff);


		// Load background bitmaps
		Resources res = context.getResources();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
		int bgWidth = a.getDimensionPixelSize(R.styleable.SwitchButton_bmWidth, 0);
		int bgHeight = a.getDimensionPixelSize(R.styleable.SwitchButton_bmHeight, 0);
		a.recycle();

		// Keep a 2:1 width/height ratio; use default sizes if none were given
		if (bgWidth > 0 && bgHeight > 0) {
			// Forces width = 2 * height by shrinking the larger side: 200x60 becomes 120x60, and
			// 100x80 becomes 100x50. If either size is missing or 0, 140x70 is used.
			float ratio = (float) bgWidth / bgHeight;
			// Auto scale the width
			if (ratio > 2.0f) {
				bgWidth = (int) (bgHeight * 2.0f);
			}
			// Auto scale the height
			else if (ratio < 2.0f) {
				bgHeight = (int) (bgWidth / 2.0f);
			}
		} else {
			bgWidth = 140;
			bgHeight = 70;
		}

		// For button press events
		clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();


		checkedBackground = BitmapFactory.decodeResource(res, R.drawable.switch_btn_bg_green);
		uncheckedBackground = BitmapFactory.decodeResource(res, R.drawable.switch_btn_bg_white);
		thumbNormal = BitmapFactory.decodeResource(res, R.drawable.switch_btn_pressed);
		thumbPressed = BitmapFactory.decodeResource(res, R.drawable.switch_btn_pressed);


		// Scale the background and thumb bitmaps
		checkedBackground = Bitmap.createScaledBitmap(checkedBackground, bgWidth, bgHeight, true);
		uncheckedBackground = Bitmap.createScaledBitmap(uncheckedBackground, bgWidth, bgHeight, true);

		// The thumb is a square with the background's height, so its travel is width minus height:
		// 70 px with the default 140x70.
		thumbNormal = Bitmap.createScaledBitmap(thumbNormal, bgHeight, bgHeight, true);
		thumbPressed = Bitmap.createScaledBitmap(thumbPressed, bgHeight, bgHeight, true);

		// Set the images to use initially
		currentThumb = thumbNormal;
		currentBackground = checked ? checkedBackground : uncheckedBackground;

		// Calculate the size of the image
		backgroundWidth = checkedBackground.getWidth();
		backgroundHeight = checkedBackground.getHeight();
		thumbWidth = thumbNormal.getWidth();

		// Position the thumb appropriately
		minPosition = 0;
		maxPosition = backgroundWidth - thumbWidth;

		thumbX = checked ? maxPosition : minPosition;

		// 350 dp per second, rounded to whole pixels.
		animationDistance = (int) (350.0F * res.getDisplayMetrics().density + 0.5f);


		bounds = new RectF(0F, 0F, backgroundWidth, backgroundHeight);
	}

	/**
	 * Starts the animation from the current position in the direction indicated
	 */
	private void startAnimation(boolean mCkecked) {
		// Report our state to be animating
		animating = true;
		// Set the animation speed
		animSpeed = mCkecked ? animationDistance : -animationDistance;
		// Starting from thumbX lets a released drag continue from where the finger left the thumb.
		animPosition = thumbX;
		messageHandler.removeMessages(1000, animationTicker);
		animationTicker.run();

	}

	/**
	 * Marks the animation as stopped so that no further frames are scheduled.
	 */
	private void stopAnimation() {
		// Stop the animation
		animating = false;
	}

	/**
	 * Re-posts itself every 16 ms until stopAnimation clears the animating flag.
	 */
	private final class AnimationTicker implements Runnable {
		@Override
		public void run() {
			// If we're not animating,
			// there's nothing left to do
			if (!animating) {
				return;
			}

			// Step the animation to the next frame
			stepAnimation();

			// And check us again
			postDelayedRunnable(this);
		}
	}

	private void setCheckedDelayed(final boolean checked) {
		this.postDelayed(new Runnable() {
			@Override
			public void run() {
				SwitchButton.this.setChecked(checked);
			}
		}, 10);

	}

	/**
	 * Runs the given runnable on the handler after one frame (16 ms).
	 *
	 * @param runnable
	 */

	public void postDelayedRunnable(Runnable runnable) {
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = runnable;
		messageHandler.sendMessageDelayed(msg, 16L);
	}

	@Override
	public boolean isChecked() {
		return this.checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Now, simply draw the bitmap using the current alpha value
		canvas.saveLayerAlpha(this.bounds, alpha, Canvas.ALL_SAVE_FLAG);

		canvas.drawBitmap(currentBackground, 0, 0, this.paint);
		canvas.drawBitmap(currentThumb, thumbX, 0, this.paint);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view is always exactly the size of the scaled
		// background bitmap.
		int width = (int) backgroundWidth;
		int height = (int) backgroundHeight;
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Initialize the start event
				// Tell our parent not to interrupt us
				ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}

				// Just capture the x/y coordinates and keep track of them
				touchDownX = event.getX();
				touchDownY = event.getY();
				currentThumb = thumbPressed;
				// The drag is measured from the end that matches the checked state, not from the
				// thumb's current position.
				dragStartX = checked ? maxPosition : minPosition;
				pendingChecked = checked;
				break;
			case MotionEvent.ACTION_MOVE:
				long time = event.getEventTime() - event.getDownTime();
				// Get the latest position (x)
				float x = dragStartX + event.getX() - touchDownX;

				// Update the UI position
				thumbX = x;
				// Make sure we don't exceed user imposed limits
				if (thumbX >= maxPosition) {
					thumbX = maxPosition;
				}
				if (thumbX <= minPosition) {
					thumbX = minPosition;
				}

				// True once the thumb's center passes the background's center; with 140x70 that
				// means thumbX > 35.
				pendingChecked = thumbX > this.backgroundWidth / 2.0f - this.thumbWidth / 2.0f;

				break;
			case MotionEvent.ACTION_UP:
				currentThumb = thumbNormal;
				// See if it's a click and not a drag
				float eventTimeDiff = event.getEventTime() - event.getDownTime();
				float deltaX = Math.abs(event.getX() - touchDownX);
				float deltaY = Math.abs(event.getY() - touchDownY);


				// A tap within the touch slop and the pressed plus tap timeout counts as a click;
				// anything else settles the thumb on the side chosen during the drag.
				if (deltaY < touchSlop && deltaX < touchSlop && eventTimeDiff < clickTimeout) {
					if (this.clickRunnable == null) {
						clickRunnable = new PerformClickTask();
					}

					// post returns false when the view is not attached, so the click then runs
					// immediately.
					if (!post(clickRunnable)) {
						performClick();
					}
				} else {
					startAnimation(pendingChecked);
				}


				break;
			default:
				break;
		}

		invalidate();

		// When disabled, the view still handles ACTION_DOWN but returns false, so no later events
		// of that gesture reach it.
		return isEnabled();
	}

	@Override
	public boolean performClick() {
		// A click only starts the animation; checked changes when the thumb reaches an end.
		startAnimation(!this.checked);
		return true;
	}

	/**
	 * Change the checked state of the view
	 *
	 * @param checked The new checked state
	 */
	@Override
	public void setChecked(boolean checked) {
		// Setting the current state again does nothing and notifies no one.
		if (this.checked != checked) {
			this.checked = checked;
			thumbX = checked ? maxPosition : minPosition;
			this.currentBackground = checked ? checkedBackground : uncheckedBackground;
			// And redraw
			invalidate();
			// Notify our checked state listeners
			if (this.isNotifying) {
				return;
			}

			this.isNotifying = true;

			if (checkedChangeListener != null) {
				checkedChangeListener.onCheckedChanged(this, this.checked);
			}
			if (widgetCheckedChangeListener != null) {
				widgetCheckedChangeListener.onCheckedChanged(this, this.checked);
			}

			this.isNotifying = false;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// 85 of 255 draws the disabled switch at one third opacity through saveLayerAlpha in
		// onDraw.
		alpha = enabled ? 255 : 85;
		super.setEnabled(enabled);
	}

	@Override
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkedChangeListener = listener;
	}

	void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
		widgetCheckedChangeListener = listener;
	}

	@Override
	public void toggle() {
		setChecked(!this.checked);
	}

	private class PerformClickTask implements Runnable {
		@Override
		public void run() {
			performClick();
		}
	}

}
