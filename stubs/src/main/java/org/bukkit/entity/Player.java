// Stand-in of the Bukkit API (no registry here serves it): an online player; what is sent is kept and printed, no pack is
// downloaded.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.CommandSender;
import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private String resourcePack;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setResourcePack(String url) {
        resourcePack = url;
        System.out.println("[to " + name + "] resource pack " + url);
    }

    public String getResourcePack() {
        return resourcePack;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
