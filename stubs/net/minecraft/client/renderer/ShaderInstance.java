// Stand-in for the game's ShaderInstance (renderer, not served; no GL context here). The game
// remembers the last applied instance in lastAppliedShader.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.VertexFormat;
import org.joml.Matrix4f;

public class ShaderInstance {
    private static ShaderInstance lastAppliedShader;

    public void apply() {
        lastAppliedShader = this;
    }

    public void clear() {
        lastAppliedShader = null;
    }

    public void setDefaultUniforms(VertexFormat.Mode mode, Matrix4f modelView, Matrix4f projection, Window window) {
    }
}
