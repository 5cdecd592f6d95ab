/*
 * Hands every program bind to ShaderKeep.onUseProgram, which clears a parked shader before another
 * program replaces it.
 */
package com.example.createtickcontroller.mixin.client;

import com.example.createtickcontroller.client.irisbatch.ShaderKeep;
import com.mojang.blaze3d.platform.GlStateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GlStateManager.class)
public abstract class GlStateManagerMixin {

    @Inject(method = "_glUseProgram", at = @At("HEAD"))
    private static void createTickController$onUseProgram(int program, CallbackInfo ci) {
        ShaderKeep.onUseProgram();
    }
}
