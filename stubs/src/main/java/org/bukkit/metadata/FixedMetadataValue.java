// Stand-in of the Bukkit API (no registry here serves it): a metadata value and the plug-in that set it.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {

    private final JavaPlugin owningPlugin;
    private final Object value;

    public FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
        this.owningPlugin = owningPlugin;
        this.value = value;
    }

    public JavaPlugin getOwningPlugin() {
        return owningPlugin;
    }
}
