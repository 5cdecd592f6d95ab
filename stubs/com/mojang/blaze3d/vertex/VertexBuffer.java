// Stand-in for blaze3d's VertexBuffer (renderer, not served).
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public class VertexBuffer {
    public static void unbind() {
    }

    /** Draws the uploaded mesh with a shader: applies it, draws (no GL here) and clears it. */
    public void drawWithShader(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
        shader.apply();
        shader.clear();
    }
}
