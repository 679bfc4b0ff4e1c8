package unnamed;

import java.util.Vector;

import main.GameScreen;

public final class AutoToggleAction implements Callback {
	public int action;

	public AutoToggleAction(int action) {
		this.action = action;
	}

	public final void perform() {
		switch(this.action) {
			case 0: {
				AutoPlayer.autoAn = !AutoPlayer.autoAn;
				AutoPlayer.iz(new StringBuffer().append(String.valueOf(AutoPlayer.ix(AutoPlayer.autoAn))).append("auto ăn bánh mì.").toString());
				break;
			}
			case 1: {
				AutoPlayer.autoCuoc1 = !AutoPlayer.autoCuoc1;
				AutoPlayer.iz(new StringBuffer().append(String.valueOf(AutoPlayer.ix(AutoPlayer.autoCuoc1))).append("auto cuốc Xu.").toString());
				break;
			}
			case 2: {
				AutoPlayer.autoCuoc2 = !AutoPlayer.autoCuoc2;
				AutoPlayer.iz(new StringBuffer().append(String.valueOf(AutoPlayer.ix(AutoPlayer.autoCuoc2))).append("auto cuốc Xèng.").toString());
				break;
			}
			case 3: {
				AutoPlayer.autoHS = !AutoPlayer.autoHS;
				AutoPlayer.iz(new StringBuffer().append(String.valueOf(AutoPlayer.ix(AutoPlayer.autoHS))).append("auto Hồi Phục.").toString());
				break;
			}
			case 4: {
				NetworkManager.getInstance().request(4);
				break;
			}
			case 5: {
				AutoPlayer.autoKill = !AutoPlayer.autoKill;
				AutoPlayer.iz(new StringBuffer().append(String.valueOf(AutoPlayer.ix(AutoPlayer.autoKill))).append("auto đánh.").toString());
				break;
			}
			case 6: {
				menu1();
				break;
			}
			case 7: {
				menu2();
				break;
			}
			case 8: {
				menu3();
				break;
			}
			case 9: {
				menu4();
				break;
			}
			case 10: {
				AutoPlayer.sanNPC = !AutoPlayer.sanNPC;
				GameScreen.showMessage(new StringBuffer().append(String.valueOf(AutoPlayer.ix(AutoPlayer.sanNPC))).append("auto săn NPC.").toString());
				break;
			}
			default: {
				break;
			}
		}
	}

	/** Shows the on/off entry of one timer. */
	private static void showTimer(int timer, boolean running, Callback toggle) {
		Vector items = new Vector();
		items.addElement(new MenuItem((running ? Strings.turnOff : Strings.turnOn) + Strings.toggleLabels[timer], toggle));
		WorldScene.getInstance().showMenu(items, 2);
	}

	private static void menu1() {
		showTimer(6, AutoCuocTimer.running, new AutoCuocTimer(!AutoCuocTimer.running));
	}

	private static void menu2() {
		showTimer(7, AutoCuocTimer2.running, new AutoCuocTimer2(!AutoCuocTimer2.running));
	}

	private static void menu3() {
		showTimer(8, AutoTaskSender.running, new AutoTaskSender(!AutoTaskSender.running));
	}

	private static void menu4() {
		showTimer(9, AutoRefresh.running, new AutoRefresh(!AutoRefresh.running));
	}
}
