/*
 * Builds the client-side /ctcclient command tree and turns each subcommand into writes to
 * TickControllerClientConfig or into calls to the replay, Iris batching and FTB map helpers. Most
 * branches end by printing a status view (showStatus, showReplay, showIrisBatch or showFtbMap), so
 * the player sees the settings as they stand after the write. The irisbatch and ftbmap toggles
 * write several keys one after another through setByKey and stop at the first error. Handlers
 * return 1 on success and 0 when a key write fails.
 */
package com.example.createtickcontroller.client;

import com.example.createtickcontroller.client.irisbatch.IrisBatchSwitches;
import com.example.createtickcontroller.client.irisbatch.IrisRingUpload;
import com.example.createtickcontroller.client.replay.BeReplay;
import com.example.createtickcontroller.config.TickControllerClientConfig;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

@EventBusSubscriber(modid = "createtickcontroller", value = Dist.CLIENT)
public class ClientCommands {

    // Tableau des presets : [nom, pleineVitesse, vitesseReduite, diviseurLoin, diviseurMoyen]
    private static final String[][] PRESETS = {
        {"light",      "48", "96", "2", "2"},
        {"default",    "32", "64", "4", "2"},
        {"aggressive", "24", "48", "8", "2"},
        {"extreme",    "4",  "16", "16", "4"}
    };

