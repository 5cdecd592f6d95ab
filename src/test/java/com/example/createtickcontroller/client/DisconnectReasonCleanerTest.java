/*
 * Checks DisconnectReasonCleaner.clean on three kinds of disconnect reason. An HTML error page, or
 * text made of CSS rules, becomes a short message. Plain text comes back unchanged or is cut to
 * length. A login-failed translation keeps its key, and only its page argument is cleaned.
 */
package com.example.createtickcontroller.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.junit.jupiter.api.Test;

class DisconnectReasonCleanerTest {

    /**
     * The title holds a newline plus a space, but the expected message reads "502 Bad Gateway"
     * with one space.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head><title>502 Bad\n Gateway</title></head>"
            + "<body><h1>502 Bad Gateway</h1></body></html>";

    @Test
    void webPagesBecomeShortMessages() {
        // getString resolves the returned key through the en_us lang files on the test classpath.
        // So this compares finished English text with the page title filled in.
        assertEquals("The server answered with a web error page instead of a reason: 502 Bad Gateway",
                DisconnectReasonCleaner.clean(Component.literal(PAGE)).getString());
        // This text has no HTML tags, yet it still counts as a web page. It has no title to show,
        // so the untitled web_error key is expected.
        String css = "body { margin: 0; } h1 { color: red; } p { font-size: 12px; } div { padding: 4px; }";
        assertEquals("createtickcontroller.disconnect.web_error", ((TranslatableContents)
                DisconnectReasonCleaner.clean(Component.literal(css)).getContents()).getKey());
    }

    @Test
    void plainTextIsKeptOrCut() {
        Component plain = Component.literal("Server closed");
        // A short reason with no markup must come back as the very same object, not a copy.
        assertSame(plain, DisconnectReasonCleaner.clean(plain));
        String cut = DisconnectReasonCleaner.clean(Component.literal("a ".repeat(600))).getString();
        // The input is 1200 characters. The expected result keeps 450 "a " pairs (900 characters),
        // strips the final space to leave 899, then appends " [...]".
        assertEquals("a ".repeat(450).stripTrailing() + " [...]", cut);
    }

    @Test
    void loginFailedKeepsItsKey() {
        Component cleaned = DisconnectReasonCleaner.clean(
                Component.translatable("disconnect.loginFailedInfo", Component.literal(PAGE)));
        TranslatableContents tc = (TranslatableContents) cleaned.getContents();
        assertEquals("disconnect.loginFailedInfo", tc.getKey());
        // The outer key stays as it was. Its first argument, the page, is swapped for the titled
        // web-error message.
        assertEquals("createtickcontroller.disconnect.web_error_titled",
                ((TranslatableContents) ((Component) tc.getArgs()[0]).getContents()).getKey());
    }
}
