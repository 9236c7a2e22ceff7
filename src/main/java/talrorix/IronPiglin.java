/*
 * Marks an existing piglin as the iron variant with a hidden bold gray name, "iron" and "0"
 * metadata flags, and adult age.
 */
package talrorix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Piglin;
import org.bukkit.metadata.FixedMetadataValue;

public class IronPiglin {

    public IronPiglin(Piglin base) {
        base.setCustomNameVisible(false);
        base.setCustomName("" + ChatColor.GRAY + ChatColor.BOLD + "Iron Piglin");
        base.setMetadata("iron", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        base.setMetadata("0", new FixedMetadataValue(CustomPiglins.getPlugin(CustomPiglins.class), true));
        // A baby piglin passed in becomes an adult here.
        base.setAdult();
    }
}
