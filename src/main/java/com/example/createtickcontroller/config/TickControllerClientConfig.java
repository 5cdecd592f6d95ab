package com.example.createtickcontroller.config;

import com.example.createtickcontroller.client.BarrelCountCache;
import com.example.createtickcontroller.client.CullingExclusions;
import com.example.createtickcontroller.client.FpsMiscSwitches;
import com.example.createtickcontroller.client.FtbMapPerfSwitches;
import com.example.createtickcontroller.client.HudPerfSwitches;
import com.example.createtickcontroller.client.MiscRenderSwitches;
import com.example.createtickcontroller.client.QualityPresets;
import com.example.createtickcontroller.client.RagdollSkinCache;
import com.example.createtickcontroller.compat.BezierRuntimeCache;

import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "createtickcontroller", bus = EventBusSubscriber.Bus.MOD)
public class TickControllerClientConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.IntValue CONFIG_VERSION;
    private static final int CURRENT_CONFIG_VERSION = 1705;
    private static final int CONFIG_VERSION_1438 = 1438;

    static { BUILDER.comment("Client-side FPS relief for large Create bases",
            "Every Create block entity also ticks on the CLIENT each game tick",
            "(animation lerps, belt item simulation, effects). In a big base the",
            "client 'tick' section of the F3 profiler can starve the renderer.",
            "Distance-based reduction ticks far-away Create block entities less",
            "often: full rate up close (rotation visuals are render-time based",
            "and stay perfectly smooth), reduced rate at distance where the",
            "difference is invisible. Purely visual and local to this client -",
            "server logic and item transport are never affected.")
            .push("clientTicks"); }

    private static final ModConfigSpec.BooleanValue DISTANCE_TICK_REDUCTION = BUILDER
            .comment("Enable distance-based client tick reduction for Create block entities")
            .define("distanceTickReduction", true);

    private static final ModConfigSpec.IntValue FULL_RATE_DISTANCE = BUILDER
            .comment("Up to this distance (blocks from camera), block entities tick at",
                    "full rate - everything you can see up close stays flawless.",
                    "Keep >= 32 so Create's ambient machine sounds are unaffected.")
            .defineInRange("fullRateDistance", 32, 4, 128);

    private static final ModConfigSpec.IntValue REDUCED_RATE_DISTANCE = BUILDER
            .comment("Between fullRateDistance and this, block entities tick every 2nd",
                    "tick; beyond it, every farDivisor-th tick.")
            .defineInRange("reducedRateDistance", 64, 16, 256);

    private static final ModConfigSpec.IntValue MID_DIVISOR = BUILDER
            .comment("Tick divisor in the middle band (fullRateDistance to",
                    "reducedRateDistance). 2 = every 2nd tick (historical behavior).",
                    "1 disables reduction in this band; raise to 4 on weak machines -",
                    "this band is the machines you actually look at, so higher values",
                    "are visible up close.")
            .defineInRange("midDivisor", 2, 1, 16);

    private static final ModConfigSpec.IntValue FAR_DIVISOR = BUILDER
            .comment("Tick divisor beyond reducedRateDistance (4 = 5 ticks/second).",
                    "1 = vanilla (no reduction in the far band).")
            .defineInRange("farDivisor", 4, 1, 64);

    private static final ModConfigSpec.IntValue BE_RENDER_DISTANCE = BUILDER
            .comment("Maximum distance (blocks) at which Create block entities are",
                    "RENDERED. 64 = vanilla radius (no culling). Lower values skip the",
                    "dynamic renderer of distant machines - a major FPS win in bases",
                    "where block entity rendering dominates the frame. With Flywheel's",
                    "backend enabled the machine bodies stay visible (instanced) and",
                    "only far dynamic details (belt items, dials) disappear; with",
                    "/flywheel backend off, whole machines vanish beyond this radius.")
            .defineInRange("beRenderDistance", 64, 8, 64);

    private static final ModConfigSpec.IntValue OTHER_BE_RENDER_DISTANCE = BUILDER
            .comment("Same render-distance culling for ALL OTHER block entities",
                    "(vanilla chests, signs, other mods' containers...). 64 = vanilla",
                    "(no culling). WARNING: unlike Create machines (whose bodies stay",
                    "visible through Flywheel), these are entirely renderer-drawn -",
                    "beyond this radius chests, signs and banners visibly disappear.",
                    "24-32 is a reasonable aggressive value.")
            .defineInRange("otherBeRenderDistance", 64, 16, 64);

    private static final ModConfigSpec.BooleanValue BEHIND_CAMERA_CULLING = BUILDER
            .comment("Skip rendering Create block entities whose entire render",
                    "bounding box is behind the camera. Sodium already culls whole",
                    "16x16x16 sections, but standing inside a machine hall the",
                    "neighboring sections stay 'visible' while half their machines are",
                    "behind you. Correct for long machines (belts) because the full",
                    "render box is tested, and automatically disabled during Iris",
                    "shadow passes so shader shadows stay intact.")
            .define("behindCameraCulling", true);

    private static final ModConfigSpec.BooleanValue SOUND_DISTANCE_CULLING = BUILDER
            .comment("Drop positional sound packets that are too far to hear. Vanilla",
                    "creates an audio channel (BLOCKING the render thread on a",
                    "CompletableFuture) for EVERY sound received, even ones far",
                    "beyond audible range - and servers broadcast sounds to 64 blocks",
                    "while most are audible at 16. Lossless at the default distance.")
            .define("soundDistanceCulling", true);

    private static final ModConfigSpec.BooleanValue SOUND_LOCAL_CULLING = BUILDER
            .comment("Also apply the distance and spam filters to CLIENT-started",
                    "positional sounds (SoundManager.play), not just server packets.",
                    "Mods like Create Diesel Generators start engine/pumpjack sounds",
                    "from tickClient every few ticks; each start blocks the render",
                    "thread on its audio channel (~9% of the frame on the reference",
                    "profile). Looping sounds and UI/music are never touched.")
            .define("soundLocalCulling", true);

    private static final ModConfigSpec.IntValue SOUND_CULL_DISTANCE = BUILDER
            .comment("Culling radius in blocks per volume unit: a sound is dropped",
                    "beyond soundCullDistance x max(1, volume). Default 48 = 3x the",
                    "standard 16-block audible radius, so even extended-range sounds",
                    "survive. Lower toward 24 for more FPS in loud factories.")
            .defineInRange("soundCullDistance", 48, 16, 256);

    private static final ModConfigSpec.IntValue SOUND_SPAM_CAP = BUILDER
            .comment("Maximum starts of the SAME sound event per client tick (0 = off).",
                    "20 identical clanks started in one tick are indistinguishable",
                    "from 6, but each one blocks the render thread for its channel.")
            .defineInRange("soundSpamCap", 6, 0, 64);

    private static final ModConfigSpec.IntValue SOUND_MAX_PER_TICK = BUILDER
            .comment("Hard cap on TOTAL server-sent sound starts per client tick",
                    "(0 = off). Each start blocks the render thread for its audio",
                    "channel; in a factory din, sounds beyond ~16/tick are",
                    "indistinguishable. Bounds the worst case whatever the source.")
            .defineInRange("soundMaxPerTick", 16, 0, 128);

    private static final ModConfigSpec.IntValue SOUND_SPAM_CAP_PER_SECOND = BUILDER
            .comment("Maximum starts of the SAME sound event per SECOND (0 = off).",
                    "The per-tick cap does not bound the rate of a sound restarted",
                    "every few ticks - a dozen nearby diesel engines each restarting",
                    "their loop stays under 6/tick yet reaches 12+/second, and every",
                    "start blocks the render thread on the audio channel. 10",
                    "overlapping copies of the same sound per second are already",
                    "indistinguishable from more.")
            .defineInRange("soundSpamCapPerSecond", 10, 0, 256);

    private static final ModConfigSpec.DoubleValue SOUND_BUDGET_MS = BUILDER
            .comment("TIME budget (milliseconds per tick, amortized) for starting",
                    "sounds (0 = off). Every sound start blocks the render thread",
                    "while the audio thread creates its channel - with audio-heavy",
                    "mods like Sound Physics Remastered a single start can cost",
                    "4-5 ms. Leaky bucket: time spent above the budget carries over",
                    "as debt into following ticks, so the AVERAGE render-thread cost",
                    "of sound starts never exceeds this value even when one start",
                    "blows past it. UI, music and looping sounds are never dropped.",
                    "Lower toward 1.0 for more FPS in loud factories.")
            .defineInRange("soundBudgetMs", 2.0D, 0.0D, 50.0D);

    private static final ModConfigSpec.IntValue SOUND_PROTECT_DISTANCE = BUILDER
            .comment("Positional sounds within this distance of the player are",
                    "NEVER dropped by the spam caps or the time budget (distance",
                    "culling obviously passes them too). What happens next to",
                    "your ears is gameplay - your own gunshots, block placing,",
                    "a mob at melee range - and must not compete with machine",
                    "din for the caps. 0 disables the protection. Note the caps",
                    "and budget also only apply to BLOCKS-category sounds",
                    "(machines); player/mob/weather sounds always pass.")
            .defineInRange("soundProtectDistance", 8, 0, 32);

    private static final ModConfigSpec.ConfigValue<List<? extends String>> CULLING_EXCLUSIONS = BUILDER
            .comment("Block entity classes NEVER affected by the client tick reduction",
                    "or render culling. Match by full class name prefix (a package",
                    "excludes a whole mod) or exact simple class name. Use for",
                    "dynamic visuals that must stay exact at any distance/angle -",
                    "e.g. suspension wheels and caterpillar tracks on vehicles.",
                    "Tracks+ (dev.qwxon.tracks), Offroad vehicle wheels",
                    "(dev.ryanhcode.offroad: rock cutting wheels, wheel mounts,",
                    "borehead bearings), Create Propulsion thrusters and Create:",
                    "Simulated torsion springs (wing animations on Sable",
                    "structures) are always excluded, in addition to this list.")
            .defineListAllowEmpty("cullingExclusions", List.of(), () -> "", o -> o instanceof String);

    private static final ModConfigSpec.BooleanValue SABLE_TICK_REDUCTION = BUILDER
            .comment("Aboard Sable ships (sub-levels), apply the normal distance",
                    "tick bands to block entities using their TRUE visual distance",
                    "(projected out of the plot chunks via Sable's API). false =",
                    "shipboard block entities always tick at full rate. Before",
                    "1.4.9 the raw plot distance was used, which throttled every",
                    "shipboard block entity permanently. No effect without Sable.")
            .define("sableTickReduction", true);

    private static final ModConfigSpec.IntValue SABLE_FULL_RATE_DISTANCE = BUILDER
            .comment("Aboard Sable ships, block entities within this TRUE visual",
                    "distance always tick at full rate, whatever the global bands",
                    "say - so the ship you are standing on stays perfectly smooth",
                    "even on aggressive presets (Potato's global full-rate band is",
                    "4 blocks). Beyond it, the normal mid/far bands apply on the",
                    "true distance. No effect without Sable.")
            .defineInRange("sableFullRateDistance", 32, 4, 128);

    private static final ModConfigSpec.IntValue SABLE_RENDER_DISTANCE = BUILDER
            .comment("Render-culling radius (blocks of TRUE visual distance) for",
                    "Create block entities aboard Sable ships. 64 = vanilla (no",
                    "culling). Distant ships stop paying their dynamic renderers",
                    "(multiblock thrusters, wheels, belt items...) while nearby",
                    "ships stay fully detailed. No effect without Sable.")
            .defineInRange("sableRenderDistance", 48, 8, 64);

    private static final ModConfigSpec.BooleanValue SABLE_SOUND_PROJECTION = BUILDER
            .comment("Project sound positions out of Sable sub-levels before the",
                    "distance culling tests (Sable's own attenuation primitive).",
                    "Keeps shipboard machine sounds audible next to a ship and",
                    "correctly culls them when the ship is genuinely far away.",
                    "No effect without Sable.")
            .define("sableSoundProjection", true);

    static { BUILDER.pop();
        BUILDER.comment("Sable Ragdolls (sable_player_ragdoll) client-side relief.",
                "The mod renders every ragdoll limb as a block entity inside its",
                "own Sable sub-level; its renderers do uncached reflection every",
                "frame and can even build a full entity per frame per limb.",
                "These options are inert without sable_player_ragdoll.")
            .push("ragdoll"); }

    private static final ModConfigSpec.BooleanValue RAGDOLL_FAST_MOB_RENDER = BUILDER
            .comment("Render mob ragdoll parts from the geometry the mod already",
                    "stores in each part (its own fallback renderer) instead of",
                    "replaying the full entity renderer every frame with reflection",
                    "on every model field and render layer - and, when the source",
                    "mob is out of client range, creating a whole new entity from",
                    "NBT EVERY FRAME for EVERY limb. Mob limbs keep their skin and",
                    "shape; only extra layers (armor, saddles, held items) on the",
                    "ragdoll are dropped. Player ragdolls are not affected.")
            .define("fastMobRender", true);

    private static final ModConfigSpec.BooleanValue RAGDOLL_SKIN_CACHE = BUILDER
            .comment("Cache the resolved player skin of each player ragdoll limb for",
                    "2 seconds instead of rebuilding a GameProfile (3x per frame per",
                    "limb) and querying the skin manager on every frame. The skin",
                    "still updates once its async download completes.")
            .define("skinCache", true);

    private static final ModConfigSpec.BooleanValue RAGDOLL_LIGHT_PLAYER_LIMBS = BUILDER
            .comment("Player ragdoll limbs render the skin and vanilla armor only.",
                    "The mod replays EVERY render layer of the player renderer on",
                    "each of the 6 limbs every frame (held gun/item, Curios and",
                    "Accessories renderers, backtank, cape, elytra, mod hats...),",
                    "which on the reference client profile was ~3/4 of the limb",
                    "cost, most of it from item renderers decoding NBT per frame.",
                    "OFF = vanilla behaviour of the mod (all layers on the ragdoll).")
            .define("lightPlayerLimbs", true);

    static { BUILDER.pop();
        BUILDER.comment("Create track curves.")
            .push("tracks"); }

    /**
     * Share Create's track-curve runtime between connections describing the same curve.
     */
    private static final ModConfigSpec.BooleanValue BEZIER_RUNTIME_CACHE = BUILDER
            .comment("Share Create's track curve runtime (handle length, curve length,",
                    "segment table, bounds) between BezierConnection instances that",
                    "describe the same curve. SimulatedCoasters re-creates every",
                    "connection of its coaster graph on each sync (any track edit,",
                    "any Sable sub-level removal - 6 per ragdoll exit) and rebuilds",
                    "all of them on the render thread: 9.6% of the frame on the",
                    "2026-08-30 client profile. Keyed on endpoints, axes, material",
                    "and coaster handle lengths, so an unchanged edge reuses its",
                    "runtime.")
            .define("bezierRuntimeCache", true);

    static { BUILDER.pop();
        BUILDER.comment("Other client-side render relief.")
            .push("render"); }

    private static final ModConfigSpec.BooleanValue BARREL_COUNT_CACHE = BUILDER
            .comment("Sophisticated Storage limited barrels: memoize the abbreviated",
                    "count string (String.format + a fresh NumberFormat per label per",
                    "frame) and share the label component so its bidi layout is not",
                    "recomputed every frame. ~1.5% of the render thread on the",
                    "2026-08-30 client profile. Inert without Sophisticated Storage.")
            .define("barrelCountCache", true);

    private static final ModConfigSpec.BooleanValue MODEL_PART_LOOKUP_CACHE = BUILDER
            .comment("Memoize HierarchicalModel.getAnyDescendantWithName per model.",
                    "Keyframe animations (vanilla warden/camel/sniffer..., Create",
                    "Ornithopter Glider curio) resolve every animated part BY NAME on",
                    "every frame by streaming the whole part tree - 1.6% of the",
                    "render thread for the glider alone on the 2026-08-30 profile.",
                    "A baked model's part tree never changes.")
            .define("modelPartLookupCache", true);

    private static final ModConfigSpec.IntValue ITEM_STACK_COPIES = BUILDER
            .comment("Maximum copies drawn per item stack in Create basins and depots",
                    "(0 = vanilla, no cap). Create piles copies of the same item to",
                    "show the stack size: a basin draws 1 + count/8 copies per slot",
                    "(9 for a full stack, up to 81 item models per basin), a depot up",
                    "to 4, each one re-tessellated on the CPU every frame - 9.3% of",
                    "the render thread for basins alone on the 2026-10-25 client",
                    "profile. 1 = a single item per stack; 2 still reads as a pile.")
            .defineInRange("itemStackCopies", 0, 0, 9);

    private static final ModConfigSpec.IntValue BREAK_PARTICLE_DISTANCE = BUILDER
            .comment("Block-break particle bursts (64 particles per broken block,",
                    "each one simulating collisions for a second or two) are",
                    "skipped beyond this distance from the camera. Drills and saws",
                    "breaking blocks all day made particle ticking 10-11% of the",
                    "render thread on the 2026-10-25 client profiles. 64 = vanilla",
                    "(the server sends break events up to 64 blocks).")
            .defineInRange("breakParticleDistance", 48, 8, 64);

    private static final ModConfigSpec.IntValue BREAK_PARTICLE_THINNING = BUILDER
            .comment("Keep 1 block-break particle in N (1 = vanilla, 4 = 16 particles",
                    "per broken block instead of 64). Applies to every block break,",
                    "yours included - the burst still reads, it is just sparser.")
            .defineInRange("breakParticleThinning", 1, 1, 8);

    private static final ModConfigSpec.IntValue BREAK_OVERLAY_DISTANCE = BUILDER
            .comment("Block crack overlays (the breaking texture drawn while a drill,",
                    "saw or player mines a block) are skipped beyond this distance.",
                    "Each one re-tessellates the whole block with ambient occlusion",
                    "every frame: 2-4% of the render thread next to drill arrays on",
                    "the 2026-10-25 profiles. 32 = vanilla.")
            .defineInRange("breakOverlayDistance", 32, 8, 32);

    private static final ModConfigSpec.BooleanValue HARVESTER_FLYWHEEL_VISUAL = BUILDER
            .comment("Draw placed Create mechanical harvesters with Flywheel (GPU",
                    "instancing) instead of their CPU block entity renderer. Create",
                    "has no Flywheel visual for a harvester standing in the world",
                    "(only for one moving on a contraption), so every harvester",
                    "re-transforms its blade on the CPU every frame even when idle:",
                    "12.3% of the render thread next to a harvester farm on the",
                    "2026-10-25 profile. Inert when Flywheel's backend is off.",
                    "Requires a game restart.")
            .define("harvesterFlywheelVisual", true);

    private static final ModConfigSpec.BooleanValue HOTBAR_CACHE = BUILDER
            .comment("Draw the hotbar ITEMS into a cached texture shown as one quad,",
                    "redrawn hotbarCacheHz times per second or as soon as a stack,",
                    "a cooldown or the GUI scale changes. Each hotbar item is",
                    "otherwise a full item render plus its own flush every frame -",
                    "an animated 3D gun (GeckoLib) alone was 2.6%: the hotbar was 7%",
                    "of the render thread on the 2026-10-27 profile. The hotbar",
                    "background and the selection frame stay live.")
            .define("hotbarCache", true);

    private static final ModConfigSpec.IntValue HOTBAR_CACHE_HZ = BUILDER
            .comment("Refresh rate of the cached hotbar items (animated items, enchantment glint).")
            .defineInRange("hotbarCacheHz", 20, 5, 60);

    private static final ModConfigSpec.IntValue RAIN_SPLASH_THINNING = BUILDER
            .comment("Keep 1 rain splash particle in N (1 = vanilla). Splashes were",
                    "2.1% of the render thread while raining (tick, mostly block",
                    "collisions) plus their rendering on the 2026-10-27 profile.")
            .defineInRange("rainSplashThinning", 1, 1, 8);

    private static final ModConfigSpec.BooleanValue PARTICLE_FAST_PATHS = BUILDER
            .comment("Cheaper per-particle work, visually identical: an",
                    "allocation-free visibility test instead of building a bounding",
                    "box for every particle every frame (1.1%), the light level",
                    "computed once per tick instead of once per frame (1.2%), and",
                    "rain splashes that skip block collisions (they live a few",
                    "ticks and are removed when inside a block).")
            .define("particleFastPaths", true);

    private static final ModConfigSpec.BooleanValue THIRD_PARTY_TICK_FIXES = BUILDER
            .comment("Small fixes for other mods' client listeners that run every",
                    "tick or frame for nothing: FancyMenu's MCEF check (a failing",
                    "Class.forName every tick), Simulated Coasters clearing its",
                    "preview outlines every tick, Ponder's placement helpers, and",
                    "Scorched Guns compiling a regex per model bone per frame. Each",
                    "one is inert when its mod is absent.")
            .define("thirdPartyTickFixes", true);

    private static final ModConfigSpec.IntValue PLAYER_LAYER_DISTANCE = BUILDER
            .comment("Beyond this distance, OTHER players are drawn without their",
                    "extra render layers (Curios/backpacks, capes, mod layers);",
                    "skin, armor and held items stay. 0 = off. Player layers were",
                    "~1.3% of the render thread on the 2026-10-27 profile.")
            .defineInRange("playerLayerDistance", 0, 0, 64);

    private static final ModConfigSpec.BooleanValue FLAT_CRACK_OVERLAY = BUILDER
            .comment("Tessellate block crack overlays without ambient occlusion.",
                    "The crack is a decal; the AO face calculation was 1.1% of the",
                    "render thread next to drills on the 2026-10-27 profile.")
            .define("flatCrackOverlay", true);

    private static final ModConfigSpec.BooleanValue CLIENT_TICKER_PARKING = BUILDER
            .comment("Take far Create block entities (beyond reducedRateDistance,",
                    "already ticked once every farDivisor ticks by the distance",
                    "bands) out of the list the game walks every tick, and visit",
                    "them in farDivisor slices instead. They tick exactly as",
                    "often as before; the game just stops walking past thousands",
                    "of them for nothing: the walk was 5.8-10.5% of the render",
                    "thread on the 2026-10-27 client profiles while the block",
                    "entities' own work was ~1.3%. Needs distanceTickReduction",
                    "and farDivisor > 1.")
            .define("clientTickerParking", true);

    private static final ModConfigSpec.BooleanValue FTB_MINIMAP_BATCHING = BUILDER
            .comment("FTB Chunks minimap: draw the entity icons (mobs, other",
                    "players) at ftbMinimapIconHz instead of every frame, each icon",
                    "being its own draw call and buffer upload. They were 4.1% of",
                    "the render thread on the 2026-10-27 profile, the whole minimap",
                    "8.1%. Your own position marker stays per frame. Inert without",
                    "FTB Chunks.")
            .define("ftbMinimapBatching", true);

    private static final ModConfigSpec.IntValue FTB_MINIMAP_ICON_HZ = BUILDER
            .comment("Refresh rate of the FTB Chunks minimap entity icons (60 = every frame at 60 FPS).")
            .defineInRange("ftbMinimapIconHz", 10, 1, 60);

    private static final ModConfigSpec.BooleanValue FTB_MAP_ICON_BACKGROUND = BUILDER
            .comment("FTB Chunks 2101.1.24+ draws a translucent black square behind",
                    "every entity head and player face (minimap and large map).",
                    "false = CTC skips that square (icons look as in FTB Chunks",
                    "2101.1.21); true = FTB's look. Visual only, live, not changed",
                    "by the quality presets. Inert without FTB Chunks.")
            .define("ftbMapIconBackground", false);

    private static final ModConfigSpec.IntValue PARTICLE_COLLISION_DISTANCE = BUILDER
            .comment("Particles farther than this from the camera move without",
                    "block collisions (0 = always collide, vanilla). Each particle",
                    "with physics collides its box against nearby blocks every",
                    "tick: 5.2% of the render thread on the 2026-10-27 profile",
                    "(smoke, ash, modded particles). A far particle may pass",
                    "through a block it would have stopped on - not visible from",
                    "there. Potato 12, Light 16, Normal 32.")
            .defineInRange("particleCollisionDistance", 32, 0, 128);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_ITEMS = BUILDER
            .comment("Draw Create items with Flywheel (GPU instancing, positions on",
                    "Flywheel's worker threads) instead of a full CPU item render",
                    "per item per frame: depot, basin and belt items, filter slot",
                    "items, and the Create Enchantment Industry printer heads. Each item model is",
                    "captured once from the vanilla item renderer and cached. Items",
                    "Flywheel cannot draw identically (enchantment glint, custom",
                    "renderers such as GeckoLib guns, model overrides) keep the CPU",
                    "path for their block entity. Inert when Flywheel's backend is",
                    "off. Master switch; the options below refine it. The depot,",
                    "basin, belt and printer visuals are installed at startup",
                    "(restart to install them; once installed they switch live);",
                    "filter slots switch live.")
            .define("flywheelItems", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_ITEMS_DEPOT = BUILDER
            .comment("Depot items on the GPU (restart).")
            .define("flywheelItemsDepot", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_ITEMS_FILTERS = BUILDER
            .comment("Filter slot items (funnels, chutes, deployers...) on the GPU; up to 3.2% of the render thread.")
            .define("flywheelItemsFilters", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_ITEMS_BASIN = BUILDER
            .comment("Basin inventory items on the GPU (restart); fluids and output items stay on the CPU.")
            .define("flywheelItemsBasin", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_ITEMS_BELT = BUILDER
            .comment("Belt items (and their shadows) on the GPU (restart).")
            .define("flywheelItemsBelt", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_PRINTER_HEADS = BUILDER
            .comment("Create Enchantment Industry printer heads on the GPU (restart); up to 1.4% of the render thread.")
            .define("flywheelPrinterHeads", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_PARTIALS = BUILDER
            .comment("Create partial models that the CPU renderers re-transform every",
                    "frame although they only change on events, drawn by Flywheel",
                    "and updated on change from the tick plan: mechanical crafter",
                    "(lid, belt, frame, arrow and the grid items at rest), saw",
                    "blade, spout nozzle bits, factory gauge bulb, Create Diesel",
                    "Generators bulk fermenter. Animated states (crafting, squeezing",
                    "spout, fading bulb, turning fermenter dial) stay on the CPU.",
                    "Needs flywheelItems",
                    "(restart to install; once installed it switches live).")
            .define("flywheelPartials", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_FACTORY_PATHS = BUILDER
            .comment("Factory gauge connection arrows and lines (including display",
                    "link dots, redstone link lines and the request glow) drawn by",
                    "Flywheel instead of re-transformed on the CPU every frame",
                    "(FactoryPanelRenderer.renderPath: 22% of the render thread next",
                    "to a gauge wall). Re-posed only when a gauge's state or",
                    "connections change, per frame only while its glow fades.",
                    "Inert when Flywheel's backend is off. Needs flywheelItems",
                    "(restart to install; once installed it switches live).")
            .define("flywheelFactoryPaths", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_GPU_DEBUG = BUILDER
            .comment("Diagnostics, off by default, switches live. Once a second one",
                    "factory gauge drawn by Flywheel is checked against what Create's",
                    "CPU renderer would draw (path partials, colours, offsets, UV",
                    "shift, bulbs); mismatches are logged. Once a minute the filter",
                    "slot items are summarised (GPU vs CPU, and why each CPU item",
                    "is not on the GPU).")
            .define("flywheelGpuDebug", false);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_ITEM_GLINT = BUILDER
            .comment("Enchanted items (enchanted books, gear...) in filter slots, on",
                    "depots, belts... drawn by Flywheel with a GPU enchantment glint",
                    "instead of keeping them on the CPU. NOT covered by the",
                    "\"identical to the CPU\" rule of the other Flywheel options: the",
                    "glint texture, blending, size, 10 degree tilt, scroll direction",
                    "and speed, strength option and fog fade are vanilla's, but the",
                    "scroll follows Flywheel's clock, so its phase differs from what",
                    "the CPU would show at the same moment. Switches live.")
            .define("flywheelItemGlint", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_ITEMS_MISC = BUILDER
            .comment("Items held or processed by mechanical arms, packagers,",
                    "item drains, deployers and saws (+ Create Cobblestone",
                    "generators and Tracks+ wheel mounts) drawn by Flywheel,",
                    "re-posed only when they move. Needs flywheelItems (restart",
                    "to install; once installed it switches live).")
            .define("flywheelItemsMisc", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_MESH_KEEP_ALIVE = BUILDER
            .comment("Keeps every ready CTC item model (and the CTC partial / shadow",
                    "models) resident in Flywheel's mesh pool with one invisible",
                    "instance each. Without it, the last belt item / depot item of",
                    "a kind leaving makes Flywheel free the mesh and re-upload EVERY",
                    "pooled mesh (MeshPool.uploadAll, 3.5% of the render thread on",
                    "the 1.4.38 profile), and again when the item comes back.",
                    "Evicted cache entries are still freed. Switches live.")
            .define("flywheelMeshKeepAlive", true);

    private static final ModConfigSpec.BooleanValue CONTRAPTION_RENDER_FIXES = BUILDER
            .comment("Moving contraptions: memoized actor behaviour lookups (actors",
                    "with nothing to draw are skipped), saw blades drawn by",
                    "Flywheel instead of a CPU buffer per frame (0.16-1.2% of the",
                    "render thread on saw-heavy profiles), elevator controls",
                    "displays and contraption block entities culled by distance",
                    "like placed block entities (beRenderDistance and co, only",
                    "while below 64).")
            .define("contraptionRenderFixes", true);

    private static final ModConfigSpec.BooleanValue DYNAMIC_VISUAL_THROTTLE = BUILDER
            .comment("Flywheel runs the per-frame update of every animated block",
                    "entity visual (funnels, tunnels, arms, steam engines, pipes,",
                    "frogports...) every frame at any distance. Beyond",
                    "dynamicVisualFullRateDistance they update every",
                    "dynamicVisualFarDivisor-th frame instead (staggered, so each",
                    "frame carries an even share); a skipped visual keeps its last",
                    "pose. Ships, Ponder and contraptions are never throttled, nor",
                    "are CTC's own item visuals (moving belt items and",
                    "camera-facing items stay smooth); Create visuals wrapped by",
                    "CTC (filter slots, GPU items/partials) are throttled like",
                    "unwrapped ones.")
            .define("dynamicVisualThrottle", true);

    private static final ModConfigSpec.IntValue DYNAMIC_VISUAL_FULL_RATE_DISTANCE = BUILDER
            .comment("Animated Flywheel visuals within this distance always update every frame."
                    + " Potato 12, Light 16, Normal 24.")
            .defineInRange("dynamicVisualFullRateDistance", 24, 0, 256);

    private static final ModConfigSpec.IntValue DYNAMIC_VISUAL_FAR_DIVISOR = BUILDER
            .comment("Beyond it, update every N-th frame (1 = every frame)."
                    + " Potato 4, Light 3, Normal 2.")
            .defineInRange("dynamicVisualFarDivisor", 2, 1, 16);

    private static final ModConfigSpec.IntValue SIGN_TEXT_DISTANCE = BUILDER
            .comment("Sign text (4 lines x 2 faces of font layout per sign per",
                    "frame, ~70% of the sign renderer: 1.37% of the render thread",
                    "on a 2026-10 profile) is skipped beyond this distance; the",
                    "board stays. Glowing text is kept within 16 blocks, nothing is",
                    "skipped while looking through a spyglass. 0 = vanilla.",
                    "Potato 12, Light 16.")
            .defineInRange("signTextDistance", 0, 0, 64);

    private static final ModConfigSpec.IntValue CREATE_DETAIL_DISTANCE = BUILDER
            .comment("Small details drawn on the CPU that are illegible from afar",
                    "are skipped beyond this distance: mechanical crafter grid",
                    "items, smart chute items, factory gauge bulbs, mechanical arm",
                    "held items, chain conveyor packages, Create Cobblestone side",
                    "items, Sophisticated Storage barrel counts. The block itself",
                    "keeps rendering. 0 = vanilla. Potato 12, Light 16.")
            .defineInRange("createDetailDistance", 0, 0, 64);

    private static final ModConfigSpec.IntValue PARTICLE_COLLISION_HALF_RATE_DISTANCE = BUILDER
            .comment("Particles farther than this look the block shapes around",
                    "them up every second move only (a slightly larger area is",
                    "gathered and reused for the next tick's move): still a real",
                    "collision, against blocks one tick old. Particle collisions",
                    "were 3.3-5.2% of the render thread on the 2026-10 profiles.",
                    "0 = off. Potato 6, Light 8, Normal 16.")
            .defineInRange("particleCollisionHalfRateDistance", 0, 0, 128);

    private static final ModConfigSpec.BooleanValue SHADER_SAMPLER_FAST_PATH = BUILDER
            .comment("Before every immediate-mode draw the game re-puts its 12",
                    "shader samplers under freshly built names (0.7-1.5% of the",
                    "render thread). Interned names, unchanged samplers skipped;",
                    "same values, same order.")
            .define("shaderSamplerFastPath", true);

    private static final ModConfigSpec.BooleanValue ANIMATE_TICK_BIOME_SKIP = BUILDER
            .comment("Ambient block particles: skip the biome lookup of the",
                    "animate tick where no biome of the chunk section has an",
                    "ambient particle (cached per section). Identical result.")
            .define("animateTickBiomeSkip", true);

    private static final ModConfigSpec.BooleanValue GUI_TEXT_BATCHING = BUILDER
            .comment("One flush instead of one per line: FTB Chunks minimap info",
                    "lines (0.6-0.8%), Ranks chat line backgrounds and input box",
                    "(0.4-0.9% with the chat closed, 2.2-6.1% open). Inert without",
                    "those mods.")
            .define("guiTextBatching", true);

    private static final ModConfigSpec.BooleanValue SODIUM_SECTION_CACHE_CLEANUP = BUILDER
            .comment("Sodium's per-frame cleanup of cloned chunk sections walks only",
                    "the expired head of its LRU instead of the whole cache (up to",
                    "0.39% while chunks rebuild). Same entries evicted.")
            .define("sodiumSectionCacheCleanup", true);

    private static final ModConfigSpec.BooleanValue BE_GLOBAL_SECTION_CULL = BUILDER
            .comment("Block entities that render off-screen (belt controllers, chain",
                    "conveyors, arms, mixers, presses, tanks, tracks, stations...)",
                    "are walked by Sodium for every loaded section, without frustum",
                    "test. Whole sections beyond both render-culling radii are",
                    "skipped, like the visible list already is. Same result.")
            .define("beGlobalSectionCull", true);

    private static final ModConfigSpec.BooleanValue BE_SECTION_VERDICTS = BUILDER
            .comment("Block entity render culling decided per section where possible:",
                    "Sable sub-level lookup once per section, no distance math for",
                    "sections entirely inside the radius, exclusion lookup only for",
                    "culled block entities. Same result.")
            .define("beSectionVerdicts", true);

    private static final ModConfigSpec.BooleanValue BE_SLOT_CACHE = BUILDER
            .comment("Block entity render culling reads each block entity's position",
                    "and type from a compact per-section copy instead of the block",
                    "entity itself, so the ones culled by distance cost no memory",
                    "access to their (scattered) objects. Needs beSectionVerdicts.",
                    "Same result.")
            .define("beSlotCache", true);

    private static final ModConfigSpec.BooleanValue FLW_FLAP_UPDATE_SKIP = BUILDER
            .comment("Create funnel and belt tunnel flaps (Flywheel): their 4",
                    "instances are no longer rewritten and re-uploaded every frame",
                    "while the flap value has not changed. Same pixels.")
            .define("flwFlapUpdateSkip", true);

    private static final ModConfigSpec.BooleanValue FANCYMENU_THREADLOCAL_FAST_PATH = BUILDER
            .comment("FancyMenu updates its render scale/translation/rotation state",
                    "(ThreadLocals) after every pose stack push/pop/translate of the",
                    "whole game; on the render thread that state is kept in a plain",
                    "field instead (up to 24% of the render thread on one profile).",
                    "Same values. Inert without FancyMenu.")
            .define("fancyMenuThreadLocalFastPath", true);

    private static final ModConfigSpec.BooleanValue STATUS_BAR_BATCHING = BUILDER
            .comment("Hearts, food, armor, air, mount health, experience bar and",
                    "effect icons: consecutive icons of the same texture and GL",
                    "state are drawn with one draw call instead of one each (30-60",
                    "per frame; renderHearts + renderFood were 2.8% of the render",
                    "thread). Any other draw or state change in between flushes",
                    "them first, so the order and the pixels are vanilla's.")
            .define("statusBarBatching", true);

    private static final ModConfigSpec.BooleanValue IRIS_BATCH_SAME_TYPE_FAST_PATH = BUILDER
            .comment("Iris (even with no shader pack) collects entities and block",
                    "entities in its own buffer source. When a renderer asks again",
                    "for the same render type (every text glyph, most model parts),",
                    "the same buffer is handed back without Iris' ordering-graph and",
                    "map lookups (0.9% + 0.5-0.7% of the render thread). Identical",
                    "result; entity groups and wrapped types keep Iris' path. Off by",
                    "itself on an Iris build other than the checked one.")
            .define("irisBatchSameTypeFastPath", true);

    private static final ModConfigSpec.BooleanValue IRIS_BATCH_FAST_QUAD_SORT = BUILDER
            .comment("Translucent batched geometry is sorted back to front without one",
                    "object per quad: same Sodium sort, same index buffer bytes",
                    "(checked against Sodium's own sort at first use). Was most of",
                    "Iris' readyUp (1.4% of the render thread).")
            .define("irisBatchFastQuadSort", true);

    private static final ModConfigSpec.BooleanValue IRIS_BATCH_STATE_TRANSITIONS = BUILDER
            .comment("When Iris draws its batched render types one after the other,",
                    "render states two consecutive types share (blend, depth test,",
                    "cull, write mask, shader...) are no longer switched off and on",
                    "again in between. Same GL state at every draw. Inactive while a",
                    "shader pack is in use.")
            .define("irisBatchStateTransitions", true);

    private static final ModConfigSpec.BooleanValue FLW_INSTANCER_DIRTY_FLAGS = BUILDER
            .comment("Flywheel checks every instancer's changed-page sets each frame",
                    "(scan of their bit words: 1.4-1.6% of the render thread on a",
                    "gauge wall). An instancer now answers 'nothing changed' from",
                    "one flag set by any change and reset when Flywheel clears the",
                    "set. Same uploads, same pixels. Switches live.")
            .define("flwInstancerDirtyFlags", true);

    private static final ModConfigSpec.IntValue FLW_STAGING_FENCE_INTERVAL = BUILDER
            .comment("Flywheel creates a GPU fence (glFenceSync, 0.8% of the render",
                    "thread) after every upload flush to know when its staging",
                    "memory can be reused. With N > 1 one fence covers N flushes:",
                    "staging memory is reclaimed a little later, uploads and pixels",
                    "are unchanged (a flush over 1 MB always fences at once).",
                    "1 = Flywheel's own behaviour. Switches live.")
            .defineInRange("flwStagingFenceInterval", 2, 1, 4);

    private static final ModConfigSpec.BooleanValue FLW_MESH_POOL_INCREMENTAL = BUILDER
            .comment("When a Flywheel mesh is added or freed, Flywheel rebuilds its",
                    "whole vertex buffer by re-generating every vertex of every mesh.",
                    "The meshes that were already uploaded are now copied from the",
                    "previous upload (kept in memory, a few MB) and only new meshes",
                    "are generated. Same buffer contents. Switches live.")
            .define("flwMeshPoolIncremental", true);

    private static final ModConfigSpec.BooleanValue ASYNC_SOUND_START = BUILDER
            .comment("Starting a sound no longer blocks the game thread until the",
                    "sound thread has opened an audio channel (vanilla waits for it",
                    "on every sound start: 1.2% of the render thread with nearby",
                    "Create boilers, several ms per start with Sound Physics",
                    "Remastered). The channel is opened by the sound thread before",
                    "any other command for that sound, so sounds play the same.",
                    "Only difference: a sound that gets no channel (all channels in",
                    "use) is forgotten a frame later instead of at once. Switches live.")
            .define("asyncSoundStart", true);

    private static final ModConfigSpec.IntValue ASYNC_SOUND_MAX_PENDING = BUILDER
            .comment("asyncSoundStart back-pressure: while this many channel requests",
                    "are still waiting on the sound thread, new sounds start the",
                    "vanilla (blocking) way. 0 = no limit.")
            .defineInRange("asyncSoundMaxPending", 64, 0, 1024);

    private static final ModConfigSpec.BooleanValue PARKED_TICKER_CACHE = BUILDER
            .comment("Parked far Create block entities (clientTickerParking) keep",
                    "their block entity, position and the fixed part of the parking",
                    "test in their slot: each visit is a removed flag and a distance",
                    "test instead of the full ticker / exclusion / Sable lookups.",
                    "Same ticks. Switches live.")
            .define("parkedTickerCache", true);

    private static final ModConfigSpec.BooleanValue AMBIENT_SOUNDS_CACHES = BUILDER
            .comment("AmbientSounds: biome condition checks (a regex over every tag",
                    "of every nearby biome, each region tick) are remembered per",
                    "biome until the level or the tags change, and its dimension",
                    "name regexes are compiled once. Same results. Inert without",
                    "AmbientSounds. Switches live.")
            .define("ambientSoundsCaches", true);

    private static final ModConfigSpec.BooleanValue ANIMATE_TICK_BIOME_CACHE = BUILDER
            .comment("animateTickBiomeSkip: its per chunk section answer is kept for",
                    "the rest of the game tick instead of being looked up again for",
                    "each of the ~1,300 ambient positions. Same result. Switches live.")
            .define("animateTickBiomeCache", true);

    private static final ModConfigSpec.BooleanValue FLW_MERGE_TAIL_CLEAR = BUILDER
            .comment("Flywheel tidies the page bitset of every instancer every frame",
                    "with a slow (non-inlined) bit clear: 1.6% of Flywheel's worker",
                    "threads and 0.6% of the render thread, which waits for that",
                    "work. Only the bits actually set are cleared now (normally",
                    "none). Same result, same pixels. Switches live.")
            .define("flwMergeTailClear", true);

    private static final ModConfigSpec.BooleanValue FLW_DIRTY_SET_TEST_FIRST = BUILDER
            .comment("Flywheel marks the page of every changed instance with an",
                    "atomic write, the same bit many times per frame from several",
                    "threads. An already-set bit is now only read. Same uploads,",
                    "same pixels. Switches live.")
            .define("flwDirtySetTestFirst", true);

    private static final ModConfigSpec.BooleanValue SKY_COLOR_FRAME_MEMO = BUILDER
            .comment("The sky colour (216 biome lookups) is computed three times per",
                    "frame with the same arguments (fog, sky, Flywheel). Within one",
                    "frame the first result is reused. Same value. Switches live.")
            .define("skyColorFrameMemo", true);

    private static final ModConfigSpec.BooleanValue IRIS_BATCH_RING_UPLOAD = BUILDER
            .comment("EXPERIMENTAL. When Iris draws its batched entity / block entity",
                    "buffers (no shader pack), the vertex data is copied into one",
                    "persistent mapped GPU buffer and drawn from there, instead of",
                    "re-creating a GL buffer for every draw (glBufferData, ~2% of",
                    "the render thread). Same data and draws; a different driver",
                    "path, so off by default: compare FPS before keeping it on.",
                    "Inactive while a shader pack is in use. Switches live.")
            .define("irisBatchRingUpload", false);

    private static final ModConfigSpec.BooleanValue BE_LIGHT_CACHE = BUILDER
            .comment("The packed light of every block entity (and of the extra points",
                    "renderers light: barrel fronts, cogwheel chains...) is computed",
                    "once and kept until the light or the block at that position",
                    "changes - the same events that make the terrain re-mesh -",
                    "instead of every frame (1.5% of the render thread). Same pixels.",
                    "Needs Sodium; Sable ship blocks keep the live path.")
            .define("beLightCache", true);

    private static final ModConfigSpec.IntValue BE_LIGHT_CACHE_REFRESH_FRAMES = BUILDER
            .comment("Safety net of beLightCache: every cached light is recomputed at",
                    "least every this many frames anyway (spread out). 0 = only on",
                    "light / block events.")
            .defineInRange("beLightCacheRefreshFrames", 120, 0, 30000);

    private static final ModConfigSpec.BooleanValue COGWHEEL_CHAIN_FAST_LIGHTER = BUILDER
            .comment("Bits'n'Bobs cogwheel chains: the lighting of the chain points is",
                    "computed without the Java stream / list / boxing the mod uses",
                    "for each point (most of the chain renderer's cost). Same pixels.")
            .define("cogwheelChainFastLighter", true);

    private static final ModConfigSpec.BooleanValue BE_REPLAY_BULK_COPY = BUILDER
            .comment("BE replay cache (beReplay.enabled): a replayed block entity is",
                    "copied to the frame in one block per render type instead of one",
                    "call per vertex (world pass, needs Sodium). Same bytes. Also",
                    "lowers the replay cost estimate, so slightly cheaper renderers",
                    "become worth replaying.")
            .define("beReplayBulkCopy", true);

    private static final ModConfigSpec.BooleanValue GAUGE_SHADING_FAST_CAPTURE = BUILDER
            .comment("Factory gauges drawn by Flywheel: the shader light direction",
                    "check made for every connection and bulb of every gauge, every",
                    "frame, returns at once when nothing changed since the previous",
                    "one of the same frame. Same result.")
            .define("gaugeShadingFastCapture", true);

    private static final ModConfigSpec.BooleanValue CRACK_GEOMETRY_CACHE = BUILDER
            .comment("Block-breaking crack overlay (drills, saws, other players): the",
                    "crack geometry of a block is recorded once and replayed on the",
                    "following frames instead of re-tessellating the whole block model",
                    "every frame. Re-recorded as soon as the block, its neighbours or",
                    "their light change (the events that re-mesh the terrain). Same",
                    "vertices. Switches live.")
            .define("crackGeometryCache", true);

    private static final ModConfigSpec.BooleanValue SABLE_EMPTY_LAYER_SKIP = BUILDER
            .comment("Sable ships: for a chunk layer (solid, cutout, translucent...)",
                    "that no ship has any geometry in, the ship shader set-up and",
                    "per-ship uniform uploads are skipped (nothing was drawn anyway);",
                    "the render state Sable leaves behind is reproduced. Levitite",
                    "layers keep Sable's full pass. Same pixels. Switches live.")
            .define("sableEmptyLayerSkip", true);

    private static final ModConfigSpec.BooleanValue VEIL_UNIFORM_HASH_LOOKUP = BUILDER
            .comment("Veil shaders (Sable ships, Aeronautics levitite): uniforms are",
                    "looked up by name through a hash map instead of a linear scan of",
                    "every uniform of the program. Same uniforms. Switches live.")
            .define("veilUniformHashLookup", true);

    private static final ModConfigSpec.BooleanValue REMESH_SKIP_IDENTICAL_SERVER_LIGHT = BUILDER
            .comment("Every light packet from the server makes the terrain around each",
                    "listed section (27 sections) rebuild and re-upload, even when the",
                    "light data is exactly what this client already computed (the",
                    "usual case: client and server run the same light engine). Such a",
                    "section is now compared byte for byte first and nothing is",
                    "rebuilt when it is identical. Same light, same pixels. Switches live.")
            .define("remeshSkipIdenticalServerLight", true);

    private static final ModConfigSpec.BooleanValue REMESH_SKIP_UNCHANGED_LIGHT_SECTIONS = BUILDER
            .comment("When a block toggles next to light (Create machines, lamps,",
                    "slabs/stairs...), the light engine removes the light around it",
                    "and spreads it again, usually back to the same values, and every",
                    "section it touched is rebuilt. A section is now only rebuilt when",
                    "the stored light of it or of one of its 26 neighbours (all a",
                    "Sodium section mesh reads) really changed. Same light, same",
                    "pixels. Only with Sodium. Switches live.")
            .define("remeshSkipUnchangedLightSections", true);

    private static final ModConfigSpec.BooleanValue REMESH_SERVER_LIGHT_BORDER_ONLY = BUILDER
            .comment("EXPERIMENTAL. When server light data really changed, only the",
                    "neighbour sections within one block of a changed light value are",
                    "rebuilt (vanilla rebuilds all 26). This is the rule vanilla",
                    "already uses for client-side light changes and matches what",
                    "Sodium samples; off by default because a model reading light",
                    "further away (none known) could keep old light until its next",
                    "rebuild. Switches live.")
            .define("remeshServerLightBorderOnly", false);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_CHAIN_CONVEYOR_CHAINS = BUILDER
            .comment("Chain conveyor chains drawn by Flywheel instead of re-emitted on",
                    "the CPU every frame (ChainConveyorRenderer.renderChains, ~1% of",
                    "the render thread on a base with 20+ conveyors). Same geometry,",
                    "scroll, near/far switch at 48 blocks and lighting (both chain",
                    "ends, sampled like vanilla). On by default since the 2026-11-16",
                    "in-game self-check (0 mismatch). Needs flywheelItems (restart; then",
                    "switches live). Inert with Flywheel off or a shader pack.")
            .define("flywheelChainConveyorChains", true);

    private static final ModConfigSpec.BooleanValue FACTORY_PANEL_WHOLE_SKIP = BUILDER
            .comment("Factory gauges whose filter items, bulbs and connection paths",
                    "are all drawn by Flywheel skip their CPU renderer entirely",
                    "instead of entering it to cancel each part one by one. Same",
                    "pixels (in-game self-check: 0 mismatch). Switches live.")
            .define("factoryPanelWholeSkip", true);

    private static final ModConfigSpec.BooleanValue SHADER_UNIFORM_DEDUPE = BUILDER
            .comment("Before every draw of the vanilla shader path (entities / block",
                    "entities flushed by Iris, particles, sky, GUI...) Minecraft",
                    "re-sends every uniform of the shader to the GPU driver (matrices,",
                    "fog, colour, sampler units), ~1.5% of the render thread. A value",
                    "the GPU program already holds from this same uniform is not sent",
                    "again; anything unknown (other code writing uniforms, shader",
                    "reload) sends everything as before. Same GPU state at every",
                    "draw, same pixels. Inactive while a shader pack is in use.",
                    "Switches live.")
            .define("shaderUniformDedupe", true);

    private static final ModConfigSpec.BooleanValue SHADER_SAMPLER_MAP_MIRROR = BUILDER
            .comment("With shaderSamplerFastPath: the 12 texture slots copied into the",
                    "shader before every draw are only looked up again when their",
                    "texture changed since the previous draw of that shader. Same",
                    "values. Switches live.")
            .define("shaderSamplerMapMirror", true);

    private static final ModConfigSpec.BooleanValue SODIUM_SPRITE_MARK_DEDUPE = BUILDER
            .comment("Sodium marks the animated textures (water, lava...) of every",
                    "visible chunk section as in use, every frame: thousands of calls",
                    "for a few textures. Each texture is marked once per frame. Same",
                    "animations. Needs Sodium. Switches live.")
            .define("sodiumSpriteMarkDedupe", true);

    private static final ModConfigSpec.BooleanValue IRIS_BATCH_VEIL_INERT_SHARDS = BUILDER
            .comment("With irisBatchStateTransitions: render types carrying Veil's",
                    "dynamic-buffer state (a no-op while Iris is installed: Veil",
                    "never enables those buffers then) or NeoForge's text texture",
                    "state are handled too. Before, Veil's state made every",
                    "transition refused. Same GL state at every draw. Switches live.")
            .define("irisBatchVeilInertShards", false);

    private static final ModConfigSpec.BooleanValue IRIS_BATCH_SHADER_KEEP = BUILDER
            .comment("With irisBatchStateTransitions: inside Iris' batched draw loop,",
                    "when the next draw uses the same shader program, the program is",
                    "not unbound and re-bound between the two draws (and unchanged",
                    "textures are not unbound / re-bound). Same GL state at every",
                    "draw. Inactive while a shader pack is in use. Switches live.")
            .define("irisBatchShaderKeep", false);

    private static final ModConfigSpec.BooleanValue IRIS_BATCH_RENDER_ORDER_CACHE = BUILDER
            .comment("Iris recomputes the draw order of the batched render types",
                    "every frame (a graph algorithm, ~0.8% of the render thread).",
                    "When the ordering graph is exactly the previous frame's, the",
                    "previous order is reused (same result by construction). Off by",
                    "itself on an Iris build other than the checked one. Switches live.")
            .define("irisBatchRenderOrderCache", false);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_COGWHEEL_CHAINS = BUILDER
            .comment("Bits'n'Bobs cogwheel chains drawn by Flywheel instead of re-emitted",
                    "on the CPU every frame (CogwheelChainBlockEntityRenderer, ~7 us per",
                    "chain per frame). Same three paths as bnb (mitred joints within 16",
                    "blocks, plain links, thin links past 48), same scroll and lighting.",
                    "bnb 0.0.44 only. Needs flywheelItems (restart to install; once",
                    "installed it switches live). Inert with Flywheel off or a shader pack.")
            .define("flywheelCogwheelChains", true);

    private static final ModConfigSpec.BooleanValue FLYWHEEL_ITEMS_STATIC_OVERRIDES = BUILDER
            .comment("GPU item visuals (gauge / funnel filter slots, depot and belt",
                    "items...) also take item models with overrides that resolve from",
                    "the item stack alone: vanilla ones (armour trims, damage, custom",
                    "model data... - never the clock or compasses, never a property a",
                    "mod registered) and Sophisticated Storage barrels. The CPU",
                    "renderer resolves those to the same model every frame, so the",
                    "captured model is the same pixels. Switches live (holders move at",
                    "their next refresh, within 2 s).")
            .define("flywheelItemsStaticOverrides", true);

    private static final ModConfigSpec.BooleanValue ROTATING_OVERSTRESS_DEDUPE = BUILDER
            .comment("Every tick, Create re-colours each shaft / cogwheel Flywheel",
                    "instance for the overstress flash and marks it changed even when",
                    "the colour did not change, so the frame after each tick re-uploads",
                    "every rotating instance to the GPU. The update is skipped when the",
                    "instance already has that exact colour (audited Create / addon",
                    "visuals only). Same GPU data, same pixels. Switches live.")
            .define("rotatingOverstressDedupe", true);

    private static final ModConfigSpec.BooleanValue FLW_MERGE_SKIP_CLEAN = BUILDER
            .comment("Flywheel tries to merge half-empty instance pages of every",
                    "instancer every frame, in the last step the render thread waits",
                    "for. An instancer whose pages did not change since its last merge",
                    "pass (nothing to merge) skips it. Same instance layout. Switches",
                    "live.")
            .define("flwMergeSkipClean", true);

    private static final ModConfigSpec.BooleanValue FACTORY_PATH_POSE_PREFIX = BUILDER
            .comment("GPU factory gauge connection paths: while a gauge bulb fades, the",
                    "part of the segment poses shared by a whole connection is",
                    "computed once per connection instead of once per segment. Same",
                    "matrices. Switches live.")
            .define("factoryPathPosePrefix", true);

    private static final ModConfigSpec.BooleanValue EVENT_BUS_ANNOTATION_FAST_PATH = BUILDER
            .comment("NeoForge reads each event listener's @SubscribeEvent annotation",
                    "through a slow reflective proxy on every cancellable event",
                    "(entity ticks, HUD layers, render events). The two annotation",
                    "values are copied once into a plain object. Same listeners, same",
                    "order, same results. Switches live.")
            .define("eventBusAnnotationFastPath", true);

    static { BUILDER.pop();
        BUILDER.comment("EXPERIMENTAL block entity renderer replay cache (1.7.0). A block",
                "entity whose renderer output stays bit-identical over several",
                "captures (signs, barrel labels, gauges at rest, chains at speed 0,",
                "closed chests...) is no longer rendered: its recorded vertices are",
                "copied to the frame with the current camera / ship transform. Any",
                "data packet, block event, block or light change, packed light",
                "change or resource reload sends it back to live rendering; the",
                "real renderer is also re-run every revalidateMs and when the",
                "camera moved cameraMoveBlocks, and any difference = live again.",
                "Renderers that read the camera rotation, test the frustum, draw",
                "immediately or use exotic vertex formats are excluded on their",
                "own. Paused while an Iris shader pack is active. Live switchable;",
                "/ctcclient replay shows the counters.")
            .push("beReplay"); }

    private static final ModConfigSpec.BooleanValue BE_REPLAY = BUILDER
            .comment("Master switch (default off until validated in game).")
            .define("enabled", false);

    private static final ModConfigSpec.IntValue BE_REPLAY_REVALIDATE_MS = BUILDER
            .comment("A replayed block entity runs its real renderer again about every",
                    "this many milliseconds (random phase) and compares: the longest a",
                    "change that comes without any event (custom mod packet, client",
                    "side effect) can stay invisible. Lower = safer, higher = faster.")
            .defineInRange("revalidateMs", 500, 50, 10000);

    private static final ModConfigSpec.IntValue BE_REPLAY_STABLE_CAPTURES = BUILDER
            .comment("Identical captures needed before replaying (each at least captureSpacingTicks apart).")
            .defineInRange("stableCaptures", 4, 2, 32);

    private static final ModConfigSpec.IntValue BE_REPLAY_CAPTURE_SPACING_TICKS = BUILDER
            .comment("Game ticks between two learning captures (tick-driven animations must show up).")
            .defineInRange("captureSpacingTicks", 3, 1, 40);

    private static final ModConfigSpec.DoubleValue BE_REPLAY_CAMERA_MOVE_BLOCKS = BUILDER
            .comment("Re-run the real renderer when the camera moved this far since the",
                    "capture (distance-dependent output: sign outlines, detail distances,",
                    "Create filter render distance). 0 = off (not recommended).")
            .defineInRange("cameraMoveBlocks", 2.0, 0.0, 64.0);

    private static final ModConfigSpec.IntValue BE_REPLAY_MEMORY_MB = BUILDER
            .comment("Memory cap for stored captures (least recently drawn dropped first).")
            .defineInRange("memoryMb", 64, 4, 1024);

    private static final ModConfigSpec.IntValue BE_REPLAY_MAX_VERTICES = BUILDER
            .comment("Block entities emitting more vertices than this are never cached (44 bytes per vertex).")
            .defineInRange("maxVertices", 32768, 64, 1048576);

    private static final ModConfigSpec.BooleanValue BE_REPLAY_AUTO_EXCLUDE = BUILDER
            .comment("Exclude a block entity class for the session when over 1/3 of its revalidations differ.")
            .define("autoExclude", true);

    private static final ModConfigSpec.ConfigValue<List<? extends String>> BE_REPLAY_EXCLUSIONS = BUILDER
            .comment("Block entity classes never replayed: full class name prefix (a",
                    "package excludes a whole mod) or exact simple class name.")
            .defineListAllowEmpty("exclusions", List.of(), () -> "", o -> o instanceof String);

    static { BUILDER.pop();
        BUILDER.comment("HUD rendering relief (1.7.0). Live switchable.")
            .push("hud"); }

    private static final ModConfigSpec.BooleanValue FTB_MINIMAP_FRAME_CACHE = BUILDER
            .comment("FTB Chunks minimap: draw the whole minimap (map, icons, compass,",
                    "info lines) into a texture only when needed and show that",
                    "texture (one draw) on the other frames. Redrawn after",
                    "ftbMinimapFrameMaxAgeMs, when the player moves or turns past the",
                    "thresholds below, on resize / GUI scale change. Identical when",
                    "fresh; between redraws mobs, the clock and the map texture step",
                    "at the redraw rate. ~4% of the render thread on the 2026-11-16",
                    "profile. Default off until validated in game. Inert without",
                    "FTB Chunks.")
            .define("ftbMinimapFrameCache", false);

    private static final ModConfigSpec.IntValue FTB_MINIMAP_FRAME_MAX_AGE_MS = BUILDER
            .comment("Longest time a cached minimap frame is shown, ms (0 = redraw every frame).")
            .defineInRange("ftbMinimapFrameMaxAgeMs", 50, 0, 1000);

    private static final ModConfigSpec.DoubleValue FTB_MINIMAP_FRAME_MOVE_BLOCKS = BUILDER
            .comment("Player movement since the last redraw that forces a redraw, blocks.")
            .defineInRange("ftbMinimapFrameMoveBlocks", 0.25, 0.0, 8.0);

    private static final ModConfigSpec.DoubleValue FTB_MINIMAP_FRAME_YAW_DEGREES = BUILDER
            .comment("Player yaw change since the last redraw that forces a redraw, degrees (rotating minimap).")
            .defineInRange("ftbMinimapFrameYawDegrees", 0.5, 0.0, 45.0);

    private static final ModConfigSpec.BooleanValue APPLESKIN_BLIT_BATCHING = BUILDER
            .comment("AppleSkin HUD overlays (saturation, exhaustion, restored",
                    "hunger / health): consecutive icons of the same texture and GL",
                    "state drawn with one draw call (statusBarBatching's batcher;",
                    "needs statusBarBatching). Saturation alone was 0.73% of the",
                    "render thread. Same pixels. Inert without AppleSkin.")
            .define("appleSkinBlitBatching", true);

    static { BUILDER.pop();
        BUILDER.comment("FTB Chunks large map (1.7.1): fixes of the freeze when zooming out.",
                "Live switchable. Only active with ftb-chunks-neoforge 2101.1.21",
                "(any other version: nothing is applied). Exact unless stated: the",
                "map shows the same pixels, only work without visible effect is removed.",
                "Off with the VANILLA preset.")
            .push("ftbMap"); }

    private static final ModConfigSpec.BooleanValue FTB_MAP_LOCK_FREE_TILES = BUILDER
            .comment("The render thread gets an already created region image without",
                    "FTB's global map lock (FTB takes it for every tile every frame only",
                    "to create missing images). Same image returned.")
            .define("ftbMapLockFreeTiles", true);

    private static final ModConfigSpec.BooleanValue FTB_MAP_READ_OUTSIDE_LOCK = BUILDER
            .comment("Region files are read under a lock of their own instead of FTB's",
                    "global map lock (FTB holds it ~30-80 ms per region read, blocking",
                    "the render thread). Same data, published once fully read.")
            .define("ftbMapReadOutsideLock", true);

    private static final ModConfigSpec.BooleanValue FTB_MAP_BUFFERED_REGION_RENDER = BUILDER
            .comment("A region render writes its 262,144 pixels into a buffer copied",
                    "into the image in one lock hold (FTB locks once per pixel). Same",
                    "final image; meanwhile the previous image stays (no half-painted",
                    "region in the minimap).")
            .define("ftbMapBufferedRegionRender", true);

    private static final ModConfigSpec.BooleanValue FTB_MAP_SKIP_EMPTY_REGIONS = BUILDER
            .comment("Regions FTB would render fully transparent (no explored or",
                    "claimed chunk, no file, no loaded-chunk view) are neither drawn",
                    "nor loaded (FTB allocates 4 MB + 1 MB + 1 MB of VRAM for each).",
                    "The screen shows the same colours.")
            .define("ftbMapSkipEmptyRegions", true);

    private static final ModConfigSpec.IntValue FTB_MAP_TILE_INITS_PER_FRAME = BUILDER
            .comment("New region tiles set up per frame, nearest to the screen centre",
                    "first (FTB sets up every newly visible tile in the same frame:",
                    "the stutter of a zoom-out step). A deferred tile is one FTB would",
                    "still show empty (its render has not started). 0 = no limit.")
            .defineInRange("ftbMapTileInitsPerFrame", 8, 0, 1024);

    private static final ModConfigSpec.BooleanValue FTB_MAP_SKIP_REDUNDANT_CLEAR = BUILDER
            .comment("Skips FTB's zero fill of a region image that was just allocated zeroed.")
            .define("ftbMapSkipRedundantClear", true);

    private static final ModConfigSpec.BooleanValue FTB_MAP_FAST_REGION_DECODE = BUILDER
            .comment("Region PNGs converted in bulk instead of one getRGB call per pixel.",
                    "Checked identical byte for byte on real region files.")
            .define("ftbMapFastRegionDecode", true);

    private static final ModConfigSpec.BooleanValue FTB_MAP_RENDER_PRIORITY = BUILDER
            .comment("Region renders run one at a time on FTB's map thread, regions",
                    "nearest to the screen centre first (FTB: random order). Same",
                    "images, they just appear centre first.")
            .define("ftbMapRenderPriority", true);

    private static final ModConfigSpec.IntValue FTB_MAP_DATA_LRU_REGIONS = BUILDER
            .comment("Most region data (4 MB each) kept in memory, least recently used",
                    "dropped first (never around the player, never unsaved changes).",
                    "Bounds the heap at a full zoom-out, but hovering a dropped region",
                    "shows ?? for the block line until it is read again (~30 ms):",
                    "not exact, hence 0 by default. 0 = FTB behaviour, otherwise at",
                    "least 32.")
            .defineInRange("ftbMapDataLruRegions", 0, 0, 4096);

    private static final ModConfigSpec.IntValue FTB_MAP_IMAGE_BUDGET_MB = BUILDER
            .comment("FTB frees region images with their data (every 5 min and when the",
                    "map closes), so reopening the map and zooming out reloads",
                    "everything. Images are now kept, up to this many MB (1 MB of",
                    "memory + 1 MB of VRAM per region); only images FTB would already",
                    "have freed are ever dropped. 0 = FTB behaviour.")
            .defineInRange("ftbMapImageBudgetMb", 512, 0, 65536);

    private static final ModConfigSpec.BooleanValue FTB_MAP_GRID_BATCHING = BUILDER
            .comment("Region grid lines of the large map in one draw call (needs guiTextBatching). Same pixels.")
            .define("ftbMapGridBatching", true);

    private static final ModConfigSpec.BooleanValue FTB_MAP_TILE_FILTER_DEDUPE = BUILDER
            .comment("A tile's GL filter is not set again when its texture already has it. Same pixels.")
            .define("ftbMapTileFilterDedupe", true);

    static { BUILDER.pop();
        BUILDER.comment("Create: Lightworks (1.7.9). Live switchable. Only active with",
                "Lightworks 1.0.1 or 1.1.0 (any other version: nothing is applied). Exact:",
                "the lamps light the same pixels. Off with the VANILLA preset.")
            .push("lightworks"); }

    private static final ModConfigSpec.BooleanValue LIGHTWORKS_OVERLAY_CACHE = BUILDER
            .comment("The light spots and dyed tints lamps paint on blocks are rebuilt",
                    "by Lightworks on the CPU every frame (78% of the render thread",
                    "with 36 floodlights). They are now built by Lightworks' own code",
                    "into GPU buffers kept across frames, each lamp's share rebuilt only",
                    "when its light, colour or visible faces change. Same quads, same",
                    "order, same blending. Not used under a shader pack or while a lamp",
                    "is on a Sable vehicle (Lightworks' own drawing then).")
            .define("lightworksOverlayCache", true);

    private static final ModConfigSpec.BooleanValue LIGHTWORKS_OVERLAY_CULLING = BUILDER
            .comment("Overlay faces (with the cache: whole lamp spots) entirely outside",
                    "the view are not drawn (Lightworks draws all of them, even behind",
                    "the camera). Nothing visible is dropped.")
            .define("lightworksOverlayCulling", true);

    private static final ModConfigSpec.BooleanValue LIGHTWORKS_CHANGE_HISTORY = BUILDER
            .comment("Lightworks remembers the last 256 block changes to decide whether a",
                    "fixed lamp's light must be recomputed; after a burst of more than",
                    "256 (contraption assembly, drills, farms, /fill) it recomputes every",
                    "fixed lamp in the same tick (a hitch). The last 4096 are now kept,",
                    "so Lightworks' own nearness test decides instead. Only difference:",
                    "the old full recompute also refreshed, by chance, a lamp left stale by a",
                    "change Lightworks never records (e.g. a chunk reloading under its spot).")
            .define("lightworksChangeHistory", true);

    private static final ModConfigSpec.BooleanValue LIGHTWORKS_BEAM_FAST = BUILDER
            .comment("The translucent cone of every lit beam is rebuilt by Lightworks",
                    "on the CPU every frame (25% of the render thread with 100",
                    "floodlights, lens glow included): rim geometry, ~75 new vectors,",
                    "every side written twice.",
                    "The rim geometry is now kept per beam until the beam changes, only",
                    "the camera-dependent fade is computed each frame (Lightworks'",
                    "formulas, same floats), and the quads the GPU would discard (the",
                    "back-facing copy of each side, parts entirely off screen) are not",
                    "written. Same vertices, same pixels. Not used under a shader pack",
                    "(Lightworks' own drawing then).")
            .define("lightworksBeamFast", true);

    private static final ModConfigSpec.BooleanValue LIGHTWORKS_BODY_REPLAY = BUILDER
            .comment("The bodies of searchlights, floodlights and headlights (yoke, head,",
                    "lens) are rebuilt by Lightworks from their models every frame (27%",
                    "of the render thread with 100 floodlights). Lightworks' own drawing",
                    "is now recorded once per lamp and replayed: the same calls with the",
                    "same values into the same buffer at the same moment, so the same",
                    "bytes in the same order as before. Re-recorded when the aim, colour,",
                    "brightness, light or models change; a lamp turned by a pan-tilt head",
                    "keeps Lightworks' drawing while it moves. Also on Sable ships and",
                    "Create contraptions (poses rebuilt every frame); not in Ponder or schematics.")
            .define("lightworksBodyReplay", true);

    static { BUILDER.pop();
        CONFIG_VERSION = BUILDER.comment("Internal: last release whose upgrade steps ran on this file",
                "(0 = written before 1.4.38). Do not edit.")
            .defineInRange("configVersion", 0, 0, Integer.MAX_VALUE);
    }

    public static final ModConfigSpec SPEC = BUILDER.build();

    /* Cached runtime values, refreshed on config load/reload (see onLoad). */
    public static boolean distanceTickReduction = true;
    public static int fullRateDistance = 32;
    public static int reducedRateDistance = 64;
    public static int midDivisor = 2;
    public static int farDivisor = 4;
    public static int beRenderDistance = 64;
    public static int otherBeRenderDistance = 64;
    public static boolean behindCameraCulling = true;
    public static boolean soundDistanceCulling = true;
    public static boolean soundLocalCulling = true;
    public static int soundCullDistance = 48;
    public static int soundSpamCap = 6;
    public static int soundMaxPerTick = 16;
    public static int soundSpamCapPerSecond = 10;
    public static long soundBudgetNanos = 2_000_000L;
    public static int soundProtectDistance = 8;
    public static double soundProtectDistanceSq = 8 * 8;

    public static boolean sableTickReduction = true;
    public static int sableFullRateDistance = 32;
    public static int sableRenderDistance = 48;
    public static boolean sableSoundProjection = true;

    public static boolean ragdollFastMobRender = true;
    public static boolean ragdollSkinCache = true;
    public static boolean ragdollLightPlayerLimbs = true;

    public static boolean modelPartLookupCache = true;
    public static int itemStackCopies = 0;
    public static int breakParticleDistance = 48;
    public static double breakParticleDistanceSq = 48 * 48;
    public static int breakParticleThinning = 1;
    public static int breakOverlayDistance = 32;
    public static double breakOverlayDistanceSq = 32 * 32;
    public static boolean harvesterFlywheelVisual = true;
    public static boolean hotbarCache = true;
    public static int hotbarCacheHz = 20;
    public static int rainSplashThinning = 1;
    public static boolean particleFastPaths = true;
    public static boolean lightworksOverlayCache = true;
    public static boolean lightworksOverlayCulling = true;
    public static boolean lightworksChangeHistory = true;
    public static boolean lightworksBeamFast = true;
    public static boolean lightworksBodyReplay = true;
    public static boolean thirdPartyTickFixes = true;
    public static int playerLayerDistance = 0;
    public static double playerLayerDistanceSq = 0.0D;
    public static boolean flatCrackOverlay = true;
    public static boolean clientTickerParking = true;
    public static boolean ftbMinimapBatching = true;
    public static int ftbMinimapIconHz = 10;
    public static boolean ftbMapIconBackground = false;
    public static boolean statusBarBatching = true;
    public static int particleCollisionDistance = 32;
    public static double particleCollisionDistanceSq = 32 * 32;

    public static boolean flywheelItems = true;
    public static boolean flywheelItemsDepot = true;
    public static boolean flywheelItemsFilters = true;
    public static boolean flywheelItemsBasin = true;
    public static boolean flywheelItemsBelt = true;
    public static boolean flywheelPrinterHeads = true;
    public static boolean flywheelPartials = true;
    public static boolean flywheelFactoryPaths = true;
    public static boolean flywheelGpuDebug = false;
    public static boolean flywheelItemGlint = true;
    public static boolean flywheelItemsMisc = true;
    public static boolean flywheelMeshKeepAlive = true;
    public static boolean contraptionRenderFixes = true;
    public static boolean dynamicVisualThrottle = true;
    public static int dynamicVisualFullRateDistance = 24;
    public static int dynamicVisualFarDivisor = 2;
    public static int signTextDistance = 0;
    public static int createDetailDistance = 0;
    public static int particleCollisionHalfRateDistance = 0;
    public static double particleCollisionHalfRateDistanceSq = 0.0D;

    /* Distances are compared without Math.sqrt. */
    public static double fullRateDistanceSq = 32 * 32.0D;
    public static double reducedRateDistanceSq = 64 * 64.0D;
    public static int midDivisorMask = 1;
    public static int farDivisorMask = 3;
    public static double beRenderDistanceSq = 64 * 64.0D;
    public static double otherBeRenderDistanceSq = 64 * 64.0D;
    public static boolean beRenderCullingActive = false;
    public static boolean otherBeRenderCullingActive = false;

    /* Sable-aware cutoffs, squared for direct comparison with the true visual distance. */
    public static double sableRenderDistanceSq = 48 * 48.0D;
    public static boolean sableRenderCullingActive = false;
    public static double sableFullRateDistanceSq = 32 * 32.0D;

    /**
     * Set once migration has been attempted; cleared again when it fails.
     */
    private static boolean migrationChecked = false;

    @SubscribeEvent
    static void onLoad(ModConfigEvent event) {
        if (event instanceof ModConfigEvent.Unloading
                || event.getConfig().getSpec() != SPEC) {
            return;
        }
        applyRuntimeValues();
        migrate();
    }

    private static void migrate() {
        if (migrationChecked) return;
        migrationChecked = true;
        try {
            int version = CONFIG_VERSION.get();
            if (version >= CURRENT_CONFIG_VERSION) {
                return;
            }
            boolean vanilla = QualityPresets.detect() == QualityPresets.VANILLA;
            if (vanilla) {
                if (version < CONFIG_VERSION_1438) {
                    set1438Switches(false);
                    DYNAMIC_VISUAL_FULL_RATE_DISTANCE.set(24);
                    DYNAMIC_VISUAL_FAR_DIVISOR.set(1);
                    SIGN_TEXT_DISTANCE.set(0);
                    CREATE_DETAIL_DISTANCE.set(0);
                    PARTICLE_COLLISION_HALF_RATE_DISTANCE.set(0);
                }
                if (version < 1703) {
                    set170MiscSwitches(false);
                    set170PresetSwitches(false);
                }
                if (version < 1704) {
                    set171FtbMapSwitches(false);
                }
                if (version < 1705) {
                    set179LightworksSwitches(false);
                }
            }
            CONFIG_VERSION.set(CURRENT_CONFIG_VERSION);
            applyRuntimeValues();
            saveClientConfig();
        } catch (RuntimeException e) {
            // Retried at the next load event.
            migrationChecked = false;
        }
    }

    /**
     * Sets every switch of the 1.4.38 upgrade step at once.
     */
    private static void set1438Switches(boolean enabled) {
        CONTRAPTION_RENDER_FIXES.set(enabled);
        DYNAMIC_VISUAL_THROTTLE.set(enabled);
        SHADER_SAMPLER_FAST_PATH.set(enabled);
        ANIMATE_TICK_BIOME_SKIP.set(enabled);
        GUI_TEXT_BATCHING.set(enabled);
        SODIUM_SECTION_CACHE_CLEANUP.set(enabled);
    }

    /**
     * Pushes the spec values into the static runtime fields and switch classes.
     */
    private static void applyRuntimeValues() {
        distanceTickReduction = DISTANCE_TICK_REDUCTION.get();
        fullRateDistance = FULL_RATE_DISTANCE.get();
        reducedRateDistance = Math.max(REDUCED_RATE_DISTANCE.get(), fullRateDistance);
        midDivisor = MID_DIVISOR.get();
        farDivisor = FAR_DIVISOR.get();
        midDivisorMask = (midDivisor & (midDivisor - 1)) == 0 ? midDivisor - 1 : -1;
        farDivisorMask = (farDivisor & (farDivisor - 1)) == 0 ? farDivisor - 1 : -1;
        beRenderDistance = BE_RENDER_DISTANCE.get();
        otherBeRenderDistance = OTHER_BE_RENDER_DISTANCE.get();
        behindCameraCulling = BEHIND_CAMERA_CULLING.get();
        soundDistanceCulling = SOUND_DISTANCE_CULLING.get();
        soundLocalCulling = SOUND_LOCAL_CULLING.get();
        soundCullDistance = SOUND_CULL_DISTANCE.get();
        soundSpamCap = SOUND_SPAM_CAP.get();
        soundMaxPerTick = SOUND_MAX_PER_TICK.get();
        soundSpamCapPerSecond = SOUND_SPAM_CAP_PER_SECOND.get();
        soundBudgetNanos = (long) (SOUND_BUDGET_MS.get() * 1_000_000.0D);
        soundProtectDistance = SOUND_PROTECT_DISTANCE.get();
        soundProtectDistanceSq = (double) soundProtectDistance * soundProtectDistance;
        CullingExclusions.setPatterns(CULLING_EXCLUSIONS.get());
        fullRateDistanceSq = (double) fullRateDistance * fullRateDistance;
        reducedRateDistanceSq = (double) reducedRateDistance * reducedRateDistance;

        beRenderDistanceSq = (double) beRenderDistance * beRenderDistance;
        otherBeRenderDistanceSq = (double) otherBeRenderDistance * otherBeRenderDistance;
        beRenderCullingActive = beRenderDistance < 64;
        otherBeRenderCullingActive = otherBeRenderDistance < 64;

        sableTickReduction = SABLE_TICK_REDUCTION.get();
        sableFullRateDistance = SABLE_FULL_RATE_DISTANCE.get();
        sableRenderDistance = SABLE_RENDER_DISTANCE.get();
        sableSoundProjection = SABLE_SOUND_PROJECTION.get();
        sableRenderDistanceSq = (double) sableRenderDistance * sableRenderDistance;
        sableRenderCullingActive = sableRenderDistance < 64;
        sableFullRateDistanceSq = (double) sableFullRateDistance * sableFullRateDistance;

        ragdollFastMobRender = RAGDOLL_FAST_MOB_RENDER.get();
        ragdollSkinCache = RAGDOLL_SKIN_CACHE.get();
        if (!ragdollSkinCache) RagdollSkinCache.clear();
        ragdollLightPlayerLimbs = RAGDOLL_LIGHT_PLAYER_LIMBS.get();
        modelPartLookupCache = MODEL_PART_LOOKUP_CACHE.get();
        itemStackCopies = ITEM_STACK_COPIES.get();
        breakParticleDistance = BREAK_PARTICLE_DISTANCE.get();
        breakParticleDistanceSq = (double) breakParticleDistance * breakParticleDistance;
        breakParticleThinning = BREAK_PARTICLE_THINNING.get();
        breakOverlayDistance = BREAK_OVERLAY_DISTANCE.get();
        breakOverlayDistanceSq = (double) breakOverlayDistance * breakOverlayDistance;
        harvesterFlywheelVisual = HARVESTER_FLYWHEEL_VISUAL.get();
        hotbarCache = HOTBAR_CACHE.get();
        hotbarCacheHz = HOTBAR_CACHE_HZ.get();
        rainSplashThinning = RAIN_SPLASH_THINNING.get();
        particleFastPaths = PARTICLE_FAST_PATHS.get();
        lightworksOverlayCache = LIGHTWORKS_OVERLAY_CACHE.get();
        lightworksOverlayCulling = LIGHTWORKS_OVERLAY_CULLING.get();
        lightworksChangeHistory = LIGHTWORKS_CHANGE_HISTORY.get();
        lightworksBeamFast = LIGHTWORKS_BEAM_FAST.get();
        lightworksBodyReplay = LIGHTWORKS_BODY_REPLAY.get();
        thirdPartyTickFixes = THIRD_PARTY_TICK_FIXES.get();
        playerLayerDistance = PLAYER_LAYER_DISTANCE.get();
        playerLayerDistanceSq = (double) playerLayerDistance * playerLayerDistance;
        flatCrackOverlay = FLAT_CRACK_OVERLAY.get();
        clientTickerParking = CLIENT_TICKER_PARKING.get();
        ftbMinimapBatching = FTB_MINIMAP_BATCHING.get();
        ftbMinimapIconHz = FTB_MINIMAP_ICON_HZ.get();
        ftbMapIconBackground = FTB_MAP_ICON_BACKGROUND.get();
        statusBarBatching = STATUS_BAR_BATCHING.get();
        particleCollisionDistance = PARTICLE_COLLISION_DISTANCE.get();
        particleCollisionDistanceSq = (double) particleCollisionDistance * particleCollisionDistance;
        flywheelItems = FLYWHEEL_ITEMS.get();
        flywheelItemsDepot = FLYWHEEL_ITEMS_DEPOT.get();
        flywheelItemsFilters = FLYWHEEL_ITEMS_FILTERS.get();
        flywheelItemsBasin = FLYWHEEL_ITEMS_BASIN.get();
        flywheelItemsBelt = FLYWHEEL_ITEMS_BELT.get();
        flywheelPrinterHeads = FLYWHEEL_PRINTER_HEADS.get();
        flywheelPartials = FLYWHEEL_PARTIALS.get();
        flywheelFactoryPaths = FLYWHEEL_FACTORY_PATHS.get();
        flywheelGpuDebug = FLYWHEEL_GPU_DEBUG.get();
        flywheelItemGlint = FLYWHEEL_ITEM_GLINT.get();
        flywheelItemsMisc = FLYWHEEL_ITEMS_MISC.get();
        flywheelMeshKeepAlive = FLYWHEEL_MESH_KEEP_ALIVE.get();
        contraptionRenderFixes = CONTRAPTION_RENDER_FIXES.get();
        dynamicVisualThrottle = DYNAMIC_VISUAL_THROTTLE.get();
        dynamicVisualFullRateDistance = DYNAMIC_VISUAL_FULL_RATE_DISTANCE.get();
        dynamicVisualFarDivisor = DYNAMIC_VISUAL_FAR_DIVISOR.get();
        signTextDistance = SIGN_TEXT_DISTANCE.get();
        createDetailDistance = CREATE_DETAIL_DISTANCE.get();
        particleCollisionHalfRateDistance = PARTICLE_COLLISION_HALF_RATE_DISTANCE.get();
        particleCollisionHalfRateDistanceSq =
                (double) particleCollisionHalfRateDistance * particleCollisionHalfRateDistance;
        MiscRenderSwitches.shaderSamplerFastPath = SHADER_SAMPLER_FAST_PATH.get();
        MiscRenderSwitches.animateTickBiomeSkip = ANIMATE_TICK_BIOME_SKIP.get();
        MiscRenderSwitches.guiTextBatching = GUI_TEXT_BATCHING.get();
        MiscRenderSwitches.sodiumSectionCacheCleanup = SODIUM_SECTION_CACHE_CLEANUP.get();
        FpsMiscSwitches.beGlobalSectionCull = BE_GLOBAL_SECTION_CULL.get();
        FpsMiscSwitches.beSectionVerdicts = BE_SECTION_VERDICTS.get();
        FpsMiscSwitches.beSlotCache = BE_SLOT_CACHE.get();
        FpsMiscSwitches.flwFlapUpdateSkip = FLW_FLAP_UPDATE_SKIP.get();
        FpsMiscSwitches.fancyMenuThreadLocalFastPath = FANCYMENU_THREADLOCAL_FAST_PATH.get();
        com.example.createtickcontroller.client.irisbatch.IrisBatchSwitches.sameTypeFastPath =
                IRIS_BATCH_SAME_TYPE_FAST_PATH.get();
        com.example.createtickcontroller.client.irisbatch.IrisBatchSwitches.fastQuadSort =
                IRIS_BATCH_FAST_QUAD_SORT.get();
        com.example.createtickcontroller.client.irisbatch.IrisBatchSwitches.stateTransitions =
                IRIS_BATCH_STATE_TRANSITIONS.get();
        FpsMiscSwitches.flwInstancerDirtyFlags = FLW_INSTANCER_DIRTY_FLAGS.get();
        FpsMiscSwitches.flwStagingFenceInterval = FLW_STAGING_FENCE_INTERVAL.get();
        FpsMiscSwitches.flwMeshPoolIncremental = FLW_MESH_POOL_INCREMENTAL.get();
        com.example.createtickcontroller.client.ClientTickSwitches.asyncSoundStart =
                ASYNC_SOUND_START.get();
        com.example.createtickcontroller.client.ClientTickSwitches.asyncSoundMaxPending =
                ASYNC_SOUND_MAX_PENDING.get();
        com.example.createtickcontroller.client.ClientTickSwitches.parkedTickerCache =
                PARKED_TICKER_CACHE.get();
        com.example.createtickcontroller.client.ClientTickSwitches.ambientSoundsCaches =
                AMBIENT_SOUNDS_CACHES.get();
        com.example.createtickcontroller.client.ClientTickSwitches.animateTickBiomeCache =
                ANIMATE_TICK_BIOME_CACHE.get();
        com.example.createtickcontroller.client.GlSubmitSwitches.flwMergeTailClear =
                FLW_MERGE_TAIL_CLEAR.get();
        com.example.createtickcontroller.client.GlSubmitSwitches.flwDirtySetTestFirst =
                FLW_DIRTY_SET_TEST_FIRST.get();
        com.example.createtickcontroller.client.GlSubmitSwitches.skyColorFrameMemo =
                SKY_COLOR_FRAME_MEMO.get();
        com.example.createtickcontroller.client.GlSubmitSwitches.irisBatchRingUpload =
                IRIS_BATCH_RING_UPLOAD.get();
        com.example.createtickcontroller.client.BeLightCache.configure(
                BE_LIGHT_CACHE.get(), BE_LIGHT_CACHE_REFRESH_FRAMES.get());
        com.example.createtickcontroller.client.BeRenderCpuSwitches.cogwheelChainFastLighter =
                COGWHEEL_CHAIN_FAST_LIGHTER.get();
        com.example.createtickcontroller.client.BeRenderCpuSwitches.beReplayBulkCopy =
                BE_REPLAY_BULK_COPY.get();
        com.example.createtickcontroller.client.BeRenderCpuSwitches.gaugeShadingFastCapture =
                GAUGE_SHADING_FAST_CAPTURE.get();
        com.example.createtickcontroller.client.WorldRenderSwitches.crackGeometryCache =
                CRACK_GEOMETRY_CACHE.get();
        com.example.createtickcontroller.client.WorldRenderSwitches.sableEmptyLayerSkip =
                SABLE_EMPTY_LAYER_SKIP.get();
        com.example.createtickcontroller.client.WorldRenderSwitches.veilUniformHashLookup =
                VEIL_UNIFORM_HASH_LOOKUP.get();
        com.example.createtickcontroller.client.WorldRenderSwitches.applied();
        com.example.createtickcontroller.client.RemeshSwitches.skipIdenticalServerLight =
                REMESH_SKIP_IDENTICAL_SERVER_LIGHT.get();
        com.example.createtickcontroller.client.RemeshSwitches.skipUnchangedLightSections =
                REMESH_SKIP_UNCHANGED_LIGHT_SECTIONS.get();
        com.example.createtickcontroller.client.RemeshSwitches.serverLightBorderOnly =
                REMESH_SERVER_LIGHT_BORDER_ONLY.get();
        com.example.createtickcontroller.client.ChainConveyorGaugeSwitches.chainConveyorChainsGpu =
                FLYWHEEL_CHAIN_CONVEYOR_CHAINS.get();
        com.example.createtickcontroller.client.ChainConveyorGaugeSwitches.factoryPanelWholeSkip =
                FACTORY_PANEL_WHOLE_SKIP.get();
        com.example.createtickcontroller.client.ShaderUniformDedupe.configure(
                SHADER_UNIFORM_DEDUPE.get(), SHADER_SAMPLER_MAP_MIRROR.get(),
                SODIUM_SPRITE_MARK_DEDUPE.get());
        com.example.createtickcontroller.client.irisbatch.IrisBatchOptInSwitches.configure(
                IRIS_BATCH_VEIL_INERT_SHARDS.get(), IRIS_BATCH_SHADER_KEEP.get(),
                IRIS_BATCH_RENDER_ORDER_CACHE.get());
        com.example.createtickcontroller.client.CogChainItemSwitches.cogwheelChainsGpu =
                FLYWHEEL_COGWHEEL_CHAINS.get();
        com.example.createtickcontroller.client.CogChainItemSwitches.staticItemOverrides =
                FLYWHEEL_ITEMS_STATIC_OVERRIDES.get();
        com.example.createtickcontroller.client.FrameOverheadSwitches.rotatingOverstressDedupe =
                ROTATING_OVERSTRESS_DEDUPE.get();
        com.example.createtickcontroller.client.FrameOverheadSwitches.flwMergeSkipClean =
                FLW_MERGE_SKIP_CLEAN.get();
        com.example.createtickcontroller.client.FrameOverheadSwitches.factoryPathPosePrefix =
                FACTORY_PATH_POSE_PREFIX.get();
        com.example.createtickcontroller.client.FrameOverheadSwitches.eventBusAnnotationFastPath =
                EVENT_BUS_ANNOTATION_FAST_PATH.get();
        com.example.createtickcontroller.client.FrameOverheadSwitches.applied();
        com.example.createtickcontroller.client.replay.BeReplay.configure(
                BE_REPLAY.get(), BE_REPLAY_REVALIDATE_MS.get(), BE_REPLAY_STABLE_CAPTURES.get(),
                BE_REPLAY_CAPTURE_SPACING_TICKS.get(), BE_REPLAY_CAMERA_MOVE_BLOCKS.get(),
                BE_REPLAY_MEMORY_MB.get(), BE_REPLAY_MAX_VERTICES.get(), BE_REPLAY_AUTO_EXCLUDE.get(),
                BE_REPLAY_EXCLUSIONS.get());
        BarrelCountCache.enabled = BARREL_COUNT_CACHE.get();
        if (!BarrelCountCache.enabled) BarrelCountCache.clear();
        BezierRuntimeCache.enabled = BEZIER_RUNTIME_CACHE.get();
        if (!BezierRuntimeCache.enabled) BezierRuntimeCache.clear();
        HudPerfSwitches.ftbMinimapFrameCache = FTB_MINIMAP_FRAME_CACHE.get();
        HudPerfSwitches.ftbMinimapFrameMaxAgeMs = FTB_MINIMAP_FRAME_MAX_AGE_MS.get();
        HudPerfSwitches.ftbMinimapFrameMoveBlocks = FTB_MINIMAP_FRAME_MOVE_BLOCKS.get();
        HudPerfSwitches.ftbMinimapFrameYawDegrees = FTB_MINIMAP_FRAME_YAW_DEGREES.get();
        HudPerfSwitches.appleSkinBlitBatching = APPLESKIN_BLIT_BATCHING.get();
        FtbMapPerfSwitches.lockFreeTiles = FTB_MAP_LOCK_FREE_TILES.get();
        FtbMapPerfSwitches.readOutsideLock = FTB_MAP_READ_OUTSIDE_LOCK.get();
        FtbMapPerfSwitches.bufferedRegionRender = FTB_MAP_BUFFERED_REGION_RENDER.get();
        FtbMapPerfSwitches.skipEmptyRegions = FTB_MAP_SKIP_EMPTY_REGIONS.get();
        FtbMapPerfSwitches.tileInitsPerFrame = FTB_MAP_TILE_INITS_PER_FRAME.get();
        FtbMapPerfSwitches.skipRedundantClear = FTB_MAP_SKIP_REDUNDANT_CLEAR.get();
        FtbMapPerfSwitches.fastRegionDecode = FTB_MAP_FAST_REGION_DECODE.get();
        FtbMapPerfSwitches.renderPriority = FTB_MAP_RENDER_PRIORITY.get();
        int ftbMapDataLru = FTB_MAP_DATA_LRU_REGIONS.get();
        FtbMapPerfSwitches.dataLruRegions = ftbMapDataLru > 0 ? Math.max(ftbMapDataLru, 32) : 0;
        FtbMapPerfSwitches.imageBudgetMb = FTB_MAP_IMAGE_BUDGET_MB.get();
        FtbMapPerfSwitches.gridBatching = FTB_MAP_GRID_BATCHING.get();
        FtbMapPerfSwitches.tileFilterDedupe = FTB_MAP_TILE_FILTER_DEDUPE.get();
    }

    /**
     * Sets every render switch at once.
     */
    public static void setRenderSwitches(boolean on) {
        HOTBAR_CACHE.set(on);
        PARTICLE_FAST_PATHS.set(on);
        FLAT_CRACK_OVERLAY.set(on);
        THIRD_PARTY_TICK_FIXES.set(on);
        CLIENT_TICKER_PARKING.set(on);
        FTB_MINIMAP_BATCHING.set(on);
        FLYWHEEL_ITEMS.set(on);
        set1438Switches(on);
        set170MiscSwitches(on);
        set170PresetSwitches(on);
        set171FtbMapSwitches(on);
        set179LightworksSwitches(on);
        applyRuntimeValues();
        saveClientConfig();
    }

    private static void set179LightworksSwitches(boolean on) {
        LIGHTWORKS_OVERLAY_CACHE.set(on);
        LIGHTWORKS_OVERLAY_CULLING.set(on);
        LIGHTWORKS_CHANGE_HISTORY.set(on);
        LIGHTWORKS_BEAM_FAST.set(on);
        LIGHTWORKS_BODY_REPLAY.set(on);
    }

    private static void set171FtbMapSwitches(boolean on) {
        FTB_MAP_LOCK_FREE_TILES.set(on);
        FTB_MAP_READ_OUTSIDE_LOCK.set(on);
        FTB_MAP_BUFFERED_REGION_RENDER.set(on);
        FTB_MAP_SKIP_EMPTY_REGIONS.set(on);
        FTB_MAP_TILE_INITS_PER_FRAME.set(on ? 8 : 0);
        FTB_MAP_SKIP_REDUNDANT_CLEAR.set(on);
        FTB_MAP_FAST_REGION_DECODE.set(on);
        FTB_MAP_RENDER_PRIORITY.set(on);
        FTB_MAP_IMAGE_BUDGET_MB.set(on ? 512 : 0);
        FTB_MAP_GRID_BATCHING.set(on);
        FTB_MAP_TILE_FILTER_DEDUPE.set(on);
        if (!on) {
            FTB_MAP_DATA_LRU_REGIONS.set(0);
        }
    }

    /**
     * The opt-in switches are only ever turned off here, never on.
     */
    private static void set170PresetSwitches(boolean on) {
        FLYWHEEL_ITEM_GLINT.set(on);
        if (!on) {
            BE_REPLAY.set(false);
            FTB_MINIMAP_FRAME_CACHE.set(false);
        }
    }

    private static void set170MiscSwitches(boolean on) {
        BE_GLOBAL_SECTION_CULL.set(on);
        BE_SECTION_VERDICTS.set(on);
        BE_SLOT_CACHE.set(on);
        FLW_FLAP_UPDATE_SKIP.set(on);
        FANCYMENU_THREADLOCAL_FAST_PATH.set(on);
        STATUS_BAR_BATCHING.set(on);
        IRIS_BATCH_SAME_TYPE_FAST_PATH.set(on);
        IRIS_BATCH_FAST_QUAD_SORT.set(on);
        IRIS_BATCH_STATE_TRANSITIONS.set(on);
        FLW_INSTANCER_DIRTY_FLAGS.set(on);
        FLW_STAGING_FENCE_INTERVAL.set(on ? 2 : 1);
        FLW_MESH_POOL_INCREMENTAL.set(on);
        ASYNC_SOUND_START.set(on);
        PARKED_TICKER_CACHE.set(on);
        AMBIENT_SOUNDS_CACHES.set(on);
        ANIMATE_TICK_BIOME_CACHE.set(on);
        FLW_MERGE_TAIL_CLEAR.set(on);
        FLW_DIRTY_SET_TEST_FIRST.set(on);
        SKY_COLOR_FRAME_MEMO.set(on);
        // Experimental switches are only ever turned off by the presets.
        if (!on) {
            IRIS_BATCH_RING_UPLOAD.set(false);
        }
        BE_LIGHT_CACHE.set(on);
        COGWHEEL_CHAIN_FAST_LIGHTER.set(on);
        BE_REPLAY_BULK_COPY.set(on);
        GAUGE_SHADING_FAST_CAPTURE.set(on);
        CRACK_GEOMETRY_CACHE.set(on);
        SABLE_EMPTY_LAYER_SKIP.set(on);
        VEIL_UNIFORM_HASH_LOOKUP.set(on);
        REMESH_SKIP_IDENTICAL_SERVER_LIGHT.set(on);
        REMESH_SKIP_UNCHANGED_LIGHT_SECTIONS.set(on);
        if (!on) {
            REMESH_SERVER_LIGHT_BORDER_ONLY.set(false);
        }
        if (!on) {
            FLYWHEEL_CHAIN_CONVEYOR_CHAINS.set(false);
            FACTORY_PANEL_WHOLE_SKIP.set(false);
        }
        SHADER_UNIFORM_DEDUPE.set(on);
        SHADER_SAMPLER_MAP_MIRROR.set(on);
        SODIUM_SPRITE_MARK_DEDUPE.set(on);
        if (!on) {
            IRIS_BATCH_VEIL_INERT_SHARDS.set(false);
            IRIS_BATCH_SHADER_KEEP.set(false);
            IRIS_BATCH_RENDER_ORDER_CACHE.set(false);
        }
        FLYWHEEL_COGWHEEL_CHAINS.set(on);
        FLYWHEEL_ITEMS_STATIC_OVERRIDES.set(on);
        ROTATING_OVERSTRESS_DEDUPE.set(on);
        FLW_MERGE_SKIP_CLEAN.set(on);
        FACTORY_PATH_POSE_PREFIX.set(on);
        EVENT_BUS_ANNOTATION_FAST_PATH.set(on);
    }

    /**
     * Sets the render-detail distances in one write.
     */
    public static void setDetailValues(int dynamicFull, int dynamicDivisor, int signText,
                                       int detail, int particleHalfRate) {
        DYNAMIC_VISUAL_FULL_RATE_DISTANCE.set(dynamicFull);
        DYNAMIC_VISUAL_FAR_DIVISOR.set(dynamicDivisor);
        SIGN_TEXT_DISTANCE.set(signText);
        CREATE_DETAIL_DISTANCE.set(detail);
        PARTICLE_COLLISION_HALF_RATE_DISTANCE.set(particleHalfRate);
        applyRuntimeValues();
        saveClientConfig();
    }

    public static void setFtbMinimapIconHz(int hz) {
        FTB_MINIMAP_ICON_HZ.set(hz);
        applyRuntimeValues();
        saveClientConfig();
    }

    public static void setParticleCollisionDistance(int blocks) {
        PARTICLE_COLLISION_DISTANCE.set(blocks);
        applyRuntimeValues();
        saveClientConfig();
    }

    /**
     * Sets the render-extra values in one write, saved once.
     */
    public static void setRenderExtras(int stackCopies, int particleDistance, int particleThinning,
                                       int overlayDistance, int rainSplashThinning,
                                       int playerLayerDistance) {
        RAIN_SPLASH_THINNING.set(rainSplashThinning);
        PLAYER_LAYER_DISTANCE.set(playerLayerDistance);
        ITEM_STACK_COPIES.set(stackCopies);
        BREAK_PARTICLE_DISTANCE.set(particleDistance);
        BREAK_PARTICLE_THINNING.set(particleThinning);
        BREAK_OVERLAY_DISTANCE.set(overlayDistance);
        applyRuntimeValues();
        saveClientConfig();
    }

    /**
     * Sets the three Sable Ragdolls performance options in one write.
     */
    public static void setRagdollValues(boolean fastMobRender, boolean skinCache, boolean lightPlayerLimbs) {
        RAGDOLL_FAST_MOB_RENDER.set(fastMobRender);
        RAGDOLL_SKIN_CACHE.set(skinCache);
        RAGDOLL_LIGHT_PLAYER_LIMBS.set(lightPlayerLimbs);
        applyRuntimeValues();
        saveClientConfig();
    }

    /**
     * Sets the four tick-reduction values at once, keeping the current render distance.
     */
    public static void setValues(boolean enabled, int full, int reduced, int far) {
        setValues(enabled, full, reduced, far, beRenderDistance);
    }

    /**
     * Sets the tick-reduction values plus the Create render distance in one write.
     */
    public static void setValues(boolean enabled, int full, int reduced, int far, int beDistance) {
        DISTANCE_TICK_REDUCTION.set(enabled);
        FULL_RATE_DISTANCE.set(full);
        REDUCED_RATE_DISTANCE.set(Math.max(reduced, full));
        FAR_DIVISOR.set(far);
        BE_RENDER_DISTANCE.set(beDistance);
        applyRuntimeValues();
        saveClientConfig();
    }

    public static void setMidDivisor(int divisor) {
        MID_DIVISOR.set(divisor);
        applyRuntimeValues();
        saveClientConfig();
    }

    public static void setSoundLocalCulling(boolean enabled) {
        SOUND_LOCAL_CULLING.set(enabled);
        applyRuntimeValues();
        saveClientConfig();
    }

    public static void setSoundProtectDistance(int distance) {
        SOUND_PROTECT_DISTANCE.set(distance);
        applyRuntimeValues();
        saveClientConfig();
    }

    /**
     * Sets the three sound-gate values in one write.
     */
    public static void setSoundGate(int cullDistance, double budgetMs, int protectDistance) {
        SOUND_CULL_DISTANCE.set(cullDistance);
        SOUND_BUDGET_MS.set(budgetMs);
        SOUND_PROTECT_DISTANCE.set(protectDistance);
        applyRuntimeValues();
        saveClientConfig();
    }

    /**
     * Sets the four Sable-aware values in one write.
     */
    public static void setSableValues(boolean tickReduction, int fullRateDistance, int renderDistance,
                                      boolean soundProjection) {
        SABLE_TICK_REDUCTION.set(tickReduction);
        SABLE_FULL_RATE_DISTANCE.set(fullRateDistance);
        SABLE_RENDER_DISTANCE.set(renderDistance);
        SABLE_SOUND_PROJECTION.set(soundProjection);
        applyRuntimeValues();
        saveClientConfig();
    }

    /**
     * Sets the Create render-culling distance instantly.
     */
    public static void setRenderDistance(int distance) {
        BE_RENDER_DISTANCE.set(distance);
        applyRuntimeValues();
        saveClientConfig();
    }

    public static void setOtherRenderDistance(int distance) {
        OTHER_BE_RENDER_DISTANCE.set(distance);
        applyRuntimeValues();
        saveClientConfig();
    }

    /**
     * Turns the block entity replay cache on or off.
     */
    public static void setBeReplay(boolean enabled) {
        BE_REPLAY.set(enabled);
        applyRuntimeValues();
        saveClientConfig();
    }

    public static void setCullingFlags(boolean behindCamera, boolean soundCulling) {
        BEHIND_CAMERA_CULLING.set(behindCamera);
        SOUND_DISTANCE_CULLING.set(soundCulling);
        applyRuntimeValues();
        saveClientConfig();
    }

    public static void setEnabled(boolean enabled) {
        DISTANCE_TICK_REDUCTION.set(enabled);
        applyRuntimeValues();
        saveClientConfig();
    }

    /**
     * Every config value by dotted path, in declaration order.
     */
    public static java.util.Map<String, net.neoforged.neoforge.common.ModConfigSpec.ConfigValue<?>> allValues() {
        java.util.Map<String, net.neoforged.neoforge.common.ModConfigSpec.ConfigValue<?>> out =
                new java.util.LinkedHashMap<>();
        collectValues(SPEC.getValues().valueMap(), out);
        return out;
    }

    private static void collectValues(java.util.Map<String, Object> map,
                                      java.util.Map<String, net.neoforged.neoforge.common.ModConfigSpec.ConfigValue<?>> out) {
        for (Object o : map.values()) {
            if (o instanceof net.neoforged.neoforge.common.ModConfigSpec.ConfigValue<?> cv) {
                out.put(String.join(".", cv.getPath()), cv);
            } else if (o instanceof com.electronwill.nightconfig.core.UnmodifiableConfig sub) {
                collectValues(sub.valueMap(), out);
            }
        }
    }

    /**
     * Values that differ from their defaults.
     */
    public static java.util.Map<String, String> nonDefaultValues() {
        java.util.Map<String, String> out = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<String, net.neoforged.neoforge.common.ModConfigSpec.ConfigValue<?>> e : allValues().entrySet()) {
            try {
                Object cur = e.getValue().get();
                Object def = e.getValue().getDefault();
                if (!java.util.Objects.equals(cur, def)) {
                    out.put(e.getKey(), String.valueOf(cur));
                }
            } catch (RuntimeException ignored) {
                // Value unreadable: skip it.
            }
        }
        return out;
    }

    /**
     * Sets one config value by key (full dotted path, or the bare leaf name when
     * unambiguous), parsed against the value's default type, then saves the file
     * and updates the runtime fields. Returns null on success or a reply message.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String setByKey(String key, String raw) {
        net.neoforged.neoforge.common.ModConfigSpec.ConfigValue target = null;
        String matched = null;
        for (java.util.Map.Entry<String, net.neoforged.neoforge.common.ModConfigSpec.ConfigValue<?>> e : allValues().entrySet()) {
            String path = e.getKey();
            String leaf = path.substring(path.lastIndexOf('.') + 1);
            if (path.equalsIgnoreCase(key) || leaf.equalsIgnoreCase(key)) {
                if (target != null) return "ambiguous key '" + key + "' (" + matched + ", " + path + ")";
                target = e.getValue();
                matched = path;
            }
        }
        if (target == null) return "unknown key '" + key + "'";
        Object def = target.getDefault();
        Object parsed;
        try {
            if (def instanceof Boolean) {
                if (!raw.equalsIgnoreCase("true") && !raw.equalsIgnoreCase("false")) {
                    return "expected true/false for " + matched;
                }
                parsed = Boolean.parseBoolean(raw);
            } else if (def instanceof Integer) {
                parsed = Integer.parseInt(raw);
            } else if (def instanceof Long) {
                parsed = Long.parseLong(raw);
            } else if (def instanceof Double) {
                parsed = Double.parseDouble(raw);
            } else if (def instanceof Enum<?> en) {
                parsed = Enum.valueOf((Class<? extends Enum>)(Class<?>) en.getDeclaringClass(), raw.toUpperCase(java.util.Locale.ROOT));
            } else if (def instanceof java.util.List) {
                java.util.List<String> list = new java.util.ArrayList<>();
                for (String part : raw.split(",")) {
                    if (!part.isBlank()) list.add(part.trim());
                }
                parsed = list;
            } else {
                parsed = raw;
            }
        } catch (RuntimeException e) {
            return "cannot parse '" + raw + "' for " + matched + ": " + e.getMessage();
        }
        try {
            if (!target.getSpec().test(parsed)) {
                return "value '" + raw + "' rejected by spec for " + matched;
            }
            target.set(parsed);
            applyRuntimeValues();
            saveClientConfig();
            return null;
        } catch (RuntimeException e) {
            return "set failed for " + matched + ": " + e;
        }
    }

    /**
     * Persists the first client config of the mod (best effort).
     */
    private static void saveClientConfig() {
        try {
            for (net.neoforged.fml.config.ModConfig config : net.neoforged.fml.config.ModConfigs.getModConfigs("createtickcontroller")) {
                if (config.getType() == net.neoforged.fml.config.ModConfig.Type.CLIENT) {
                    net.neoforged.fml.config.IConfigSpec.ILoadedConfig loaded = config.getLoadedConfig();
                    if (loaded != null) {
                        loaded.save();
                    }
                    return;
                }
            }
        } catch (Exception ignored) {
            // Setting still applies for this session.
        }
    }
}
