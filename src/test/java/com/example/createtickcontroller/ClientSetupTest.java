/*
 * Starts one host with only create loaded and a client config written beforehand with
 * flywheelItems off, then checks which Flywheel visualizers client setup installed and that logout
 * empties the ftbmap counters.
 */
package com.example.createtickcontroller;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.neoforged.fml.standin.StandInHost;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Client setup with flywheelItems off in the file before start, and the logout listener. */
class ClientSetupTest {

    @TempDir
    static Path gameDir;

    static StandInHost host;

    @BeforeAll
    static void start() throws Exception {
        Path file = gameDir.resolve("config/createtickcontroller-client.toml");
        Files.createDirectories(file.getParent());
        // Written before start so setup reads it; configVersion 1705 is the version HostTest finds
        // in a freshly written file.
        Files.writeString(file, "configVersion = 1705\n[render]\nflywheelItems = false\n");
        host = StandInHost.start(gameDir, Set.of("create"));
    }

    @Test
    void flywheelItemsOffInstallsOnlyTheHarvester() {
        for (String id : List.of("create:depot", "create:basin", "create:belt", "create:chain_conveyor")) {
            // With flywheelItems off none of these four types gets a visualizer, while the
            // harvester still gets one.
            assertNull(HostTest.visualizer(id), id);
        }
        assertNotNull(HostTest.visualizer("create:harvester"));
    }

    @Test
    void logoutEmptiesTheFtbMapCounts() {
        host.frame();
        host.frame();
        // Two frames show up as frames=2 and ticks=2 at the end of the first output line.
        assertTrue(host.command("/ctcclient ftbmap").get(0).endsWith("frames=2, ticks=2"));
        host.logout();
        assertTrue(host.command("/ctcclient ftbmap").get(0).endsWith("frames=0, ticks=0"));
    }
}
