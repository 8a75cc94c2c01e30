/*
 * Static helpers that build backgrounds in code. They cover a focus selector of two rounded
 * rectangles, one-color rectangles and ovals, a vertical gradient with a corner radius from
 * resources, and a horizontal scrim gradient set from a list of color and position entries.
 * getButtonSelectorDrawable builds on getGradientDrawable. The gradient helpers give a
 * ShaderFactory, so the LinearGradient is rebuilt to the drawable's size on each resize. Errors
 * from setters in the shape helpers are swallowed, and the drawable comes back with whatever was
 * set before the failure.
 */
package com.v18.voot.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.v18.gardarix.data.config.domain.model.ScrimColor;
import com.v18.voot.core.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class JVViewUtils {
    public static final JVViewUtils INSTANCE = new JVViewUtils();

    private JVViewUtils() {
    }

    /**
     * The focused state uses focusedColor and the default state uses defaultColor. A null color
     * becomes 0, a null radius 0 and a null alpha 255 (opaque).
     */
    public static StateListDrawable getButtonSelectorDrawable(Integer focusedColor, Integer defaultColor, Float cornerRadius, Integer alpha) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Both states use the same radius, so they differ only in color.
        GradientDrawable gradientDrawable = getGradientDrawable(defaultColor != null ? defaultColor.intValue() : 0, cornerRadius != null ? cornerRadius.floatValue() : 0.0f);
        GradientDrawable gradientDrawable2 = getGradientDrawable(focusedColor != null ? focusedColor.intValue() : 0, cornerRadius != null ? cornerRadius.floatValue() : 0.0f);
        // The alpha is set on the selector as a whole, so it applies to both states alike.
        stateListDrawable.setAlpha(alpha != null ? alpha.intValue() : 255);
        // Order matters. StateListDrawable uses the first entry whose state set matches, and the
        // empty set matches any state, so the focused entry must be added first or it would never
        // show.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gradientDrawable2);
        stateListDrawable.addState(new int[0], gradientDrawable);
        return stateListDrawable;
    }

    public static GradientDrawable getGradientDrawable(int color, float cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Anything thrown by the setters is caught, so the caller always gets a drawable, possibly
        // without its color or radius.
        try {
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(cornerRadius);
        } catch (Throwable unused) {
        }
        return gradientDrawable;
    }

    public static PaintDrawable getLinearGradientDrawable(final int i, Context context) {
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            // The gradient runs from color 0 at the top to the caller's color at the bottom.
            public final int topColor = 0;
            public final int bottomColor = i;

            @Override
            public Shader resize(int width, int height) {
                // For height 200, topColor sits at y = 0 and bottomColor at y = 200. REPEAT tiling
                // is used past those ends.
                return new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{this.topColor, this.bottomColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.REPEAT);
            }
        };
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        // The radius is the margin_8 dimension resolved to whole pixels for the current display.
        paintDrawable.setCornerRadius((float) context.getResources().getDimensionPixelSize(R.dimen.margin_8));
        paintDrawable.setShaderFactory(shaderFactory);
        return paintDrawable;
    }

    public static GradientDrawable getRoundedDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        try {
            // OVAL fills the drawable's bounds, so the shape is a circle only when the view is
            // square.
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(color);
        } catch (Throwable unused) {
        }
        return gradientDrawable;
    }

    public static void setMenuGradient(View view, List<ScrimColor> list) {
        // A null view makes the whole call do nothing.
        if (view != null) {
            final ArrayList arrayList = new ArrayList();
            final ArrayList arrayList2 = new ArrayList();
            if (list != null) {
                try {
                    // Colors and positions are gathered in pairs, so an entry without a position
                    // or a color is skipped. A parse error stops the loop and keeps only the
                    // entries read so far.
                    for (ScrimColor scrimColor : list) {
                        String color = scrimColor.getColor();
                        Number position = scrimColor.getPosition();
                        if (color != null && position != null) {
                            // parseColor runs before either add, so a color that fails to parse
                            // leaves both lists the same length.
                            arrayList.add(Integer.valueOf(Color.parseColor(color)));
                            arrayList2.add(Float.valueOf(position.floatValue()));
                        }
                    }
                } catch (Throwable unused) {
                }
            }
            // With no usable colors, fall back to a fixed five-stop gradient. Positions are empty
            // here too, since they are only kept alongside a parsed color.
            if (arrayList.isEmpty()) {
                // Five colors matched by five stops at 0, 0.32, 0.69, 0.82 and 1. LinearGradient
                // needs as many positions as colors.
                arrayList.addAll(CollectionsKt.listOf(Integer.valueOf(ViewCompat.MEASURED_STATE_MASK), Integer.valueOf(ViewCompat.MEASURED_STATE_MASK), Integer.valueOf(-2063597568), Integer.valueOf(520093696), Integer.valueOf(12895428)));
                arrayList2.addAll(CollectionsKt.listOf(Float.valueOf(0.0f), Float.valueOf(0.32f), Float.valueOf(0.69f), Float.valueOf(0.82f), Float.valueOf(1.0f)));
            }
            if (!arrayList.isEmpty() && !arrayList2.isEmpty()) {
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                if (!arrayList.isEmpty() && !arrayList2.isEmpty()) {
                    shapeDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                        // The lists are captured by reference, so each resize reads the same
                        // entries.
                        public final ArrayList<Integer> colorList = arrayList;
                        public final ArrayList<Float> positionList = arrayList2;

                        @Override
                        public Shader resize(int width, int height) {
                            // Horizontal gradient from x = 0 to the drawable's width. With the
                            // fallback stops and a width of 1000, the colors sit at x 0, 320, 690,
                            // 820 and 1000. CLAMP holds the end colors beyond the first and last
                            // stops.
                            return new LinearGradient(0.0f, 0.0f, width, 0.0f, CollectionsKt.toIntArray(this.colorList), CollectionsKt.toFloatArray(this.positionList), Shader.TileMode.CLAMP);
                        }
                    });
                }
                // This replaces any background the view had before.
                view.setBackground(shapeDrawable);
            }
        }
    }
}
