package com.v18.voot.core.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import androidx.core.view.ViewCompat;

/**
 * Shared gradient drawables built once in the static block. They are single shared instances, so
 * using one on several views shares its state.
 */
public final class JVAnimationUtil {
    public static final ShapeDrawable carouselBottomShapeDrawable;
    public static ShapeDrawable.ShaderFactory carouselBottomShaderFactory;
    public static ShapeDrawable.ShaderFactory detailScreenShaderFactory;
    public static final ShapeDrawable detailScreenShapeDrawable;
    public static ShapeDrawable.ShaderFactory homeTopShaderFactory;
    public static final ShapeDrawable homeTopShapeDrawable;
    public static final JVAnimationUtil INSTANCE = new JVAnimationUtil();

    static {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        carouselBottomShapeDrawable = shapeDrawable;
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(new RectShape());
        homeTopShapeDrawable = shapeDrawable2;
        ShapeDrawable shapeDrawable3 = new ShapeDrawable(new RectShape());
        detailScreenShapeDrawable = shapeDrawable3;
        detailScreenShaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Vertical gradient across the full height with stops at 0, 40% and 100%.
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) height, new int[]{656668, -435550948, -16120548}, new float[]{0.0f, 0.4f, 1.0f}, Shader.TileMode.REPEAT);
                return linearGradient;
            }
        };
        homeTopShaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Goes from opaque black at the top to fully transparent at the bottom.
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) height, new int[]{ViewCompat.MEASURED_STATE_MASK, 0}, new float[]{0.0f, 1.0f}, Shader.TileMode.REPEAT);
                return linearGradient;
            }
        };
        carouselBottomShaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Goes from transparent to opaque black at 32% of the height; CLAMP keeps the rest
                // black.
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) height, new int[]{0, ViewCompat.MEASURED_STATE_MASK}, new float[]{0.0f, 0.32f}, Shader.TileMode.CLAMP);
                return linearGradient;
            }
        };
        // Factories are attached after creation so each resize builds a gradient matching the
        // drawable's current height.
        shapeDrawable.setShaderFactory(carouselBottomShaderFactory);
        shapeDrawable2.setShaderFactory(homeTopShaderFactory);
        shapeDrawable3.setShaderFactory(detailScreenShaderFactory);
    }

    private JVAnimationUtil() {
    }
}
