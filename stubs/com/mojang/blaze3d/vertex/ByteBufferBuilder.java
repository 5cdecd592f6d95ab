// Stand-in for blaze3d's ByteBufferBuilder (renderer, not served): off-heap memory written by
// address; build() hands out what was written since the last build.
package com.mojang.blaze3d.vertex;

import org.lwjgl.system.MemoryUtil;

import java.nio.ByteBuffer;

public class ByteBufferBuilder implements AutoCloseable {
    private long pointer;
    private int capacity;
    private int writeOffset;
    private int builtOffset;

    public ByteBufferBuilder(int capacity) {
        this.capacity = capacity;
        this.pointer = MemoryUtil.nmemAlloc(capacity);
    }

    public long reserve(int bytes) {
        if (writeOffset + bytes > capacity) {
            capacity = Math.max(capacity * 2, writeOffset + bytes);
            pointer = MemoryUtil.nmemRealloc(pointer, capacity);
        }
        long address = pointer + writeOffset;
        writeOffset += bytes;
        return address;
    }

    public Result build() {
        if (writeOffset == builtOffset) {
            return null;
        }
        Result result = new Result(builtOffset, writeOffset - builtOffset);
        builtOffset = writeOffset;
        return result;
    }

    @Override
    public void close() {
        MemoryUtil.nmemFree(pointer);
        pointer = 0L;
    }

    public class Result implements AutoCloseable {
        private final int offset;
        private final int size;

        Result(int offset, int size) {
            this.offset = offset;
            this.size = size;
        }

        public ByteBuffer byteBuffer() {
            return MemoryUtil.memByteBuffer(pointer + offset, size);
        }

        /**
         * Closing a result does nothing in this stub. In the game's class, closing a result gives
         * its space back to the builder so later writes can reuse it.
         */
        @Override
        public void close() {
        }
    }
}
