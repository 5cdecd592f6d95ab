/*
 * Drives Iris' batched flush through the irisbatch helpers. begin() and end() bracket each flush
 * with ShaderKeep.begin/end and IrisRingUpload.beginFlush/endFlush; drawType() arms ShaderKeep for
 * one render type draw and marks a shader still parked after it as kept across the boundary;
 * sortQuads() tries IrisQuadSort.sort when IrisBatchSwitches.fastQuadSort is on. The draws
 * themselves reach IrisRingUpload.draw through BufferUploaderMixin. Nothing is handled while a
 * shader pack is in use.
 */
package com.example.createtickcontroller.client.irisbatch;

import com.example.createtickcontroller.client.IrisShadowCompat;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexSorting;

import net.minecraft.client.renderer.RenderType;

/**
 * Pilote du vidage par lots d'Iris.
 */
public final class IrisBatchFlush {

    private IrisBatchFlush() {}

    public static void begin() {
        ShaderKeep.begin(IrisBatchSwitches.stateTransitions && !IrisShadowCompat.isShaderPackInUse());
        IrisRingUpload.beginFlush();
    }

    public static void end() {
        IrisRingUpload.endFlush();
        ShaderKeep.end();
    }

    public static void drawType(RenderType type, MeshData mesh, Operation<Void> original) {
        ShaderKeep.arm(true);
        try {
            original.call(type, mesh);
        } finally {
            ShaderKeep.disarm();
        }
        if (ShaderKeep.hasPending()) ShaderKeep.keptAcross();
    }

    /** The sorted index buffer is installed on the mesh; a fast sort returns no resort state. */
    public static MeshData.SortState sortQuads(MeshData mesh, ByteBufferBuilder buffer, VertexSorting sorting,
                                               Operation<MeshData.SortState> original) {
        if (IrisBatchSwitches.fastQuadSort && IrisQuadSort.sort(mesh, buffer, sorting)) return null;
        return original.call(mesh, buffer, sorting);
    }
}
