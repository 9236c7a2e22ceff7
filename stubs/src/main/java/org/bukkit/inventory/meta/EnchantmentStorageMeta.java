// Stand-in of the Bukkit API (no registry here serves it): an enchanted book's meta, keeping each stored enchantment's level.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {

    private Map<Enchantment, Integer> stored = new HashMap<>();

    /** Refuses a level outside 1 to the maximum unless the restriction is ignored. */
    public boolean addStoredEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < 1 || level > enchant.getMaxLevel())) {
            return false;
        }
        stored.put(enchant, level);
        return true;
    }

    public Map<Enchantment, Integer> getStoredEnchants() {
        return new HashMap<>(stored);
    }

    @Override
    public EnchantmentStorageMeta clone() {
        EnchantmentStorageMeta copy = (EnchantmentStorageMeta) super.clone();
        copy.stored = new HashMap<>(stored);
        return copy;
    }
}
