// Stand-in of the Bukkit API (no registry here serves it): a world holds the entities that are in it; nothing is on disk.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

    private final List<Entity> entities = new ArrayList<>();

    /** The live list: an entity enters it when made in this world and leaves it when removed. */
    public List<Entity> getEntities() {
        return entities;
    }

    public Item dropItem(Location location, ItemStack item) {
        return new Item(new Location(this, location.getX(), location.getY(), location.getZ()), item);
    }
}
