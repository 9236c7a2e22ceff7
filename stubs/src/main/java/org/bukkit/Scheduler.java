// Stand-in of the Bukkit scheduler (no registry here serves it): runs each delayed task once the server has ticked that often.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Scheduler {

    private record Task(long dueTick, Runnable task) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(currentTick + Math.max(delay, 0), task));
    }

    void tick() {
        currentTick++;
        List<Task> due = new ArrayList<>();
        tasks.removeIf(task -> task.dueTick() <= currentTick && due.add(task));
        due.forEach(task -> task.task().run());
    }
}
