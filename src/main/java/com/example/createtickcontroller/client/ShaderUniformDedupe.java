/*
 * Holds the shader uniform dedupe switches and its window: the shader whose uploaded uniform
 * values are currently known, and whether that knowledge is owned by the dedupe. A uniform write
 * may be skipped only inside an owned window; ShaderKeep closes the window when it parks a shader.
 * configure() takes the three switches from TickControllerClientConfig.applyRuntimeValues and
 * closes the window when the dedupe goes off.
 */
package com.example.createtickcontroller.client;

import net.minecraft.client.renderer.ShaderInstance;

/**
 * Deduplication des uniformes de shader.
 */
public final class ShaderUniformDedupe {

    public static volatile boolean uniformDedupe = true;

    public static volatile boolean samplerMapMirror = true;

    public static volatile boolean spriteMarkDedupe = true;

    /** Shader whose uniform values are known; null when none. */
    public static ShaderInstance window;

    /** Whether the known values belong to the dedupe (render thread only). */
    public static boolean owned;

    private ShaderUniformDedupe() {}

    public static void configure(boolean dedupe, boolean samplerMirror, boolean spriteMarks) {
        uniformDedupe = dedupe;
        samplerMapMirror = samplerMirror;
        spriteMarkDedupe = spriteMarks;
        if (!dedupe) {
            window = null;
            owned = false;
        }
    }
}
