/*
 * Carries out a menu choice by its integer code. Codes 0 to 3, 5 and 10 flip a static flag in
 * AutoPlayer and report the new state, code 4 sends a network request, and codes 6 to 9 open a
 * one-item submenu for a timer. The code is fixed at construction, so one instance always performs
 * the same action.
 */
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
				// The flag is flipped before the message is built, so stateText receives the new
				// value and the message describes the state just entered.
				AutoPlayer.autoAn = !AutoPlayer.autoAn;
				GameScreen.showMessage(AutoPlayer.stateText(AutoPlayer.autoAn) + "auto ăn bánh mì.");
				break;
			}
			case 1: {
				AutoPlayer.autoCuoc1 = !AutoPlayer.autoCuoc1;
				GameScreen.showMessage(AutoPlayer.stateText(AutoPlayer.autoCuoc1) + "auto cuốc Xu.");
				break;
			}
			case 2: {
				AutoPlayer.autoCuoc2 = !AutoPlayer.autoCuoc2;
				GameScreen.showMessage(AutoPlayer.stateText(AutoPlayer.autoCuoc2) + "auto cuốc Xèng.");
				break;
			}
			case 3: {
				AutoPlayer.autoHS = !AutoPlayer.autoHS;
				GameScreen.showMessage(AutoPlayer.stateText(AutoPlayer.autoHS) + "auto Hồi Phục.");
				break;
			}
			case 4: {
				NetworkManager.getInstance().request(4);
				break;
			}
			case 5: {
				AutoPlayer.autoKill = !AutoPlayer.autoKill;
				GameScreen.showMessage(AutoPlayer.stateText(AutoPlayer.autoKill) + "auto đánh.");
				break;
			}
			case 6: {
				showCoinTimer();
				break;
			}
			case 7: {
				showTokenTimer();
				break;
			}
			case 8: {
				showTaskTimer();
				break;
			}
			case 9: {
				showAttackTimer();
				break;
			}
			case 10: {
				AutoPlayer.sanNPC = !AutoPlayer.sanNPC;
				GameScreen.showMessage(AutoPlayer.stateText(AutoPlayer.sanNPC) + "auto săn NPC.");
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
		// The prefix names what choosing the entry will do: a running timer shows turnOff.
		// Indexing toggleLabels[timer] requires that array to hold at least ten entries for timers
		// 6 to 9.
		items.addElement(new MenuItem((running ? Strings.turnOff : Strings.turnOn) + Strings.toggleLabels[timer], toggle));
		WorldScene.getInstance().showMenu(items, 2);
	}

	private static void showCoinTimer() {
		// Each timer callback carries the negated running flag, so selecting it switches that
		// timer to the other state.
		showTimer(6, AutoCuocTimer.running, new AutoCuocTimer(!AutoCuocTimer.running));
	}

	private static void showTokenTimer() {
		showTimer(7, AutoCuocTimer2.running, new AutoCuocTimer2(!AutoCuocTimer2.running));
	}

	private static void showTaskTimer() {
		showTimer(8, AutoTaskSender.running, new AutoTaskSender(!AutoTaskSender.running));
	}

	private static void showAttackTimer() {
		showTimer(9, AutoRefresh.running, new AutoRefresh(!AutoRefresh.running));
	}
}
