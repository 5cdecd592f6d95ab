/*
 * Hands the reason the disconnect screen receives to DisconnectReasonCleaner.clean, so the screen
 * shows the cleaned reason (clean returns it unchanged when -Dctc.disconnectScreenFix=false).
 */
package com.example.createtickcontroller.mixin.client;

import com.example.createtickcontroller.client.DisconnectReasonCleaner;

import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(DisconnectedScreen.class)
public abstract class DisconnectedScreenMixin {

    @ModifyVariable(
            method = "<init>(Lnet/minecraft/client/gui/screens/Screen;Lnet/minecraft/network/chat/Component;Lnet/minecraft/network/chat/Component;)V",
            at = @At("HEAD"), argsOnly = true, ordinal = 1)
    private static Component createTickController$cleanReason(Component reason) {
        return DisconnectReasonCleaner.clean(reason);
    }
}
