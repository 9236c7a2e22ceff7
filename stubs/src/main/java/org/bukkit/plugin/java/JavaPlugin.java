// Stand-in of the Bukkit API (no registry here serves it): the base of a plug-in that the server loads and enables.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** The instance of that class that the server loaded. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        for (JavaPlugin plugin : Bukkit.getServer().getPlugins()) {
            if (clazz.isInstance(plugin)) {
                return clazz.cast(plugin);
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " is not loaded");
    }
}
