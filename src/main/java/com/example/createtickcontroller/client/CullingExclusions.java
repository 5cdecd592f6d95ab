/*
 * Keeps the compiled form of the config's cullingExclusions list: entries with a dot are full
 * class name prefixes (a package excludes a whole mod), the others exact simple class names.
 * setPatterns() replaces both sets at once, so readers never see a half-built list.
 */
package com.example.createtickcontroller.client;

import java.util.List;
import java.util.Set;

/**
 * Classes de block entities jamais reduites ni coupees.
 */
public final class CullingExclusions {

    /** Full class name prefixes. */
    public static volatile List<String> prefixes = List.of();

    /** Exact simple class names. */
    public static volatile Set<String> simpleNames = Set.of();

    private CullingExclusions() {}

    public static void setPatterns(List<? extends String> patterns) {
        List<String> pre = new java.util.ArrayList<>();
        Set<String> simple = new java.util.HashSet<>();
        for (String p : patterns) {
            String s = p.trim();
            if (s.isEmpty()) continue;
            if (s.indexOf('.') >= 0) {
                pre.add(s);
            } else {
                simple.add(s);
            }
        }
        prefixes = List.copyOf(pre);
        simpleNames = Set.copyOf(simple);
    }
}
