/*
 * Builds a QUADS mesh's index buffer in the order Sodium's distance-to-origin sorter would give,
 * by calling Sodium's own metric, key and radix-sort routines through method handles found once at
 * class load. sort() reads each quad's position straight from native vertex memory and sorts quad
 * numbers by key. It then writes two triangles per quad into the caller's ByteBufferBuilder and
 * installs the result on the mesh through a mixin accessor. Before the first fast sort, selfTest()
 * must agree with the sorter's own sort() on generated points. Any failure there or during a sort
 * calls disable(), which turns the path off for the rest of the session and logs one reason.
 */
package com.example.createtickcontroller.client.irisbatch;

import com.example.createtickcontroller.mixin.client.MeshDataIndexBufferAccessor;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexFormatElement;
import com.mojang.blaze3d.vertex.VertexSorting;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.joml.Vector3f;
import org.lwjgl.system.MemoryUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fast index-buffer generation for QUADS meshes sorted by Sodium's
 * {@code SortByDistanceToOrigin} sorter.
 *
 * <p>Each quad's metric is computed through Sodium's
 * {@code VertexSortingExtended.applyMetric} on the midpoint of its first and
 * third vertex, keyed with the bitwise complement of
 * {@code MathUtil.floatToComparableInt} and ordered with
 * {@code RadixSort.sortIndirect(indices, keys, true)}. A one-time self-test
 * against the sorter's own {@code sort()} must pass first; any failure disables
 * the fast path for the session.
 */
public final class IrisQuadSort {

    private static final Logger LOGGER = LoggerFactory.getLogger("CTC");

    /**
     * Classes are named as strings and resolved at run time, so this class still loads when Sodium
     * is absent and simply stays off.
     */
    private static final String ORIGIN_SORTER =
            "net.caffeinemc.mods.sodium.client.util.sorting.VertexSorters$SortByDistanceToOrigin";
    private static final String EXTENDED =
            "net.caffeinemc.mods.sodium.client.util.sorting.VertexSortingExtended";
    private static final String RADIX =
            "net.caffeinemc.mods.sodium.client.util.sorting.RadixSort";
    private static final String MATH_UTIL =
            "net.caffeinemc.mods.sodium.client.util.MathUtil";

    /**
     * Null when any lookup failed; sort() tests this first, so the three handles are only invoked
     * after every lookup succeeded.
     */
    private static final Class<?> ORIGIN_CLASS;
    private static final MethodHandle APPLY_METRIC;   // float applyMetric(sorter, float,float,float)
    private static final MethodHandle TO_COMPARABLE;  // int floatToComparableInt(float)
    private static final MethodHandle SORT_INDIRECT;  // void sortIndirect(int[], int[], boolean)

    /**
     * Holds the first reason the fast path went off; volatile so a thread calling disabledReason()
     * reads the latest value.
     */
    private static volatile String disabledReason;
    /** 0 = self-test pending for this session; 1 = verified; -1 = disabled. */
    private static int selfTest;

    static {
        // Locals collect the lookups so each final field below is assigned exactly once, whether
        // or not the try succeeds.
        Class<?> origin = null;
        MethodHandle metric = null;
        MethodHandle comparable = null;
        MethodHandle radix = null;
        try {
            ClassLoader cl = IrisQuadSort.class.getClassLoader();
            // Passing false loads the class without running its static initializer.
            origin = Class.forName(ORIGIN_SORTER, false, cl);
            Class<?> ext = Class.forName(EXTENDED, false, cl);
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            // asType widens the receiver to Object, so every call must be exactly (Object, float,
            // float, float) returning float; invokeExact throws if the call site's casts differ.
            metric = lookup.findVirtual(ext, "applyMetric",
                            MethodType.methodType(float.class, float.class, float.class, float.class))
                    .asType(MethodType.methodType(float.class,
                            Object.class, float.class, float.class, float.class));
            comparable = lookup.findStatic(Class.forName(MATH_UTIL, false, cl),
                    "floatToComparableInt", MethodType.methodType(int.class, float.class));
            radix = lookup.findStatic(Class.forName(RADIX, false, cl),
                    "sortIndirect", MethodType.methodType(void.class, int[].class, int[].class, boolean.class));
        } catch (Throwable t) {
            // Sodium internals not found: the fast path stays off.
            origin = null;
            disabledReason = "Sodium sorter not found";
        }
        ORIGIN_CLASS = origin;
        APPLY_METRIC = metric;
        TO_COMPARABLE = comparable;
        SORT_INDIRECT = radix;
    }

