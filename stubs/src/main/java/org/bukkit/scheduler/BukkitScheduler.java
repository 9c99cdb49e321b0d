/* Stand-in for Paper's BukkitScheduler: tasks run on the server's ticks. */
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private record Task(Runnable run, long due, long period) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long now;

    public void runTask(Plugin plugin, Runnable task) { runTaskTimer(plugin, task, 0, 0); }

    // Delay 0 is the next tick; period 0 runs once.
    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, now + Math.max(delay, 1), period));
    }

    // Called by Server.tick.
    public void tick() {
        now++;
        for (Task t : List.copyOf(tasks)) {
            if (t.due <= now) {
                tasks.remove(t);
                t.run.run();
                if (t.period > 0) {
                    tasks.add(new Task(t.run, now + t.period, t.period));
                }
            }
        }
    }
}
