/*
 * Marks an existing piglin as the diamond variant: a hidden bold aqua name, "diamond" and "0"
 * metadata flags set to true, and adult age.
 */
package talrorix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Piglin;
import org.bukkit.metadata.FixedMetadataValue;

public class DiamondPiglin {

    public DiamondPiglin(Piglin base) {
        base.setCustomNameVisible(false);
        // The leading empty string makes this String concatenation, since two ChatColor values
        // cannot be added directly.
        base.setCustomName("" + ChatColor.AQUA + ChatColor.BOLD + "Diamond Piglin");
        base.setMetadata("diamond", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setMetadata("0", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setAdult();
    }
}
