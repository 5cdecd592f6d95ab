/*
 * Starts one host for the whole class with create loaded and no config file, then drives it
 * through /ctcclient commands. Every test shares that host and the static
 * TickControllerClientConfig fields, so a test sets any value it reads before reading it.
 */
package com.example.createtickcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createtickcontroller.client.QualityPresets;
import com.example.createtickcontroller.client.irisbatch.IrisBatchFlush;
import com.example.createtickcontroller.client.irisbatch.IrisBatchSwitches;
import com.example.createtickcontroller.client.irisbatch.IrisQuadSort;
import com.example.createtickcontroller.config.TickControllerClientConfig;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexFormatElement;
import com.mojang.blaze3d.vertex.VertexSorting;

import dev.engine_room.flywheel.api.visualization.VisualizerRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.standin.StandInHost;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the host starts it: commands, config file and presets. */
class HostTest {

    @TempDir
    static Path gameDir;

    static StandInHost host;

    @BeforeAll
    static void start() throws Exception {
        // No file is written first, so start must write the defaults that the first test checks.
        host = StandInHost.start(gameDir, Set.of("create"));
    }

    @Test
    void startRegistersCommandAndWritesDefaults() throws Exception {
        assertNotNull(host.dispatcher().getRoot().getChild("ctcclient"));
        assertTrue(Files.readString(host.configFile()).contains("configVersion = 1705"));
    }

    @Test
    void offThenStatus() {
        List<String> out = host.command("/ctcclient off");
        assertTrue(out.contains("Etat: DESACTIVE"), out::toString);
        assertTrue(host.command("/ctcclient on").contains("Etat: ACTIVE"));
    }

    @Test
    void presetSetsTheThreeDistances() {
        // The aggressive preset sets the full and reduced rate distances to 24 and 48 and the far
        // divisor to 8.
        host.command("/ctcclient aggressive");
        assertEquals(24, TickControllerClientConfig.fullRateDistance);
        assertEquals(48, TickControllerClientConfig.reducedRateDistance);
        assertEquals(8, TickControllerClientConfig.farDivisor);
    }

    @Test
    void qualityIsSavedAndDetected() throws Exception {
        List<String> out = host.command("/ctcclient quality potato");
        assertTrue(out.contains("Profil: potato   (/ctcclient quality ultra|normal|light|potato)"), out::toString);
        assertEquals(QualityPresets.POTATO, QualityPresets.detect());
        String saved = Files.readString(host.configFile());
        // Potato writes fullRateDistance 4 to disk, and detect maps the live values back to
        // POTATO.
        assertTrue(saved.contains("fullRateDistance = 4"), saved);
    }

    @Test
    void outOfRangeArgumentsAreRefused() {
        // Render refuses 7, under its minimum of 8, and set refuses a first argument of 300, over
        // its maximum of 128, each with one output line.
        assertEquals(List.of("Integer must not be less than 8, found 7"), host.command("/ctcclient render 7"));
        assertEquals(List.of("Integer must not be more than 128, found 300"), host.command("/ctcclient set 300 64 4"));
    }

    @Test
    void irisbatchOffFlipsTheSwitches() {
        host.command("/ctcclient irisbatch off");
        // Off clears all three IrisBatchSwitches fields; on is checked only through
        // stateTransitions.
        assertFalse(IrisBatchSwitches.sameTypeFastPath || IrisBatchSwitches.fastQuadSort
                || IrisBatchSwitches.stateTransitions);
        host.command("/ctcclient irisbatch on");
        assertTrue(IrisBatchSwitches.stateTransitions);
    }

    @Test
    void replayResetRunsAtTheNextFrame() {
        host.command("/ctcclient replay reset");
        // Index 3 is the counters line of BeReplay.statusLines only while the shader pack pause
        // line is absent; the reset stays pending until a frame runs.
        assertTrue(host.command("/ctcclient replay").get(3).endsWith("(reset pending)"));
        host.frame();
        // After one frame, beginFrame has run the reset once; the test also expects exactly one
        // invalidation by then.
        assertTrue(host.command("/ctcclient replay").get(3).contains("resets=1, invalidations=1"));
    }

    @Test
    void eachProfileIsDetectedBackAndAHandChangeIsCustom() {
        for (QualityPresets p : QualityPresets.values()) {
            // CUSTOM is what detect answers when no profile matches, so it is not applied.
            if (p == QualityPresets.CUSTOM) continue;
            p.apply();
            assertEquals(p, QualityPresets.detect());
        }
        TickControllerClientConfig.setRenderDistance(32);
        // A render distance of 32, set after the last profile, matches no profile.
        assertEquals(QualityPresets.CUSTOM, QualityPresets.detect());
    }

    @Test
    void handEditIsReadOnReload() throws Exception {
        host.command("/ctcclient set 40 80 4");
        Path file = host.configFile();
        // The edit relies on set having saved the exact text fullRateDistance = 40; reload must
        // then read 12 back from disk.
        Files.writeString(file, Files.readString(file).replace("fullRateDistance = 40", "fullRateDistance = 12"));
        host.reload();
        assertEquals(12, TickControllerClientConfig.fullRateDistance);
    }

    /** With create loaded and the defaults, client setup installs the Flywheel visuals. */
    @Test
    void setupInstallsTheFlywheelVisuals() {
        for (String id : List.of("create:depot", "create:basin", "create:belt", "create:harvester")) {
            assertNotNull(visualizer(id), id);
        }
    }

    static Object visualizer(String id) {
        // orElseThrow fails the test when the id is not registered, where FlwInstall.install would
        // answer false.
        return VisualizerRegistry.getVisualizer(
                BuiltInRegistries.BLOCK_ENTITY_TYPE.getOptional(ResourceLocation.parse(id)).orElseThrow());
    }

    @Test
    void quadSortWithoutSodiumFallsBackToTheOriginal() {
        // Other tests' presets may have turned the switch off.
        host.command("/ctcclient irisbatch on");
        VertexFormat format = new VertexFormat(List.of(VertexFormatElement.POSITION));
        // One quad, four vertices and six indices, with no vertex data; the sorting returns a
        // zero-filled array as long as its input.
        MeshData mesh = new MeshData(null, new MeshData.DrawState(format, 4, 6, VertexFormat.Mode.QUADS,
                VertexFormat.IndexType.SHORT));
        VertexSorting sorting = centres -> new int[centres.length];
        // Without the Sodium sorter the fast sort refuses, so sortQuads returns the original
        // call's state and no index buffer is installed.
        assertFalse(IrisQuadSort.sort(mesh, null, sorting));
        MeshData.SortState original = new MeshData.SortState(sorting);
        assertEquals(original, IrisBatchFlush.sortQuads(mesh, null, sorting, args -> original));
        assertNull(mesh.indexBuffer());
        // The describe line shows the switch still true, followed by the reason the sort is
        // disabled.
        assertTrue(host.command("/ctcclient irisbatch").get(0).contains("=true (disabled: Sodium sorter not found)"));
    }
}
