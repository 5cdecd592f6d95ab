/*
 * Rewrites disconnect reasons before display. A reason detected as an HTML or CSS error page
 * becomes a short translatable message, with the page title when one is usable, and an over-long
 * plain reason is cut down. clean drives the process, using looksLikeWebPage to choose the case
 * and webErrorMessage to build the replacement.
 */
package com.example.createtickcontroller.client;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

/**
 * Sanitise les raisons de déconnexion affichées à l'écran.
 *
 * <p>Une page web d'erreur (HTML/CSS) reçue comme raison est remplacée par
 * un message court, suffixé du titre de la page s'il est lisible. Un texte
 * trop long est tronqué.
 *
 * <p><b>Interrupteur</b> :
 * <pre>
 *   -Dctc.disconnectScreenFix=false   → raison affichée telle quelle
 * </pre>
 */
public final class DisconnectReasonCleaner {

    /** Interrupteur lu au démarrage (défaut {@code true}). */
    private static final boolean ENABLED =
            !"false".equalsIgnoreCase(System.getProperty("ctc.disconnectScreenFix", "true"));

    /** Longueur maximale d'une raison ordinaire avant troncature. */
    private static final int MAX_CHARS = 900;

    /**
     * Root translation key whose wrapper is kept when the body is replaced, so the screen keeps
     * its login-failed framing.
     */
    private static final String LOGIN_FAILED_KEY = "disconnect.loginFailedInfo";

    /**
     * Captures 1 to 200 characters containing no '<' between title tags, ignoring case. A longer
     * title does not match at all.
     */
    private static final Pattern TITLE = Pattern.compile(
            "<title[^>]*>([^<]{1,200})</title>", Pattern.CASE_INSENSITIVE);

    /** {@code selector { prop: val; ... }} — une règle CSS. */
    private static final Pattern CSS_RULE = Pattern.compile("\\{[^{}]*:[^{}]*;[^{}]*\\}");

    private DisconnectReasonCleaner() {}

    public static boolean enabled() { return ENABLED; }

    /**
     * Nettoie une raison de déconnexion. Texte ordinaire → renvoyé INCHANGÉ
     * (la référence exacte, pas une copie). Page web → remplacée ; texte
     * trop long → tronqué.
     *
     * <p>Conserve la clé racine {@code disconnect.loginFailedInfo} si elle est
     * là : seul le corps est assaini.
     */
    public static Component clean(Component reason) {
        if (!ENABLED || reason == null) return reason;

        final String text;
        try {
            // getString flattens the component and all its siblings into one plain string, which
            // every check below works on.
            text = reason.getString();
        } catch (RuntimeException e) {
            return reason; // composant illisible : laissé tel quel
        }
        if (!looksLikeWebPage(text)) {
            if (text.length() > MAX_CHARS) {
                // A 1000-character reason keeps its first 900 characters, minus trailing
                // whitespace, followed by " [...]". Only the root style is copied, so styling on
                // child components is lost.
                return Component.literal(text.substring(0, MAX_CHARS).stripTrailing() + " [...]")
                        .withStyle(reason.getStyle());
            }
            return reason;
        }

        final Component msg = webErrorMessage(text);
        if (reason.getContents() instanceof TranslatableContents tc
                && LOGIN_FAILED_KEY.equals(tc.getKey())) {
            return Component.translatable(LOGIN_FAILED_KEY, msg);
        }
        return msg;
    }

    /**
     * Page web si HTML (doctype / balise html, body, head, style) OU au moins
     * 3 règles CSS. Un texte de moins de 80 caractères n'est jamais une page.
     */
    static boolean looksLikeWebPage(String text) {
        if (text.length() < 80) return false; // plus court qu'une page d'erreur
        final String lower = text.toLowerCase(Locale.ROOT);
        if (lower.contains("<html") || lower.contains("<!doctype")
                || lower.contains("</body>") || lower.contains("</head>")
                || lower.contains("<style")) {
            return true;
        }
        // Une règle CSS seule n'est PAS une page web : on exige la répétition.
        Matcher m = CSS_RULE.matcher(text);
        int rules = 0;
        // ++rules runs only after a successful find, and the loop stops once the count reaches 3.
        // With exactly two CSS rules it ends at 2 and returns false; a third match sets 3 and
        // returns true without scanning further.
        while (m.find() && ++rules < 3) {
            // compte les règles jusqu'au seuil
        }
        return rules >= 3;
    }

    /**
     * Phrase courte à la place du brut, avec le titre de la page s'il est
     * extractible et de longueur raisonnable.
     */
    private static Component webErrorMessage(String page) {
        Matcher m = TITLE.matcher(page);
        if (m.find()) {
            // Runs of whitespace, including newlines, collapse to one space before the length
            // check. A title that is blank after stripping, or longer than 120, falls back to the
            // untitled message.
            String title = m.group(1).replaceAll("\\s+", " ").strip();
            if (!title.isEmpty() && title.length() <= 120) {
                return Component.translatable(
                        "createtickcontroller.disconnect.web_error_titled", title);
            }
        }
        return Component.translatable("createtickcontroller.disconnect.web_error");
    }
}
