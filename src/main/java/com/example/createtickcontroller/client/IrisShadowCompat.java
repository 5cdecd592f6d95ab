/*
 * Answers whether an Iris shader pack is in use, through Iris' public API looked up by name, since
 * Iris is optional. Without Iris, or when the lookup fails, no pack is in use.
 */
package com.example.createtickcontroller.client;

import java.lang.reflect.Method;

import net.neoforged.fml.ModList;

/**
 * Compatibilite avec les passes d'ombre d'Iris.
 */
public final class IrisShadowCompat {

    private static final String API = "net.irisshaders.iris.api.v0.IrisApi";

    private IrisShadowCompat() {}

    public static boolean isShaderPackInUse() {
        if (!ModList.get().isLoaded("iris")) return false;
        try {
            Class<?> api = Class.forName(API);
            Object instance = api.getMethod("getInstance").invoke(null);
            Method inUse = api.getMethod("isShaderPackInUse");
            return (Boolean) inUse.invoke(instance);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
