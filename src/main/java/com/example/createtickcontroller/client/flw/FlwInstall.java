/*
 * Installs a Flywheel visualizer for a block entity type named by its registry id. The install is
 * refused when the type is absent (its mod is not loaded) or another visualizer already holds it,
 * so a visual never replaces Create's own or another mod's.
 */
package com.example.createtickcontroller.client.flw;

import dev.engine_room.flywheel.api.visualization.BlockEntityVisualizer;
import dev.engine_room.flywheel.api.visualization.VisualizerRegistry;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Pose d'un visualiseur Flywheel sur un type de block entity.
 */
public final class FlwInstall {

    private FlwInstall() {}

    /** True when the visualizer was installed for {@code id}. */
    public static boolean install(String id, BlockEntityVisualizer<BlockEntity> visualizer) {
        Optional<BlockEntityType<?>> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getOptional(ResourceLocation.parse(id));
        if (type.isEmpty() || VisualizerRegistry.getVisualizer(type.get()) != null) return false;
        VisualizerRegistry.setVisualizer(type.get(), visualizer);
        return true;
    }

    /** Installs for each id; answers how many were installed. */
    static int installAll(BlockEntityVisualizer<BlockEntity> visualizer, String... ids) {
        int n = 0;
        for (String id : ids) {
            if (install(id, visualizer)) n++;
        }
        return n;
    }
}
