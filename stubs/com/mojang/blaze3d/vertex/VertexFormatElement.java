// Stand-in for blaze3d's VertexFormatElement (renderer, not served): one attribute of a vertex.
package com.mojang.blaze3d.vertex;

public record VertexFormatElement(String name, int byteSize) {
    public static final VertexFormatElement POSITION = new VertexFormatElement("Position", 12);
}
