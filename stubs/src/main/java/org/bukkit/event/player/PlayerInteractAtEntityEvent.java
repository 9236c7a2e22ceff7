// Stand-in of the Bukkit API (no registry here serves it): a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerInteractAtEntityEvent extends Event implements Cancellable {

    private final Player player;
    private final Entity clicked;
    private boolean cancelled;

    /**
     * Unlike Bukkit's event, neither the clicked position nor the hand is carried, and there is no
     * getHand.
     */
    public PlayerInteractAtEntityEvent(Player player, Entity clicked) {
        this.player = player;
        this.clicked = clicked;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getRightClicked() {
        return clicked;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
