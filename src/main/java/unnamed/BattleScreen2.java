/*
 * Runs a multiplayer room screen in which up to maxPlayers seats, held as Record entries in the
 * static players Vector, are shown around the map; an id of -1 marks an empty seat. enter loads
 * the icons, stores the room counters and the list, marks the owner ready and finds the local
 * player's index. recomputeSeats then maps each list index to one of four screen slots in
 * seatOrder, and repositionPlayers places avatars at slotPositions through that map. update and
 * updateWaiting run each frame to tick players and switch soft-key commands between owner and
 * guest behaviour, while handleCommand and handleMenu turn menu ids into network sends. Most state
 * is static and reached through instance, which onShow sets, so helpers such as resetCommand and
 * startRound depend on a screen having been shown first.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;
import main.GameScreen;

public abstract class BattleScreen2 extends BaseScreen implements Listener {

    /**
     * Set by onShow to the screen shown most recently; resetCommand, startRound and several
     * handleMenu cases act on it instead of on this.
     */
    public static BattleScreen2 instance;
    /**
     * When ended or waiting is true, initSlots and removePlayer re-place avatars and paintOverlay
     * draws the HUD; resetState clears all three flags.
     */
    public static boolean ended;
    public static boolean waiting;
    public static boolean started;
    /**
     * One entry per seat, read as Record and sometimes as Actor. Most loops index 0..maxPlayers-1
     * without a size check, so the list passed to enter must hold at least maxPlayers entries.
     */
    public static Vector players;
    public int spacing = 10;

    /**
     * Chosen in initSlots from screen width and scale, e.g. 26/32 on a 176-wide scale-1 screen and
     * 144/194 whenever scale is 2.
     */
    public static int slotX;
    public static int slotY;
    /**
     * -1 means no slot is selected; handleMenu case 50 restores it.
     */
    public int selectedSlot = -1;

    public static MenuItem joinCommand;
    public static MenuItem leaveCommand;
    public static MenuItem cancelCommand;

    private static MenuItem idleCommand;

    private static MenuItem waitCommand;

    private static MenuItem inviteCommand;

    /**
     * Loaded once in enter: entry 0 is the ready marker and entry 1 the owner marker drawn by
     * drawOwnerIcon.
     */
    private static Image[] iconImages;

    /**
     * Four screen points indexed by seat number from seatOrder: 0 top centre, 1 left, 2 bottom
     * centre and 3 right. recomputeSeats always gives the local player seat 2.
     */
    public static Point[] slotPositions;

    private static Vector pendingCommands = new Vector();

    public static Vector sharedItems = new Vector();
    public static Vector sharedEntries = new Vector();

    /**
     * Screen-wide bubble used by showBubble for target -1; update drops it once it reports done.
     */
    private static SpeechBubble bubble;

    /**
     * Hiding the screen goes through the same leave path as the back action, so the room is left
     * or a leave dialog is shown.
     */
    public final void onHide() {
        handleBack();
    }

    public void onShow() {
        // Pending key presses are cleared before the base class runs, so a key held from the
        // previous screen does not act here.
        GameScreen.clearKeyPressed();
        super.onShow();
        instance = this;
    }

    public static Image ownerIcon;
    /**
     * Sizes every seat loop and the seats array in recomputeSeats; a value of 2 also makes
     * leaveRoom call askLeave and enter skip the layout reset.
     */
    public static int maxPlayers = 4;

    public BattleScreen2() {
        // Slots are laid out first because initSlots may call repositionPlayers. The command ids
        // given below are what each soft-key MenuItem carries.
        initSlots();
        idleCommand = new MenuItem(Texts.idle, 0);
        waitCommand = new MenuItem(Texts.wait, 2);
        joinCommand = new MenuItem(Texts.join, 3);
        leaveCommand = new MenuItem(Texts.leave, 4);
        inviteCommand = new MenuItem(Texts.invite, 5);
        cancelCommand = new MenuItem(Texts.cancel, 6);
    }

    public void initSlots() {
        // Default layout puts the bottom seat 28 pixels above the screen bottom.
        slotPositions = new Point[]{
                new Point(GameScreen.centerX, 30 + 23 * Metrics.scale, 2),
                new Point(13 * Metrics.scale, GameScreen.centerY - 20, 0), new Point(GameScreen.centerX, GameScreen.screenHeight - 28, 2), new Point(GameScreen.screenWidth - 13 * Metrics.scale, GameScreen.centerY - 20, 1)};

        // On screens narrower than 200 pixels the bottom seat is rebuilt to sit 5 pixels above the
        // clip height minus the extra bottom area, so it stays inside the visible region.
        if (GameScreen.screenWidth < 200) {
            slotX = 26;
            slotY = 32;
            slotPositions = new Point[]
                    {new Point(GameScreen.centerX, 30 + 23 * Metrics.scale, 2),
                            new Point(13 * Metrics.scale, GameScreen.centerY - 20, 0), new Point(GameScreen.centerX, GameScreen.clipHeight - GameScreen.extraBottom - 5, 2), new Point(GameScreen.screenWidth - 13 * Metrics.scale, GameScreen.centerY - 20, 1)};
        } else {
            slotX = 54;
            slotY = 72;
        }

        // Scale 2 overrides the width-based values in either branch.
        if (Metrics.scale == 2) {
            slotX = 144;
            slotY = 194;
        }

        // Players already placed are moved to the new positions; otherwise placement waits until
        // repositionPlayers is called elsewhere.
        if (ended || waiting) {
            repositionPlayers();
        }

        // The cached buffer image is dropped after the layout change.
        bufferImage = null;
    }

    /**
     * Empties the pending queue, recentres the camera and flushes the session in that order;
     * handleMenu uses it for the start command and after a leave confirmation.
     */
    private static void clearPending() {
        pendingCommands.removeAllElements();
        centerCamera();
        Session.instance().flush();
    }

    public final void askLeave(String message) {
        // Both side soft keys are removed before asking, so no command can fire while the question
        // is open.
        leftCommand = null;
        rightCommand = null;
        // The exit-confirmation text skips the question and runs the case-50 reset at once; any
        // other text opens a question dialog with id 50 and no listener.
        if (message.equals(Texts.exitConfirm)) {
            handleMenu(50, 0);
        } else {
            GameScreen.showQuestionWithCount(message, 50, null);
        }
    }

    protected void toggleReady() {
        // Records with role 1 cannot change ready state. findPlayer returns null if the local id
        // is not in the list, so the local player must be seated.
        if (findPlayer(GameMidlet.myChar.id).role == 1) {
            return;
        }
        // With the limit flag set, a room whose time value exceeds the character's fourth level
        // entry closes the chat screen instead of toggling.
        if (PauseScreen.limitReached && timeLeft > GameMidlet.myChar.levels[3]) {
            ChatScreen.instance().close();
            return;
        }
        boolean nowReady;
        // The new state is the inverse of the local record's flag. Only becoming ready starts the
        // 100-update countdown that updateWaiting uses to hide the key; the local flag itself is
        // not changed here, only sent.
        if (nowReady = !((Record) players.elementAt(ownIndex)).ready) {
            countdown = 100;
        }
        resetCommand();
        GameScreen.showDefaultMessage();
        Network.instance().sendReady(nowReady);
    }

    public static void resetCommand() {
        // Puts Cancel on the right key and clears the centre key of the shown screen; used after a
        // ready toggle.
        instance.rightCommand = cancelCommand;
        instance.centerCommand = null;
    }

    protected void onHide2() {
    }

    /**
     * Start request by the owner. It does nothing after the round ends or while the time limit
     * check fails.
     */
    private static void startRound() {
        if (ended) {
            return;
        }
        if (PauseScreen.limitReached && timeLeft > GameMidlet.myChar.levels[3]) {
            ChatScreen.instance().close();
            return;
        }
        // Only other occupied seats are counted. Example: local owner, A ready, B not ready, one
        // empty seat gives readyCount 1 and waitingCount 1, so the start fails with a dialog.
        int readyCount = 0;
        int waitingCount = 0;
        for (int index = 0; index < maxPlayers; index++) {
            Record player;
            if ((player = (Record) players.elementAt(index)).id == GameMidlet.myChar.id) continue;
            if (player.id == -1) continue;
            if (player.ready) {
                readyCount++;
            } else {
                waitingCount++;
            }
        }
        if (readyCount == 0 || waitingCount > 0) {
            GameScreen.showInfoDialog(Texts.startFailed);
        } else {
            // On the map scene the soft keys switch to Cancel; elsewhere the default message is
            // shown.
            if (instance == MapScene.instance) {
                instance.rightCommand = cancelCommand;
                instance.centerCommand = null;
            } else {
                GameScreen.showDefaultMessage();
            }
            BaseScreen.renderBuffer();
            Network network = Network.instance();
            // A failed send of command 20 is ignored and the flush still runs.
            try {
                network.sendCommand((byte) 20);
            } catch (IOException exception) {
            }
            network.flush();
        }
    }

    /**
     * Ids match the MenuItems built in this class: 10–12 by case 1, 13 by showCardMenu, 14 by
     * showTargetMenu and 15 by showCharacterMenu; index is the item's stored index.
     */
    public final void handleCommand(int command, int index) {
        switch (command) {
            case 1:
                Vector itemList = new Vector();
                itemList.addElement(new MenuItem(Texts.menuItem1, 10));
                // The second entry appears only on map type 61.
                if (SpriteData.mapType == 61)
                    itemList.addElement(new MenuItem(Texts.menuItem2, 11));
                itemList.addElement(new MenuItem(Texts.menuItem3, 12));
                WorldScene.getInstance().showMenu(itemList, 0);
                break;
            case 2:
                showTargetMenu();
                break;
            case 3:
                showCardMenu();
                break;
            case 4:
                ActionMenu.instance().open(instance);
                break;
            case 5:
                handleBack();
                break;
            case 10:
                // Opens an input entry whose id 100 is handled in handleMenu, which parses the
                // typed text as an amount.
                GameScreen.inventory.addEntry(Texts.menuPrepare, 100, 1);
                break;
            case 11:
                showCharacterMenu();
                break;
            case 12:
                // Input entry id 101 is handled in handleMenu, which sends the typed text as it
                // stands.
                GameScreen.inventory.addEntry(Texts.menuItem3, 101, 3);
                break;
            case 13:
                // Index is a seat index into players; out-of-range values are ignored.
                if (index < players.size()) {
                    Record player = (Record) players.elementAt(index);
                    PauseScreen.reset();
                    PauseScreen.select(player);
                }
                break;
            case 14:
                if (index < 0) {
                    break;
                }
                if (index >= players.size()) {
                    break;
                }
                Actor opponent = (Actor) players.elementAt(index);
                Network.instance().sendTarget(opponent.id);
                break;
            case 15:
                // Character menu items carry 0..2, sent as seats 2..4.
                Network.instance().sendSeat(index + 2);
                break;
        }
    }
    protected void resetState() {
        // Clears timing and phase flags and stops any animation skip; leaveRoom calls it before
        // notifying the server.
        elapsedTicks = 0;
        startTime = 0L;
        ended = false;
        waiting = false;
        started = false;
        Animation.skipping = false;
    }

    private static void centerCamera() {
        // Centres the view on the map: (map size - screen size) / 2. With rows 20, tileSize 16,
        // scale 1 and screenHeight 160, viewY = (320 - 160) / 2 = 80. The value is negative when
        // the map is smaller than the screen. Target and view are set together so nothing scrolls.
        MapManager.getInstance().viewY = MapManager.getInstance().targetY = (SpriteData.rows * SpriteData.tileSize * Metrics.scale - GameScreen.screenHeight) / 2;
        MapManager.getInstance().viewX = MapManager.getInstance().targetX = (SpriteData.cols * SpriteData.tileSize * Metrics.scale - GameScreen.screenWidth) / 2;
    }

    /**
     * Re-places all occupied seats using the current seatOrder without recomputing it.
     */
    public final void repositionAll() {
        repositionPlayers();
    }

    public final void replacePlayer(int index, Record replacement) {
        // Seats are recomputed before repositioning because repositionPlayers reads seatOrder for
        // every occupied index.
        players.setElementAt(replacement, index);
        recomputeSeats();
        repositionPlayers();
    }

    public void refreshLayout() {
        // Recentres the camera and re-renders the shared buffer; handleMenu uses it for case 3 and
        // before the case-50 reset.
        centerCamera();
        BaseScreen.renderBuffer();
    }

    public void updateSoftKeys() {
        // Any platform type other than 0 sends the three commands straight to the layout; type 0
        // uses the base class behaviour.
        if (Platform.type != 0) {
            GameScreen.layout.setSoftKeys(leftCommand, rightCommand, centerCommand);
            return;
        }
        super.updateSoftKeys();
    }

    public void update() {
        // Counts down to zero and stays there; toggleReady sets it to 100.
        if (countdown > 0) {
            countdown--;
        }
        // Until the round ends the left key is kept on the idle command and the map is refreshed
        // every update.
        if (!ended) {
            leftCommand = idleCommand;
            MapManager.getInstance().refresh();
        }
        // Only occupied seats are ticked.
        for (int index = 0; index < maxPlayers; index++) {
            Record player;
            if ((player = (Record) players.elementAt(index)).id != -1) {
                player.tick();
            }
        }
        if (bubble != null && bubble.isDone()) {
            bubble = null;
        }
    }

    public final void updateWaiting() {
        // Owner branch: keeps Cancel if it was set and otherwise shows Wait.
        if (ownerId == GameMidlet.myChar.id) {
            if (rightCommand != cancelCommand) {
                rightCommand = waitCommand;
                waitCommand.text = Texts.wait;
            }

            // An empty seat (id -1) counts as not ready, so automatic start through startRound only
            // happens at a full table. The owner's own flag is skipped.
            boolean everyoneReady = true;
            for (int index = 0; index < maxPlayers; index++) {
                Record player;
                if ((player = (Record) players.elementAt(index)).id == -1) {
                    everyoneReady = false;
                } else {
                    if (player.id == GameMidlet.myChar.id) continue;
                    if (!player.ready) {
                        everyoneReady = false;
                    }
                }
            }

            if (everyoneReady) {
                // The Wait label is blank on frames whose counter ends in 8 or 9, making it blink
                // on 2 of every 10 frames while everyone is ready.
                if (GameScreen.frameCounter % 10 > 7) {
                    waitCommand.text = "";
                }
            }

            // Automatic start runs only when Options.enabled is set; startRound still checks the
            // time limit and the ready counts.
            if (everyoneReady && Options.enabled) {
                startRound();
            }
        } else {
            // Guest branch: the right key shows Invite, and only the local player's record is
            // examined.
            rightCommand = inviteCommand;
            inviteCommand.text = Texts.invite;
            for (int index = 0; index < maxPlayers; index++) {
                Record player;
                if ((player = (Record) players.elementAt(index)).id != GameMidlet.myChar.id) continue;
                if (!player.ready) {
                    // While not ready the label blinks at the same 2-in-10 rate as the owner's.
                    if (GameScreen.frameCounter % 10 > 7) {
                        inviteCommand.text = "";
                    }
                    if (Options.enabled) {
                        Animation.advance();
                    }
                } else {
                    inviteCommand.text = Texts.readyText;
                    // countdown is set to 100 by toggleReady and is decremented once per update, so
                    // the right key stays hidden for 100 updates after marking ready.
                    if (countdown == 0) {
                        rightCommand = inviteCommand;
                    } else {
                        rightCommand = null;
                    }
                }
            }
        }
    }

    /**
     * The cursor reacts to the key before the base screen handles it.
     */
    public final void handleKey(int keyCode) {
        Cursor.getInstance().moveTo(keyCode, this);
        super.handleKey(keyCode);
    }

    /**
     * pieceCount and bonusCount are set by enter, shown as "P: x - B: y" in the HUD and compared
     * by isPhase.
     */
    public static byte pieceCount;
    public static byte bonusCount;
    public static int ownerId;
    /**
     * Compared with the character's fourth level entry when the limit flag is set, and shown with
     * a unit suffix in the HUD.
     */
    private static int timeLeft;
    /**
     * List index of the local player, set by enter; recomputeSeats starts its seat walk from it.
     */
    public static byte ownIndex;
    public static long elapsedTicks;
    public static long startTime;
    public static int state;
    public static int countdown;

    /**
     * Maps a players index to a slotPositions index; recomputeSeats replaces the whole array.
     */
    public static int[] seatOrder = new int[4];
    public int turnTimer;
    public int selected;

    public void paint(Graphics graphics) {
        // The screen-wide bubble is painted first, then the chat menu or the base screen, and the
        // sprite layer last so it ends up on top.
        if (bubble != null) {
            bubble.paint(graphics);
        }
        if (ChatMenu.visible) {
            ChatMenu.drawMenu(graphics, leftCommand, rightCommand, centerCommand);
        } else {
            super.paint(graphics);
        }
        SpriteData.drawAll(graphics);
    }

    public void paintPlayers(Graphics graphics) {
        GameScreen.resetGraphics(graphics);
        for (int index = 0; index < maxPlayers; index++) {
            Record record;
            if ((record = (Record) players.elementAt(index)).id == -1) {
                continue;
            }
            // The marker icon is drawn 50 pixels above the avatar position, raised another
            // 10*scale before the end of the round when camera mode is -1, between the two avatar
            // draw calls.
            record.drawAvatar(graphics, record.posX, record.posY);
            drawOwnerIcon(graphics, record.posX, record.posY - 50 - (!ended && SpriteData.cameraMode == -1 ? 10 * Metrics.scale : 0), record);
            record.drawAvatar(graphics, record.posX, record.posY, false);
        }
    }

    public static void paintBubbles(Graphics graphics) {
        // Loops over the list size rather than maxPlayers and skips empty seats.
        for (int index = 0; index < players.size(); index++) {
            Actor actor;

            if ((actor = (Actor) players.elementAt(index)).id == -1) {
                continue;
            }
            if (actor.bubble != null) {
                actor.bubble.paint(graphics);
            }
        }
    }

    /**
     * Before the round ends and with the chat menu closed, the whole area including the extra
     * bottom strip is filled black and drawn in map coordinates.
     */
    public void paintOverlay(Graphics graphics) {
        GameScreen.resetGraphics(graphics);
        graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight + GameScreen.extraBottom);
        if (ended || waiting) {
            drawHud(graphics);
        } else {
            GameScreen.resetGraphics(graphics);
            if (!ChatMenu.visible) {
                graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight + GameScreen.extraBottom);
                graphics.setColor(0);
                graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight + GameScreen.extraBottom);
                // The graphics are translated by the view offset, so the text below adds
                // viewX/viewY back to stay centred on the screen.
                graphics.translate(-MapManager.getInstance().viewX, -MapManager.getInstance().viewY);
                GameScreen.spriteData.paint(graphics);
                // Text lines appear only on screens wider than 150 pixels. With fontHeight 12 and
                // centerY 80 the lines sit at y 57, 69 and 81 before the view offset.
                if (GameScreen.screenWidth > 150) {
                    GameScreen.font3.drawString(graphics, MenuScreen.titleText, MapManager.getInstance().viewX + GameScreen.centerX, MapManager.getInstance().viewY + GameScreen.centerY - Metrics.fontHeight - Metrics.fontHeight / 2 - 5, 2);
                    GameScreen.font3.drawString(graphics, "P: " + pieceCount + " - B: " + bonusCount,
                            MapManager.getInstance().viewX + GameScreen.centerX, MapManager.getInstance().viewY + GameScreen.centerY - Metrics.fontHeight / 2 - 5, 2);
                    GameScreen.font6.drawString(graphics, timeLeft + Texts.unitSuffix(),
                            MapManager.getInstance().viewX + GameScreen.centerX, MapManager.getInstance().viewY + GameScreen.centerY - 5 + Metrics.fontHeight / 2, 2);
                    paintBubbles(graphics);
                }
            } else {
                drawHud(graphics);
            }
        }
    }

    /**
     * Shared HUD: before the end it shows the counters and time 10*scale above and below
     * mid-screen; after the end it draws the battle only while BattleScreen.instance is the
     * current screen.
     */
    private static void drawHud(Graphics graphics) {
        GameScreen.layout.paint(graphics);
        if (!ended) {
            GameScreen.font0.drawString(graphics, "P: " + pieceCount + " - B: " + bonusCount, GameScreen.centerX, GameScreen.screenHeight / 2 - 10 * Metrics.scale, 2);
            GameScreen.font6.drawString(graphics, timeLeft + Texts.unitSuffix(), GameScreen.centerX, GameScreen.screenHeight / 2 + 10 * Metrics.scale, 2);
        } else {
            if (GameScreen.currentScreen == BattleScreen.instance) {
                BattleScreen.instance.drawBattle(graphics);
            }
        }
    }

    /**
     * No icon is drawn once the round ends. The owner always gets the owner icon even though
     * setOwner marks it ready; other players get the ready icon only when ready.
     */
    public static void drawOwnerIcon(Graphics graphics, int x, int y, Record record) {
        if (!ended) {
            if (record.id == ownerId) {
                graphics.drawImage(iconImages[1], x, y, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                if (record.ready) {
                    graphics.drawImage(iconImages[0], x, y, Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        }
    }

    private void handleBack() {
        // Leaves at once unless the round has ended with neither waiting nor started set; in that
        // case a leave dialog with id 0 and this as listener is shown.
        if (!ended || waiting || started) {
            leaveRoom(0);
        } else {
            GameScreen.showDialogWithCount(Texts.leaveDialog, 0, this);
        }
    }

    public final void leaveRoom(int id) {
        // Only id 0 has an action; any other id does nothing.
        switch (id) {
            case 0:
                GameScreen.transitionState = 0;
                resetState();
                Network network = Network.instance();
                try {
                    // Command 15 is sent and flushed, a send failure is ignored, and the piece
                    // count follows as a separate message.
                    network.sendCommand((byte) 15);
                } catch (IOException exception) {
                }
                network.flush();
                Network.instance().sendCount(pieceCount);
                if (maxPlayers == 2) {
                    askLeave("");
                }
                centerCamera();
                GameScreen.showDefaultMessage();
                break;
        }
    }

    /**
     * Handles both menu ids and dialog ids; index is overwritten in cases 0 and 100.
     */
    public void handleMenu(int id, int index) {
        switch (id) {
            case 0:
                // Case 0 counts occupied seats into index before building the room menu.
                index = 0;
                for (int iterator = 0; iterator < maxPlayers; iterator++) {
                    if (((Record) players.elementAt(iterator)).id == -1) continue;
                    index++;
                }

                Vector items = new Vector();
                // Start and Kick are offered only to the owner before the end, Kick and Swap only
                // with more than one player; Info and Leave always appear.
                if (ownerId == GameMidlet.myChar.id) {
                    if (!ended) {
                        items.addElement(new MenuItem(Texts.menuStart, 1));
                        if (index > 1) {
                            items.addElement(new MenuItem(Texts.menuKick, 2));
                        }
                    }
                }

                if (index > 1) {
                    items.addElement(new MenuItem(Texts.menuSwap, 3));
                }
                items.addElement(new MenuItem(Texts.menuInfo, 4));
                items.addElement(new MenuItem(Texts.menuLeave, 5));
                WorldScene.getInstance().showMenu(items, 0);
                break;
            case 1:
                clearPending();
                break;
            case 2:
                startRound();
                break;
            case 3:
                instance.refreshLayout();
                return;
            case 4:
                instance.onHide2();
                return;
            case 5:
                instance.toggleReady();
                return;
            case 6:
                break;
            // Reset after a leave confirmation, including askLeave's direct path.
            case 50:
                refreshLayout();
                clearPending();
                ended = false;
                selectedSlot = -1;
                state = 0;
                break;
            case 100:
                try {
                    // A negative amount returns and leaves the dialog open; text that is not a
                    // number throws, is swallowed and also leaves it open.
                    if ((index = Integer.parseInt(GameScreen.inventory.input.getString())) < 0) {
                        return;
                    }
                    GameScreen.closeDialog();
                    // Amounts above the character's fourth level entry close the chat screen
                    // instead of being sent while the limit flag is set.
                    if (PauseScreen.limitReached && index > GameMidlet.myChar.levels[3]) {
                        ChatScreen.instance().close();
                    } else {
                        Network.instance().sendAmount(index);
                    }
                } catch (Exception e) {
                }
                break;
            case 101:
                Network.instance().sendItem(GameScreen.inventory.input.getString());
                GameScreen.showInfoDialog(Texts.sentMessage);
                break;
        }
    }

    /**
     * Three fixed slot entries, each with id 15 and its position 0..2 as index.
     */
    private static void showCharacterMenu() {
        Vector itemList = new Vector();
        for (int i = 0; i < 3; i++) {
            itemList.addElement(new MenuItem(Texts.menuSlots[i], 15, i));
        }
        WorldScene.getInstance().showMenu(itemList, 0);
    }

    /**
     * Lists other occupied seats with their list index, used by handleCommand case 14.
     */
    private static void showTargetMenu() {
        Vector itemList = new Vector();
        for (int index = 0; index < maxPlayers; index++) {
            Record player;
            if ((player = (Record) players.elementAt(index)).id == GameMidlet.myChar.id) continue;
            if (player.id == -1) continue;
            itemList.addElement(new MenuItem(player.displayName, 14, index));
        }

        WorldScene.getInstance().showMenu(itemList, 0);
    }

    private static void showCardMenu() {
        Vector itemList = new Vector();
        for (int index = 0; index < maxPlayers; index++) {
            Actor opponent;
            if ((opponent = (Actor) players.elementAt(index)).id == GameMidlet.myChar.id) continue;
            if (opponent.id == -1) continue;
            itemList.addElement(new MenuItem(opponent.displayName, 13, index));
        }

        // A single opponent is activated at once; the one-item menu is still shown afterwards.
        if (itemList.size() == 1) {
            ((MenuItem) itemList.elementAt(0)).activate();
        }
        WorldScene.getInstance().showMenu(itemList, 0);
    }

    public final void removePlayer(int id) {
        Record record;
        if ((record = findPlayer(id)) != null) {
            // The bubble is shown before the id is cleared, because showBubble finds its actor by
            // id.
            showBubble(record.displayName + Texts.nameSuffix, 30, record.id);
            // The record is turned back into an empty seat rather than removed, so list indices
            // and seat numbers stay fixed.
            record.id = -1;
            record.setMessage("");
            record.setLevel(0);
            record.ready = false;
        }
        recomputeSeats();
        if (ended || waiting) {
            repositionPlayers();
        }
    }

    public static void setOwner(int id) {
        // The owner counts as ready from the moment it is set.
        ownerId = id;
        Record record;
        if ((record = findPlayer(id)) != null) {
            record.ready = true;
        }
    }

    public void enter(byte pieces, byte bonuses, int owner, int time, Vector list) {
        // Icons load only once; a failed load prints the trace and leaves the missing entries
        // null.
        if (iconImages == null) {
            iconImages = new Image[2];
            try {
                iconImages[0] = Image.createImage(Strings.resourcePath + "/on/ready.on");
                iconImages[1] = Image.createImage(Strings.resourcePath + "/on/owner.on");
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        pieceCount = pieces;
        bonusCount = bonuses;
        timeLeft = time;
        if (players != null)
            players.removeAllElements();
        players = list;
        setOwner(owner);
        // Resets hop offset, pose and role for each seat up to and including the local player's,
        // recording its index and stopping there.
        for (int i = 0; i < maxPlayers; i++) {
            Record record;
            (record = (Record) players.elementAt(i)).hopOffset = 0;
            record.setPose((byte) 2);
            record.applyRole(record.role);
            if (record.id == GameMidlet.myChar.id) {
                ownIndex = (byte) i;
                break;
            }
        }
        recomputeSeats();
        // The shared layout is reset only when more than two seats are used.
        if (maxPlayers > 2) {
            GameScreen.layout.reset();
        }
    }

    public static void clearAllActive() {
        for (int index = 0; index < maxPlayers; index++) {
            ((Record) players.elementAt(index)).ready = false;
        }
    }

    public static void setTimeLeft(int time) {
        // A new time value clears every ready flag, so all players must mark ready again.
        timeLeft = time;
        clearAllActive();
    }

    public static void setPlayerActive(int id, boolean active) {
        Record record;
        // An unknown id is ignored.
        if ((record = findPlayer(id)) != null) {
            record.ready = active;
        }
    }

    public final void sendChat(String message) {
        // Messages that are blank after trimming are dropped; others are sent and also shown above
        // the local avatar.
        if (message.trim().equals("")) {
            return;
        }
        Network.instance().sendChat(message);
        sayTo(GameMidlet.myChar.id, message);
    }

    public static void sayTo(int id, String message) {
        // An unknown id returns without showing anything; copy only holds the bubble position.
        Record record = findPlayer(id);
        Record copy = new Record();
        if (record == null) {
            return;
        }
        copy.posX = record.posX;
        copy.posY = record.posY;
        copy.id = record.id;
        if (copy.id != -1) {
            showBubble(message, 50, copy.id);
            // After the round the bubble moves to the centre: the top for others, the bottom for
            // the local player.
            if (ended && ChatScreen.mode == 0) {
                copy.posX = GameScreen.centerX;
                if (copy.id != GameMidlet.myChar.id) {
                    copy.posY = 30;
                } else {
                    copy.posY = GameScreen.screenHeight - 40;
                }
                record.bubble.setPosition(copy.posX, copy.posY);
            }
        }
    }

    public static void drawMarker(int key, int marker) {
        // Marker 0 draws nothing. Before the end the sprite goes to the player's seat slot, after
        // the end to the player's current position.
        if (marker == 0) {
            return;
        } else {
            if (!ended) {
                int index = indexOfPlayer(key);
                GameScreen.addSprite(marker, slotPositions[seatOrder[index]].x, slotPositions[seatOrder[index]].y, -1);
            } else {
                Sprite sprite = findPlayer(key);
                GameScreen.addSprite(marker, sprite.posX, sprite.posY, -1);
            }
        }
    }

    public static boolean isPhase(byte piece, byte bonus) {
        // True only when both counters match the given pair exactly.
        if (pieceCount == piece && bonusCount == bonus) {
            return true;
        }
        return false;
    }

    public final void refreshSlots() {
        recomputeSeats();
    }

    public static void showBubble(String text, int lifetime, int target) {
        // Target -1 uses the screen bubble 20 pixels above centre; any other target uses that
        // actor's bubble 45 pixels above its position. An existing bubble keeps its position and
        // only takes the new text and lifetime.
        if (target == -1) {
            if (bubble == null) {
                bubble = new SpeechBubble(lifetime, text, (byte) 0);
                bubble.setPosition(GameScreen.centerX, GameScreen.centerY - 20);
            } else {
                bubble.setText(lifetime, text);
            }
        } else {
            for (int index = 0; index < players.size(); index++) {
                Actor actor;

                if ((actor = (Actor) players.elementAt(index)).id == target) {

                    if (actor.bubble == null) {
                        actor.bubble = new SpeechBubble(lifetime, text, (byte) 0);
                        actor.bubble.setPosition(actor.posX, actor.posY - 45);
                    } else {
                        actor.bubble.setText(lifetime, text);
                    }
                }
            }
        }
    }

    // Assigns each player a screen seat, starting from the local player's seat.
    public void recomputeSeats() {
        // Occupied seats are counted and the last one that is not the local player remembered;
        // every record's pose is also set to 0.
        int count = 0;
        int lastOther = 0;
        for (int index = 0; index < maxPlayers; index++) {
            Record player;
            (player = (Record) players.elementAt(index)).setPose((byte) 0);
            if (player.id != -1) {
                count++;
                if (player.id != GameMidlet.myChar.id) {
                    lastOther = index;
                }
            }
        }
        int[] seats = new int[maxPlayers];
        int seat = 2;
        // With more than two players, seats are handed out walking from ownIndex: own index gets
        // 2, then 3, 0, 1. Example with ownIndex 1: index 1 gets 2, index 2 gets 3, index 3 gets
        // 0, index 0 gets 1.
        if (count != 2) {
            for (int c = ownIndex; c < ownIndex + maxPlayers; c++) {
                int slot = c;
                if (c > maxPlayers - 1) {
                    slot -= maxPlayers;
                }
                seats[slot] = seat;
                seat++;
                if (seat >= maxPlayers)
                    seat = 0;
            }
        } else {
            // With exactly two players the other one always faces the local player from the top
            // seat, whatever its index.
            seats[ownIndex] = 2;
            seats[lastOther] = 0;
        }
        // Assigned only once the new array is complete.
        seatOrder = seats;
    }

    /**
     * Returns the first record with the id, or null; an id of -1 yields the first empty seat.
     */
    public static Record findPlayer(int id) {
        for (int index = 0; index < maxPlayers; index++) {
            Record player;
            if ((player = (Record) players.elementAt(index)).id == id) {
                return player;
            }
        }
        return null;
    }

    /**
     * Returns the list index of the id, or -1 when absent.
     */
    public static int indexOfPlayer(int id) {
        for (int index = 0; index < maxPlayers; index++) {
            if (((Record) players.elementAt(index)).id == id) {
                return index;
            }
        }
        return -1;
    }

    public void repositionPlayers() {
        // Each occupied seat is reset to frame 0, pose 0 and its role, then moved to its seat
        // slot; the home position is stored too.
        MapManager.getInstance().recenter();
        for (int index = 0; index < maxPlayers; index++) {
            Record record;
            if ((record = (Record) players.elementAt(index)).id == -1) {
                continue;
            }
            record.animFrame = 0;
            record.setPose((byte) 0);
            record.applyRole(record.role);
            record.posX = slotPositions[seatOrder[index]].x;
            record.posY = slotPositions[seatOrder[index]].y;
            record.homeX = record.posX;
            record.homeY = record.posY;
            // Seats 2 and 3 (bottom and right) get the base bounce; the others get none.
            if (seatOrder[index] == 2 || seatOrder[index] == 3) {
                record.hopOffset = record.bounce = Actor.bounceBase;
            } else {
                record.bounce = 0;
                record.hopOffset = 0;
            }
        }
    }
}
