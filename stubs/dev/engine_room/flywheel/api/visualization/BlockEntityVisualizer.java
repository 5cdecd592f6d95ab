// Stand-in for Flywheel's block entity visualizer (renderer, not served): only whether the CPU
// block entity renderer is skipped for a block entity.
package dev.engine_room.flywheel.api.visualization;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityVisualizer<T extends BlockEntity> {
    boolean skipVanillaRender(T blockEntity);
}