    /**
     * Takes the client command registration event and builds every branch under one root literal.
     * Bare /ctcclient prints the status view.
     */
    @SubscribeEvent
    public static void register(RegisterClientCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("ctcclient")
                .executes(ctx -> showStatus(ctx.getSource()));

        // /ctcclient on | off
        root.then(Commands.literal("on").executes(ctx -> {
            TickControllerClientConfig.setEnabled(true);
            return showStatus(ctx.getSource());
        }));
        root.then(Commands.literal("off").executes(ctx -> {
            TickControllerClientConfig.setEnabled(false);
            return showStatus(ctx.getSource());
        }));

        // /ctcclient <preset> : applique un palier d'un coup
        for (String[] p : PRESETS) {
            // Each preset row is parsed into ints once, at registration, and the final locals are
            // captured by that preset's handler. For "default" this gives full 32, reduced 64, far
            // 4 and mid 2.
            final String name = p[0];
            final int full = Integer.parseInt(p[1]);
            final int reduced = Integer.parseInt(p[2]);
            final int far = Integer.parseInt(p[3]);
            final int mid = Integer.parseInt(p[4]);
            root.then(Commands.literal(name).executes(ctx -> {
                // setValues takes no mid divisor, so the preset writes it with a second call. Both
                // writes happen before showStatus reads the config.
                TickControllerClientConfig.setValues(true, full, reduced, far);
                TickControllerClientConfig.setMidDivisor(mid);
                ctx.getSource().sendSuccess(() -> Component.literal(
                        "Preset '" + name + "' applique.").withStyle(ChatFormatting.GREEN), false);
                return showStatus(ctx.getSource());
            }));
        }

        // /ctcclient quality <profil> : applique un profil de qualite
        // (tick, rendu, sons) ; le profil CUSTOM n'a pas de commande.
        for (QualityPresets profile : QualityPresets.values()) {
            if (profile == QualityPresets.CUSTOM) continue;
            // A new "quality" literal is attached for every profile. Brigadier merges a child into
            // an existing child of the same name, so all profiles end up under a single quality
            // node, each named by its lowercase enum name.
            root.then(Commands.literal("quality")
                    .then(Commands.literal(profile.name().toLowerCase(Locale.ROOT)).executes(ctx -> {
                        // profile is the loop variable, captured per iteration, so each literal
                        // applies its own profile.
                        profile.apply();
                        ctx.getSource().sendSuccess(() -> Component.literal(
                                "Profil '" + profile.name().toLowerCase(Locale.ROOT)
                                        + "' applique (tick, rendu, sons).")
                                .withStyle(ChatFormatting.GREEN), false);
                        return showStatus(ctx.getSource());
                    })));
        }

        // /ctcclient replay [on|off|reset]
        root.then(Commands.literal("replay")
                .executes(ctx -> showReplay(ctx.getSource()))
                .then(Commands.literal("on").executes(ctx -> {
                    TickControllerClientConfig.setBeReplay(true);
                    return showReplay(ctx.getSource());
                }))
                .then(Commands.literal("off").executes(ctx -> {
                    TickControllerClientConfig.setBeReplay(false);
                    return showReplay(ctx.getSource());
                }))
                .then(Commands.literal("reset").executes(ctx -> {
                    // Only the reset request and a confirmation are sent. No replay status is
                    // printed, and the handler returns 1 directly.
                    BeReplay.requestReset();
                    ctx.getSource().sendSuccess(() -> Component.literal(
                            "Cache de rendu vide, exclusions apprises oubliees.")
                            .withStyle(ChatFormatting.GREEN), false);
                    return 1;
                })));

        // /ctcclient render <8-64>  (64 = vanilla)
        root.then(Commands.literal("render")
                .then(Commands.argument("distance", IntegerArgumentType.integer(8, 64))
                        .executes(ctx -> {
                            // integer(8, 64) makes Brigadier reject values outside 8..64 while
                            // parsing, so the setter only sees that range. 64 is the value
                            // showStatus prints as vanilla.
                            TickControllerClientConfig.setRenderDistance(
                                    IntegerArgumentType.getInteger(ctx, "distance"));
                            return showStatus(ctx.getSource());
                        })));

        // /ctcclient irisbatch [on|off]
        root.then(Commands.literal("irisbatch")
                .executes(ctx -> showIrisBatch(ctx.getSource()))
                .then(Commands.literal("on").executes(ctx -> setIrisBatch(ctx.getSource(), true)))
                .then(Commands.literal("off").executes(ctx -> setIrisBatch(ctx.getSource(), false))));

        // /ctcclient ftbmap [on|off] : optimisations de la carte FTB
        root.then(Commands.literal("ftbmap")
                .executes(ctx -> showFtbMap(ctx.getSource()))
                .then(Commands.literal("on").executes(ctx -> setFtbMap(ctx.getSource(), true)))
                .then(Commands.literal("off").executes(ctx -> setFtbMap(ctx.getSource(), false))));

        // /ctcclient set <pleine> <reduite> <division> [divisionMoyen]
        root.then(Commands.literal("set")
                .then(Commands.argument("pleineVitesse", IntegerArgumentType.integer(4, 128))
                .then(Commands.argument("vitesseReduite", IntegerArgumentType.integer(16, 256))
                .then(Commands.argument("diviseurLoin", IntegerArgumentType.integer(1, 64))
                        .executes(ctx -> {
                            // The three-argument form leaves the mid divisor as it was; only the
                            // four-argument form below also writes it. Ranges are enforced during
                            // parsing: full 4..128, reduced 16..256, far 1..64, mid 1..16.
                            int full = IntegerArgumentType.getInteger(ctx, "pleineVitesse");
                            int reduced = IntegerArgumentType.getInteger(ctx, "vitesseReduite");
                            int far = IntegerArgumentType.getInteger(ctx, "diviseurLoin");
                            TickControllerClientConfig.setValues(true, full, reduced, far);
                            return showStatus(ctx.getSource());
                        })
                        .then(Commands.argument("diviseurMoyen", IntegerArgumentType.integer(1, 16))
                                .executes(ctx -> {
                                    int full = IntegerArgumentType.getInteger(ctx, "pleineVitesse");
                                    int reduced = IntegerArgumentType.getInteger(ctx, "vitesseReduite");
                                    int far = IntegerArgumentType.getInteger(ctx, "diviseurLoin");
                                    int mid = IntegerArgumentType.getInteger(ctx, "diviseurMoyen");
                                    TickControllerClientConfig.setValues(true, full, reduced, far);
                                    TickControllerClientConfig.setMidDivisor(mid);
                                    return showStatus(ctx.getSource());
                                }))))));

        // The dispatcher builds its node tree from the builder at this call, so every then() above
        // must already be attached.
        event.getDispatcher().register(root);
    }

