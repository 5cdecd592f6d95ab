/*
 * Draws a mesh by copying its vertex and index bytes into one 16 MiB persistently mapped, coherent
 * GL buffer and issuing glDrawElementsBaseVertex against a per-format VAO that points at that
 * buffer. Callers bracket work with beginFlush() and endFlush(); draw() acts only between them and
 * returns false whenever the caller must upload the mesh the usual way. Space is tracked with
 * three ever-growing byte counters: writePos for bytes handed out, fencedPos for bytes covered by
 * a fence, and freePos for bytes whose fence the GPU has passed. reclaim() advances freePos by
 * polling fences in order and never blocks. VAO and index bindings are cached and dropped when
 * onInvalidate() reports a foreign binding change.
 */
package com.example.createtickcontroller.client.irisbatch;

import com.example.createtickcontroller.client.GlSubmitSwitches;
import com.example.createtickcontroller.client.GuiBlitBatch;
import com.example.createtickcontroller.client.IrisShadowCompat;
import com.example.createtickcontroller.client.replay.BeReplay;
import com.mojang.blaze3d.platform.GlConst;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;

import it.unimi.dsi.fastutil.objects.Reference2ObjectOpenHashMap;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;

import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL30C;
import org.lwjgl.opengl.GL32C;
import org.lwjgl.opengl.GL44C;
import org.lwjgl.opengl.GLCapabilities;
import org.lwjgl.system.MemoryUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uploads mesh vertex/index data into a persistently mapped ring buffer
 * (buffer storage) and draws from it with base-vertex draws, instead of the
 * vanilla per-draw buffer upload.
 *
 * <p>Ring regions are reused only after the GL fence covering them has
 * signalled; when the ring is full the draw falls back to the vanilla upload
 * instead of waiting. Per-format VAOs point at the ring; the VAO binding cache
 * is dropped whenever someone else invalidates the bindings.
 */
public final class IrisRingUpload {

    private static final Logger LOGGER = LoggerFactory.getLogger("CTC");

    private static final long CAPACITY = 16L << 20;        // 16 MiB persistent ring.
    private static final long FENCE_BYTES = 2L << 20;      // fence at least every 2 MiB…
    private static final int FENCE_FLUSHES = 8;            // …or 8 flushes of written bytes.
    /**
     * fence() adds nothing while all 64 slots are taken, so newly written bytes stay unreclaimed
     * until a later fence covers them.
     */
    private static final int MAX_FENCES = 64;
    /**
     * Write-only, persistent and coherent: writes through base reach the GPU without an explicit
     * flush, and the pointer stays valid while the buffer is drawn from.
     */
    private static final int MAP_FLAGS = GL44C.GL_MAP_WRITE_BIT | GL44C.GL_MAP_PERSISTENT_BIT
            | GL44C.GL_MAP_COHERENT_BIT;

    // Per-flush / state.
    private static boolean flushActive;
    /**
     * Set by a successful draw(); endFlush() unbinds, counts and fences only when it is true.
     */
    private static boolean usedThisFlush;
    /** 0 = not tried; 1 = live; -1 = unavailable (capability/driver). */
    private static int state;
    private static int buffer;      // persistent ARRAY_BUFFER
    private static long base;       // persistent map address
    /**
     * Absolute byte counts since init that never wrap: the ring offset is writePos % CAPACITY, and
     * writePos - freePos is the space still in flight, e.g. writePos 20 MiB and freePos 6 MiB
     * leave 14 MiB busy.
     */
    private static long writePos, freePos, fencedPos;
    private static int flushesSinceFence;

    // Fence ring (parallel arrays).
    private static final long[] fenceSync = new long[MAX_FENCES];
    /**
     * Each slot pairs a sync object with the writePos it covers. Live entries run from fenceHead
     * for fenceCount slots in submission order, so reclaim() frees only from the oldest end.
     */
    private static final long[] fenceEnd = new long[MAX_FENCES];
    private static int fenceHead, fenceCount;

    // Per-format VAO cache + binding cache.
    private static final class Vao {
        /**
         * sequential and ringIndices record which element buffer is attached to this VAO, since
         * that binding is VAO state; setting one clears the other.
         */
        final int id;
        RenderSystem.AutoStorageIndexBuffer sequential;
        boolean ringIndices;
        Vao(int id) { this.id = id; }
    }
    private static final Reference2ObjectOpenHashMap<VertexFormat, Vao> VAOS = new Reference2ObjectOpenHashMap<>();
    /**
     * Identity shortcut for the previous draw's format, checked before the reference-keyed map.
     */
    private static VertexFormat lastFormat;
    private static Vao lastVao;
    /** VAO object currently bound by us (null after foreign invalidation). */
    private static Vao boundVao;
    /**
     * True only while our own BufferUploader.invalidate() call runs, so onInvalidate() ignores
     * that call.
     */
    private static boolean selfInvalidating;

