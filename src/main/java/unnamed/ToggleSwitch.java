package unnamed;

import main.GameScreen;

public class ToggleSwitch implements Callback {
	public static boolean enabled;

	@Override
	public final void perform() {
		if (HudPanel.autoFarm) {
			HudPanel.autoFarm = false;
			GameScreen.showInfoDialog(
					GameUtil.decodeString(new int[] { 286, 241, 46, 130, 7869, 130, 46, 111, 131, 130, 125, 46, 273, 124 }));
		} else {
			HudPanel.autoFarm = true;
			GameScreen.showInfoDialog(
					GameUtil.decodeString(new int[] { 286, 241, 46, 112, 7867, 130, 46, 111, 131, 130, 125, 46, 273, 124 }));
		}
	}
}
