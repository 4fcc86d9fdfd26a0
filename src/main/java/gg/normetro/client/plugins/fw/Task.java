package gg.normetro.client.plugins.fw;

/**
 * One step of the plug-in's work; the plug-in runs every task once a game tick.
 */
public abstract class Task {
    /**
     * @return true when the task acted this tick
     */
    public abstract boolean run();
}
