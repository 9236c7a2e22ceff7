// Stand-in of the Bukkit API (no registry here serves it): an entity in a world, with its place, velocity and metadata.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Entity {

    /** Per key, the value each plug-in set; held in memory only. */
    private final Map<String, Map<JavaPlugin, FixedMetadataValue>> metadata = new HashMap<>();
    private final Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean dead;

    /** The entity enters the world of its location. */
    public Entity(Location location) {
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void remove() {
        dead = true;
        getWorld().getEntities().remove(this);
    }

    public boolean isDead() {
        return dead;
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.computeIfAbsent(key, k -> new HashMap<>()).put(value.getOwningPlugin(), value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void removeMetadata(String key, JavaPlugin owningPlugin) {
        Map<JavaPlugin, FixedMetadataValue> values = metadata.get(key);
        if (values != null) {
            values.remove(owningPlugin);
            if (values.isEmpty()) {
                metadata.remove(key);
            }
        }
    }
}
