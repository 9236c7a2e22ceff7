/*
 * Marks an existing piglin as the gold variant with a hidden bold yellow name, "gold" and "0"
 * metadata flags, and adult age.
 */
package talrorix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Piglin;
import org.bukkit.metadata.FixedMetadataValue;

public class GoldPiglin {

    public GoldPiglin(Piglin base) {
        // With visibility off, the name shows only when a player looks straight at the piglin.
        base.setCustomNameVisible(false);
        base.setCustomName("" + ChatColor.YELLOW + ChatColor.BOLD + "Gold Piglin");
        base.setMetadata("gold", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setMetadata("0", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setAdult();
    }
}
