/*
 * Drives the plug-in. startUp registers the tile overlay and the info box, then asks Guice for one
 * instance of each of ten task classes and orders them by TaskDesc priority, highest first. On
 * each GameTick it first updates the run counter from three varbits. It then calls run on every
 * task in that order, without stopping when one acts, and joins the names of those that acted into
 * detailText. The public static fields are the state the overlays read; shutDown removes both
 * overlays and empties the task list, so later ticks run nothing.
 */
package gg.normetro.moons;

import app.peril.Blockers;
import app.peril.BloodMoonTask;
import app.peril.BlueMoonTask;
import app.peril.ClaimChestTask;
import app.peril.DepositAndExit;
import app.peril.EclipseMoonTask;
import app.peril.MoonsOverlay;
import app.peril.PrayFlick;
import app.peril.PrayFlick2;
import app.peril.PrepSupplyTask;
import app.peril.WaitingRooms;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.overlay.MoonsInfoBox;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Vars;

public class SquireMoonsOfPeril extends Plugin {
    // What the tasks are doing, for the info box
    public static String status;
    /**
     * Names of the tasks that acted on the last tick, in run order and comma-joined, e.g.
     * "PrayFlick, Blue moon"; an empty string when none acted.
     */
    public static String detailText;
    /**
     * Completed runs, counted on ticks. It is static and neither startUp nor shutDown resets it,
     * so it keeps counting across restarts of the plug-in in the same JVM.
     */
    public static int count;
    public static long startMillis;

    @Inject
    private Injector injector;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private SquireMoonsOfPerilConfig config;

    @Inject
    private MoonsOverlay moonsOverlay;

    @Inject
    private MoonsInfoBox moonsInfoBox;

    private Instant started;
    /**
     * Starts empty, so a tick that arrives before startUp runs no task.
     */
    private List<Task> tasks = new ArrayList<>();
    private boolean allMoonsDone;

    @Provides
    SquireMoonsOfPerilConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireMoonsOfPerilConfig.class);
    }

    @Override
    protected void startUp() {
        started = Instant.now();
        startMillis = System.currentTimeMillis();
        overlayManager.add(moonsOverlay);
        overlayManager.add(moonsInfoBox);
        // Every listed class must carry TaskDesc, because desc would return null and the sort
        // would fail. Classes with equal priority keep this listed order, because sorting an
        // ordered stream is stable.
        tasks = Stream.of(Blockers.class, BloodMoonTask.class, BlueMoonTask.class, ClaimChestTask.class,
                        DepositAndExit.class, EclipseMoonTask.class, PrayFlick.class, PrayFlick2.class,
                        PrepSupplyTask.class, WaitingRooms.class)
                .map(type -> (Task) injector.getInstance(type))
                .sorted(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed())
                .collect(Collectors.toList());
    }

    @Override
    protected void shutDown() {
        overlayManager.remove(moonsOverlay);
        overlayManager.remove(moonsInfoBox);
        tasks = new ArrayList<>();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        // A run is complete once the chest is claimed: the three moons drop from done to not done
        boolean allDone = Vars.getBit(9858) == 1 && Vars.getBit(9859) == 1 && Vars.getBit(9860) == 1;
        // Counts only the falling edge. For example, ticks with all three varbits at 1 followed by
        // a tick with 9858 at 0 add one; all three must read 1 again before another drop can
        // count.
        if (allMoonsDone && !allDone) {
            count++;
        }
        allMoonsDone = allDone;

        List<String> acted = new ArrayList<>();
        for (Task task : tasks) {
            if (task.run()) {
                acted.add(desc(task).name());
            }
        }
        detailText = String.join(", ", acted);
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return config.disablePaint();
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
