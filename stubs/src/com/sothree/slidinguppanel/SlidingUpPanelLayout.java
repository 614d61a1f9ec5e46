// A stand-in for the unserved widget com.sothree.slidinguppanel.SlidingUpPanelLayout (built
// against the old support library), for running here: the first child fills the layout and the
// last child is a panel at the bottom that is collapsed to a strip, anchored half way or expanded to
// the full height, as code sets it or as a tap on the panel toggles it.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {

  public enum PanelState {
    EXPANDED,
    COLLAPSED,
    ANCHORED
  }

  /** Told of the panel's offset (0 collapsed .. 1 expanded) and of each state change. */
  public interface PanelSlideListener {
    void onPanelSlide(View panel, float slideOffset);

    void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
  }

  private final List<PanelSlideListener> listeners = new ArrayList<>();
  private final int collapsedHeight;
  private PanelState panelState = PanelState.COLLAPSED;
  private boolean touchEnabled = true;

  public SlidingUpPanelLayout(Context context) {
    this(context, null);
  }

  public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    collapsedHeight = (int) (64 * getResources().getDisplayMetrics().density);
  }

  public PanelState getPanelState() {
    return panelState;
  }

  /** Null is ignored. */
  public void setPanelState(PanelState state) {
    if (state == null || state == panelState) {
      return;
    }
    PanelState previous = panelState;
    panelState = state;
    requestLayout();
    View panel = getPanel();
    for (PanelSlideListener listener : new ArrayList<>(listeners)) {
      listener.onPanelSlide(panel, slideOffset());
      listener.onPanelStateChanged(panel, previous, state);
    }
  }

  public boolean isTouchEnabled() {
    return touchEnabled;
  }

  public void setTouchEnabled(boolean enabled) {
    touchEnabled = enabled;
  }

  public void addPanelSlideListener(PanelSlideListener listener) {
    listeners.add(listener);
  }

  private View getPanel() {
    return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
  }

  private float slideOffset() {
    switch (panelState) {
      case EXPANDED:
        return 1f;
      case ANCHORED:
        return 0.5f;
      default:
        return 0f;
    }
  }

  /** The part of the layout's height the panel shows in its current state. */
  private int panelVisibleHeight(int height) {
    switch (panelState) {
      case EXPANDED:
        return height;
      case ANCHORED:
        return height / 2;
      default:
        return Math.min(collapsedHeight, height);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        child.measure(exactWidth, exactHeight);
      }
    }
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int width = r - l;
    int height = b - t;
    View panel = getPanel();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child == panel) {
        int top = height - panelVisibleHeight(height);
        child.layout(0, top, width, top + height);
      } else {
        child.layout(0, 0, width, height);
      }
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    View panel = getPanel();
    if (!touchEnabled || panel == null || ev.getActionMasked() != MotionEvent.ACTION_UP) {
      return false;
    }
    // A tap on the collapsed strip opens the panel; a tap on its top edge when open closes it.
    if (ev.getY() >= panel.getTop() && ev.getY() <= panel.getTop() + collapsedHeight) {
      setPanelState(panelState == PanelState.COLLAPSED ? PanelState.EXPANDED : PanelState.COLLAPSED);
    }
    return false;
  }
}
