package unnamed;

import main.GameScreen;

final class AutoRefresh implements Callback, Runnable {
	public static volatile boolean running = false;
	private static boolean enabled;
	
	public AutoRefresh(final boolean enabled) {
		AutoRefresh.enabled = enabled;
	}
	
	@Override
	public final void perform() {
		if (!AutoRefresh.enabled) {
			AutoRefresh.running = false;
			GameScreen.showInfoDialog(GameUtil
					.decodeString(new int[] { 292, 247, 52, 136, 7875, 136, 52, 100, 95, 52,
							293, 7865, 137, 52, 136, 134, 452, 7921, 130, 123 }));
			return;
		}
		if (AutoRefresh.running) {
			return;
		}
		AutoRefresh.running = true;
		new Thread(this).start();
		GameScreen.showInfoDialog(GameUtil
				.decodeString(new int[] { 292, 247, 52, 118, 7873, 136, 52, 100, 95, 52, 293, 7865,
						137, 52, 136, 134, 452, 7921, 130, 123 }));
	}
	
	@Override
	public final void run() {
		while (AutoRefresh.running) {
			PauseScreen.autoAttack();
			GameUtil.sleep(4000);
		}
	}
}
