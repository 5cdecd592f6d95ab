/*
 * Hands the shader clear() that ends each VertexBuffer draw to ShaderKeep.clear, which parks the
 * shader instead while a batched flush armed it, or runs the original clear().
 */
package com.example.createtickcontroller.mixin.client;

import com.example.createtickcontroller.client.irisbatch.ShaderKeep;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.vertex.VertexBuffer;

import net.minecraft.client.renderer.ShaderInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(VertexBuffer.class)
public abstract class VertexBufferMixin {

    @WrapOperation(method = "drawWithShader", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/ShaderInstance;clear()V"))
    private void createTickController$keepShader(ShaderInstance shader, Operation<Void> original) {
        ShaderKeep.clear(shader, original);
    }
}
