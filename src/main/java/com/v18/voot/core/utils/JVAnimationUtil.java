/*
 * Holds three shared rectangle drawables, each painted with a vertical linear gradient from its
 * own shader factory. They are set up once when the class loads. A ShapeDrawable calls its
 * factory's resize with its new size, so each gradient spans the full height it is drawn at. The
 * drawables are static singletons, so every view using one shares its state, such as bounds and
 * alpha.
 */
package com.v18.voot.core.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import androidx.core.view.ViewCompat;

public final class JVAnimationUtil {
    public static final ShapeDrawable carouselBottomShapeDrawable;
    public static ShapeDrawable.ShaderFactory carouselBottomShaderFactory;
    public static ShapeDrawable.ShaderFactory detailScreenShaderFactory;
    public static final ShapeDrawable detailScreenShapeDrawable;
    public static ShapeDrawable.ShaderFactory homeTopShaderFactory;
    public static final ShapeDrawable homeTopShapeDrawable;
    public static final JVAnimationUtil INSTANCE = new JVAnimationUtil();

    static {
        carouselBottomShapeDrawable = new ShapeDrawable(new RectShape());
        homeTopShapeDrawable = new ShapeDrawable(new RectShape());
        detailScreenShapeDrawable = new ShapeDrawable(new RectShape());
        // Three colors with stops at 0, 0.4 and 1 of the height. For a height of 500, the middle
        // color sits at y = 200.
        detailScreenShaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{656668, -435550948, -16120548}, new float[]{0.0f, 0.4f, 1.0f}, Shader.TileMode.REPEAT);
            }
        };
        homeTopShaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Runs from MEASURED_STATE_MASK at the top to 0 at the bottom, the reverse
                // direction of the carousel gradient below.
                return new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{ViewCompat.MEASURED_STATE_MASK, 0}, new float[]{0.0f, 1.0f}, Shader.TileMode.REPEAT);
            }
        };
        carouselBottomShaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Starts at 0 at the top and reaches MEASURED_STATE_MASK at 32% of the height.
                // CLAMP holds that last color for the rest. With a height of 500 the ramp ends at
                // y = 160.
                return new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{0, ViewCompat.MEASURED_STATE_MASK}, new float[]{0.0f, 0.32f}, Shader.TileMode.CLAMP);
            }
        };
        // The factories are attached once here. Assigning a new value to a public factory field
        // later does not reach these drawables.
        carouselBottomShapeDrawable.setShaderFactory(carouselBottomShaderFactory);
        homeTopShapeDrawable.setShaderFactory(homeTopShaderFactory);
        detailScreenShapeDrawable.setShaderFactory(detailScreenShaderFactory);
    }

    private JVAnimationUtil() {
    }
}
