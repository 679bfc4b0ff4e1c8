/*
 * Builds and shows the automation menu: three entries whose text prefix reflects a current state,
 * a settings entry, then one entry per toggle label. Each entry is bound to a callback that runs
 * when the entry is chosen. The prefixes are read from static flags owned by other classes when
 * the menu is built, so the menu must be rebuilt to show a change.
 */
package unnamed;

import java.util.Vector;

public class AutoMenu implements Callback {
    public final void perform() {
        Vector menuItems = new Vector();
        // The prefix is chosen from sanNPC at build time. The entry's action flips that same flag
        // through case 10 of AutoToggleAction.
        StringBuffer npcLabel = new StringBuffer().append(AutoPlayer.sanNPC
                ? GameUtil.decodeString(new int[]{87, 7858, 119})
                : GameUtil.decodeString(new int[]{69, 7856, 119}));
        npcLabel.append(GameUtil.decodeString(new int[]{46, 111, 131, 130, 125, 46, 129, 273, 124, 46, 80, 93, 97, 97}));
        menuItems.addElement(new MenuItem(npcLabel.toString(), new AutoToggleAction(10)));
        StringBuffer combatLabel = new StringBuffer()
                .append(AutoCombat.running
                        ? GameUtil.decodeString(new int[]{87, 7858, 119})
                        : GameUtil.decodeString(new int[]{69, 7856, 119}));
        combatLabel.append(GameUtil.decodeString(new int[]{40, 120, 115, 40, 106, 119, 123, 123}));
        // The callback gets the negation of the current running flag, so choosing it asks for the
        // opposite state; for example, running false gives new AutoCombat(true).
        menuItems.addElement(new MenuItem(combatLabel.toString(), new AutoCombat(!AutoCombat.running)));
        String farmLabel = HudPanel.autoFarm
                ? GameUtil.decodeString(new int[]{87, 7858, 119})
                : GameUtil.decodeString(new int[]{69, 7856, 119});
        menuItems.addElement(new MenuItem(farmLabel.concat(GameUtil.decodeString(new int[]{40, 105, 125, 124, 119, 40, 267, 118})), new ToggleSwitch()));
        menuItems.addElement(new MenuItem(GameUtil.decodeString(new int[]{82, 239, 120, 47, 288, 7878, 131, 47, 127, 122, 47, 113, 126, 130, 130}), new SettingsForm()));
        // Index i becomes the AutoToggleAction case, so label order must match the switch: label 0
        // maps to case 0 and label 6 to case 6, and any label past index 10 reaches the default
        // branch and does nothing.
        for (int i = 0; i < Strings.toggleLabels.length; i++) {
            menuItems.addElement(new MenuItem(Strings.toggleLabels[i], new AutoToggleAction(i)));
        }
        WorldScene.getInstance().showMenu(menuItems, 2);
    }
}
