// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit.scheduler;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.plugin.java.JavaPlugin;

@RequiredArgsConstructor
public class BukkitTask {
    final JavaPlugin owner;
    final Runnable task;
    final long period;
    long nextRun;
    @Getter private boolean cancelled;

    /**
     * Only sets a flag, unlike Bukkit, where cancel also unschedules the task.
     */
    public void cancel() {
        cancelled = true;
    }
}
