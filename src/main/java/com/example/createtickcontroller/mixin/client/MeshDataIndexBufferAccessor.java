/*
 * Accessor on MeshData's index buffer: IrisQuadSort installs the index buffer it sorted itself.
 */
package com.example.createtickcontroller.mixin.client;

import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.MeshData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MeshData.class)
public interface MeshDataIndexBufferAccessor {

    @Accessor("indexBuffer")
    void createTickController$setIndexBuffer(ByteBufferBuilder.Result indexBuffer);
}
