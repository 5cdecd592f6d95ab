/*
 * Quality profiles of /ctcclient quality. Each profile is a whole set of config values: the tick
 * bands {full, reduced, mid divisor, far divisor}, the render-detail values {dynamic visual full
 * rate distance, dynamic visual far divisor, sign text distance, Create detail distance, particle
 * collision half rate distance} and the particle collision distance come from the config
 * comments; everything else is the config default, or the vanilla value for VANILLA. apply()
 * writes a profile through the config's public setters. detect() names the profile whose values
 * the config's runtime fields all hold, else CUSTOM, which has no values and no command.
 */
package com.example.createtickcontroller.client;

import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Profils de qualite (tick, rendu, sons).
 */
public enum QualityPresets {
    ULTRA(true, new int[] {32, 64, 2, 4}, new int[] {24, 2, 0, 0, 0}, 32),
    NORMAL(true, new int[] {32, 64, 2, 4}, new int[] {24, 2, 0, 0, 16}, 32),
    LIGHT(true, new int[] {24, 48, 2, 8}, new int[] {16, 3, 16, 16, 8}, 16),
    POTATO(true, new int[] {4, 16, 4, 16}, new int[] {12, 4, 12, 12, 6}, 12),
    VANILLA(false, new int[] {32, 64, 1, 1}, new int[] {24, 1, 0, 0, 0}, 0),
    CUSTOM(false, null, null, 0);

    /** False for VANILLA: every optimisation off and vanilla distances. */
    private final boolean optimised;
    private final int[] tick;
    private final int[] detail;
    private final int particleCollision;

    QualityPresets(boolean optimised, int[] tick, int[] detail, int particleCollision) {
        this.optimised = optimised;
        this.tick = tick;
        this.detail = detail;
        this.particleCollision = particleCollision;
    }

    public void apply() {
        if (tick == null) return;
        boolean on = optimised;
        TickControllerClientConfig.setValues(on, tick[0], tick[1], tick[3], 64);
        TickControllerClientConfig.setMidDivisor(tick[2]);
        TickControllerClientConfig.setOtherRenderDistance(64);
        TickControllerClientConfig.setCullingFlags(on, on);
        TickControllerClientConfig.setSoundLocalCulling(on);
        TickControllerClientConfig.setSoundGate(48, on ? 2.0D : 0.0D, on ? 8 : 0);
        TickControllerClientConfig.setRenderExtras(0, on ? 48 : 64, 1, 32, 1, 0);
        TickControllerClientConfig.setRagdollValues(on, on, on);
        TickControllerClientConfig.setSableValues(on, 32, on ? 48 : 64, on);
        TickControllerClientConfig.setRenderSwitches(on);
        TickControllerClientConfig.setFtbMinimapIconHz(on ? 10 : 60);
        TickControllerClientConfig.setParticleCollisionDistance(particleCollision);
        TickControllerClientConfig.setDetailValues(detail[0], detail[1], detail[2], detail[3], detail[4]);
    }

    public static QualityPresets detect() {
        for (QualityPresets p : values()) {
            if (p.tick != null && p.matches()) return p;
        }
        return CUSTOM;
    }

    private boolean matches() {
        boolean on = optimised;
        return TickControllerClientConfig.distanceTickReduction == on
                && TickControllerClientConfig.fullRateDistance == tick[0]
                && TickControllerClientConfig.reducedRateDistance == tick[1]
                && TickControllerClientConfig.midDivisor == tick[2]
                && TickControllerClientConfig.farDivisor == tick[3]
                && TickControllerClientConfig.beRenderDistance == 64
                && TickControllerClientConfig.otherBeRenderDistance == 64
                && TickControllerClientConfig.behindCameraCulling == on
                && TickControllerClientConfig.soundDistanceCulling == on
                && TickControllerClientConfig.soundLocalCulling == on
                && TickControllerClientConfig.soundCullDistance == 48
                && TickControllerClientConfig.soundBudgetNanos == (on ? 2_000_000L : 0L)
                && TickControllerClientConfig.soundProtectDistance == (on ? 8 : 0)
                && TickControllerClientConfig.itemStackCopies == 0
                && TickControllerClientConfig.breakParticleDistance == (on ? 48 : 64)
                && TickControllerClientConfig.breakParticleThinning == 1
                && TickControllerClientConfig.breakOverlayDistance == 32
                && TickControllerClientConfig.rainSplashThinning == 1
                && TickControllerClientConfig.playerLayerDistance == 0
                && TickControllerClientConfig.ragdollFastMobRender == on
                && TickControllerClientConfig.ragdollSkinCache == on
                && TickControllerClientConfig.ragdollLightPlayerLimbs == on
                && TickControllerClientConfig.sableTickReduction == on
                && TickControllerClientConfig.sableFullRateDistance == 32
                && TickControllerClientConfig.sableRenderDistance == (on ? 48 : 64)
                && TickControllerClientConfig.sableSoundProjection == on
                && renderSwitchesAre(on)
                && TickControllerClientConfig.ftbMinimapIconHz == (on ? 10 : 60)
                && TickControllerClientConfig.particleCollisionDistance == particleCollision
                && TickControllerClientConfig.dynamicVisualFullRateDistance == detail[0]
                && TickControllerClientConfig.dynamicVisualFarDivisor == detail[1]
                && TickControllerClientConfig.signTextDistance == detail[2]
                && TickControllerClientConfig.createDetailDistance == detail[3]
                && TickControllerClientConfig.particleCollisionHalfRateDistance == detail[4];
    }

    /** The switches setRenderSwitches writes that have a runtime field. */
    private static boolean renderSwitchesAre(boolean on) {
        return TickControllerClientConfig.hotbarCache == on
                && TickControllerClientConfig.particleFastPaths == on
                && TickControllerClientConfig.flatCrackOverlay == on
                && TickControllerClientConfig.thirdPartyTickFixes == on
                && TickControllerClientConfig.clientTickerParking == on
                && TickControllerClientConfig.ftbMinimapBatching == on
                && TickControllerClientConfig.flywheelItems == on
                && TickControllerClientConfig.contraptionRenderFixes == on
                && TickControllerClientConfig.dynamicVisualThrottle == on;
    }
}
