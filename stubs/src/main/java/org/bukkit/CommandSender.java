// Stand-in of the Bukkit API (no registry here serves it): whatever a message can be sent to.
package org.bukkit;

public interface CommandSender {

    void sendMessage(String message);
}
