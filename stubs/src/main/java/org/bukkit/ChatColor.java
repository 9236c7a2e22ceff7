// Stand-in of the Bukkit API (no registry here serves it): the colours the plug-in names, as the game's section-sign codes.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), DARK_GRAY('8'), DARK_GREEN('2'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
