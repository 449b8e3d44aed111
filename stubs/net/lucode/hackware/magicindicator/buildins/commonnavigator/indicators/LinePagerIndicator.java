// Stands in for the MagicIndicator library's LinePagerIndicator: a rounded line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The library's MODE_MATCH_EDGE and MODE_WRAP_CONTENT constants are absent here.
     */
    public static final int MODE_EXACTLY = 2;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float lineHeight, lineWidth, radius;
    View title;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /** Only MODE_EXACTLY (the line's own width) is drawn. */
    public void setMode(int mode) {
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float radius) {
        this.radius = radius;
    }

    /** The line jumps without sliding, so the interpolators are ignored. */
    public void setStartInterpolator(Interpolator interpolator) {
    }

    public void setEndInterpolator(Interpolator interpolator) {
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; the library picks among the colours by page position.
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) {
            return;
        }
        float x = title.getLeft() + (title.getWidth() - lineWidth) / 2;
        canvas.drawRoundRect(x, getHeight() - lineHeight, x + lineWidth, getHeight(), radius, radius, paint);
    }
}