    // Counters.
    public static long ringDraws;
    public static long fallbackDraws;
    public static long noSpaceDraws;
    private static boolean loggedNoSpace;
    private static int usedFlushes;

    private IrisRingUpload() {}

    public static void beginFlush() {
        usedThisFlush = false;
        // A flush is active only with the switch on, the ring not known unavailable, on the render
        // thread and with no shader pack in use. State 0 still counts, so the first draw() can run
        // init().
        flushActive = GlSubmitSwitches.irisBatchRingUpload && state >= 0
                && RenderSystem.isOnRenderThread() && !IrisShadowCompat.isShaderPackInUse();
        // Polls finished fences at the start of each active flush so space the GPU has released is
        // usable without waiting.
        if (flushActive && state == 1) reclaim();
    }

    public static void endFlush() {
        flushActive = false;
        if (!usedThisFlush) {
            return;
        }
        usedThisFlush = false;
        // Logs the counters once, on the 4000th flush that drew from the ring.
        if (++usedFlushes == 4000) LOGGER.info("[CTC] {}", describe());
        // Leave no VAO of ours bound after the flush.
        VertexBuffer.unbind();
        boundVao = null;
        // Fence once enough bytes or flushes have accumulated since the last fence.
        flushesSinceFence++;
        // Fences only if bytes were written since the last fence and either 2 MiB have built up or
        // this is the eighth used flush since then; e.g. 3 MiB uncovered fences at once, while 100
        // KB waits for the flush count.
        if (writePos != fencedPos
                && (writePos - fencedPos >= FENCE_BYTES || flushesSinceFence >= FENCE_FLUSHES)) {
            fence();
        }
    }

    public static boolean flushActive() {
        return flushActive;
    }

    /**
     * Bind-invalidation notification: any foreign invalidation forces a VAO
     * rebind on our next draw.
     */
    public static void onInvalidate() {
        if (selfInvalidating) return; // our own invalidate() call.
        // Our VAO may no longer be bound, so the next draw() rebinds it.
        boundVao = null;
    }

