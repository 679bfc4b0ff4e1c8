/*
 * Shows a full-screen splash image for a short timed interval, then hands control to SplashScreen2
 * or applies a default choice. getInstance keeps one shared screen. onShow resets the frame
 * counter to 0, and update advances it once per call, acting on it at frame 0 and at frame 52. The
 * chat state and the saved-avatar flag decide which path the timed handoff takes. Key 2 or 3 picks
 * choice 0 or 1 at once, writing it to option 4 of GameState and showing SplashScreen2.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;
import main.GameScreen;

public final class SplashScreen extends BaseScreen {

    public static SplashScreen instance;

    /**
     * Counts update calls since onShow; the starting value of 20 lasts only until the first onShow
     * sets it to 0.
     */
    private static int frameCounter = 20;

    /**
     * Cleared whenever the screen hands off, after which paint draws only the background.
     */
    private static Image splashImage;

    public static SplashScreen getInstance() {
        if (instance == null) {
            instance = new SplashScreen();
        }
        return instance;
    }

    @Override
    public void onShow() {
        ChatMenu.chatVisible = false;

        frameCounter = 0;

        if (ChatMenu.chatState != 0) {
            // When a chat state is pending, the inherited imageD replaces the loaded splash image.
            splashImage = imageD;
        }

        super.onShow();

        MenuBuilder.initOnce();

        GameScreen.showMessage(GameUtil
                .decodeString(new int[] { 0x8c, 0x50, 0x96, 0x85, 0x5a, 0x40, 0x62, 0x1ec1, 0x8e, 0x40, 0x131,
                        0x81, 0x8e, 0x87, 0x40, 0x84, 0x119, 0x8e, 0x87, 0x40, 0x61, 0x96, 0x81, 0x94, 0x81,
                        0x92, 0x40, 0x6e, 0x8f, 0x85, 0x8c, 0x41 }));

        GameMidlet.gameMode = 39;
        GameMidlet.gameCode = GameUtil.decodeChars(new int[] { 0x6e, 0x71, 0x1 });
    }

    @Override
    public void keyPressed(int key, int keyCode) {
        switch (key) {
            // Key 2 selects choice 0, key 3 choice 1; other keys are ignored.
            case Canvas.KEY_NUM2:

                applyChoice(0);

                break;
            case Canvas.KEY_NUM3:
                applyChoice(1);
                break;
        }
    }

    @Override
    public void update() {
        // Counting from onShow, the first update sees 0, so the frame-52 handoff runs on the 53rd
        // call. Later calls only handle chat state 2.
        if (frameCounter > 51) {
            if (ChatMenu.chatState != 0) {
                if (ChatMenu.chatState == 2) {
                    PauseScreen.getInstance().close();

                    splashImage = null;

                    ChatMenu.chatState = 0;

                    GameScreen.layout.refresh();
                }
            } else if (frameCounter == 52) {
                SplashScreen2.getInstance().hideAll();

                GameState.getInstance().reset();

                // The first handoff deletes the avatarSV store and applies choice 0 automatically.
                // Later ones keep the store, refresh SplashScreen2 and show it unless character
                // selection is the current screen.
                if (!SplashScreen2.avatarSaved) {
                    SplashScreen2.avatarSaved = true;

                    GameCleanup.deleteStore("avatarSV");
                    GameCleanup.cleanup();

                    applyChoice(0);
                } else {
                    GameCleanup.cleanup();

                    SplashScreen2.getInstance().refresh();
                    if (CharacterSelect.getInstance() != GameScreen.currentScreen) {
                        SplashScreen2.getInstance().show();
                    }

                    splashImage = null;
                }
            }

        } else {
            // Only the first update after onShow clears a pending chat state, closing the pause
            // screen and refreshing the layout.
            if ((ChatMenu.chatState != 0) && (frameCounter == 0)) {
                PauseScreen.getInstance().close();

                splashImage = null;

                ChatMenu.chatState = 0;

                GameScreen.layout.refresh();
            }
        }

        frameCounter++;
    }

    private static void applyChoice(int choice) {
        GameScreen.showDefaultMessage();
        // Option 4 is written before selectSlot(0) and the refresh, so both see the new choice.
        GameState.getInstance().options[4] = choice;
        GameState.getInstance().selectSlot(0);
        SplashScreen2.getInstance().refresh();
        SplashScreen2.getInstance().show();
        splashImage = null;
    }

    @Override
    public void paint(Graphics g) {
        Utils.drawBackground(0, 0, GameScreen.screenWidth, GameScreen.instance.getHeight(), 0, g);
        // The frameCounter > 1 check keeps the image hidden until two updates have run after
        // onShow.
        if (frameCounter > 1 && splashImage != null) {
            // Centres the image on the screen.
            g.drawImage(splashImage, GameScreen.screenWidth >> 1,
                    GameScreen.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    static {
        // An IOException is ignored, leaving splashImage null, so paint shows only the background.
        try {
            splashImage = Image.createImage(Strings.resourcePath.concat(GameUtil
                    .decodeChars(new int[] { 0x36, 0x73, 0x6e, 0x35, 0x77, 0x75, 0x6e, 0x6 })));
        } catch (IOException e) {
        }
    }
}
