// Stand-in for blaze3d's VertexFormat (renderer, not served): interleaved elements, their offsets
// and the vertex size; draw modes and index types with their GL values.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final List<VertexFormatElement> elements;

    public VertexFormat(List<VertexFormatElement> elements) {
        this.elements = List.copyOf(elements);
    }

    public int getVertexSize() {
        return elements.stream().mapToInt(VertexFormatElement::byteSize).sum();
    }

    public int getOffset(VertexFormatElement element) {
        int offset = 0;
        for (VertexFormatElement e : elements) {
            if (e.equals(element)) {
                return offset;
            }
            offset += e.byteSize();
        }
        return -1;
    }

    public void setupBufferState() {
    }

    public enum Mode {
        TRIANGLES(4), QUADS(4);

        public final int asGLMode;

        Mode(int asGLMode) {
            this.asGLMode = asGLMode;
        }
    }

    public enum IndexType {
        SHORT(5123, 2), INT(5125, 4);

        public final int asGLType;
        public final int bytes;

        IndexType(int asGLType, int bytes) {
            this.asGLType = asGLType;
            this.bytes = bytes;
        }
    }
}
