package unnamed;

import main.GameScreen;

final class AutoCombat implements Callback, Runnable {
	public static volatile boolean running = false;
	private final boolean enabled;
	public static int sendId = 2000000000;
	public static int tg = 50;

	public AutoCombat(final boolean enabled) {
		this.enabled = enabled;
	}
	
	@Override
	public final void perform() {
		if (!this.enabled) {
			AutoCombat.running = false;
			HudPanel.autoFarm = false;
			GameScreen.showInfoDialog(GameUtil.decodeString(new int[] { 83, 95, 145, 85, 155, 138, 69, 82, 69, 146, 89,
					155, 83, 146, 138, 95, 83, 47, 309, 264, 69, 153, 7892, 153, 69, 134, 154, 153, 148, 69, 149, 144, 69,
					135, 148, 152, 152 }));
			return;
		}
		if (AutoCombat.running) {
			return;
		}
		AutoCombat.running = true;
		new Thread(this).start();
		GameScreen.showInfoDialog(GameUtil.decodeString(new int[] { 83, 95, 145, 85, 155, 138, 69, 82, 69, 146, 89,
				155, 83, 146, 138, 95, 83, 47, 309, 264, 69, 135, 7890, 153, 69, 134, 154, 153, 148, 69, 149, 144, 69,
				135, 148, 152, 152 }));
		HudPanel.autoFarm = true;
	}
	
	@Override
	public final void run() {
		while (AutoCombat.running) {
			NetworkManager.getInstance().sendAction(AutoCombat.sendId, (byte) 0, 0);
			GameUtil.sleep(AutoCombat.tg);
		}
	}
}
