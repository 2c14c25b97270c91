/*
 * Replacement span that draws the text it covers at a fixed pixel size and centers it vertically
 * in the line, so a run of a different size does not sit on the shared baseline. Measuring and
 * drawing both use a copy of the given paint with only the size changed. That keeps the width
 * reported to layout equal to the width drawn, and leaves the caller's paint unchanged.
 */
package com.valtavia.charge.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomVerticalCenterSpan extends ReplacementSpan {

    private float fontSizePx;

    public CustomVerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        final CharSequence substring = text.subSequence(start, end);
        // fm is left untouched, so the line height still comes from the surrounding text; this
        // span only reports its width.
        return (int) getCustomTextPaint(paint).measureText(substring.toString());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        final CharSequence substring = text.subSequence(start, end);
        Paint p = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // The glyph's vertical center lies at y + (ascent + descent) / 2 and the line's center at
        // (top + bottom) / 2; the baseline is moved by the difference, using integer division.
        // Example: top 0, bottom 60, y 45, ascent -30, descent 8 gives (90 - 22) / 2 - 30 = 4, so
        // the baseline is 41, and the glyph center 41 - 11 = 30 matches the line center.
        canvas.drawText(substring.toString(), x, y - ((y + y + fm.descent + fm.ascent) / 2 - (bottom + top) / 2), p);
    }

    /**
     * @param paint 画笔
     * @return 复制画笔并设置字体大小后得到的新画笔
     */
    private TextPaint getCustomTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(fontSizePx);
        return textPaint;
    }

}