    /**
     * Prints the one-line FtbMapPerf summary in gray, then the usage hint, and always returns 1.
     */
    private static int showFtbMap(CommandSourceStack source) {
        String line = FtbMapPerf.describe();
        source.sendSuccess(() -> Component.literal(line).withStyle(ChatFormatting.GRAY), false);
        source.sendSuccess(() -> Component.literal("/ctcclient ftbmap on | off").withStyle(ChatFormatting.DARK_GRAY), false);
        return 1;
    }

    /**
     * Applies one switch to every FTB map setting. "on" writes "true" to each boolean key, 8 to
     * ftbMapTileInitsPerFrame and 512 to ftbMapImageBudgetMb. "off" writes "false" to each boolean
     * key and 0 to both numeric keys.
     */
    private static int setFtbMap(CommandSourceStack source, boolean on) {
        String value = Boolean.toString(on);
        String[][] pairs = {
                {"ftbMapLockFreeTiles", value},
                {"ftbMapReadOutsideLock", value},
                {"ftbMapBufferedRegionRender", value},
                {"ftbMapSkipEmptyRegions", value},
                {"ftbMapTileInitsPerFrame", on ? "8" : "0"},
                {"ftbMapSkipRedundantClear", value},
                {"ftbMapFastRegionDecode", value},
                {"ftbMapRenderPriority", value},
                {"ftbMapImageBudgetMb", on ? "512" : "0"},
                {"ftbMapGridBatching", value},
                {"ftbMapTileFilterDedupe", value},
        };
        // Keys are written in table order. At the first non-null message from setByKey, that
        // message is sent as a failure and 0 is returned, so later keys are not written and no
        // summary is shown.
        for (String[] p : pairs) {
            String err = TickControllerClientConfig.setByKey(p[0], p[1]);
            if (err != null) {
                source.sendFailure(Component.literal(err));
                return 0;
            }
        }
        return showFtbMap(source);
    }

    /**
     * Prints two gray summary lines, first the Iris batching switches and then the ring upload,
     * followed by the usage hint.
     */
    private static int showIrisBatch(CommandSourceStack source) {
        String line = IrisBatchSwitches.describe();
        source.sendSuccess(() -> Component.literal(line).withStyle(ChatFormatting.GRAY), false);
        String ring = IrisRingUpload.describe();
        source.sendSuccess(() -> Component.literal(ring).withStyle(ChatFormatting.GRAY), false);
        source.sendSuccess(() -> Component.literal("/ctcclient irisbatch on | off").withStyle(ChatFormatting.DARK_GRAY), false);
        return 1;
    }

    /**
     * Same pattern as setFtbMap for the three Iris batching keys. All of them get the same "true"
     * or "false", and the method returns 0 at the first setByKey error.
     */
    private static int setIrisBatch(CommandSourceStack source, boolean on) {
        String value = Boolean.toString(on);
        for (String key : new String[] {
                "irisBatchSameTypeFastPath",
                "irisBatchFastQuadSort",
                "irisBatchStateTransitions"}) {
            String err = TickControllerClientConfig.setByKey(key, value);
            if (err != null) {
                source.sendFailure(Component.literal(err));
                return 0;
            }
        }
        return showIrisBatch(source);
    }

