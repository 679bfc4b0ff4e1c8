package unnamed;

import main.GameScreen;

final class AutoCuocTimer implements Callback, Runnable {
	public static volatile boolean running = false;
	private static boolean enabled;
	
	public AutoCuocTimer(final boolean enabled) {
		AutoCuocTimer.enabled = enabled;
	}
	
	@Override
	public final void perform() {
		if (!AutoCuocTimer.enabled) {
			AutoCuocTimer.running = false;
			GameScreen.showInfoDialog(GameUtil
					.decodeString(new int[] { 291, 246, 51, 135, 7874, 135, 51, 116, 136, 135, 130, 51,
							118, 136, 7908, 118, 51, 139, 136 }));
			return;
		}
		if (AutoCuocTimer.running) {
			return;
		}
		AutoCuocTimer.running = true;
		new Thread(this).start();
		GameScreen.showInfoDialog(GameUtil
				.decodeString(new int[] { 291, 246, 51, 117, 7872, 135, 51, 116, 136, 135, 130, 51,
						118, 136, 7908, 118, 51, 139, 136 }));
	}
	
	@Override
	public final void run() {
		while (AutoCuocTimer.running) {
			NetworkManager.getInstance().sendRequest(23, 25512);
			GameUtil.sleep(2000);
		}
	}
}
