// Stand-in of the Bukkit API (no registry here serves it): an entity has dropped an item into its world.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class EntityDropItemEvent extends Event {

    private final Entity entity;
    private final Item drop;

    public EntityDropItemEvent(Entity entity, Item drop) {
        this.entity = entity;
        this.drop = drop;
    }

    public Entity getEntity() {
        return entity;
    }

    public Item getItemDrop() {
        return drop;
    }
}
