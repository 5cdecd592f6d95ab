// Stand-in for the game's ResourceManager (host class, not served): nothing the mod reads.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
