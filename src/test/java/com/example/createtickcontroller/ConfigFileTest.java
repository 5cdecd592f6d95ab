/*
 * Starts a host on an old, hand-edited client config and checks the loaded values and the file
 * saved back.
 */
package com.example.createtickcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createtickcontroller.config.TickControllerClientConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.neoforged.fml.standin.StandInHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An old, hand-edited file: corrected on load, migrated once and saved. */
class ConfigFileTest {

    @Test
    void oldFileIsCorrectedMigratedAndSaved(@TempDir Path gameDir) throws Exception {
        Path file = gameDir.resolve("config/createtickcontroller-client.toml");
        Files.createDirectories(file.getParent());
        // Version 1438 is older than 1705, and 999 is above the 128 ceiling that HostTest sees the
        // set command enforce, while farDivisor 8 is in range.
        Files.writeString(file, "configVersion = 1438\n[clientTicks]\nfullRateDistance = 999\nfarDivisor = 8\n");
        StandInHost host = StandInHost.start(gameDir, Set.of());
        assertEquals(128, TickControllerClientConfig.fullRateDistance);
        assertEquals(8, TickControllerClientConfig.farDivisor);
        // The saved file carries the current version and the clamped distance in place of 999.
        String saved = Files.readString(host.configFile());
        assertTrue(saved.contains("configVersion = 1705"), saved);
        assertTrue(saved.contains("fullRateDistance = 128"), saved);
    }
}
