/*
 * Horizontal slider for a value from 0 to 100. A scroll view holds a background image padded by
 * two spacers, a fixed indicator sits centred over its bottom edge, and a text view shows the
 * value as an integer. Scrolling turns scrollX into the value and notifies the listener.
 * updateValue and layout turn the value back into scrollX. A double tap animates the scroll to the
 * middle, which is value 50.
 */
package com.dalmenix.relight.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmenix.relight.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public final class ScrollingIntensityView extends RelativeLayout {
   public IntensityScrollView mScrollView;
   /**
    * Not clamped here: setValue(150) stores 150 and shows "150", while the scroll position is
    * clamped to the far end.
    */
   public float value;
   public final View leftSpacer;
   public final View rightSpacer;
   public final GestureDetector gestureDetector;
   public OnValueChangeListener onValueChangeListener;
   public final ImageView indicator;
   public final TextView valueText;

   public ScrollingIntensityView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.mScrollView = new IntensityScrollView(context);
      // The id lets the indicator's ALIGN_BOTTOM rule (8) refer to the scroll view.
      this.getMScrollView().setId(R.id.intensity_scroll_view);
      this.getMScrollView().setHorizontalScrollBarEnabled(false);
      this.addView(this.getMScrollView());
      LinearLayout container = new LinearLayout(context);
      this.getMScrollView().addView(container);
      ImageView imageView = new ImageView(context);
      imageView.setImageResource(R.drawable.scrolling_slider_bg);
      imageView.setAdjustViewBounds(true);
      container.addView(imageView);
      View spacer = new View(this.getContext());
      // Index 0 puts the left spacer before the image, and the right spacer is appended after it.
      container.addView(spacer, 0);
      this.leftSpacer = spacer;
      spacer = new View(this.getContext());
      container.addView(spacer);
      this.rightSpacer = spacer;
      imageView = new ImageView(context);
      imageView.setImageResource(R.drawable.scrolling_slider_indicator);
      LayoutParams indicatorParams = new LayoutParams(-2, -2);
      indicatorParams.addRule(8, R.id.intensity_scroll_view);
      // Rule 14 is CENTER_HORIZONTAL, so the indicator stays fixed at the middle while the content
      // scrolls beneath it.
      indicatorParams.addRule(14);
      imageView.setLayoutParams(indicatorParams);
      this.addView(imageView);
      this.indicator = imageView;
      TextView textView = new TextView(context);
      textView.setTextColor(this.getResources().getColor(R.color.cyan, this.getResources().newTheme()));
      textView.setTextSize(2, 18.0F);
      this.isInEditMode();

      DoubleTapScrollListener doubleTapListener = new DoubleTapScrollListener();
      // The detector gets a plain listener, and double taps are routed to DoubleTapScrollListener
      // through setOnDoubleTapListener.
      this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
      this.gestureDetector.setOnDoubleTapListener(doubleTapListener);
      textView.setLayoutParams(new LayoutParams(-1, -1));
      // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, so the number sits at the bottom centre over the
      // full-size text view.
      textView.setGravity(81);
      this.addView(textView);
      this.valueText = textView;
      // At construction the widths are still 0, so scrollX becomes 0; onLayout re-applies the
      // stored 20 once sizes are known.
      this.updateValue(20.0F);
   }

   /**
    * Maps the value to a scroll offset across the range content width minus view width. For
    * example, content 1000, view 400 and value 20 give 600 * 0.2 = 120. The listener is not called
    * from here.
    */
   public final void updateValue(float newValue) {
      this.value = newValue;
      // The cast truncates, so 20.7 displays as "20".
      String text = String.valueOf((int)this.value);
      this.valueText.setText(text);
      int scrollRange = this.getMScrollView().getChildAt(0).getWidth() - this.getWidth();
      this.getMScrollView().setScrollX((int)((float)scrollRange * Math.max(0.0F, Math.min(1.0F, this.value / (float)100))));
      ViewCompat.postInvalidateOnAnimation(this);
   }

   public final IntensityScrollView getMScrollView() {
      return this.mScrollView;
   }

   public final OnValueChangeListener getOnValueChangeListener() {
      return this.onValueChangeListener;
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent ev) {
      Intrinsics.checkNotNullParameter(ev, "ev");
      // Returns true only when the detector reports a handled gesture (a double tap), which keeps
      // that gesture from reaching the scroll view.
      return this.gestureDetector.onTouchEvent(ev);
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      if (changed) {
         // Pad the slider so both ends can be scrolled under the indicator
         View indicatorView = this.indicator;
         int indicatorLeft = indicatorView.getLeft();
         ViewGroup.LayoutParams leftParams = this.leftSpacer.getLayoutParams();
         // For a 40px indicator spanning 180–220 in a 400px view, both spacers become 190. The
         // image ends then stop a quarter of the indicator's width inside it at either extreme.
         leftParams.width = indicatorLeft + indicatorView.getWidth() / 4;
         this.leftSpacer.setLayoutParams(leftParams);
         int width = this.getWidth();
         int indicatorRight = indicatorView.getRight();
         ViewGroup.LayoutParams rightParams = this.rightSpacer.getLayoutParams();
         int rightGap = width - indicatorRight;
         rightParams.width = indicatorView.getWidth() / 4 + rightGap;
         this.rightSpacer.setLayoutParams(rightParams);
      }

      // Runs on every layout so the scroll position follows the stored value once the content
      // width is known.
      int scrollRange = this.getMScrollView().getChildAt(0).getWidth() - this.getWidth();
      this.getMScrollView().setScrollX((int)((float)scrollRange * Math.max(0.0F, Math.min(1.0F, this.value / 100.0F))));
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Falls back to normal RelativeLayout handling when the detector does not consume the event.
      return this.gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
   }

   public final void setMScrollView(IntensityScrollView scrollView) {
      Intrinsics.checkNotNullParameter(scrollView, "<set-?>");
      this.mScrollView = scrollView;
   }

   public final void setOnValueChangeListener(OnValueChangeListener listener) {
      this.onValueChangeListener = listener;
   }

   /**
    * Goes through updateValue, so programmatic changes do not notify the listener.
    */
   public final void setValue(float value) {
      this.updateValue(value);
   }

   public final class DoubleTapScrollListener extends GestureDetector.SimpleOnGestureListener {
      @Override
      public final boolean onDoubleTap(MotionEvent e) {
         Intrinsics.checkNotNullParameter(e, "e");
         ScrollingIntensityView view = ScrollingIntensityView.this;
         int contentWidth = view.getMScrollView().getChildAt(0).getWidth();
         int width = ScrollingIntensityView.this.getWidth();
         // Half the scroll range matches value 50: content 1000 and view 400 give 300.
         int middle = (contentWidth - width) / 2;
         // The animator drives setScrollX step by step, so onScrollChanged updates the value and
         // listener throughout the animation.
         ObjectAnimator.ofInt(view.getMScrollView(), "scrollX", new int[]{view.getMScrollView().getScrollX(), middle}).start();
         return true;
      }
   }

   public final class IntensityScrollView extends HorizontalScrollView {
      public IntensityScrollView(Context context) {
         super(context);
      }

      @Override
      public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
         super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
         // Negative offsets are ignored and leave the value unchanged.
         if (scrollX >= 0) {
            ScrollingIntensityView view = ScrollingIntensityView.this;
            int contentWidth = view.mScrollView.getChildAt(0).getWidth();
            int width = ScrollingIntensityView.this.getWidth();
            float position = (float)scrollX;
            float range = (float)(contentWidth - width);
            float max = (float)100;
            // This is the inverse of updateValue: 120 / 600 * 100 = 20, clamped to 0–100.
            view.updateValue(Math.max(0.0F, Math.min(max, position / range * max)));
            OnValueChangeListener listener = view.onValueChangeListener;
            if (listener != null) {
               listener.onValueChanged(view.value);
            }
         }

      }
   }

   /**
    * Receives the clamped 0–100 value after each scroll change, including animated ones.
    */
   public interface OnValueChangeListener {
      void onValueChanged(float value);
   }
}
