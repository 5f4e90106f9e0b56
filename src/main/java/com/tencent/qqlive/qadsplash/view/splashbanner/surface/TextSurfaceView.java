/*
 * Draws one line of text onto a transparent surface that sits above the window, and sizes the view
 * to the text, no larger than its parent allows. Measuring sets up the paint, measures the text
 * and picks the string to show, shortening it with a trailing "..." when it is too wide. refresh()
 * requests a layout and posts the draw so that it uses that layout's sizes.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner.surface;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.qadconfig.util.QAdSurfaceViewUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class TextSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

  private final String tag = "TextSurfaceView@" + SystemClock.elapsedRealtime();
  private final String pointsString = "...";
  private SurfaceHolder surfaceHolder;

  private Paint mTextPaint;
  private String text = "";
  private float textWidth, textHeight, baseLineX, baseLineY;
  private int textSize;
  private int textColor;
  private int viewMaxWidth, viewMaxHeight, viewRealWidth, viewRealHeight;
  private String realText;

  public TextSurfaceView(Context context) {
    super(context);
    init();
  }

  /**
   * With top -40 and bottom 10, textHeight is 50 and offset is 15, so in a 50 px view the baseline
   * lands at 40. baseLineX is never assigned, so text starts at the left edge.
   */
  private void calcBaseLinePosition() {
    Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
    textHeight = fontMetrics.bottom - fontMetrics.top;
    float offset = (textHeight / 2) - fontMetrics.bottom;
    baseLineY = viewRealHeight / 2f + offset;
  }

  private void calcDrawText() {
    refreshTextPaint();
    calcBaseLinePosition();
    drawText();
  }

  // shortens the text and appends an ellipsis until it fits the real width
  private String convertRealText() {
    // Returns null until both max sizes are known, and also when no shortened form fits. In either
    // case drawText draws nothing.
    if ((viewMaxWidth > 0) && (viewMaxHeight > 0)) {
      if (textWidth > viewMaxWidth) {
        int length = text.length();
        // Each pass drops one more character: "Hello world" tries "Hello worl...", then "Hello
        // wor...", until one fits.
        for (int i = 1; i < length; i++) {
          String subString = text.substring(0, length - i) + pointsString;
          if (mTextPaint.measureText(subString) <= viewRealWidth) {
            return subString;
          }
        }
      } else {
        return text;
      }

    }
    return null;
  }

  private void drawText() {
    if ((realText != null) && (mTextPaint != null)) {
      QAdSurfaceViewUtil.safeDraw(tag, getHolder(), new QAdSurfaceViewUtil.CanvasRunnable() {
        @Override
        public void run() {
          // Clears the previous string first.
          canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
          canvas.drawText(realText, baseLineX, baseLineY,
              mTextPaint);
          QAdLog.i(tag, "realDraw() realText: " + realText);
        }
      });
    }
  }

  private float getTextHeight() {
    Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
    return fontMetrics.bottom - fontMetrics.top;
  }

  private void init() {
    surfaceHolder = getHolder();
    surfaceHolder.addCallback(this);
    surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    setZOrderOnTop(true);
    initParams();
  }

  private void initParams() {
    mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mTextPaint.setAntiAlias(true);
    mTextPaint.setStyle(Paint.Style.FILL);
  }

  /**
   * Applies color and size before measuring, so the width, height and shown string follow the
   * latest setters.
   */
  private void refreshTextPaint() {
    mTextPaint.setColor(textColor);
    mTextPaint.setTextSize(textSize);

    textWidth = mTextPaint.measureText(text);
    textHeight = getTextHeight();

    realText = convertRealText();
    QAdLog.d(tag, "convertRealText() text: " + text + ", realText: " + realText + ", textWidth: "
        + textWidth + ", textHeight: " + textHeight);
  }

  private void setRealWidthHeight() {
    // Text 320 px wide with 200 px available gives a view 200 px wide.
    viewRealWidth = (int) Math.min(textWidth, viewMaxWidth);
    viewRealHeight = (int) Math.min(textHeight, viewMaxHeight);
    setMeasuredDimension(viewRealWidth, viewRealHeight);
    QAdLog.i(tag,
        "viewMaxWidthHeight: " + viewMaxWidth + ", " + viewMaxHeight + ", textWidth: " + textWidth
            + ", viewRealWidth: " + viewRealWidth + ", viewRealHeight: " + viewRealHeight);
  }

  public void clearDraw() {
    QAdSurfaceViewUtil.safeClear(tag, getHolder());
  }

  public void pauseVisibility() {
  }

  public String getText() {
    return text;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewMaxHeight = MeasureSpec.getSize(heightMeasureSpec);

    refreshTextPaint();
    setRealWidthHeight();
  }

  public void refresh() {
    // The draw is posted so that it runs after this layout.
    requestLayout();
    post(new Runnable() {
      @Override
      public void run() {
        calcDrawText();
      }
    });
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }

  public void setTextSize(int textSize) {
    this.textSize = textSize;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    QAdLog.i(tag, "surfaceCreated");
    // Draws with the current values, then remeasures and draws again.
    calcDrawText();
    refresh();
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    QAdLog.i(tag, "surfaceDestroyed");
  }
}