    private IrisQuadSort() {}

    public static String disabledReason() {
        return disabledReason;
    }

    /**
     * Replaces {@code mesh}'s index buffer with a freshly sorted one. Returns
     * true when handled; false when the sorter is not Sodium's origin sorter,
     * the mesh is not QUADS, the vertex layout is unusual, or the fast path
     * is disabled.
     */
    public static boolean sort(MeshData mesh, ByteBufferBuilder buffer, VertexSorting sorting) {
        // Requires the exact sorter class; a subclass or any other VertexSorting is left to the
        // caller's normal path.
        if (ORIGIN_CLASS == null || sorting == null || sorting.getClass() != ORIGIN_CLASS) return false;
        // selfTest is 0 before the first check and -1 once disabled; in both cases selfTest()
        // decides, and it returns false at once when disabled.
        if (selfTest <= 0 && !selfTest(sorting)) return false;

        MeshData.DrawState drawState = mesh.drawState();
        if (drawState.mode() != VertexFormat.Mode.QUADS) return false;
        VertexFormat format = drawState.format();
        final int stride = format.getVertexSize();
        // Positions must be three native floats at offset 0 of each vertex. A stride that is a
        // multiple of 4 keeps every float read 4-byte aligned, e.g. stride 28 puts vertex 2 of
        // quad 1 at byte 168.
        if (format.getOffset(VertexFormatElement.POSITION) != 0
                || stride < 12 || (stride & 3) != 0) return false;
        int vertexCount = drawState.vertexCount();
        ByteBuffer vertexBuffer = mesh.vertexBuffer();
        // memGetFloat reads in native byte order, so a buffer in the other order would yield wrong
        // positions.
        if (vertexBuffer.order() != ByteOrder.nativeOrder()) return false;
        // The long product avoids int overflow, and the check keeps every raw read inside the
        // buffer's remaining bytes.
        if ((long) vertexCount * stride > vertexBuffer.remaining()) return false;

        // A trailing partial quad, when vertexCount is not a multiple of 4, gets no indices.
        final int quadCount = vertexCount / 4;
        final int[] order = new int[quadCount];
        try {
            final int[] keys = new int[quadCount];
            long base = MemoryUtil.memAddress(vertexBuffer);
            // Quad q starts at byte q*4*stride, and its vertex 2 sits 2*stride further on; with
            // stride 32, quad 3 reads vertex 0 at 384 and vertex 2 at 448.
            long q0Stride = 4L * stride;
            long q2Stride = 2L * stride;
            for (int q = 0; q < quadCount; q++) {
                long vertex0 = base + q * q0Stride;
                long vertex2 = vertex0 + q2Stride;
                float x0 = MemoryUtil.memGetFloat(vertex0);
                float y0 = MemoryUtil.memGetFloat(vertex0 + 4L);
                float z0 = MemoryUtil.memGetFloat(vertex0 + 8L);
                float x2 = MemoryUtil.memGetFloat(vertex2);
                float y2 = MemoryUtil.memGetFloat(vertex2 + 4L);
                float z2 = MemoryUtil.memGetFloat(vertex2 + 8L);
                // The metric is taken at the midpoint of the diagonal v0–v2, e.g. v0 (0,0,0) and
                // v2 (2,0,2) give (1,0,1); the self-test feeds the same call, so both paths
                // compute keys alike.
                float metric = (float) APPLY_METRIC.invokeExact((Object) sorting,
                        (x0 + x2) / 2f, (y0 + y2) / 2f, (z0 + z2) / 2f);
                // Complementing the comparable int reverses its order, so a larger metric gets a
                // smaller key; selfTest() applies the same transform, and changing only one of
                // them makes the test fail.
                keys[q] = ~(int) TO_COMPARABLE.invokeExact(metric);
                order[q] = q;
            }
            // Sorts order in place by keys; order starts as 0..quadCount-1, so the result is a
            // permutation of quad numbers.
            SORT_INDIRECT.invokeExact(order, keys, true);
        } catch (VirtualMachineError e) {
            throw e;
        } catch (Throwable t) {
            disable("sort failed: " + t);
            return false;
        }

        // Each quad in sorted order becomes triangles (v, v+1, v+2) and (v+2, v+3, v) with v =
        // 4*quad, so quad 3 gives 12,13,14,14,15,12. The reservation is exact, e.g. 100 quads with
        // SHORT indices take 1200 bytes, and the built buffer then replaces the mesh's index
        // buffer.
        VertexFormat.IndexType indexType = drawState.indexType();
        long p = buffer.reserve(quadCount * 6 * indexType.bytes);
        if (indexType == VertexFormat.IndexType.SHORT) {
            for (int i = 0; i < quadCount; i++) {
                int v = order[i] * 4;
                MemoryUtil.memPutShort(p, (short) v);
                MemoryUtil.memPutShort(p + 2, (short) (v + 1));
                MemoryUtil.memPutShort(p + 4, (short) (v + 2));
                MemoryUtil.memPutShort(p + 6, (short) (v + 2));
                MemoryUtil.memPutShort(p + 8, (short) (v + 3));
                MemoryUtil.memPutShort(p + 10, (short) v);
                p += 12;
            }
        } else {
            for (int i = 0; i < quadCount; i++) {
                int v = order[i] * 4;
                MemoryUtil.memPutInt(p, v);
                MemoryUtil.memPutInt(p + 4, v + 1);
                MemoryUtil.memPutInt(p + 8, v + 2);
                MemoryUtil.memPutInt(p + 12, v + 2);
                MemoryUtil.memPutInt(p + 16, v + 3);
                MemoryUtil.memPutInt(p + 20, v);
                p += 24;
            }
        }
        ((MeshDataIndexBufferAccessor) (Object) mesh).createTickController$setIndexBuffer(buffer.build());
        return true;
    }

