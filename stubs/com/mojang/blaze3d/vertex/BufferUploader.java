// Stand-in for blaze3d's BufferUploader (renderer, not served).
package com.mojang.blaze3d.vertex;

public final class BufferUploader {
    private BufferUploader() {
    }

    public static void invalidate() {
    }
}
