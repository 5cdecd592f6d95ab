// Stand-in for blaze3d's MeshData (renderer, not served): a built mesh, its vertices, optional
// indices and draw state.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;

public class MeshData implements AutoCloseable {
    private final ByteBufferBuilder.Result vertexBuffer;
    private ByteBufferBuilder.Result indexBuffer;
    private final DrawState drawState;

    public MeshData(ByteBufferBuilder.Result vertexBuffer, DrawState drawState) {
        this.vertexBuffer = vertexBuffer;
        this.drawState = drawState;
    }

    public ByteBuffer vertexBuffer() {
        return vertexBuffer.byteBuffer();
    }

    public ByteBuffer indexBuffer() {
        return indexBuffer != null ? indexBuffer.byteBuffer() : null;
    }

    /** Writes an index buffer ordering the quads back to front; no sort here, only the record. */
    public SortState sortQuads(ByteBufferBuilder buffer, VertexSorting sorting) {
        return new SortState(sorting);
    }

    public DrawState drawState() {
        return drawState;
    }

    @Override
    public void close() {
        vertexBuffer.close();
        if (indexBuffer != null) {
            indexBuffer.close();
        }
    }

    public record SortState(VertexSorting sorting) {
    }

    public record DrawState(VertexFormat format, int vertexCount, int indexCount, VertexFormat.Mode mode,
                            VertexFormat.IndexType indexType) {
    }
}
