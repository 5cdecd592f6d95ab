// Stand-in for the game's TranslatableContents (host class, not served): a lang key and its arguments.
package net.minecraft.network.chat.contents;

public record TranslatableContents(String key, Object[] args) {
    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }
}
