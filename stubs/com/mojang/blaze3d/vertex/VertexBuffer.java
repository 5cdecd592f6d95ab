// Stand-in for blaze3d's VertexBuffer (renderer, not served).
package com.mojang.blaze3d.vertex;

public class VertexBuffer {
    public static void unbind() {
    }
}
