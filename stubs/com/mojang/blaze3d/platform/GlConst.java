// Stand-in for blaze3d's GlConst (renderer, not served): the GL buffer targets the mod binds.
package com.mojang.blaze3d.platform;

public final class GlConst {
    public static final int GL_ARRAY_BUFFER = 34962;
    public static final int GL_ELEMENT_ARRAY_BUFFER = 34963;

    private GlConst() {
    }
}
