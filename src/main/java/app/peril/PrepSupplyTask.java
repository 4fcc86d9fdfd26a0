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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Prep supplies"
)
public class PrepSupplyTask extends Task {

    private final SquireMoonsOfPerilConfig config;

    @Inject
    public PrepSupplyTask(SquireMoonsOfPerilConfig config) {
        this.config = config;
    }

    static final WorldArea supplyZone = new WorldArea(1473, 9663, 60, 63, 0);

    static WorldArea bloodArena = new WorldArea(1371, 9610, 38, 44, 0);

    static WorldArea blueArena = new WorldArea(1419, 9663, 41, 37, 0);

    static WorldArea eclipseArena = new WorldArea(1471, 9610, 38, 44, 0);

    static WorldArea excludedZone = new WorldArea(1491, 9560, 42, 42, 0);

    static final WorldArea southZone = new WorldArea(1342, 9533, 53, 66, 0);

    static final WorldArea tunnelZone = new WorldArea(1342, 9662, 68, 84, 0);

    static final WorldArea vaultZone = new WorldArea(1414, 9611, 50, 46, 1);

    static WorldPoint altPoint = new WorldPoint(1520, 9689, 0);

    static WorldPoint restPoint = new WorldPoint(1512, 9694, 0);

    @Override
    public boolean run() {
        xPotionCount = config.makeXPotions();
        if (inDangerZone()) {
            return false;
        }
        if (Blockers.hasSupplies()) {
            return false;
        }
        prepare();
        return false;
    }

    public static void prepare() {
        if (Inventory.contains(item -> item.getName().contains(strings[81])) && !Inventory.contains(strings[0])) {
            if (Inventory.contains(item -> item.getName().contains(strings[80]))) {
                useItems();
                navigateCave();
            }
        } else {
            navigate();
        }
    }

    private static void useItems() {
        Item firstItem = Inventory.getFirst(strings[1]);
        Item secondItem = Inventory.getFirst(strings[2]);
        Item thirdItem = Inventory.getFirst(strings[3]);

        if (firstItem != null && thirdItem != null) {
            firstItem.useOn(thirdItem);
            return;
        }

        if (secondItem != null) {
            List<Item> matching = Inventory.getAll(strings[4]);
            if (matching.size() >= 2) {
                matching.get(0).useOn(matching.get(1));
                return;
            }
            if (firstItem != null) {
                firstItem.useOn(secondItem);
                return;
            }
            if (thirdItem != null) {
                secondItem.useOn(thirdItem);
                return;
            }
        }

        if (Inventory.contains(strings[5])) {
            Inventory.getFirst(strings[6]).interact(strings[7]);
        }
    }

    private static void navigateCave() {
        TileObject nearbyObject = TileObjects.getNearest(object -> object.getName().contains(strings[75])
                && object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
        if (nearbyObject != null && Movement.getRunEnergy() < 70) {
            SquireMoonsOfPeril.status = strings[47];
            nearbyObject.interact(strings[48]);
            return;
        }

        if (vaultZone.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint targetPosition = new WorldPoint(1456, 9648, 1);
            TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(strings[74]) && object.getWorldLocation().distanceTo(targetPosition) <= 5);
            if (targetObject == null) {
                SquireMoonsOfPeril.status = strings[49];
                Movement.walkTo(targetPosition);
                return;
            } else if (targetObject != null) {
                SquireMoonsOfPeril.status = strings[50];
                targetObject.interact(strings[51]);
                return;
            }
        }

        if (southZone.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint expectedPosition = new WorldPoint(1348, 9591, 0);
            TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(strings[73]) && object.getWorldLocation().distanceTo(expectedPosition) <= 5);
            if (targetObject == null) {
                SquireMoonsOfPeril.status = strings[52];
                Movement.walkTo(expectedPosition);
                return;
            } else if (targetObject != null) {
                SquireMoonsOfPeril.status = strings[53];
                targetObject.interact(strings[54]);
                return;
            }
        }

