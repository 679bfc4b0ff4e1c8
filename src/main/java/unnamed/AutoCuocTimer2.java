package unnamed;

import main.GameScreen;

final class AutoCuocTimer2 implements Callback, Runnable {
	public static volatile boolean running = false;
	private static boolean enabled;

	public AutoCuocTimer2(final boolean enabled) {
		AutoCuocTimer2.enabled = enabled;
	}

	@Override
	public final void perform() {
		if (!AutoCuocTimer2.enabled) {
			AutoCuocTimer2.running = false;
			GameScreen.showInfoDialog(GameUtil
					.decodeString(new int[] { 293, 248, 53, 137, 7876, 137, 53, 118, 138, 137, 132, 53,
							120, 138, 7910, 120, 53, 141, 253, 131, 124 }));
			return;
		}
		if (AutoCuocTimer2.running) {
			return;
		}
		AutoCuocTimer2.running = true;
		new Thread(this).start();
		GameScreen.showInfoDialog(GameUtil
				.decodeString(new int[] { 293, 248, 53, 119, 7874, 137, 53, 118, 138, 137, 132, 53,
						120, 138, 7910, 120, 53, 141, 253, 131, 124 }));
	}

	@Override
	public final void run() {
		while (AutoCuocTimer2.running) {
			NetworkManager.getInstance().sendRequest(24, 25512);
			GameUtil.sleep(2000);
		}
	}
}
