// A stand-in for the unserved widget me.tankery.lib.circularseekbar.CircularSeekBar, for running
// here: a ring whose arc shows progress out of max, set by code or by dragging round the ring.
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSeekBar extends View {

  /** Told of every progress change, and of the start and end of a drag. */
  public interface OnCircularSeekBarChangeListener {
    void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser);

    void onStopTrackingTouch(CircularSeekBar seekBar);

    void onStartTrackingTouch(CircularSeekBar seekBar);
  }

  private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private float progress;
  private float max = 100f;
  private OnCircularSeekBarChangeListener listener;

  public CircularSeekBar(Context context) {
    this(context, null);
  }

  public CircularSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float stroke = 4 * getResources().getDisplayMetrics().density;
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(stroke);
    ringPaint.setColor(0x33000000);
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeWidth(stroke);
    arcPaint.setStrokeCap(Paint.Cap.ROUND);
    arcPaint.setColor(0xFF3D5AFE);
  }

  public float getProgress() {
    return progress;
  }

  /** Clamps to 0..max, redraws and tells the listener (not from the user). */
  public void setProgress(float progress) {
    setProgress(progress, false);
  }

  public float getMax() {
    return max;
  }

  /** A max of 0 or less is ignored; progress is clamped to the new max. */
  public void setMax(float max) {
    if (max <= 0) {
      return;
    }
    this.max = max;
    if (progress > max) {
      setProgress(max, false);
    } else {
      invalidate();
    }
  }

  public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
    this.listener = listener;
  }

  private void setProgress(float value, boolean fromUser) {
    float clamped = Math.max(0f, Math.min(max, value));
    if (clamped == progress) {
      return;
    }
    progress = clamped;
    invalidate();
    if (listener != null) {
      listener.onProgressChanged(this, progress, fromUser);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = ringPaint.getStrokeWidth();
    bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
        getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
    canvas.drawOval(bounds, ringPaint);
    canvas.drawArc(bounds, -90f, 360f * progress / max, false, arcPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        if (listener != null) {
          listener.onStartTrackingTouch(this);
        }
        setProgress(progressAt(event.getX(), event.getY()), true);
        return true;
      case MotionEvent.ACTION_MOVE:
        setProgress(progressAt(event.getX(), event.getY()), true);
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        getParent().requestDisallowInterceptTouchEvent(false);
        if (listener != null) {
          listener.onStopTrackingTouch(this);
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  /** The progress for a touch point: the clockwise angle from twelve o'clock as a share of max. */
  private float progressAt(float x, float y) {
    double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
    if (angle < 0) {
      angle += 360;
    }
    return (float) (angle / 360.0 * max);
  }
}
