// Stand-in for the game's built-in registries (host, not served). The real block entity type
// registry holds the types the loaded mods registered; here a type exists for an id exactly when
// its namespace is "minecraft" or a mod the host lists as loaded, created on first lookup.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.ModList;

public final class BuiltInRegistries {
    public static final BlockEntityTypes BLOCK_ENTITY_TYPE = new BlockEntityTypes();

    private BuiltInRegistries() {
    }

    public static final class BlockEntityTypes {
        private final Map<ResourceLocation, BlockEntityType<?>> types = new ConcurrentHashMap<>();

        public Optional<BlockEntityType<?>> getOptional(ResourceLocation id) {
            if (!id.getNamespace().equals("minecraft") && !ModList.get().isLoaded(id.getNamespace())) {
                return Optional.empty();
            }
            return Optional.of(types.computeIfAbsent(id, BlockEntityType::new));
        }
    }
}
