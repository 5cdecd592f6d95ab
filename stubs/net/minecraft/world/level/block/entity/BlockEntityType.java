// Stand-in for the game's BlockEntityType (host, not served): a registered type known by its id.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceLocation;

public final class BlockEntityType<T extends BlockEntity> {
    private final ResourceLocation id;

    public BlockEntityType(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "BlockEntityType[" + id + "]";
    }
}
