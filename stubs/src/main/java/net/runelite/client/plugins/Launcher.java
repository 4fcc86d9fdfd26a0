// Stand-in of the host: the launcher does the host's part. It builds the world of a scenario file, loads the
// plug-in through Guice, starts it, posts one GameTick a tick, prints what each tick did, draws the overlays and
// stops the plug-in.  Usage: Launcher SCENARIO [PNG]
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.runelite.api.Animation;
import net.runelite.api.Client;
import net.runelite.api.DynamicObject;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

public class Launcher {
    private static final String PLUGIN_CLASS = "gg.normetro.moons.SquireMoonsOfPeril";

    private final Client client = new Client();
    private final ConfigManager configManager = new ConfigManager();
    private final OverlayManager overlayManager = new OverlayManager();
    private final EventBus eventBus = new EventBus();
    // scenario lines that take effect just before the tick they name
    private final Map<Integer, List<String>> timedLines = new HashMap<>();
    private int ticks = 1;
    private int tick;
    private Plugin plugin;

    public Launcher(List<String> scenario) {
        Static.setClient(client);
        for (String line : scenario) {
            line = line.replaceAll("#.*", "").trim();
            if (line.startsWith("@")) {
                String[] tickAndLine = line.substring(1).split("\\s+", 2);
                timedLines.computeIfAbsent(Integer.parseInt(tickAndLine[0]), t -> new ArrayList<>()).add(tickAndLine[1]);
            } else if (!line.isEmpty()) {
                apply(line);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Launcher host = new Launcher(Files.readAllLines(Path.of(args[0])));
        host.startUp();
        // Ticks run back to back with no wait, unlike the game, whose ticks come about every 600
        // ms.
        for (int t = 1; t <= host.ticks; t++) {
            System.out.println("tick " + t);
            host.tick().forEach(action -> System.out.println("  " + action));
            System.out.println("  status: " + host.pluginField("status") + " | detail: " + host.pluginField("detailText"));
        }
        System.out.println("count: " + host.pluginField("count"));
        if (args.length > 1) {
            BufferedImage image = new BufferedImage(host.client.getCanvasWidth(), host.client.getCanvasHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.DARK_GRAY);
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            graphics.dispose();
            host.overlayManager.draw(image);
            ImageIO.write(image, "png", new File(args[1]));
            System.out.println("overlays drawn to " + args[1]);
        }
        host.shutDown();
    }

    // Loads the plug-in as the host does: its own child injector, in which the plug-in is bound and installed
    public void startUp() throws Exception {
        Injector parent = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        plugin = (Plugin) Class.forName(PLUGIN_CLASS).getDeclaredConstructor().newInstance();
        parent.createChildInjector(binder -> {
            binder.bind((Class<Plugin>) plugin.getClass()).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        eventBus.register(plugin);
    }

    // Runs the next tick and hands back the actions it took
    public List<String> tick() {
        tick++;
        timedLines.getOrDefault(tick, List.of()).forEach(this::apply);
        client.actions.clear();
        eventBus.post(new GameTick());
        return new ArrayList<>(client.actions);
    }

    public void shutDown() throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }

    public OverlayManager getOverlayManager() {
        return overlayManager;
    }

    private Object pluginField(String name) throws ReflectiveOperationException {
        return plugin.getClass().getField(name).get(null);
    }

    private void apply(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "player":
                client.localPlayer.setWorldLocation(point(words, 1));
                break;
            case "skill":
                client.skills.put(Skill.valueOf(words[1]), new int[]{Integer.parseInt(words[2]), Integer.parseInt(words[3])});
                break;
            case "prayer-points":
                client.prayerPoints = Integer.parseInt(words[1]);
                break;
            case "offensive":
                Arrays.stream(words).skip(1).map(Prayer::valueOf).forEach(client.offensivePrayers::add);
                break;
            case "run-energy":
                client.runEnergy = Integer.parseInt(words[1]);
                break;
            case "run":
                client.runEnabled = words[1].equals("on");
                break;
            case "attack-style":
                client.attackStyle = Combat.AttackStyle.valueOf(words[1]);
                break;
            case "varbit":
                client.varbits.put(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                break;
            case "item":
                addItems(Integer.parseInt(words[1]), Integer.parseInt(words[2]), rest(words, 3));
                break;
            case "equip":
                client.equipment.put(EquipmentInventorySlot.valueOf(words[1]), new Item(Integer.parseInt(words[2]), rest(words, 3)));
                break;
            case "npc":
                addNpc(words);
                break;
            case "object":
                addObject(line);
                break;
            case "graphics":
                client.graphicsObjects.add(new GraphicsObject(Integer.parseInt(words[1]),
                        new LocalPoint(Integer.parseInt(words[2]), Integer.parseInt(words[3]))));
                break;
            case "blocked":
                client.blocked.add(point(words, 1));
                break;
            case "widget":
                client.widgets.add(words[1] + ":" + words[2]);
                break;
            case "config":
                configManager.setConfiguration(words[1], rest(words, 2));
                break;
            case "ticks":
                ticks = Integer.parseInt(words[1]);
                break;
            default:
                throw new IllegalArgumentException("Unknown scenario line: " + line);
        }
    }

    private void addItems(int id, int slots, String name) {
        for (int i = 0; i < client.inventory.length && slots > 0; i++) {
            if (client.inventory[i] == null) {
                client.inventory[i] = new Item(id, name);
                slots--;
            }
        }
    }

    // npc ID X Y PLANE [anim=N] [moving] NAME
    private void addNpc(String[] words) {
        int animation = -1;
        boolean moving = false;
        int next = 5;
        for (; next < words.length; next++) {
            if (words[next].startsWith("anim=")) {
                animation = Integer.parseInt(words[next].substring(5));
            } else if (words[next].equals("moving")) {
                moving = true;
            } else {
                break;
            }
        }
        client.npcs.add(new NPC(Integer.parseInt(words[1]), rest(words, next), point(words, 2), animation, moving));
    }

    // object ID X Y PLANE [anim=N] NAME [| ACTION, ACTION...]
    private void addObject(String line) {
        String[] parts = line.split("\\|", 2);
        String[] words = parts[0].trim().split("\\s+");
        DynamicObject renderable = null;
        int next = 5;
        if (words.length > next && words[next].startsWith("anim=")) {
            renderable = new DynamicObject(new Animation(Integer.parseInt(words[next].substring(5))));
            next++;
        }
        List<String> actions = parts.length > 1 ? Arrays.asList(parts[1].trim().split("\\s*,\\s*")) : List.of();
        client.objects.add(new GameObject(Integer.parseInt(words[1]), rest(words, next), point(words, 2), actions, renderable));
    }

    private static WorldPoint point(String[] words, int from) {
        return new WorldPoint(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static String rest(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, Math.min(from, words.length), words.length));
    }
}
