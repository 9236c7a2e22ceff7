/*
 * Marks an existing piglin as the dirt variant with a hidden bold dark green name, "dirt" and "0"
 * metadata flags, and adult age.
 */
package talrorix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Piglin;
import org.bukkit.metadata.FixedMetadataValue;

public class DirtPiglin {

    public DirtPiglin(Piglin base) {
        base.setCustomNameVisible(false);
        base.setCustomName("" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Dirt Piglin");
        // The CustomPiglins plugin instance owns this metadata value.
        base.setMetadata("dirt", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setMetadata("0", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setAdult();
    }
}
