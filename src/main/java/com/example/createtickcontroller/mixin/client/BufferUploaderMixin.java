/*
 * Joins the ring upload to BufferUploader: a binding invalidation is reported to
 * IrisRingUpload.onInvalidate, and a mesh drawn during a batched flush goes through
 * IrisRingUpload.draw first; the normal upload runs only when the ring did not take it.
 */
package com.example.createtickcontroller.mixin.client;

import com.example.createtickcontroller.client.irisbatch.IrisRingUpload;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.MeshData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BufferUploader.class)
public abstract class BufferUploaderMixin {

    @Inject(method = "invalidate", at = @At("HEAD"))
    private static void createTickController$onInvalidate(CallbackInfo ci) {
        IrisRingUpload.onInvalidate();
    }

    @Inject(method = "drawWithShader", at = @At("HEAD"), cancellable = true)
    private static void createTickController$ringDraw(MeshData mesh, CallbackInfo ci) {
        if (IrisRingUpload.draw(mesh)) ci.cancel();
    }
}
