/*
 * Marks an existing piglin as the stone variant with a hidden bold dark gray name, "stone" and "0"
 * metadata flags, and adult age.
 */
package talrorix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Piglin;
import org.bukkit.metadata.FixedMetadataValue;

public class StonePiglin {

    public StonePiglin(Piglin base) {
        base.setCustomNameVisible(false);
        // This name uses the same color as the netherite variant, so the "stone" metadata tells
        // the two apart.
        base.setCustomName("" + ChatColor.DARK_GRAY + ChatColor.BOLD + "Stone Piglin");
        // Fixed metadata is held in memory only and is not saved with the entity.
        base.setMetadata("stone", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setMetadata("0", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setAdult();
    }
}
