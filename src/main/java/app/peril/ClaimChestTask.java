package app.peril;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;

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
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Claim chest")
public class ClaimChestTask extends Task
{
    public boolean run() {
        if (isEqual(Vars.getBit(ClaimChestTask.intConstants[11]), ClaimChestTask.intConstants[12]) && isEqual(Vars.getBit(ClaimChestTask.intConstants[13]), ClaimChestTask.intConstants[12]) && !isNotEqual(Vars.getBit(ClaimChestTask.intConstants[14]), ClaimChestTask.intConstants[12])) {
            if (isNonZero(this.primaryArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
                final TileObject nearbyObject = TileObjects.getNearest(tileObject -> ((!tileObject.getName().contains(ClaimChestTask.strings[ClaimChestTask.intConstants[24]]) || !isAtMost(tileObject.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), ClaimChestTask.intConstants[17])) ? ClaimChestTask.intConstants[4] : ClaimChestTask.intConstants[12]) != 0);
                if (isNotNull(nearbyObject) && isLess(Movement.getRunEnergy(), ClaimChestTask.intConstants[15])) {
                    SquireMoonsOfPeril.status = ClaimChestTask.strings[ClaimChestTask.intConstants[4]];
                    nearbyObject.interact(ClaimChestTask.strings[ClaimChestTask.intConstants[12]]);
                    return ClaimChestTask.intConstants[12] != 0;
                }
                if (isGreater(Players.getLocal().getWorldLocation().distanceTo(this.walkTarget), ClaimChestTask.intConstants[16]) && (!isLess(Movement.getRunEnergy(), ClaimChestTask.intConstants[15]) || !isNotNull(nearbyObject) || (isNotNull(nearbyObject) && isGreater(Players.getLocal().getWorldLocation().distanceTo(nearbyObject.getWorldLocation()), ClaimChestTask.intConstants[17])))) {
                    SquireMoonsOfPeril.status = ClaimChestTask.strings[ClaimChestTask.intConstants[18]];
                    Movement.walkTo(this.walkTarget);
                    return ClaimChestTask.intConstants[12] != 0;
                }
                if (isAtMost(Players.getLocal().getWorldLocation().distanceTo(this.walkTarget), ClaimChestTask.intConstants[16])) {
                    final TileObject namedObject = TileObjects.getNearest(new String[] { ClaimChestTask.strings[ClaimChestTask.intConstants[19]] });
                    if (isNotNull(namedObject)) {
                        SquireMoonsOfPeril.status = ClaimChestTask.strings[ClaimChestTask.intConstants[20]];
                        namedObject.interact(ClaimChestTask.strings[ClaimChestTask.intConstants[17]]);
                        return ClaimChestTask.intConstants[12] != 0;
                    }
                }
            }
            if (isNonZero(this.secondaryArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
                final TileObject chest = TileObjects.getNearest(new String[] { ClaimChestTask.strings[ClaimChestTask.intConstants[21]] });
                if (isNotNull(chest)) {
                    SquireMoonsOfPeril.status = ClaimChestTask.strings[ClaimChestTask.intConstants[22]];
                    chest.interact(ClaimChestTask.strings[ClaimChestTask.intConstants[23]]);
                    return ClaimChestTask.intConstants[12] != 0;
                }
            }
            return ClaimChestTask.intConstants[4] != 0;
        }
        return ClaimChestTask.intConstants[4] != 0;
    }
    
    static {
        initIntConstants();
        initStringTable();
    }
    
    private static boolean isNonZero(int arg0) {
        return arg0 != 0;
    }
    
    final WorldArea secondaryArea;
    final WorldArea primaryArea;
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static void initIntConstants() {
        (ClaimChestTask.intConstants = new int[25])[0] = 1342;
        ClaimChestTask.intConstants[1] = 9533;
        ClaimChestTask.intConstants[2] = 53;
        ClaimChestTask.intConstants[3] = 66;
        ClaimChestTask.intConstants[4] = 0;
        ClaimChestTask.intConstants[5] = 1491;
        ClaimChestTask.intConstants[6] = 9561;
        ClaimChestTask.intConstants[7] = 43;
        ClaimChestTask.intConstants[8] = 42;
        ClaimChestTask.intConstants[9] = 1355;
        ClaimChestTask.intConstants[10] = 9540;
        ClaimChestTask.intConstants[11] = 9858;
        ClaimChestTask.intConstants[12] = 1;
        ClaimChestTask.intConstants[13] = 9859;
        ClaimChestTask.intConstants[14] = 9860;
        ClaimChestTask.intConstants[15] = 70;
        ClaimChestTask.intConstants[16] = 10;
        ClaimChestTask.intConstants[17] = 5;
        ClaimChestTask.intConstants[18] = 2;
        ClaimChestTask.intConstants[19] = 3;
        ClaimChestTask.intConstants[20] = 4;
        ClaimChestTask.intConstants[21] = 6;
        ClaimChestTask.intConstants[22] = 7;
        ClaimChestTask.intConstants[23] = 8;
        ClaimChestTask.intConstants[24] = 9;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    final WorldPoint walkTarget;
    private static String[] strings;
    private static int[] intConstants;
    
    public ClaimChestTask() {
        this.primaryArea = new WorldArea(ClaimChestTask.intConstants[0], ClaimChestTask.intConstants[1], ClaimChestTask.intConstants[2], ClaimChestTask.intConstants[3], ClaimChestTask.intConstants[4]);
        this.walkTarget = new WorldPoint(ClaimChestTask.intConstants[9], ClaimChestTask.intConstants[10], ClaimChestTask.intConstants[4]);
        this.secondaryArea = new WorldArea(ClaimChestTask.intConstants[5], ClaimChestTask.intConstants[6], ClaimChestTask.intConstants[7], ClaimChestTask.intConstants[8], ClaimChestTask.intConstants[4]);
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String base64Decode, final String s) {
        base64Decode = new String(Base64.getDecoder().decode(base64Decode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s.toCharArray();
        int n = ClaimChestTask.intConstants[4];
        final char[] charArray2 = base64Decode.toCharArray();
        for (int length = charArray2.length, i = ClaimChestTask.intConstants[4]; isLess(i, length); ++i) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }
    
    private static String decryptCipher(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ClaimChestTask.intConstants[18], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception obj) {
            obj.printStackTrace();
            return null;
        }
    }
    
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ClaimChestTask.intConstants[23]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ClaimChestTask.intConstants[18], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception obj) {
            obj.printStackTrace();
            return null;
        }
    }
    
    private static void initStringTable() {
        (ClaimChestTask.strings = new String[ClaimChestTask.intConstants[16]])[ClaimChestTask.intConstants[4]] = xorDecode("", "");
        ClaimChestTask.strings[ClaimChestTask.intConstants[12]] = decryptDes("", "");
        ClaimChestTask.strings[ClaimChestTask.intConstants[18]] = decryptDes("", "");
        ClaimChestTask.strings[ClaimChestTask.intConstants[19]] = decryptDes("", "");
        ClaimChestTask.strings[ClaimChestTask.intConstants[20]] = decryptDes("", "");
        ClaimChestTask.strings[ClaimChestTask.intConstants[17]] = decryptDes("", "");
        ClaimChestTask.strings[ClaimChestTask.intConstants[21]] = xorDecode("", "");
        ClaimChestTask.strings[ClaimChestTask.intConstants[22]] = decryptDes("", "");
        ClaimChestTask.strings[ClaimChestTask.intConstants[23]] = xorDecode("", "");
        ClaimChestTask.strings[ClaimChestTask.intConstants[24]] = decryptCipher("", "");
    }
}
