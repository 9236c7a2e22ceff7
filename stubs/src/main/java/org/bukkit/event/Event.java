// Stand-in of the Bukkit API (no registry here serves it): what the plug-in manager hands to the listeners.
package org.bukkit.event;

public abstract class Event {
}
