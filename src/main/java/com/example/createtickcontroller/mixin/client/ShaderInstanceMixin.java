/*
 * Joins ShaderKeep to ShaderInstance: implements its duck (forgetting the instance as the last
 * applied one, as clear() would) and hands apply() to ShaderKeep.beforeApply before it runs.
 */
package com.example.createtickcontroller.mixin.client;

import com.example.createtickcontroller.client.irisbatch.ShaderKeep;

import net.minecraft.client.renderer.ShaderInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShaderInstance.class)
public abstract class ShaderInstanceMixin implements ShaderKeep.ShaderKeepDuck {

    @Shadow
    private static ShaderInstance lastAppliedShader;

    @Override
    public void createTickController$forgetApplied() {
        lastAppliedShader = null;
    }

    @Inject(method = "apply", at = @At("HEAD"))
    private void createTickController$beforeApply(CallbackInfo ci) {
        ShaderKeep.beforeApply((ShaderInstance) (Object) this);
    }
}
