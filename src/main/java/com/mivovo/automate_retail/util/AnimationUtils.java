package com.mivovo.automate_retail.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Height animations for the collapsible lists under a label: expand shows the view at once and
 * grows it to its full height; collapse shrinks it and hides it (GONE) at the end. A new call on
 * the same view ends the running one first.
 */
public class AnimationUtils {

    private static final long DURATION = 300L;

    private static final Map<View, ValueAnimator> running = new WeakHashMap<>();
    /** The layout height each view had before any animation of it. */
    private static final Map<View, Integer> layoutHeights = new WeakHashMap<>();

    public static void expand(final View view) {
        endRunning(view);
        final int layoutHeight = layoutHeight(view);
        View parent = (View) view.getParent();
        int widthSpec = parent != null && parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = layoutHeight > 0
                ? View.MeasureSpec.makeMeasureSpec(layoutHeight, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        view.requestLayout();
        animate(view, 1, Math.max(1, targetHeight), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.getLayoutParams().height = layoutHeight;
                view.requestLayout();
            }
        });
    }

    public static void collapse(final View view) {
        endRunning(view);
        if (view.getVisibility() != View.VISIBLE) {
            // An earlier collapse has just been ended, which hid the view.
            return;
        }
        final int layoutHeight = layoutHeight(view);
        int initialHeight = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        animate(view, initialHeight, 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = layoutHeight;
                view.requestLayout();
            }
        });
    }

    private static void animate(final View view, int from, int to, AnimatorListenerAdapter onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(onEnd);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(view);
            }
        });
        running.put(view, animator);
        animator.start();
    }

    /** Ends (not cancels) a running animation, so its final state is applied. */
    private static void endRunning(View view) {
        ValueAnimator animator = running.remove(view);
        if (animator != null) {
            animator.end();
        }
    }

    private static int layoutHeight(View view) {
        Integer height = layoutHeights.get(view);
        if (height == null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutHeights.put(view, height);
        }
        return height;
    }
}
