// Stand-in for the game's RenderType (renderer, not served): drawing a built mesh with its state.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.MeshData;

public class RenderType {
    public void draw(MeshData mesh) {
        BufferUploader.drawWithShader(mesh);
    }
}
