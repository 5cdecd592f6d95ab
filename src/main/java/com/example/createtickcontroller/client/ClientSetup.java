/*
 * Wires the mod's client-only behaviour at startup. It registers the NeoForge config screen and
 * the mesh-cache helpers, and hooks frame, tick, resource-reload, model-baking, login and logout
 * events to the replay, FTB map and cache helpers. Lifecycle, reload and baking listeners go on
 * the mod event bus, while frame, tick and network listeners go on the global NeoForge bus. During
 * client setup it installs a series of optional Flywheel GPU visuals, each gated by config flags
 * and guarded on its own. A failed install leaves that block on its CPU renderer while the others
 * still run.
 */
package com.example.createtickcontroller.client;

import com.example.createtickcontroller.client.flw.BasinItemVisual;
import com.example.createtickcontroller.client.flw.BeltItemVisual;
import com.example.createtickcontroller.client.flw.ChainGpuVisualizer;
import com.example.createtickcontroller.client.flw.CogChainGpuVisualizer;
import com.example.createtickcontroller.client.flw.DepotItemVisual;
import com.example.createtickcontroller.client.flw.FactoryPathVisual;
import com.example.createtickcontroller.client.flw.FlwMeshKeepAlive;
import com.example.createtickcontroller.client.flw.GpuItemVisuals;
import com.example.createtickcontroller.client.flw.GpuPartials;
import com.example.createtickcontroller.client.flw.ItemMeshCache;
import com.example.createtickcontroller.client.flw.PartialCpuShading;
import com.example.createtickcontroller.client.flw.PrinterHeadVisual;
import com.example.createtickcontroller.client.replay.BeReplay;
import com.example.createtickcontroller.config.TickControllerClientConfig;
import com.mojang.logging.LogUtils;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

public class ClientSetup {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Expects the mod's own event bus. FMLClientSetupEvent, RegisterClientReloadListenersEvent and
     * ModelEvent.BakingCompleted are mod-bus events, unlike the frame, tick and network events
     * sent to NeoForge.EVENT_BUS.
     */
    public static void register(ModContainer container, IEventBus modEventBus) {
        // Écran de config NeoForge (liste des mods)
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                ConfigurationScreen::new
        );

        // onClientSetup fires once during mod loading.
        modEventBus.addListener(ClientSetup::onClientSetup);

        ItemMeshCache.register(modEventBus);
        FlwMeshKeepAlive.register(modEventBus);
        PartialCpuShading.register(modEventBus);

