/*
 * Builds GradientDrawable backgrounds from colour strings and sets them on views. Each colour goes
 * through Color.parseColor, which throws on a string it can't read.
 */
package net.duohuo.magappx.common.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Backgrounds drawn in code: rounded, stroked and gradient.
 */
public class ShapeUtil {

    public static void shapeRect(View view, int radius, String color) {
        // Uses a zero-width stroke in the fill colour, so only the rounded fill shows.
        shapeRectStroke(view, radius, 0, color, color);
    }

    public static void shapeRectStroke(View view, int radius, int strokeWidth, String strokeColor, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(Color.parseColor(color));
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        view.setBackground(drawable);
    }

    public static void shapeRectShadow(View view, String startColor, String endColor, GradientDrawable.Orientation orientation) {
        // A two-stop gradient from startColor to endColor along orientation, with square corners.
        view.setBackground(new GradientDrawable(orientation, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}));
    }
}
