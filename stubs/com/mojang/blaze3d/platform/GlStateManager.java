// Stand-in for blaze3d's GlStateManager (renderer, not served): no GL context here, so calls only
// hand out ids and record nothing.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    private static int nextId = 1;

    private GlStateManager() {
    }

    public static void _glBindBuffer(int target, int buffer) {
    }

    public static void _glBindVertexArray(int array) {
    }

    public static int _glGenBuffers() {
        return nextId++;
    }

    public static int _glGenVertexArrays() {
        return nextId++;
    }

    public static void _glUseProgram(int program) {
    }
}