    public static boolean draw(MeshData mesh) {
        // Returns false uncounted when no flush is active; the later refusals each count as a
        // fallback draw.
        if (!flushActive || !GlSubmitSwitches.irisBatchRingUpload || mesh == null) return false;
        if (!RenderSystem.isOnRenderThread() || BeReplay.capturing) { fallbackDraws++; return false; }
        ShaderInstance shader = RenderSystem.getShader();
        // Only the exact ShaderInstance class is drawn here; subclasses fall back.
        if (shader == null || shader.getClass() != ShaderInstance.class) { fallbackDraws++; return false; }
        // init() sets state to 1 or -1, so it runs at most once.
        if (state == 0) init();
        if (state != 1) return false;
        GuiBlitBatch.fence();

        MeshData.DrawState drawState = mesh.drawState();
        VertexFormat format = drawState.format();
        final int stride = format.getVertexSize();
        ByteBuffer vertexBuffer = mesh.vertexBuffer();
        ByteBuffer indexBuffer = mesh.indexBuffer();
        final int vertexBytes = vertexBuffer.remaining();
        final int indexBytes = indexBuffer != null ? indexBuffer.remaining() : 0;
        // Byte sizes must match the draw state exactly, e.g. 400 vertices of stride 28 need 11200
        // vertex bytes; anything else falls back.
        if (stride <= 0 || vertexBytes <= 0
                || (long) drawState.vertexCount() * stride != vertexBytes
                || (indexBuffer != null
                    && (long) drawState.indexCount() * drawState.indexType().bytes != indexBytes)) {
            fallbackDraws++;
            return false;
        }

        // Allocate: vertices contiguous-at-wrap (pad the tail), 4-align, indices.
        long cur = writePos % CAPACITY;
        // The vertex offset is rounded up to a multiple of the stride so vOff/stride is a whole
        // base vertex: cur 100 with stride 28 gives vOff 112, base vertex 4. Indices follow at the
        // next 4-byte boundary.
        long vOff = alignUp(cur, stride);
        long iOff = alignUp(vOff + vertexBytes, 4);
        long end = iOff + indexBytes;
        long consumed;
        // An allocation that would run past the end restarts at offset 0 and also consumes the
        // skipped tail: with cur 100 bytes before the end and end 5000 at offset 0, consumed is
        // 5100.
        if (end > CAPACITY) {
            vOff = 0;
            iOff = alignUp(vertexBytes, 4);
            end = iOff + indexBytes;
            if (end > CAPACITY) { fallbackDraws++; return false; } // oversized mesh
            consumed = (CAPACITY - cur) + end;
        } else {
            consumed = end - cur;
        }
        // Writing must not overtake bytes the GPU may still read; after one non-blocking reclaim
        // the draw falls back instead of waiting.
        if (writePos + consumed - freePos > CAPACITY) {
            reclaim();
            if (writePos + consumed - freePos > CAPACITY) {
                // GPU still behind the in-flight uploads. Do NOT wait:
                // vanilla upload fallback for this draw.
                if (writePos != fencedPos) fence();
                noSpaceDraws++;
                fallbackDraws++;
                if (!loggedNoSpace) {
                    loggedNoSpace = true;
                    LOGGER.info("[CTC] irisBatchRingUpload: ring full ({} MB in flight), vanilla upload for those draws",
                            CAPACITY >> 20);
                }
                return false;
            }
        }
        writePos += consumed;
        MemoryUtil.memCopy(MemoryUtil.memAddress(vertexBuffer), base + vOff, vertexBytes);
        if (indexBuffer != null) {
            MemoryUtil.memCopy(MemoryUtil.memAddress(indexBuffer), base + iOff, indexBytes);
        }

        Vao vao = vaoFor(format);
        // Drops the vanilla binding cache before we bind our own VAO; selfInvalidating keeps
        // boundVao intact during the call.
        selfInvalidating = true;
        try {
            BufferUploader.invalidate();
        } finally {
            selfInvalidating = false;
        }
        if (boundVao != vao) { // might have been disturbed since this flush's last draw
            GlStateManager._glBindVertexArray(vao.id);
            boundVao = vao;
        }

        VertexFormat.Mode glMode = drawState.mode();
        VertexFormat.IndexType indexType;
        long indexPointer;
        final int indexCount = drawState.indexCount();
        if (indexBuffer != null) {
            // The element buffer is VAO state, so the ring is bound as element buffer only when
            // this VAO last used the sequential buffer; indexPointer is then the indices' byte
            // offset within the ring.
            if (!vao.ringIndices) {
                GlStateManager._glBindBuffer(GlConst.GL_ELEMENT_ARRAY_BUFFER, buffer);
                vao.ringIndices = true;
                vao.sequential = null;
            }
            indexType = drawState.indexType();
            indexPointer = iOff;
        } else {
            RenderSystem.AutoStorageIndexBuffer sequential = RenderSystem.getSequentialBuffer(glMode);
            // Rebinds the shared sequential index buffer when this VAO holds a different one or it
            // lacks storage for indexCount.
            if (sequential != vao.sequential || !sequential.hasStorage(indexCount)) {
                sequential.bind(indexCount);
                vao.sequential = sequential;
                vao.ringIndices = false;
            }
            indexType = sequential.type();
            indexPointer = 0L;
        }
        // Must come after both memCopy calls, which read the mesh's buffers.
        mesh.close(); // the data now lives in the ring.

        shader.setDefaultUniforms(glMode, RenderSystem.getModelViewMatrix(),
                RenderSystem.getProjectionMatrix(), Minecraft.getInstance().getWindow());
        shader.apply();
        // The base vertex shifts every index by vOff/stride vertices, matching attribute pointers
        // recorded at ring offset 0.
        GL32C.glDrawElementsBaseVertex(glMode.asGLMode, indexCount, indexType.asGLType,
                indexPointer, (int) (vOff / stride));
        shader.clear();

        usedThisFlush = true;
        ringDraws++;
        return true;
    }

    /**
     * Rounds v up to a multiple of a, e.g. alignUp(30, 4) = 32 and alignUp(32, 4) = 32.
     */
    private static long alignUp(long v, int a) {
        long r = v % a;
        return r == 0 ? v : v + (a - r);
    }

