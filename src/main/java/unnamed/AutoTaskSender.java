package unnamed;

import main.GameScreen;

final class AutoTaskSender implements Callback, Runnable {
	public static volatile boolean running = false;
	public static boolean enabled;
	public static volatile boolean active = false;

	@Override
	public final void perform() {
		if (!AutoTaskSender.enabled) {
			AutoTaskSender.running = false;
			AutoTaskSender.active = false;
			GameScreen.showInfoDialog(GameUtil
					.decodeString(new int[] { 291, 246, 51, 135, 7874, 135, 51, 116, 136, 135, 130, 51,
							135, 123, 136, 7908, 118, 51, 139 }));
			return;
		}
		if (AutoTaskSender.running) {
			return;
		}
		AutoTaskSender.active = true;
		AutoTaskSender.running = true;
		new Thread(this).start();
		GameScreen.showInfoDialog(GameUtil
				.decodeString(new int[] { 291, 246, 51, 117, 7872, 135, 51, 116, 136, 135, 130, 51,
						135, 123, 136, 7908, 118, 51, 139 }));
	}

	@Override
	public final void run() {
		if (AutoTaskSender.active) {
			while (PauseScreen.selectedChar != null) {
				if (!AutoTaskSender.running) {
					AutoTaskSender.active = false;
					AutoTaskSender.running = false;
					return;
				}
				NetworkManager.getInstance().sendRequest(33, PauseScreen.selectedChar.id);
				GameUtil.sleep(3000);
			}
		} else {
			AutoTaskSender.running = false;
		}
	}

	public AutoTaskSender(final boolean b) {
		AutoTaskSender.enabled = b;
	}
}
