// Stand-in of the Bukkit API (no registry here serves it): a piglin with its custom name and age; it has no AI.
package org.bukkit.entity;

import org.bukkit.Location;

public class Piglin extends Entity {

    private String customName;
    private boolean customNameVisible;
    private boolean adult = true;

    public Piglin(Location location) {
        super(location);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult() {
        adult = true;
    }

    public void setBaby() {
        adult = false;
    }
}
