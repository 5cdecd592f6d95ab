// Stand-in for blaze3d's VertexSorting (renderer, not served): orders primitives by their centres.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

@FunctionalInterface
public interface VertexSorting {
    int[] sort(Vector3f[] centres);
}
