/*
 * A callback that forwards one action, given by id, type and argument, to the singleton
 * ActionSender when performed.
 */
package unnamed;

import main.GameScreen;

final class ActionCommand
implements Callback {
    private final int actionId;
    private final int actionType;
    private final int actionArg;

    public ActionCommand(int actionId, int actionType, int actionArg) {
        this.actionId = actionId;
        this.actionType = actionType;
        this.actionArg = actionArg;
    }

    @Override
    public final void perform() {
        // Types 0 and 2 are not sent here; the confirm dialog instead receives a ConfirmedAction
        // carrying the same three values.
        if (this.actionType == 0 || this.actionType == 2) {
            GameScreen.inventory.showConfirm(Constants.confirmMessage, new ConfirmedAction(this.actionId, this.actionType, this.actionArg), 1);
            return;
        }
        ActionSender.getInstance().send(this.actionId, this.actionType, this.actionArg);
    }
}