    /** Once per session: compares the sorter's own {@code sort()} output with
     *  the fast result on pseudo-random points. A mismatch permanently disables
     *  the fast path. */
    private static boolean selfTest(VertexSorting sorting) {
        // Returns false without retesting once disable() has run.
        if (selfTest < 0) return false;
        try {
            int[] sizes = {7, 64, 777};
            // A fixed seed and a 64-bit linear congruential step make the points identical in
            // every session; the upper bits of each step feed the coordinates.
            long seed = 0x9E3779B97F4A7C15L;
            for (int size : sizes) {
                Vector3f[] fnodes = new Vector3f[size];
                for (int i = 0; i < size; i++) {
                    seed = seed * 6364136223846793005L + 1442695040888963407L;
                    int r = (int) (seed >>> 33);
                    // Coordinates come from coarse grids with at most 16 x and 16 y values, so
                    // many points share a metric and tie order is compared as well; z is -0.0 for
                    // roughly half the points to cover the sign of zero.
                    float x = ((r & 15) - 8) * 0.5f;
                    float y = (((r >>> 4) & 15) - 8) * 0.25f;
                    float z = ((r >>> 8) & 1) == 0 ? -0.0f : (((r >>> 9) & 63) - 32) * 1.5f;
                    fnodes[i] = new Vector3f(x, y, z);
                }
                // expected is the sorter's own order for the points; got is built exactly the way
                // sort() builds its quad order.
                int[] expected = sorting.sort(fnodes);
                int[] keys = new int[size];
                int[] got = new int[size];
                for (int i = 0; i < size; i++) {
                    Vector3f f = fnodes[i];
                    float metric = (float) APPLY_METRIC.invokeExact((Object) sorting, f.x, f.y, f.z);
                    keys[i] = ~(int) TO_COMPARABLE.invokeExact(metric);
                    got[i] = i;
                }
                SORT_INDIRECT.invokeExact(got, keys, true);
                // Any difference, including a differing order among equal keys, disables the fast
                // path.
                if (!Arrays.equals(expected, got)) {
                    disable("self-test mismatch (size " + size + ")");
                    return false;
                }
            }
            // Set only after all three sizes match, so later sort() calls skip the test.
            selfTest = 1;
            return true;
        } catch (VirtualMachineError e) {
            throw e;
        } catch (Throwable t) {
            disable("self-test failed: " + t);
            return false;
        }
    }

    /**
     * Forces selfTest to -1 on every call, but records and logs only the first reason.
     */
    private static void disable(String reason) {
        selfTest = -1;
        if (disabledReason == null) {
            disabledReason = reason;
            LOGGER.warn("[CTC] irisBatch.fastQuadSort disabled for this session: {}", reason);
        }
    }
}
