/*
 * Entry class the loader constructs. It registers the client config spec and, on the client,
 * hands the mod bus to ClientSetup.
 */
package com.example.createtickcontroller;

import com.example.createtickcontroller.client.ClientSetup;
import com.example.createtickcontroller.config.TickControllerClientConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod("createtickcontroller")
public class CreateTickController {

    public CreateTickController(IEventBus modEventBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, TickControllerClientConfig.SPEC);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetup.register(container, modEventBus);
        }
    }
}