    /**
     * Creates one VAO per format on first use, recording its attribute pointers while the ring is
     * bound as ARRAY_BUFFER; the VAO keeps that binding after ARRAY_BUFFER is reset to 0.
     */
    private static Vao vaoFor(VertexFormat format) {
        if (format == lastFormat) return lastVao;
        Vao vao = VAOS.get(format);
        if (vao == null) {
            // New VAO: drop the vanilla binding cache before binding our own VAO.
            vao = new Vao(GlStateManager._glGenVertexArrays());
            selfInvalidating = true;
            try {
                BufferUploader.invalidate();
            } finally {
                selfInvalidating = false;
            }
            GlStateManager._glBindVertexArray(vao.id);
            boundVao = vao;
            GlStateManager._glBindBuffer(GlConst.GL_ARRAY_BUFFER, buffer);
            format.setupBufferState(); // interleaved elements all reference the ring buffer.
            GlStateManager._glBindBuffer(GlConst.GL_ARRAY_BUFFER, 0);
            VAOS.put(format, vao);
        }
        lastFormat = format;
        lastVao = vao;
        return vao;
    }

    private static void init() {
        // Set first so a missing capability, a failed map or any exception leaves the ring
        // unavailable and init() is never retried.
        state = -1; // stays unavailable unless setup completes.
        try {
            GLCapabilities caps = GL.getCapabilities();
            if (caps.glBufferStorage == 0 || caps.glMapBufferRange == 0
                    || caps.glDrawElementsBaseVertex == 0 || caps.glFenceSync == 0) {
                LOGGER.info("[CTC] irisBatchRingUpload unavailable (no GL buffer storage / base vertex draw)");
                return;
            }
            int name = GlStateManager._glGenBuffers();
            GlStateManager._glBindBuffer(GlConst.GL_ARRAY_BUFFER, name);
            GL44C.glBufferStorage(GlConst.GL_ARRAY_BUFFER, CAPACITY, MAP_FLAGS);
            long ptr = GL30C.nglMapBufferRange(GlConst.GL_ARRAY_BUFFER, 0L, CAPACITY, MAP_FLAGS);
            GlStateManager._glBindBuffer(GlConst.GL_ARRAY_BUFFER, 0);
            // A zero pointer means the map failed; the buffer is deleted and the path stays off.
            if (ptr == 0L) {
                RenderSystem.glDeleteBuffers(name);
                LOGGER.info("[CTC] irisBatchRingUpload unavailable (persistent map failed)");
                return;
            }
            buffer = name;
            base = ptr;
            writePos = freePos = fencedPos = 0L;
            state = 1;
            LOGGER.info("[CTC] irisBatchRingUpload: {} MB persistent ring ready", CAPACITY >> 20);
        } catch (Throwable t) {
            LOGGER.warn("[CTC] irisBatchRingUpload unavailable: {}", t.toString());
        }
    }

    private static void fence() {
        // When no fence is added, fencedPos stays put, so a later fence() also covers these bytes.
        if (fenceCount >= MAX_FENCES) {
            return; // fence ring full.
        }
        long sync = GL32C.glFenceSync(GL32C.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
        if (sync == 0L) return;
        int slot = (fenceHead + fenceCount) % MAX_FENCES;
        fenceSync[slot] = sync;
        fenceEnd[slot] = writePos;
        fenceCount++;
        fencedPos = writePos;
        flushesSinceFence = 0;
    }

    /**
     * Frees space oldest-first with zero-timeout polls and stops at the first unsignalled fence,
     * because freePos may only move forward in fence order.
     */
    private static void reclaim() {
        while (fenceCount > 0) {
            long sync = fenceSync[fenceHead];
            int status = GL32C.glClientWaitSync(sync, 0, 0L);
            if (status == GL32C.GL_ALREADY_SIGNALED || status == GL32C.GL_CONDITION_SATISFIED) {
                GL32C.glDeleteSync(sync);
                freePos = fenceEnd[fenceHead];
                fenceHead = (fenceHead + 1) % MAX_FENCES;
                fenceCount--;
            } else if (status == GL32C.GL_WAIT_FAILED) {
                // With state -1, beginFlush() leaves flushes inactive and draw() no longer uses
                // the ring.
                state = -1; // the mapping is left as it is.
                LOGGER.warn("[CTC] irisBatchRingUpload disabled: fence wait failed");
                return;
            } else {
                return;
            }
        }
    }

    /**
     * endFlush() logs this once, after 4000 used flushes.
     */
    public static String describe() {
        return "irisBatchRingUpload=" + GlSubmitSwitches.irisBatchRingUpload
                + (state == 1 ? " (ring ready)" : state < 0 ? " (unavailable)" : " (not started)")
                + ", ringDraws=" + ringDraws + ", fallbackDraws=" + fallbackDraws
                + ", noSpace=" + noSpaceDraws;
    }
}
