// Stand-in for blaze3d's RenderSystem (renderer, not served): no GL context here; there is no
// current shader and no render thread.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public final class RenderSystem {
    private static final Matrix4f MODEL_VIEW = new Matrix4f();
    private static final Matrix4f PROJECTION = new Matrix4f();

    private RenderSystem() {
    }

    public static boolean isOnRenderThread() {
        return false;
    }

    public static ShaderInstance getShader() {
        return null;
    }

    public static Matrix4f getModelViewMatrix() {
        return MODEL_VIEW;
    }

    public static Matrix4f getProjectionMatrix() {
        return PROJECTION;
    }

    public static AutoStorageIndexBuffer getSequentialBuffer(VertexFormat.Mode mode) {
        return new AutoStorageIndexBuffer();
    }

    public static void glDeleteBuffers(int buffer) {
    }

    /** The shared index buffer for drawing without indices of one's own. */
    public static final class AutoStorageIndexBuffer {
        private int size;

        public boolean hasStorage(int indexCount) {
            return indexCount <= size;
        }

        public void bind(int indexCount) {
            size = Math.max(size, indexCount);
        }

        public VertexFormat.IndexType type() {
            return VertexFormat.IndexType.INT;
        }
    }
}