        if (tunnelZone.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint expectedPosition = new WorldPoint(1390, 9677, 0);
            TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(strings[72]) && object.getWorldLocation().distanceTo(expectedPosition) <= 7);
            if (targetObject == null) {
                SquireMoonsOfPeril.status = strings[55];
                Movement.walkTo(expectedPosition);
                return;
            }
            else if (targetObject != null) {
                SquireMoonsOfPeril.status = strings[56];
                targetObject.interact(strings[57]);
                return;
            }
        }

        if (supplyZone.contains(Players.getLocal().getWorldLocation())) {
            if (!Inventory.isFull()) {
                if (!Inventory.contains(strings[58]) || Inventory.getFreeSlots() > 0) {
                    if (!Inventory.contains(305)) {
                        if (Players.getLocal().getWorldLocation().distanceTo(restPoint) > 8) {
                            SquireMoonsOfPeril.status = strings[59];
                            Movement.walkTo(restPoint);
                            return;
                        } else if (Players.getLocal().getWorldLocation().distanceTo(restPoint) <= 8) {
                            SquireMoonsOfPeril.status = strings[60];
                            TileObject restSpot = TileObjects.getNearest(strings[61]);
                            if (restSpot != null) {
                                restSpot.interact(1);
                                return;
                            }
                        }
                    }

                    if (Inventory.contains(305)) {
                        if (Players.getLocal().getWorldLocation().distanceTo(altPoint) > 8) {
                            SquireMoonsOfPeril.status = strings[62];
                            Movement.walkTo(altPoint);
                            return;
                        } else if (Players.getLocal().getWorldLocation().distanceTo(altPoint) <= 8) {
                            TileObject targetObject = TileObjects.getNearest(obj -> obj.getName().contains(strings[70]) && obj.hasAction(strings[71]));
                            if (targetObject != null) {
                                clickCount = 0;
                                SquireMoonsOfPeril.status = strings[63];
                                targetObject.interact(strings[64]);
                                return;
                            }
                        }
                    }
                }
            }

            if (Inventory.isFull()) {
                if (Inventory.contains(strings[65])) {
                    if (Players.getLocal().getWorldLocation().distanceTo(restPoint) > 8) {
                        lastCandleTime = System.currentTimeMillis() + PerilUtil.randomBetween(6500, 7500);
                        SquireMoonsOfPeril.status = strings[66];
                        Movement.walkTo(restPoint);
                        return;
                    } else if (Players.getLocal().getWorldLocation().distanceTo(restPoint) <= 8) {
                        SquireMoonsOfPeril.status = strings[67];
                        if (System.currentTimeMillis() >= lastCandleTime) {
                            clickCount = 0;
                            lastCandleTime = System.currentTimeMillis() + PerilUtil.randomBetween(6500, 7500);
                        }

                        TileObject targetObject = TileObjects.getNearest(strings[68]);
                        if (targetObject != null && clickCount < 3) {
                            targetObject.interact(strings[69]);
                            clickCount++;
                            return;
                        }
                    }
                }
            }
        }
    }

    private static void navigate() {
        TileObject nearbyObject = TileObjects.getNearest(object -> object.getName().contains(strings[79])
                && object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
        if (nearbyObject != null && Movement.getRunEnergy() < 70) {
            SquireMoonsOfPeril.status = strings[8];
            nearbyObject.interact(strings[9]);
            return;
        }

        if (vaultZone.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint targetPosition = new WorldPoint(1456, 9648, 1);
            TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(strings[78]) && object.getWorldLocation().distanceTo(targetPosition) <= 5);
            if (targetObject == null) {
                SquireMoonsOfPeril.status = strings[10];
                Movement.walkTo(targetPosition);
                return;
            } else if (targetObject != null) {
                SquireMoonsOfPeril.status = strings[11];
                targetObject.interact(strings[12]);
                return;
            }
        }

        if (southZone.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint expectedPosition = new WorldPoint(1348, 9591, 0);
            TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(strings[77]) && object.getWorldLocation().distanceTo(expectedPosition) <= 5);
            if (targetObject == null) {
                SquireMoonsOfPeril.status = strings[13];
                Movement.walkTo(expectedPosition);
                return;
            } else if (targetObject != null) {
                SquireMoonsOfPeril.status = strings[14];
                targetObject.interact(strings[15]);
                return;
            }
        }

        if (tunnelZone.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint expectedPosition = new WorldPoint(1390, 9677, 0);
            TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(strings[76]) && object.getWorldLocation().distanceTo(expectedPosition) <= 7);
            if (targetObject == null) {
                SquireMoonsOfPeril.status = strings[16];
                Movement.walkTo(expectedPosition);
                return;
            }
            else if (targetObject != null) {
                SquireMoonsOfPeril.status = strings[17];
                targetObject.interact(strings[18]);
                return;
            }
        }

        if (supplyZone.contains(Players.getLocal().getWorldLocation())) {
            if (Inventory.getFreeSlots() < 6) {
                if (Inventory.contains(strings[19])) {
                    Inventory.getFirst(strings[20]).interact(strings[21]);
                    return;
                }

                if (Inventory.contains(strings[22])) {
                    Inventory.getFirst(strings[23]).interact(strings[24]);
                    return;
                }

                if (Inventory.contains(strings[25])) {
                    Inventory.getFirst(strings[26]).interact(strings[27]);
                    return;
                }
            }

            if (!Inventory.contains(233) || !Inventory.contains(227)) {
                if (Players.getLocal().getWorldLocation().distanceTo(restPoint) > 8) {
                    SquireMoonsOfPeril.status = strings[28];
                    Movement.walkTo(restPoint);
                    return;
                }

                else if (Players.getLocal().getWorldLocation().distanceTo(restPoint) <= 8) {
                    SquireMoonsOfPeril.status = strings[29];
                    TileObject restSpot = TileObjects.getNearest(strings[30]);
                    if (restSpot != null) {
                        restSpot.interact(3);
                        return;
                    }
                }
            }

            if (Inventory.contains(233) && Inventory.contains(227)) {
                if (!Inventory.contains(strings[31])) {
                    if (!Inventory.contains(strings[32])
                            || (Inventory.contains(strings[33]) && Inventory.getCount(strings[34]) < 2)) {

                        WorldPoint expectedPosition = new WorldPoint(1517, 9691, 0);
                        if (Players.getLocal().getWorldLocation().distanceTo(expectedPosition) > 10) {
                            clickCount = 0;
                            lastCandleTime = System.currentTimeMillis() + PerilUtil.randomBetween(6500, 7500);
                            SquireMoonsOfPeril.status = strings[35];
                            Movement.walkTo(expectedPosition);
                            return;
                        }

                        else if (Players.getLocal().getWorldLocation().distanceTo(expectedPosition) <= 10) {
                            SquireMoonsOfPeril.status = strings[36];
                            if (System.currentTimeMillis() >= lastCandleTime) {
                                clickCount = 0;
                                lastCandleTime = System.currentTimeMillis() + PerilUtil.randomBetween(6500, 7500);
                            }

                            TileObject targetObject = TileObjects.getNearest(strings[37]);
                            if (targetObject != null && clickCount < 3) {
                                targetObject.interact(strings[38]);
                                clickCount++;
                                return;
                            }
                        }
                    }

                    if (Inventory.contains(strings[39]) && Inventory.getCount(strings[40]) >= 2) {
                        SquireMoonsOfPeril.status = strings[41];
                        Inventory.getFirst(233).useOn(Inventory.getFirst(strings[42]));
                        return;
                    }
                }

                if (Inventory.contains(strings[43]) && !Inventory.contains(strings[44])) {
                    SquireMoonsOfPeril.status = strings[45];
                    Inventory.getFirst(227).useOn(Inventory.getFirst(strings[46]));
                    return;
                }
            }
        }
    }

    public static boolean inDangerZone() {
        return bloodArena.contains(Players.getLocal().getWorldLocation()) ||
                blueArena.contains(Players.getLocal().getWorldLocation()) ||
                eclipseArena.contains(Players.getLocal().getWorldLocation()) ||
                excludedZone.contains(Players.getLocal().getWorldLocation());
    }

    private static String[] strings;
    static int xPotionCount;
    static int clickCount;
    static long lastCandleTime;

    static {
        initStrings();
        clickCount = 0;
        lastCandleTime = System.currentTimeMillis();
    }

    // Fills the decrypted string table used throughout this task.
    private static void initStrings() {
        strings = new String[82];

        strings[0] = decryptDes("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptCipher("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptCipher("", "");
        strings[7] = decryptDes("", "");
        strings[8] = decryptCipher("", "");
        strings[9] = decryptCipher("", "");
        strings[10] = decryptDes("", "");
        strings[11] = decryptXor("", "");
        strings[12] = decryptXor("", "");
        strings[13] = decryptXor("", "");
        strings[14] = decryptCipher("", "");
        strings[15] = decryptDes("", "");
        strings[16] = decryptDes("", "");
        strings[17] = decryptDes("", "");
        strings[18] = decryptDes("", "");
        strings[19] = decryptCipher("", "");
        strings[20] = decryptXor("", "");
        strings[21] = decryptXor("", "");
        strings[22] = decryptCipher("", "");
        strings[23] = decryptCipher("", "");
        strings[24] = decryptDes("", "");
        strings[25] = decryptDes("", "");
        strings[26] = decryptXor("", "");
        strings[27] = decryptXor("", "");
        strings[28] = decryptDes("", "");
        strings[29] = decryptCipher("", "");
        strings[30] = decryptXor("", "");
        strings[31] = decryptCipher("", "");
        strings[32] = decryptCipher("", "");
        strings[33] = decryptXor("", "");
        strings[34] = decryptXor("", "");
        strings[35] = decryptCipher("", "");
        strings[36] = decryptCipher("", "");
        strings[37] = decryptDes("", "");
        strings[38] = decryptCipher("", "");
        strings[39] = decryptDes("", "");
        strings[40] = decryptCipher("", "");
        strings[41] = decryptDes("", "");
        strings[42] = decryptDes("", "");
        strings[43] = decryptXor("", "");
        strings[44] = decryptCipher("", "");
        strings[45] = decryptXor("", "");
        strings[46] = decryptXor("", "");
        strings[47] = decryptXor("", "");
        strings[48] = decryptCipher("", "");
        strings[49] = decryptDes("", "");
        strings[50] = decryptXor("", "");
        strings[51] = decryptCipher("", "");
        strings[52] = decryptDes("", "");
        strings[53] = decryptCipher("", "");
        strings[54] = decryptXor("", "");
        strings[55] = decryptDes("", "");
        strings[56] = decryptCipher("", "");
        strings[57] = decryptDes("", "");
        strings[58] = decryptCipher("", "");
        strings[59] = decryptXor("", "");
        strings[60] = decryptDes("", "");
        strings[61] = decryptCipher("", "");
        strings[62] = decryptDes("", "");
        strings[63] = decryptCipher("", "");
        strings[64] = decryptDes("", "");
        strings[65] = decryptDes("", "");
        strings[66] = decryptXor("", "");
        strings[67] = decryptCipher("", "");
        strings[68] = decryptCipher("", "");
        strings[69] = decryptDes("", "");
        strings[70] = decryptDes("", "");
        strings[71] = decryptXor("", "");
        strings[72] = decryptCipher("", "");
        strings[73] = decryptDes("", "");
        strings[74] = decryptCipher("", "");
        strings[75] = decryptXor("", "");
        strings[76] = decryptCipher("", "");
        strings[77] = decryptXor("", "");
        strings[78] = decryptCipher("", "");
        strings[79] = decryptXor("", "");
        strings[80] = decryptXor("", "");
        strings[81] = decryptDes("", "");
    }

    private static String decryptDes(String s, String key) {
        try {
            byte[] digestOfPassword = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);
            SecretKeySpec decryptKey = new SecretKeySpec(keyBytes, "DES");
            Cipher decipher = Cipher.getInstance("DES");
            decipher.init(Cipher.DECRYPT_MODE, decryptKey);
            byte[] decode = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
            byte[] plainText = decipher.doFinal(decode);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String s, String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        int ks = 0;
        for (char c : s.toCharArray()) {
            sb.append((char) (c ^ keyCharArray[ks % keyCharArray.length]));
            ks++;
        }
        return String.valueOf(sb);
    }

    private static String decryptCipher(String s, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec decryptKey = new SecretKeySpec(digestOfPassword, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, decryptKey);

            byte[] decode = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
            byte[] plainText = cipher.doFinal(decode);

            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
