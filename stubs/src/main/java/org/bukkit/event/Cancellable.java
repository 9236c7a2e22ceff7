// Stand-in of the Bukkit API (no registry here serves it): an event that a listener may cancel.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