        // BeReplay.beginFrame runs at the start of every rendered frame, before the frame is
        // drawn.
        NeoForge.EVENT_BUS.addListener(RenderFrameEvent.Pre.class, e -> BeReplay.beginFrame());
        // Pack de ressources rechargé : les géométries en cache sont périmées.
        modEventBus.addListener(RegisterClientReloadListenersEvent.class,
                e -> e.registerReloadListener((ResourceManagerReloadListener) rm -> BeReplay.invalidateAll()));
        // Modèles recuits : les corps Lightworks capturés sont périmés.
        modEventBus.addListener(ModelEvent.BakingCompleted.class,
                e -> LightworksBodyReplay.invalidateAll());
        // Sortie du monde : on libère les caches liés au niveau.
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut e) -> {
            // Runs on each logout, so the next world joined starts with these caches and counters
            // reset rather than holding state from the old level.
            ClientTickerParking.reset();
            FtbMinimapIconCache.reset();
            BeLightCache.releaseLevel();
            AmbientSoundsCaches.releaseLevel();
            CrackGeometryCache.releaseLevel();
            FtbMapPerf.reset();
            LightworksBodyReplay.invalidateAll();
        });
        // A second frame-start listener, separate from the replay one, lets FtbMapPerf begin its
        // own frame accounting.
        NeoForge.EVENT_BUS.addListener(RenderFrameEvent.Pre.class, e -> FtbMapPerf.beginFrame());
        // clientTick runs once after each client tick, since it listens to the Post phase.
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class,
                e -> FtbMapPerf.clientTick());
        // Repeats on every login the sync also done at the end of client setup.
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingIn e) ->
                EventBusAnnotationFastPath.sync());
    }

    /**
     * FMLClientSetupEvent is dispatched in parallel across mods. enqueueWork defers the body to
     * the main thread, where queued work runs in order after that parallel phase.
     */
    private static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Visuel Flywheel des dépôts ; en cas d'échec, rendu CPU conservé.
            if (TickControllerClientConfig.flywheelItems
                    && TickControllerClientConfig.flywheelItemsDepot) {
                // Catching Throwable rather than Exception also traps linkage errors raised while
                // loading a visual's classes. A failed install therefore only logs a warning and
                // never aborts the remaining installs.
                try {
                    // register reports whether the visual was actually installed; a false result
                    // is silent, with no log line.
                    if (DepotItemVisual.register()) {
                        LOGGER.info("[CTC] Flywheel item visual installed for depots");
                    }
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the depot Flywheel visual - depots keep the CPU renderer", t);
                }
            }
            // Visuel Flywheel des imprimantes, seulement si Create Enchantment Industry est présent.
            if (TickControllerClientConfig.flywheelItems
                    && TickControllerClientConfig.flywheelPrinterHeads
                    && ModList.get().isLoaded("create_enchantment_industry")) {
                // Attempted only when create_enchantment_industry is loaded, on top of both config
                // flags.
                try {
                    if (PrinterHeadVisual.register()) {
                        LOGGER.info("[CTC] Flywheel visual installed for Create Enchantment Industry printers");
                    }
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the printer Flywheel visual - printers keep the CPU renderer", t);
                }
            }
            // Visuel Flywheel des chemins de connexion des jauges d'usine.
            if (TickControllerClientConfig.flywheelItems
                    && TickControllerClientConfig.flywheelFactoryPaths) {
                try {
                    if (FactoryPathVisual.register()) {
                        LOGGER.info("[CTC] Flywheel visual installed for factory gauge connection paths");
                    }
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the factory gauge path Flywheel visual - gauge connections keep the CPU renderer", t);
                }
            }
            // Modèles partiels GPU.
            if (TickControllerClientConfig.flywheelItems && TickControllerClientConfig.flywheelPartials) {
                try {
                    // register returns the number of block entity types covered, and that count is
                    // logged even when it is zero.
                    LOGGER.info("[CTC] GPU partial models installed for {} block entity types",
                            GpuPartials.register());
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the GPU partial models - CPU renderers kept", t);
                }
            }
            // Visuels d'items GPU divers.
            if (TickControllerClientConfig.flywheelItems && TickControllerClientConfig.flywheelItemsMisc) {
                try {
                    // Same contract as the partial models: a count of block entity types, logged
                    // whatever its value.
                    LOGGER.info("[CTC] GPU item visuals installed for {} block entity types",
                            GpuItemVisuals.registerAll());
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the GPU item visuals - CPU renderers kept", t);
                }
            }
            // Visuel Flywheel des items de bassin.
            if (TickControllerClientConfig.flywheelItems
                    && TickControllerClientConfig.flywheelItemsBasin) {
                try {
                    if (BasinItemVisual.register()) {
                        LOGGER.info("[CTC] Flywheel item visual installed for basins");
                    }
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the basin Flywheel visual - basin items keep the CPU renderer", t);
                }
            }
            // Visuel Flywheel des items de tapis.
            if (TickControllerClientConfig.flywheelItems
                    && TickControllerClientConfig.flywheelItemsBelt) {
                try {
                    if (BeltItemVisual.register()) {
                        LOGGER.info("[CTC] Flywheel item visual installed for belt controllers");
                    }
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the belt item Flywheel visual - belt items keep the CPU renderer", t);
                }
            }
            // Visuel Flywheel des chaînes des chain conveyors, basculé en direct
            // par flywheelChainConveyorChains.
            if (TickControllerClientConfig.flywheelItems) {
                // Unlike the blocks above, this install needs only the master flywheelItems flag.
                try {
                    if (ChainGpuVisualizer.register()) {
                        LOGGER.info("[CTC] Flywheel chain visual installed for chain conveyors"
                                + " (flywheelChainConveyorChains switches it live)");
                    }
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the chain conveyor chain Flywheel visual"
                            + " - chains keep the CPU renderer", t);
                }
            }
            // Visuel Flywheel des chaînes à engrenages de Bits'n'Bobs, basculé en
            // direct par flywheelCogwheelChains.
            if (TickControllerClientConfig.flywheelItems) {
                try {
                    if (CogChainGpuVisualizer.register()) {
                        LOGGER.info("[CTC] Flywheel chain visual installed for Bits'n'Bobs"
                                + " cogwheel chains (flywheelCogwheelChains switches it live)");
                    }
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the Bits'n'Bobs cogwheel chain"
                            + " Flywheel visual - chains keep the CPU renderer", t);
                }
            }
            // Visuel Flywheel des moissonneuses mécaniques posées.
            if (TickControllerClientConfig.harvesterFlywheelVisual) {
                // Gated only by harvesterFlywheelVisual, not by flywheelItems. register returns
                // nothing, so success is logged whenever it does not throw.
                try {
                    HarvesterBladeVisual.register();
                    LOGGER.info("[CTC] Flywheel visual installed for placed mechanical harvesters");
                } catch (Throwable t) {
                    LOGGER.warn("[CTC] Could not install the harvester Flywheel visual - harvesters keep Create's CPU renderer", t);
                }
            }
            // Runs inside the queued work after all visual installs, and again on each login.
            EventBusAnnotationFastPath.sync();
        });
    }
}
