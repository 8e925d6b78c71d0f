// Stand-in for WaveLoadingView: keeps its titles, colours, sizes and progress and draws a plain
// circle filled up to the progress level, with the top and bottom titles; no wave and no
// animation. Only the members this app calls.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    public enum ShapeType {
        CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeType shapeType = ShapeType.CIRCLE;
    private String topTitle, bottomTitle;
    private float topTitleSize = 18f, centerTitleSize = 22f, bottomTitleSize = 18f;
    private int topTitleColor = Color.WHITE, centerTitleColor = Color.WHITE;
    private int bottomTitleColor = Color.WHITE;
    private int progressValue = 50;
    private int waveColor = Color.rgb(128, 222, 234);
    private int waveBgColor = Color.TRANSPARENT;
    private int amplitudeRatio = 50;
    private long animDuration = 2000;

    public WaveLoadingView(Context context) {
        super(context);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setTopTitle(String title) {
        topTitle = title;
        invalidate();
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setBottomTitle(String title) {
        bottomTitle = title;
        invalidate();
    }

    /** Title sizes are in sp. */
    public void setTopTitleSize(float size) {
        topTitleSize = size;
        invalidate();
    }

    /** Kept for a centre title, which this app never sets. */
    public void setCenterTitleSize(float size) {
        centerTitleSize = size;
    }

    public void setBottomTitleSize(float size) {
        bottomTitleSize = size;
        invalidate();
    }

    public void setTopTitleColor(int color) {
        topTitleColor = color;
        invalidate();
    }

    /** Kept for a centre title, which this app never sets. */
    public void setCenterTitleColor(int color) {
        centerTitleColor = color;
    }

    public void setBottomTitleColor(int color) {
        bottomTitleColor = color;
        invalidate();
    }

    /** Percent, kept as given; the circle is drawn filled between 0 and 100. */
    public void setProgressValue(int progress) {
        progressValue = progress;
        invalidate();
    }

    /** The colour of the filled part. */
    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    /** The colour of the unfilled part. */
    public void setWaveBgColor(int color) {
        waveBgColor = color;
        invalidate();
    }

    // The fill's top edge is straight and nothing moves: the amplitude and duration are kept
    // only, and the animation calls change nothing.

    public void setAmplitudeRatio(int ratio) {
        amplitudeRatio = ratio;
    }

    public void setAnimDuration(long duration) {
        animDuration = duration;
    }

    public void startAnimation() {
    }

    public void pauseAnimation() {
    }

    public void resumeAnimation() {
    }

    public void cancelAnimation() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        float cx = left + size / 2f;

        Path circle = new Path();
        circle.addCircle(cx, top + size / 2f, size / 2f, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveBgColor);
        canvas.drawPath(circle, paint);

        float level = Math.max(0, Math.min(100, progressValue)) / 100f;
        canvas.save();
        canvas.clipPath(circle);
        paint.setColor(waveColor);
        canvas.drawRect(left, top + size * (1f - level), left + size, top + size, paint);
        canvas.restore();

        paint.setTextAlign(Paint.Align.CENTER);
        drawTitle(canvas, topTitle, topTitleSize, topTitleColor, cx, top + size * 0.35f);
        drawTitle(canvas, bottomTitle, bottomTitleSize, bottomTitleColor, cx, top + size * 0.65f);
    }

    private void drawTitle(Canvas canvas, String title, float sizeSp, int color, float x, float centreY) {
        if (title == null || title.isEmpty()) {
            return;
        }
        paint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(color);
        canvas.drawText(title, x, centreY - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