    /** Affiche l'etat du rendu differe et ses commandes. */
    private static int showReplay(CommandSourceStack source) {
        // La premiere ligne sert de titre.
        List<String> lines = BeReplay.statusLines();
        // Each line and its colour are held in fresh locals per iteration so the message lambda
        // captures fixed values. Index 0 is gold and the rest are gray. An empty list yields only
        // the usage hint.
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            ChatFormatting style = i == 0 ? ChatFormatting.GOLD : ChatFormatting.GRAY;
            source.sendSuccess(() -> Component.literal(line).withStyle(style), false);
        }
        source.sendSuccess(() -> Component.literal("/ctcclient replay on | off | reset")
                .withStyle(ChatFormatting.DARK_GRAY), false);
        return 1;
    }

    private static int showStatus(CommandSourceStack source) {
        // Read once, so the same value drives both the Etat line and whether the range line is
        // printed.
        boolean on = TickControllerClientConfig.distanceTickReduction;

        source.sendSuccess(() -> Component.literal("=== Reduction de tick client (Create) ===")
                .withStyle(ChatFormatting.GOLD), false);

        // Palier detecte (quality presets) : la config n'expose que des chiffres,
        // le profil leur donne un nom.
        QualityPresets profile = QualityPresets.detect();
        // CUSTOM is shown as "personnalise"; any other profile is shown by its lowercase enum
        // name.
        source.sendSuccess(() -> Component.literal("Profil: ")
                .append(Component.literal(profile == QualityPresets.CUSTOM
                        ? "personnalise" : profile.name().toLowerCase(Locale.ROOT))
                        .withStyle(ChatFormatting.AQUA))
                .append(Component.literal("   (/ctcclient quality ultra|normal|light|potato)")
                        .withStyle(ChatFormatting.DARK_GRAY)), false);

        source.sendSuccess(() -> Component.literal("Etat: ")
                .append(Component.literal(on ? "ACTIVE" : "DESACTIVE")
                        .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.RED)), false);

        if (on) {
            // With full 32, reduced 64, mid 2 and far 4, the line reads "< 32 blocs: pleine
            // vitesse | 32-64 blocs: 1 tick sur 2 | au-dela: 1 tick sur 4". fullRateDistance is
            // passed twice because it ends the full-rate band and starts the middle band.
            source.sendSuccess(() -> Component.literal(String.format(
                    "< %d blocs: pleine vitesse | %d-%d blocs: 1 tick sur %d | au-dela: 1 tick sur %d",
                    TickControllerClientConfig.fullRateDistance,
                    TickControllerClientConfig.fullRateDistance,
                    TickControllerClientConfig.reducedRateDistance,
                    TickControllerClientConfig.midDivisor,
                    TickControllerClientConfig.farDivisor))
                    .withStyle(ChatFormatting.GRAY), false);
        }

        // Distance de rendu des BE Create : 64 = vanilla.
        int rd = TickControllerClientConfig.beRenderDistance;
        // Any value of 64 or more is shown as vanilla in gray. Smaller values appear in green with
        // their block count, e.g. 24 gives "24 blocs".
        source.sendSuccess(() -> Component.literal("Rendu des BE Create: ")
                .append(Component.literal(rd >= 64 ? "vanilla (64 blocs)" : rd + " blocs")
                        .withStyle(rd >= 64 ? ChatFormatting.GRAY : ChatFormatting.GREEN)), false);

        source.sendSuccess(() -> Component.literal(
                "Presets: /ctcclient light | default | aggressive | extreme | off")
                .withStyle(ChatFormatting.DARK_GRAY), false);
        source.sendSuccess(() -> Component.literal(
                "Reglage fin: /ctcclient set <pleineVitesse> <vitesseReduite> <diviseurLoin> [diviseurMoyen]")
                .withStyle(ChatFormatting.DARK_GRAY), false);
        source.sendSuccess(() -> Component.literal(
                "Distance de rendu: /ctcclient render <8-64> (64 = vanilla)")
                .withStyle(ChatFormatting.DARK_GRAY), false);
        // The status view always reports success, so every branch that ends here returns 1.
        return 1;
    }
}
