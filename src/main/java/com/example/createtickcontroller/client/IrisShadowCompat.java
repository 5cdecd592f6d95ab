/*
 * Answers whether an Iris shader pack is in use, through Iris' public API looked up by name once,
 * since Iris is optional and the answer is asked per flush and per chain draw. Without Iris, or
 * when the lookup or the call fails, no pack is in use.
 */
package com.example.createtickcontroller.client;

import java.lang.reflect.Method;

import net.neoforged.fml.ModList;

/**
 * Compatibilite avec les passes d'ombre d'Iris.
 */
public final class IrisShadowCompat {

    private static final String API = "net.irisshaders.iris.api.v0.IrisApi";

    /** Iris' API instance and its isShaderPackInUse(); both null without Iris. */
    private static final Object INSTANCE;
    private static final Method IN_USE;

    static {
        Object instance = null;
        Method inUse = null;
        if (ModList.get().isLoaded("iris")) {
            try {
                Class<?> api = Class.forName(API);
                instance = api.getMethod("getInstance").invoke(null);
                inUse = api.getMethod("isShaderPackInUse");
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Iris API not found: IN_USE stays null, so no pack is ever reported.
            }
        }
        INSTANCE = instance;
        IN_USE = inUse;
    }

    private IrisShadowCompat() {}

    public static boolean isShaderPackInUse() {
        if (IN_USE == null) return false;
        try {
            return (Boolean) IN_USE.invoke(INSTANCE);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
