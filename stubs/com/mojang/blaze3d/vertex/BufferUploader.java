// Stand-in for blaze3d's BufferUploader (renderer, not served).
package com.mojang.blaze3d.vertex;

public final class BufferUploader {
    private BufferUploader() {
    }

    public static void invalidate() {
    }

    /** Uploads and draws a mesh with the current shader; no GL context here, so only frees it. */
    public static void drawWithShader(MeshData mesh) {
        mesh.close();
    }
}
