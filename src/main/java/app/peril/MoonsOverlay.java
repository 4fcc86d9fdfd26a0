package app.peril;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class MoonsOverlay extends Overlay
{
    private static final Logger log;
    private static int[] intConstants;
    private static String[] stringTable;
    private static boolean isNull(Object arg0) {
        return arg0 == null;
    }
    
    private static boolean isNotNull(Object arg0) {
        return arg0 != null;
    }
    
    private static boolean isSame(Object arg0, Object arg1) {
        return arg0 == arg1;
    }
    
    private static boolean isZero(int arg0) {
        return arg0 == 0;
    }
    
    private static boolean isLess(int arg0, int arg1) {
        return arg0 < arg1;
    }
    
    private final SquireMoonsOfPeril peril;
    
    public Dimension render(Graphics2D graphics2D)
    {
        final int[] npcIds = new int[MoonsOverlay.intConstants[0]];
        npcIds[MoonsOverlay.intConstants[1]] = MoonsOverlay.intConstants[2];
        npcIds[MoonsOverlay.intConstants[3]] = MoonsOverlay.intConstants[4];
        npcIds[MoonsOverlay.intConstants[5]] = MoonsOverlay.intConstants[6];
        final List<NPC> npcs = NPCs.getAll(npcIds);
        if (isZero(npcs.isEmpty() ? 1 : 0)) {
            int i = MoonsOverlay.intConstants[1];
            final int size = npcs.size();
            while (isLess(i, size)) {
                final Polygon canvasTilePoly = Perspective.getCanvasTilePoly(Static.getClient(), npcs.get(i).getLocalLocation());
                if (isNull(canvasTilePoly)) {
                    log.debug(MoonsOverlay.stringTable[MoonsOverlay.intConstants[1]]);
                    i++;
                    continue;
                }
                OverlayUtil.renderPolygon(graphics2D, canvasTilePoly, Color.GREEN, new BasicStroke(MoonsOverlay.intConstants[3]));
                i++;
            }
        }
        return null;
    }
    
    @Inject
    private MoonsOverlay(final SquireMoonsOfPeril peril) {
        this.peril = peril;
        this.setPosition(OverlayPosition.DYNAMIC);
        this.setLayer(OverlayLayer.ABOVE_SCENE);
    }
    
    static {
        initIntConstants();
        initStringTable();
        log = LoggerFactory.getLogger(MoonsOverlay.class);
    }
    
    public Plugin getPlugin() {
        return this.getPeril();
    }
    
    @Override
    public int hashCode() {
        final SquireMoonsOfPeril thisPeril = this.getPeril();
        final int result = MoonsOverlay.intConstants[3] * MoonsOverlay.intConstants[9];
        int perilHash;
        if (isNull(thisPeril)) {
            perilHash = MoonsOverlay.intConstants[10];
        }
        else {
            perilHash = thisPeril.hashCode();
        }
        return result + perilHash;
    }
    
    protected boolean canEqual(final Object o) {
        return o instanceof MoonsOverlay;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (isSame(o, this)) {
            return MoonsOverlay.intConstants[3] != 0;
        }
        if (isZero(o instanceof MoonsOverlay ? 1 : 0)) {
            return MoonsOverlay.intConstants[1] != 0;
        }
        final MoonsOverlay moonsOverlay = (MoonsOverlay)o;
        if (isZero(moonsOverlay.canEqual(this) ? 1 : 0)) {
            return MoonsOverlay.intConstants[1] != 0;
        }
        final SquireMoonsOfPeril thisPeril = this.getPeril();
        final SquireMoonsOfPeril otherPeril = moonsOverlay.getPeril();
        if (isNull(thisPeril)) {
            if (isNotNull(otherPeril)) {
                return MoonsOverlay.intConstants[1] != 0;
            }
        }
        else if (isZero(thisPeril.equals(otherPeril) ? 1 : 0)) {
            return MoonsOverlay.intConstants[1] != 0;
        }
        return MoonsOverlay.intConstants[3] != 0;
    }
    
    @Override
    public String toString() {
        return "MoonsOverlay(plugin=" + this.getPeril() + ")";
    }
    
    public SquireMoonsOfPeril getPeril() {
        return this.peril;
    }
    
    private static String decryptDes(String stringConstant, String base64Key) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(base64Key.getBytes(StandardCharsets.UTF_8)), MoonsOverlay.intConstants[11]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(MoonsOverlay.intConstants[5], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(stringConstant.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception obj) {
            obj.printStackTrace();
            return null;
        }
    }
    
    private static void initIntConstants() {
        (MoonsOverlay.intConstants = new int[12])[0] = 3;
        MoonsOverlay.intConstants[1] = 0;
        MoonsOverlay.intConstants[2] = 13020;
        MoonsOverlay.intConstants[3] = 1;
        MoonsOverlay.intConstants[4] = 13015;
        MoonsOverlay.intConstants[5] = 2;
        MoonsOverlay.intConstants[6] = 13012;
        MoonsOverlay.intConstants[7] = 255;
        MoonsOverlay.intConstants[8] = 25;
        MoonsOverlay.intConstants[9] = 59;
        MoonsOverlay.intConstants[10] = 43;
        MoonsOverlay.intConstants[11] = 8;
    }
    
    private static void initStringTable() {
        (MoonsOverlay.stringTable = new String[MoonsOverlay.intConstants[3]])[MoonsOverlay.intConstants[1]] = decryptDes("", "");
    }
}
