// Stand-in for the game's BlockEntity (host, not served): only the type the visualizers name.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
