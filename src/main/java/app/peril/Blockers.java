/*
 * Drives a character through a staged route, choosing one action per call to run() from three game
 * varbits, read as progress flags, and from the player's current world position. Each stage block
 * first sends the player to restock through PrepSupplyTask when hasSupplies() reports a shortfall.
 * It then matches the position against fixed areas and either walks toward a fixed point or
 * interacts with the nearest object whose name contains a table entry, setting
 * SquireMoonsOfPeril.status first. Minimum food counts are copied from the injected config into
 * static fields at the start of each run(), and hasSupplies() reads two of them, so its answer
 * follows the most recent run(). Every object name, action and status text comes from a string
 * table filled by a static initializer before any instance exists.
 */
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * Each run() call performs at most one walk, interaction or restock request, then returns. Some
 * paths return without acting at all.
 */
@TaskDesc(name = "Cave nav")
public class Blockers extends Task {

    // Encoded string table, decoded once when the class loads
    private static String[] strings;

    static {
        // Runs before any instance is built, so the name filters in run() and the inventory checks
        // in hasSupplies() always see a filled table.
        loadStrings();
    }

    final WorldArea upperArea;
    final WorldArea vaultArea;
    /**
     * These are static, so every instance shares one copy. run() overwrites them from config on
     * each call, and the static hasSupplies() reads the blue and blood values.
     */
    public static int minFood;
    /**
     * A plane-0 rectangle spanning x 1342–1394 and y 9533–9598, because 1342 + 53 − 1 = 1394 and
     * 9533 + 66 − 1 = 9598. Both safeSpot (1386, 9590) and the (1348, 9591) target lie inside it.
     */
    final WorldArea southArea = new WorldArea(1342, 9533, 53, 66, 0);
    public static int minBlueMoonFood;
    public static int minBloodMoonFood;
    public static int minEclipseMoonFood;
    /**
     * Spans x 1342–1409 and y 9662–9745 on plane 0, and holds the (1403, 9704) and (1373, 9669)
     * targets. The plane-0 areas never overlap: south ends at y 9598, below this area's 9662, and
     * this area ends at x 1409, before upperArea's 1473. A position therefore matches at most one
     * of them.
     */
    final WorldArea tunnelArea = new WorldArea(1342, 9662, 68, 84, 0);
    /**
     * Stage three walks here from more than 9 tiles away, then uses the named object near it.
     */
    final WorldPoint safeSpot;
    /**
     * Stage one walks here inside upperArea, then uses the named object once within 9 tiles.
     */
    final WorldPoint destination;
    private final SquireMoonsOfPerilConfig config;

    /**
     * Guice supplies the config. Everything else set here is a fixed coordinate.
     */
    @Inject
    public Blockers(SquireMoonsOfPerilConfig config) {
        // Spans x 1473–1532 and y 9663–9725 on plane 0, which covers destination and the (1522,
        // 9719) target.
        upperArea = new WorldArea(1473, 9663, 60, 63, 0);
        // Spans x 1414–1463 and y 9611–9656 on plane 1. WorldArea.contains also compares planes,
        // so this area can never match the same position as the plane-0 areas.
        vaultArea = new WorldArea(1414, 9611, 50, 46, 1);
        safeSpot = new WorldPoint(1386, 9590, 0);
        this.config = config;
        destination = new WorldPoint(1509, 9675, 0);
    }

