// Stand-in of the Bukkit API (no registry here serves it): a 16 by 16 column of a world, by chunk coordinates.
package org.bukkit;

import org.bukkit.entity.Entity;

public class Chunk {

    private final World world;
    private final int x;
    private final int z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public Entity[] getEntities() {
        return world.getEntities().stream()
                .filter(entity -> (int) Math.floor(entity.getLocation().getX()) >> 4 == x
                        && (int) Math.floor(entity.getLocation().getZ()) >> 4 == z)
                .toArray(Entity[]::new);
    }
}
