package app.peril;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Eclipse moon")
public class EclipseMoonTask extends Task {
    private final SquireMoonsOfPerilConfig config;

    WorldArea homeArea = new WorldArea(1471, 9610, 38, 44, 0);
    WorldArea topArea = new WorldArea(new WorldPoint(1484, 9633, 0), new WorldPoint(1485, 9634, 0));
    WorldArea centerLeftArea = new WorldArea(new WorldPoint(1486, 9635, 0), new WorldPoint(1487, 9636, 0));
    WorldArea centerRightArea = new WorldArea(new WorldPoint(1489, 9635, 0), new WorldPoint(1490, 9636, 0));
    WorldArea eastArea;
    WorldArea northEastArea;
    WorldArea southEastArea;
    WorldArea southArea;
    WorldArea northWestArea;

    private static String[] strings;
    private static Set<WorldPoint> seenPoints = new HashSet<>();

    static {
        loadStrings();
    }

    @Inject
    public EclipseMoonTask(SquireMoonsOfPerilConfig config) {
        eastArea = new WorldArea(new WorldPoint(1491, 9633, 0), new WorldPoint(1492, 9634, 0));
        northEastArea = new WorldArea(new WorldPoint(1491, 9630, 0), new WorldPoint(1492, 9631, 0));
        southEastArea = new WorldArea(new WorldPoint(1489, 9628, 0), new WorldPoint(1490, 9629, 0));
        southArea = new WorldArea(new WorldPoint(1486, 9628, 0), new WorldPoint(1487, 9629, 0));
        northWestArea = new WorldArea(new WorldPoint(1484, 9630, 0), new WorldPoint(1485, 9631, 0));
        this.config = config;
    }

    public EquipmentSetup getGearSetup() {
        return config.eclipseGear().selected(EquipmentSetup.class);
    }

    protected boolean isInside(WorldPoint point) {
        return homeArea.contains(point);
    }