    /**
     * Exactly one stage block can match. Stage one needs bit 9860 at 0, stage two needs 9860 at 1
     * and 9859 at 0, and stage three needs both at 1 and 9858 at 0. Run-energy,
     * walk-to-fixed-point and named-object branches return true. Restocking, vault and area target
     * walks, and their interactions return false, as does the path where nothing acts.
     */
    public boolean run() {
        // Refreshed on every call, so config edits apply on the next run() and hasSupplies()
        // compares against current minimums.
        minFood = config.minimumFood();
        minBlueMoonFood = config.minimumBlueMoonFood();
        minBloodMoonFood = config.minimumBloodMoonFood();
        minEclipseMoonFood = config.minimumEclipseMoonFood();
        // Area logic in this stage runs only when hasSupplies() is true. With supplies short and
        // PrepSupplyTask.inDangerZone() true, nothing happens here, the later blocks cannot match
        // because they need 9860 at 1, and run() returns false.
        if (equal((Vars.getBit(9860)), (0))) {
            if (equal(hasSupplies(), false) && equal(PrepSupplyTask.inDangerZone(), false)) {
                PrepSupplyTask.prepare();
                return false;
            } else if (equal(hasSupplies(), true)) {
                if (equal(vaultArea.contains(Players.getLocal().getWorldLocation()), true)) {

                    // Distances are Chebyshev: an object at (1460, 9650, 1) is max(4, 2) = 4 tiles
                    // from this point and qualifies. An object on another plane gets
                    // Integer.MAX_VALUE from distanceTo and never does.
                    WorldPoint targetPoint = new WorldPoint(1456, 9648, 1);
                    TileObject targetObject = TileObjects.getNearest(object ->
                            equal(object.getName().contains(strings[65]), true)
                                    && lessOrEqual(object.getWorldLocation().distanceTo(targetPoint), 5));

                    // The player keeps walking toward the point on each call until a matching
                    // object is within 5 tiles of it, and only then interacts.
                    if (equal(targetObject, (null))) {

                        SquireMoonsOfPeril.status = strings[0];
                        Movement.walkTo(targetPoint);
                        return false;
                    } else if (notEqual(targetObject, (null))) {
                        SquireMoonsOfPeril.status = strings[1];
                        targetObject.interact(strings[2]);
                        return false;
                    }
                }

                if (equal(upperArea.contains(Players.getLocal().getWorldLocation()), true)) {

                    TileObject nearbyObject = TileObjects.getNearest(object ->
                            equal(object.getName().contains(strings[64]), true)
                                    && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), 5));

                    // Fires only while run energy is under 70. At exactly 70, lessThan is false
                    // and this branch is skipped.
                    if (notEqual(nearbyObject, (null)) && lessThan(Movement.getRunEnergy(), (70))) {

                        SquireMoonsOfPeril.status = strings[3];
                        nearbyObject.interact(strings[4]);
                        return true;
                    } else if (greaterThan(Players.getLocal().getWorldLocation().distanceTo(destination), (9)) && (
                            !lessThan(Movement.getRunEnergy(), (70)) || equal(nearbyObject, (null)) || (notEqual(nearbyObject, (null)) && greaterThan(Players.getLocal().getWorldLocation().distanceTo(nearbyObject.getWorldLocation()), 5)))) {
                        // Reached when more than 9 tiles from destination and the energy branch
                        // did not fire. Standing at (1495, 9670) gives max(14, 5) = 14, so the
                        // player walks on.
                        SquireMoonsOfPeril.status = strings[5];
                        Movement.walkTo(destination);
                        return true;
                    } else if (lessOrEqual(Players.getLocal().getWorldLocation().distanceTo(destination), (9))) {
                        SquireMoonsOfPeril.status = strings[6];
                        TileObject namedObject = TileObjects.getNearest(strings[7]);
                        if (notEqual(namedObject, (null))) {
                            namedObject.interact(strings[8]);
                            return true;
                        }
                    }

                }
            }

        }


        // Unlike stage one, the area checks here still run when supplies are short inside the
        // danger zone. The tunnel branch alone additionally requires hasSupplies().
        if (equal(((Vars.getBit(9860))), (1)) && equal((Vars.getBit(9859)), (0))) {
            if (equal(hasSupplies(), false) && equal(PrepSupplyTask.inDangerZone(), false)) {
                PrepSupplyTask.prepare();
                return false;
            }

            // This follows the same walk-then-interact pattern as stage one's vault branch,
            // matching on a different table entry.
            if (equal(vaultArea.contains(Players.getLocal().getWorldLocation()), true)) {
                WorldPoint targetPoint = new WorldPoint(1456, 9648, 1);
                TileObject targetObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[63]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(targetPoint), 5));

                if (equal(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[9];
                    Movement.walkTo(targetPoint);
                    return false;
                } else if (notEqual(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[10];
                    targetObject.interact(strings[11]);
                    return false;
                }
            }

            // The energy object is tried first. Otherwise the player walks to (1348, 9591) until a
            // matching object lies within 5 tiles of it, then interacts.
            if (equal(southArea.contains(Players.getLocal().getWorldLocation()), true)) {
                TileObject nearbyObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[62]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), 5));

                if (notEqual(nearbyObject, (null)) && lessThan(Movement.getRunEnergy(), (70))) {
                    SquireMoonsOfPeril.status = strings[12];
                    nearbyObject.interact(strings[13]);
                    return true;
                }
                WorldPoint targetPoint = new WorldPoint(1348, 9591, 0);
                TileObject targetObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[61]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(targetPoint), 5));
                if (equal(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[14];
                    Movement.walkTo(targetPoint);
                    return false;
                } else if (notEqual(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[15];
                    targetObject.interact(strings[16]);
                    return false;
                }
            }

            // The energy check comes first here too. The target point (1522, 9719) sits inside
            // upperArea.
            if (equal(upperArea.contains(Players.getLocal().getWorldLocation()), true)) {

                TileObject nearbyObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[60]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), 5));

                if (notEqual(nearbyObject, (null)) && lessThan(Movement.getRunEnergy(), (70))) {
                    SquireMoonsOfPeril.status = strings[17];
                    nearbyObject.interact(strings[18]);
                    return true;
                }

                WorldPoint targetPoint = new WorldPoint(1522, 9719, 0);
                TileObject targetObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[59]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(targetPoint), 5));

                if (equal(targetObject, (null))) {

                    SquireMoonsOfPeril.status = strings[19];
                    Movement.walkTo(targetPoint);
                    return false;
                } else if (notEqual(targetObject, (null))) {

                    SquireMoonsOfPeril.status = strings[20];
                    targetObject.interact(strings[21]);
                    return false;
                }
            }

            // Walks to (1403, 9704) until within 9 tiles, then uses the named object. If that
            // object is missing, nothing acts.
            if (equal(tunnelArea.contains(Players.getLocal().getWorldLocation()), true) && equal(hasSupplies(), true)) {
                TileObject nearbyObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[58]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), 5));

                if (notEqual(nearbyObject, (null)) && lessThan(Movement.getRunEnergy(), (70))) {

                    SquireMoonsOfPeril.status = strings[22];
                    nearbyObject.interact(strings[23]);
                    return true;
                }

                WorldPoint targetPoint = new WorldPoint(1403, 9704, 0);

                if (greaterThan(Players.getLocal().getWorldLocation().distanceTo(targetPoint), (9)) && (
                        !lessThan(Movement.getRunEnergy(), (70)) || equal(nearbyObject, (null)) || (notEqual(nearbyObject, (null)) && greaterThan(Players.getLocal().getWorldLocation().distanceTo(nearbyObject.getWorldLocation()), 5)))) {

                    SquireMoonsOfPeril.status = strings[24];
                    Movement.walkTo(targetPoint);
                    return true;
                } else if (lessOrEqual(Players.getLocal().getWorldLocation().distanceTo(targetPoint), (9))) {

                    SquireMoonsOfPeril.status = strings[25];
                    TileObject namedObject = TileObjects.getNearest(strings[26]);
                    if (notEqual(namedObject, (null))) {
                        namedObject.interact(strings[27]);
                        return true;
                    }
                }
            }
        }


        // Stage three. Here the tunnel branch accepts short supplies, while the south branch
        // requires hasSupplies().
        if (equal((Vars.getBit(9860)), (1)) && equal((Vars.getBit(9859)), (1)) && equal((Vars.getBit(9858)), (0))) {
            if (equal(hasSupplies(), false) && equal(PrepSupplyTask.inDangerZone(), false)) {
                PrepSupplyTask.prepare();
                return false;
            }

            if (equal(vaultArea.contains(Players.getLocal().getWorldLocation()), true)) {
                WorldPoint targetPoint = new WorldPoint(1456, 9648, 1);
                TileObject targetObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[57]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(targetPoint), 5));

                if (equal(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[28];
                    Movement.walkTo(targetPoint);
                    return false;
                } else if (notEqual(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[29];
                    targetObject.interact(strings[30]);
                    return false;
                }
            }

            if (equal(tunnelArea.contains(Players.getLocal().getWorldLocation()), true)) {
                TileObject nearbyObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[56]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), 5));

                if (notEqual(nearbyObject, (null)) && lessThan(Movement.getRunEnergy(), (70))) {
                    SquireMoonsOfPeril.status = strings[31];
                    nearbyObject.interact(strings[32]);
                    return true;
                }

                WorldPoint targetPoint = new WorldPoint(1373, 9669, 0);
                // This filter has a wider radius of 7 tiles. An object at (1380, 9669) is max(7,
                // 0) = 7 away and still matches, where the 5-tile filters elsewhere would reject
                // it.
                TileObject targetObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[55]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(targetPoint), 7));
                if (equal(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[33];
                    Movement.walkTo(targetPoint);
                    return false;
                } else if (notEqual(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[34];
                    targetObject.interact(strings[35]);

                    return false;
                }

            }

            if (equal(upperArea.contains(Players.getLocal().getWorldLocation()), true)) {

                TileObject nearbyObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[54]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), 5));
                if (notEqual(nearbyObject, (null)) && lessThan(Movement.getRunEnergy(), (70))) {
                    SquireMoonsOfPeril.status = strings[36];
                    nearbyObject.interact(strings[37]);
                    return true;
                }
                // This is the same target point stage two uses in upperArea, matched here by a
                // different table entry.
                WorldPoint targetPoint = new WorldPoint(1522, 9719, 0);
                TileObject targetObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[53]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(targetPoint), 5));

                if (equal(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[38];
                    Movement.walkTo(targetPoint);
                    return false;
                } else if (notEqual(targetObject, (null))) {
                    SquireMoonsOfPeril.status = strings[39];
                    targetObject.interact(strings[40]);
                    return false;
                }

            }

            // Walks to safeSpot until within 9 tiles, then uses the named object near it.
            if (equal(southArea.contains(Players.getLocal().getWorldLocation()), true) && equal(hasSupplies(), true)) {
                TileObject nearbyObject = TileObjects.getNearest(object ->
                        equal(object.getName().contains(strings[52]), true)
                                && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), 5));

                if (notEqual(nearbyObject, (null)) && lessThan(Movement.getRunEnergy(), (70))) {
                    SquireMoonsOfPeril.status = strings[41];
                    nearbyObject.interact(strings[42]);
                    return true;
                }

                if (greaterThan(Players.getLocal().getWorldLocation().distanceTo(safeSpot), (9)) && (
                        !lessThan(Movement.getRunEnergy(), (70)) || equal(nearbyObject, (null)) || (notEqual(nearbyObject, (null)) && greaterThan(Players.getLocal().getWorldLocation().distanceTo(nearbyObject.getWorldLocation()), 5)))) {
                    SquireMoonsOfPeril.status = strings[43];
                    Movement.walkTo(safeSpot);
                    return true;
                } else if (lessOrEqual(Players.getLocal().getWorldLocation().distanceTo(safeSpot), (9))) {
                    SquireMoonsOfPeril.status = strings[44];
                    TileObject namedObject = TileObjects.getNearest(strings[45]);
                    if (notEqual(namedObject, (null))) {
                        namedObject.interact(strings[46]);
                        return true;
                    }
                }
            }
        }
        // Reached when no stage pattern matches, such as all three bits at 1. It is also reached
        // when a matched branch found nothing to act on.
        return false;
    }

    // True once the inventory holds what the current stage requires
    public static boolean hasSupplies() {
        // With all three bits at 0, the inventory must be full and must not contain the
        // strings[47] item. A non-full inventory fails at once. If 9860 is 0 but another bit is
        // set, this block is skipped and the result is true.
        if (equal(Vars.getBit(9860), 0) && equal(Vars.getBit(9859), 0) && equal(Vars.getBit(9858), 0)) {
            // notEqual(isFull(), false) is true only when the inventory is full.
            if (notEqual(Inventory.isFull(), false)) {
                if (equal(Inventory.contains(strings[47]), true)) {
                    return false;
                }
            } else
                return false;

        }
        if (equal(Vars.getBit(9860), (1)) && equal((Vars.getBit(9859)), (0))) {
            // Stage two needs at least minBlueMoonFood of the strings[48] item and none of
            // strings[49]. With a minimum of 4, holding 3 fails and holding 4 passes. A minimum of
            // 0 makes the count test always pass.
            if (lessThan(Inventory.getCount(strings[48]), (minBlueMoonFood)) || equal(Inventory.contains(strings[49]), true)) {
                return false;
            }

        }
        if (equal(Vars.getBit(9860), (1)) && equal((Vars.getBit(9859)), (1)) && equal((Vars.getBit(9858)), (0))) {
            // This applies the same rule as stage two, using minBloodMoonFood and entries 50 and
            // 51. The result reflects the value set by the last run().
            if (lessThan(Inventory.getCount(strings[50]), (minBloodMoonFood)) || equal(Inventory.contains(strings[51]), true)) {
                return false;
            }

        }
        return true;
    }

    /**
     * These are thin comparison wrappers. The overload is picked by argument type, so Vars.getBit
     * results use the int version and hasSupplies() results use the boolean one.
     */
    private static boolean equal(int a, int b) {
        return a == b;
    }

    private static boolean equal(boolean a, boolean b) {
        return a == b;
    }

    /**
     * This compares references, not equals(). Against null it acts as a null check; between two
     * objects it tests identity.
     */
    private static boolean equal(Object a, Object b) {
        return a == b;
    }

    private static boolean notEqual(boolean a, boolean b) {
        return a != b;
    }

    private static boolean notEqual(Object a, Object b) {
        return a != b;
    }

    /**
     * The check is strict, so a run energy of 70 gives false and energy branches need 69 or lower.
     */
    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    /**
     * This is inclusive, so an object exactly 5 tiles away still passes the name filters, and a
     * distance of exactly 9 triggers the named-object branches.
     */
    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    /**
     * This is strict, so a distance of exactly 9 does not trigger walking.
     */
    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    /**
     * Allocates 66 slots to cover indices 0–65, the highest index run() reads. Each slot is filled
     * by one of three decoders, and the order of filling has no effect on the result.
     */
    private static void loadStrings() {
        strings = new String[66];
        strings[0] = decryptDes("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptXor("", "");
        strings[4] = decryptXor("", "");
        strings[5] = decryptCipher("", "");
        strings[6] = decryptXor("", "");
        strings[7] = decryptXor("", "");
        strings[8] = decryptCipher("", "");
        strings[9] = decryptDes("", "");
        strings[10] = decryptXor("", "");
        strings[11] = decryptCipher("", "");
        strings[12] = decryptXor("", "");
        strings[13] = decryptDes("", "");
        strings[14] = decryptCipher("", "");
        strings[15] = decryptDes("", "");
        strings[16] = decryptXor("", "");
        strings[17] = decryptCipher("", "");
        strings[18] = decryptXor("", "");
        strings[19] = decryptCipher("", "");
        strings[20] = decryptXor("", "");
        strings[21] = decryptXor("", "");
        strings[22] = decryptXor("", "");
        strings[23] = decryptXor("", "");
        strings[24] = decryptCipher("", "");
        strings[25] = decryptXor("", "");
        strings[26] = decryptXor("", "");
        strings[27] = decryptDes("", "");
        strings[28] = decryptCipher("", "");
        strings[29] = decryptDes("", "");
        strings[30] = decryptCipher("", "");
        strings[31] = decryptXor("", "");
        strings[32] = decryptCipher("", "");
        strings[33] = decryptCipher("", "");
        strings[34] = decryptCipher("", "");
        strings[35] = decryptXor("", "");
        strings[36] = decryptDes("", "");
        strings[37] = decryptCipher("", "");
        strings[38] = decryptCipher("", "");
        strings[39] = decryptCipher("", "");
        strings[40] = decryptCipher("", "");
        strings[41] = decryptCipher("", "");
        strings[42] = decryptXor("", "");
        strings[43] = decryptDes("", "");
        strings[44] = decryptDes("", "");
        strings[45] = decryptXor("", "");
        strings[46] = decryptCipher("", "");
        strings[47] = decryptXor("", "");
        strings[48] = decryptCipher("", "");
        strings[49] = decryptDes("", "");
        strings[50] = decryptXor("", "");
        strings[51] = decryptDes("", "");
        strings[52] = decryptDes("", "");
        strings[53] = decryptDes("", "");
        strings[54] = decryptXor("", "");
        strings[55] = decryptXor("", "");
        strings[56] = decryptCipher("", "");
        strings[57] = decryptXor("", "");
        strings[58] = decryptDes("", "");
        strings[59] = decryptDes("", "");
        strings[60] = decryptDes("", "");
        strings[61] = decryptXor("", "");
        strings[62] = decryptCipher("", "");
        strings[63] = decryptCipher("", "");
        strings[64] = decryptDes("", "");
        strings[65] = decryptDes("", "");
    }

    /**
     * Hashes the UTF-8 key bytes with a MessageDigest and uses the whole digest as the secret key.
     * It then Base64-decodes the data, decrypts it, and reads the result as UTF-8.
     */
    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            // DES keys are 8 bytes, so only the first 8 bytes of the digest are kept.
            // Arrays.copyOf would pad a shorter digest with zeros.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Has no catch. Malformed Base64 throws IllegalArgumentException out of the static
     * initializer, which surfaces as ExceptionInInitializerError and leaves the class unusable.
     */
    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            // The key repeats cyclically: with a 3-character key, the character at index 4 is
            // XORed with key character 4 % 3 = 1. The cast keeps the result a 16-bit char.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

}
