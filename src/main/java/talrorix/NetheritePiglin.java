/*
 * Marks an existing piglin as the netherite variant with a hidden bold dark gray name, a single
 * "netherite" metadata flag, and adult age.
 */
package talrorix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Piglin;
import org.bukkit.metadata.FixedMetadataValue;

public class NetheritePiglin {

    public NetheritePiglin(Piglin base) {
        base.setCustomNameVisible(false);
        base.setCustomName("" + ChatColor.DARK_GRAY + ChatColor.BOLD + "Netherite Piglin");
        base.setMetadata("netherite", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setAdult();
    }
}
