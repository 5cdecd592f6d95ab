/*
 * Hands Iris' batched flush (its fully buffered buffer source, named by string since Iris is not on
 * the classpath) to IrisBatchFlush: the flush is bracketed, each render type draw is armed, and the
 * translucent quad sort goes through the fast sort first. The wraps are optional (require = 0), so
 * an Iris build with another layout keeps its own path.
 */
package com.example.createtickcontroller.mixin.client;

import com.example.createtickcontroller.client.irisbatch.IrisBatchFlush;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexSorting;

import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource")
public abstract class IrisBatchFlushMixin {

    @Inject(method = "endBatch()V", at = @At("HEAD"), require = 0)
    private void createTickController$begin(CallbackInfo ci) {
        IrisBatchFlush.begin();
    }

    @Inject(method = "endBatch()V", at = @At("RETURN"), require = 0)
    private void createTickController$end(CallbackInfo ci) {
        IrisBatchFlush.end();
    }

    @WrapOperation(method = "endBatch()V", require = 0, at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/RenderType;draw(Lcom/mojang/blaze3d/vertex/MeshData;)V"))
    private void createTickController$draw(RenderType type, MeshData mesh, Operation<Void> original) {
        IrisBatchFlush.drawType(type, mesh, original);
    }

    @WrapOperation(method = "*", require = 0, at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/MeshData;sortQuads(Lcom/mojang/blaze3d/vertex/ByteBufferBuilder;Lcom/mojang/blaze3d/vertex/VertexSorting;)Lcom/mojang/blaze3d/vertex/MeshData$SortState;"))
    private MeshData.SortState createTickController$sort(MeshData mesh, ByteBufferBuilder buffer,
                                                         VertexSorting sorting, Operation<MeshData.SortState> original) {
        return IrisBatchFlush.sortQuads(mesh, buffer, sorting, original);
    }
}