    @Override
    public boolean run() {

        if (!isInside(Players.getLocal().getWorldLocation())) {
            return false;
        }

        if (!getGearSetup().isFullyEquipped()) {
            if (Inventory.isFull() && Inventory.contains(strings[0]) && Equipment.fromSlot(EquipmentInventorySlot.SHIELD) != null && getGearSetup().get(EquipmentInventorySlot.SHIELD) <= 0) {
                Inventory.getFirst(strings[1]).interact(strings[2]);
            }

            getGearSetup().swap();
        }

        NPC spawn = NPCs.getNearest(npc -> npc.getId() == 13015 && isInside(npc.getWorldLocation()));

        if (spawn != null) {
            WorldArea area = findArea(spawn.getWorldLocation());

            if (area != null) {
                if (!area.contains(Players.getLocal().getWorldLocation())) {
                    SquireMoonsOfPeril.status = strings[3];
                    Movement.setDestination(spawn.getWorldLocation());
                    return false;
                } else if (area.contains(Players.getLocal().getWorldLocation())) {
                    NPC attackableNpc = NPCs.getNearest(13012);
                    if (attackableNpc != null) {
                        SquireMoonsOfPeril.status = strings[4];
                        if (PerilUtil.needsAttackBoost() && Inventory.contains(item -> item.getName().contains(strings[10]))) {
                            Inventory.getFirst(item -> item.getName().contains(strings[9])).interact(strings[5]);
                            return false;
                        }
                        if (Equipment.contains(22324) && Combat.getAttackStyle() != Combat.AttackStyle.SECOND) {
                            Combat.setAttackStyle(Combat.AttackStyle.SECOND);
                            return false;
                        }

                        attackableNpc.interact(strings[6]);
                        return true;
                    }
                }
            }
        }

        NPC phase = NPCs.getNearest(npc -> npc.getId() == 13020 && isInside(npc.getWorldLocation()));
        if (phase != null) {
            if (phase.isMoving()) {
                SquireMoonsOfPeril.status = strings[7];
                if (!Players.getLocal().getWorldLocation().equals(phase.getWorldLocation())) {
                    // Step one tile beside the moving NPC, depending on which edge it is on
                    int offsetX = 0;
                    int offsetY = 0;

                    if (phase.getWorldLocation().getY() == 9628 && phase.getWorldLocation().getX() != 1491) {
                        offsetX = -1;
                    }

                    if (phase.getWorldLocation().getX() == 1484) {
                        offsetY = 1;
                    }

                    if (phase.getWorldLocation().getY() == 9635 && phase.getWorldLocation().getX() != 1491) {
                        offsetX = 1;
                    }

                    if (phase.getWorldLocation().getX() == 1491) {
                        offsetY = -1;
                    }

                    Movement.setDestination(new WorldPoint(phase.getWorldLocation().getX() + offsetX, phase.getWorldLocation().getY() + offsetY, 0));
                    return true;
                }
            }

            if (!phase.isMoving()) {
                WorldPoint center = new WorldPoint(1491, 9635, 0);
                if (phase.getWorldLocation().equals(center)) {
                    WorldPoint leftPoint = new WorldPoint(1492, 9635, 0);
                    if (!Players.getLocal().getWorldLocation().equals(leftPoint)) {
                        Movement.setDestination(leftPoint);
                        return true;
                    }
                }

                WorldPoint topLeft = new WorldPoint(1484, 9635, 0);
                if (phase.getWorldLocation().equals(topLeft)) {
                    WorldPoint rightPoint = new WorldPoint(1485, 9637, 0);
                    if (!Players.getLocal().getWorldLocation().equals(rightPoint)) {
                        Movement.setDestination(rightPoint);
                        return true;
                    }
                }

                WorldPoint topRight = new WorldPoint(1484, 9628, 0);
                if (phase.getWorldLocation().equals(topRight)) {
                    WorldPoint bottomRight = new WorldPoint(1483, 9629, 0);
                    if (!Players.getLocal().getWorldLocation().equals(bottomRight)) {
                        Movement.setDestination(bottomRight);
                        return true;
                    }
                }
            }
        }

        WorldPoint standPoint = new WorldPoint(1488, 9632, 0);
        if (Players.getLocal().getWorldLocation().equals(standPoint)) {
            SquireMoonsOfPeril.status = strings[8];
            NPC npc = NPCs.getNearest(13012);
            if (npc != null) {
                seenPoints.add(npc.getWorldLocation());
            }
            if (!seenPoints.isEmpty()) {
                // Walk to the next queued point and drop it from the queue
                for (Iterator<WorldPoint> it = seenPoints.iterator(); it.hasNext(); ) {
                    WorldPoint wp = it.next();
                    Movement.setDestination(wp);
                    it.remove();
                    Time.sleepTicks(1);
                    break;
                }
            }
        }

        return true;
    }

    private WorldArea findArea(WorldPoint point) {
        List<WorldArea> areas = Arrays.asList(
                topArea, centerLeftArea, centerRightArea, eastArea, northEastArea, southEastArea, southArea, northWestArea
        );

        WorldArea matchingArea = null;
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).contains(point)) {
                matchingArea = areas.get(i);
                break;
            }
        }
        return matchingArea;
    }

    private static void loadStrings() {
        strings = new String[11];
        strings[0] = decodeXor("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decodeXor("", "");
        strings[3] = decodeXor("", "");
        strings[4] = decryptWithKey("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptWithKey("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decodeXor("", "");
        strings[10] = decryptWithKey("", "");
    }

    private static String decodeXor(String input, String keyString) {
        String decodedInput = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] key = keyString.toCharArray();
        int index = 0;

        for (char c : decodedInput.toCharArray()) {
            result.append((char) (c ^ key[index % key.length]));
            index++;
        }
        return String.valueOf(result);
    }

    private static String decryptWithKey(String ciphertext, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ""
            );
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
