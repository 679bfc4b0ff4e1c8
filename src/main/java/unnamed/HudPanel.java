/*
 * Draws one line of player text near the top left. While autoFarm is set, it also uses item 1
 * whenever the player's points fall to pt or below. One shared instance is created lazily by
 * getInstance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;
import main.GameScreen;

public final class HudPanel {
    private int textY;
    public static boolean autoFarm;
    public static int pt;
    private static HudPanel instance;

    public HudPanel() {
        this.textY = 2;
    }

    public static HudPanel getInstance() {
        if (instance == null)
            instance = new HudPanel();
        return instance;
    }


    public final void paint(Graphics graphics) {
        // Points are raised locally before useItem so the next paint does not fire again; with pt
        // 25 and points 10, they become 35. The byte cast keeps only eight bits, so 120 plus 25
        // becomes -111.
        if (autoFarm && GameMidlet.myChar.points <= pt) {
            GameMidlet.myChar.points = (byte) (GameMidlet.myChar.points + 25);
            InputManager.getInstance().useItem((short) 1);
        }
        String text = new StringBuffer()
                .append(GameMidlet.myChar.name)
                .append(GameUtil.decodeString(new int[]{39, 115, 439, 7914, 117, 110, 39}))
                .append(GameUtil.decodeString(new int[]{35, 48, 35}))
                .append(GameMidlet.myChar.amount)
                .toString();
        GameScreen.font2.prepare(text);
        GameScreen.font2.drawString(graphics, text, 2, this.textY, 0);
    }

    static {
        pt = 25;
    }
}
