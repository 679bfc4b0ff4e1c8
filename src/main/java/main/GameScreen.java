/*
 * Runs the game's full-screen canvas: a single frame loop, key and pointer input, and layered
 * painting, with most of the state in static fields that other screens read directly. The
 * constructor loads fonts, detects the platform and builds the shared singletons. After
 * startGameLoop, run() repeats one cycle per frame: update effects, the message bar, the current
 * screen and camera inertia; send input to the overlay, popup, mapScene or current screen; then
 * repaint and sleep out the frame. Key handlers fill the 14-slot keyPressed, keyHeld and
 * keyReleased arrays, which screens poll through consumeKey and reset with the clear methods.
 * Static helpers build dialogs through dialogManager and format amounts.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import unnamed.MapManager;
import unnamed.ActionMenu;
import unnamed.PopupScreen;
import unnamed.OverlayScreen;
import unnamed.SoundManager;
import unnamed.DialogManager;
import unnamed.ChatBubble;
import unnamed.WorldScene;
import unnamed.SubScreen;
import unnamed.SpriteData;
import unnamed.GameState;
import unnamed.Minimap;
import unnamed.ScreenDialog;
import unnamed.InputLock;
import unnamed.GameConfig;
import unnamed.Strings;
import unnamed.ShopScreen;
import unnamed.GameFont;
import unnamed.BaseScreen;
import unnamed.NetworkManager;
import unnamed.DataLoader;
import unnamed.LayoutSystem;
import unnamed.ChatScreen;
import unnamed.LoginScreen;
import unnamed.Effect;
import unnamed.InputManager;
import unnamed.ListScreen;
import unnamed.QuestScreen;
import unnamed.GameCleanup;
import unnamed.Sprite;
import unnamed.SplashScreen;
import unnamed.Utils;
import unnamed.MapScene;
import unnamed.BattleScreen;
import unnamed.ConnectionManager;
import unnamed.Callback;
import unnamed.Cutscene;
import unnamed.Point;
import unnamed.MenuScreen;
import unnamed.CharacterSelect;
import unnamed.BattleScreen2;
import unnamed.Inventory;
import unnamed.ChatMenu;
import unnamed.SplashScreen2;
import unnamed.Platform;
import unnamed.SystemFont;
import unnamed.PauseScreen;
import unnamed.Camera;
import unnamed.Tutorial;
import unnamed.Cursor;
import unnamed.MenuBuilder;
import unnamed.GameCanvasBase;
import unnamed.ResourceLoader;
import unnamed.AutoPlayer;
import unnamed.SaveScreen;
import unnamed.MenuItem;
import unnamed.Background;

/**
 * One instance is built, and it stores itself in instance. Update and paint both run on this
 * class's static state, so screens talk to it through those fields, not through references to it.
 */
public final class GameScreen extends GameCanvasBase implements Runnable, CommandListener {
   public static GameScreen instance;
   private static boolean running;

   /**
    * Slots set by the key handlers: 2 up, 8 down, 4 left, 6 right, 5 fire, 10 star, 11 pound, 12
    * and 13 the left and right soft keys. keyPressed holds until consumeKey or clearKeyPressed
    * clears it. keyHeld holds until release, or for directions on isBlackBerry or isNX until run()
    * times it out. keyReleased holds until clearKeyReleased.
    */
   public static boolean[] keyPressed = new boolean[14];
   public static boolean[] keyReleased = new boolean[14];
   public static boolean[] keyHeld = new boolean[14];

   /**
    * pointerDown lasts from press to release. pointerUp and pointerPressed are cleared at the end
    * of each updated frame in run(), so they are seen for about one frame.
    */
   public static boolean pointerDown;
   public static boolean pointerUp;
   public static boolean pointerPressed;
   public static int pointerX;
   public static int pointerY;
   /**
    * Fixed at the start of a press, so getPressDeltaX and getPressDeltaY measure how far a drag
    * has moved from it.
    */
   public static int pressX;
   public static int pressY;

   /**
    * Counts frames and is reset to 0 once it passes 10000. The maintenance step runs when it is 10
    * modulo 20.
    */
   public static int frameCounter;
   public static int screenWidth = 0;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   /**
    * Height used by resetGraphics for the clip; the constructor and updateLayout set it to
    * screenHeight.
    */
   public static int clipHeight;
   /**
    * True when Canvas.FIRE maps to key code -20. Keys are then read through getGameAction, and
    * soft key codes -21 and -22 are turned into -6 and -7.
    */
   private static boolean softKeyAltMode;
   public static BaseScreen currentScreen;
   public static DialogManager dialogManager;
   public static MapScene mapScene;
   public static Inventory inventory;

   public static OverlayScreen overlay;
   /**
    * How long a direction counts as held after its last press, in 100 ms ticks: 5 or 1 on
    * isBlackBerry, 2 on isNX.
    */
   private static int repeatDelay;
   public static SpriteData spriteData;

   public static Camera camera;
   public static Minimap minimap;
   public static PopupScreen popup;

   /**
    * Effect objects, updated each frame and painted over the current screen except on MenuScreen
    * and ChatScreen.
    */
   public static Vector effects = new Vector<>();
   /**
    * Tick (ms / 100) of the last press per direction: 0 up, 1 left, 2 right, 3 down. It is
    * allocated only for isBlackBerry or isNX, and every read or write sits behind those flags.
    */
   private static long[] keyPressTimes;
   /**
    * Queue of ChatBubble shown in the top message bar; only the head bubble moves.
    */
   public static Vector messages = new Vector<>();

   public static Cutscene cutscene;
   public static boolean isBlackBerry;
   private static boolean isNX;
   public static boolean isNokiaN7;
   public static boolean minimapEnabled;
   public static boolean hasPointerEvents = false;
   public static boolean touchMode = false;
   /**
    * -1 means no transition. 1 widens a gap between two bands by 15 px per frame until it reaches
    * centerY. Any other value holds the gap still and cycles an 8-frame loading sprite. The value
    * 0 also skips all game updates and screen painting.
    */
   public static int transitionState = -1;

   private static Command leftSoftCommand;
   private static Command rightSoftCommand;

   /**
    * Used only when isBlackBerry, to pace run() against paintScreen together with painted.
    */
   private static Object renderLock = new Object();
   // Set by paintScreen under renderLock, so a paint that ends before run() waits is not lost.
   private static boolean painted;

   public static GameFont font0;
   public static GameFont font1;
   public static GameFont font2;
   public static GameFont font3;
   public static GameFont font4;
   public static GameFont font5;
   public static GameFont font6;
   public static GameFont font7;
   public static LayoutSystem layout;

   /**
    * Extra height added to the lower transition band.
    */
   public static int extraBottom = 0;
   /**
    * Total heap in KB divided by 17, never below 60; for example 2048 KB gives 120.
    */
   public static int memoryBudget;
   public static int spare;
   /**
    * 1 until the constructor has checked for saved data, then 0.
    */
   public static int loadingState = 1;
   /**
    * Frames left before run() stops vibration with vibrate(0).
    */
   private int vibrateTimer;
   private static boolean threadStarted = false;
   public static Image messageBackground;
   /**
    * Current height in px of the message bar sliding down from the top; 0 means it is hidden.
    */
   public static byte messageY = 0;
   /**
    * Time of the last key press, compared in run() to notice the clock going backwards.
    */
   private long lastKeyTime = 0L;

   /**
    * Sprite objects updated each frame and painted shifted by the map offset.
    */
   public static Vector sprites = new Vector<>();

   /**
    * Half-height of the open gap of a transition, measured from centerY.
    */
   private int transitionRadius;
   private int transitionFrame;

   /**
    * Points of the current drag. It exists only on devices with pointer events.
    */
   private static Vector pointerQueue;
   /**
    * Shared "no" item with command -1, appended to confirmation dialogs; resetScreen rebuilds it.
    */
   public static MenuItem cancelItem;
   public static Point[] pointerPoints = new Point[3];
   public static Point statusTextPoint;
   public static GameScreen current;

   public GameScreen() {
      this.setFullScreenMode(true);
      screenWidth = this.getWidth();
      clipHeight = screenHeight = this.getHeight();

      new Strings();

      GameConfig.startupState = 1;
      // Defaults are loaded only when the record named by GameMidlet.recordName cannot be read.
      if (Utils.loadRecord(GameMidlet.recordName) == null) {
         DataLoader.loadDefaults();
      }

      loadingState = 0;

      // Fonts must exist before lineHeight, the GameConfig heights and updateLayout read their
      // heights. layout must also be set, because updateLayout calls layout.prepare().
      font0 = new SystemFont(0);
      font1 = new SystemFont(1);
      font2 = new SystemFont(2);
      font3 = new SystemFont(3);
      font4 = new SystemFont(4);
      font5 = new SystemFont(5);
      font6 = new SystemFont(6);
      font7 = new SystemFont(7);
      layout = new Background();
      // Row height is the font0 height plus 6 px, so a 14 px font gives 20 px rows.
      BaseScreen.lineHeight = font0.getHeight() + 6;

      GameConfig.font3Height = (byte) font3.getHeight();
      GameConfig.font1Height = (byte) font1.getHeight();
      GameConfig.font0Height = (byte) font0.getHeight();
      GameConfig.font5Height = (byte) font5.getHeight();

      this.updateLayout();

      centerX = screenWidth / 2;
      centerY = screenHeight / 2;
      // Set before the number-key check below, which calls getGameAction through instance.
      instance = this;
      System.gc();
      Platform.setType(0);
      // Platform type is 0 by default, 1 in the alternate soft-key mode, and 3 on isBlackBerry,
      // which is set later and overrides the others.
      softKeyAltMode = (this.getKeyCode(Canvas.FIRE) == -20);
      if (softKeyAltMode) {
         Platform.setType(1);
      }
      // Each flag tests whether the platform property starts with the prefix, since indexOf
      // returning 0 means a match at the start.
      String p = System.getProperty("microedition.platform");
      isBlackBerry = (p.indexOf("RIM") == 0) || (p.indexOf("BlackBerry") == 0);
      isNX = p.indexOf("NX") == 0;
      isNokiaN7 = p.indexOf("NokiaN7") == 0;

      hasPointerEvents = this.hasPointerEvents();
      // Here soft keys arrive as Commands that commandAction turns into slots 12 and 13.
      // repeatDelay is 1 when the property starts with "BlackBerry" and 5 when it starts with
      // "RIM".
      if (isBlackBerry) {
         repeatDelay = 5;
         if (p.indexOf("BlackBerry") == 0) {
            repeatDelay = 1;
         }
         Platform.setType(3);
         this.setCommandListener(this);
         rightSoftCommand = new Command(Strings.rightCommand, Command.BACK, 1);
         leftSoftCommand = new Command(Strings.leftCommand, Command.SCREEN, 1);
         this.addCommand(leftSoftCommand);
         this.addCommand(rightSoftCommand);
      }
      if (isNX) {
         repeatDelay = 2;
      }
      if (isBlackBerry || isNX) {
         keyPressTimes = new long[4];
      }

      // Number keys count as unmapped only when none of the ten has a game action.
      Platform.setNumberKeysUnmapped(instance.getGameAction(KEY_NUM0) == 0
            && instance.getGameAction(KEY_NUM1) == 0
            && instance.getGameAction(KEY_NUM2) == 0
            && instance.getGameAction(KEY_NUM3) == 0
            && instance.getGameAction(KEY_NUM4) == 0
            && instance.getGameAction(KEY_NUM5) == 0
            && instance.getGameAction(KEY_NUM6) == 0
            && instance.getGameAction(KEY_NUM7) == 0
            && instance.getGameAction(KEY_NUM8) == 0
            && instance.getGameAction(KEY_NUM9) == 0);

      Utils.init();
      // While mapScene is non-null, run() and handleKeyPress give input to it instead of
      // currentScreen.
      mapScene = new WorldScene();
      dialogManager = new DialogManager();
      new GameCleanup();
      inventory = new Inventory();
      spriteData = new SpriteData();
      camera = new Camera();
      GameState.getInstance().relayout();
      layout.prepare();
      // The drag and release handlers write into this queue without a null check.
      if (hasPointerEvents()) {
         pointerQueue = new Vector<>();
      }
      resetScreen();

      memoryBudget = (int) (Runtime.getRuntime().totalMemory() / 1024) / 17;
      if (memoryBudget < 60) {
         memoryBudget = 60;
      }
   }

   /**
    * Makes a fresh cancelItem, so later dialogs use the current Strings.no label, then refreshes
    * the world scene and the current screen if there is one.
    */
   public static void resetScreen() {
      cancelItem = new MenuItem(Strings.no, -1);
      WorldScene.getInstance().refresh();
      if (currentScreen != null) {
         currentScreen.refresh();
      }
   }

   /**
    * Switches back to full screen before relaying out, so getWidth and getHeight report the whole
    * area.
    */
   public final void sizeChanged(int w, int h) {
      super.setFullScreenMode(true);
      this.updateLayout();
   }

   /**
    * Reads the canvas size again, sets margins and the minimap, and then tells each live component
    * to fit the new size. Components in the first currentScreen block relayout only while some
    * screen is shown.
    */
   public final void updateLayout() {
      screenWidth = this.getWidth();
      screenHeight = this.getHeight();
      // The side margin is 20 px, or 4 px on screens narrower than 176 px; a 128 px wide screen
      // gets 4.
      GameConfig.sideMargin = 20;
      if (screenWidth < 176) {
         GameConfig.sideMargin = 4;
      }
      // A new Minimap is built on every call when the option is on and touch is available.
      // Otherwise the minimap is dropped and minimapEnabled is cleared.
      if (GameState.minimapOption && hasPointerEvents) {
         minimap = new Minimap();
      } else {
         minimap = null;
         minimapEnabled = false;
      }

      clipHeight = screenHeight;
      centerX = screenWidth / 2;
      layout.prepare();
      centerY = screenHeight / 2;
      layout.apply();

      // Each relayout clears mapScene, so input goes back to currentScreen and the camera until
      // mapScene is set again.
      mapScene = null;
      if (SplashScreen2.instance != null) {
         SplashScreen2.getInstance().resize();
      }
      MapManager.getInstance().relayout(SpriteData.current);
      if (Tutorial.instance != null) {
         Tutorial.onResize();
      }
      if (SoundManager.instance != null) {
         SoundManager.getInstance().onResize();
      }
      if (dialogManager != null) {
         dialogManager.rebuild();
         // Sets the dialog's own visible flag again after the rebuild, so a shown dialog stays
         // shown.
         dialogManager.setVisible(dialogManager.visible);
      }
      if (currentScreen != null) {

         if (currentScreen == LoginScreen.instance) {
            LoginScreen.onResize();
         }
         if (BattleScreen2.instance == currentScreen) {
            BattleScreen2.instance.initSlots();
         }
         if (ActionMenu.instance != null) {
            ActionMenu.instance.relayout();
         }
         if (SubScreen.instance != null) {
            SubScreen.getInstance().relayout();
         }
         if (MenuScreen.instance == currentScreen) {
            MenuScreen.instance.relayout();
         }
         if (ChatScreen.instance == currentScreen) {
            ChatScreen.instance.refreshLayout();
         }
      }
      if (inventory != null) {
         inventory.rebuild();
      }
      if (Cursor.instance != null) {
         Cursor.getInstance().layoutChanged();
      }
      if (ListScreen.instance != null) {
         ListScreen.getInstance().layoutChanged();
      }
      // The touch button and chat icon are loaded once, only while buttonImage is still null, and
      // the pack is opened before and closed after the reads.
      if (hasPointerEvents && BaseScreen.buttonImage == null) {
         ResourceLoader.open(Strings.touchPack);
         BaseScreen.buttonImage = ResourceLoader.getImage("bpa");
         BaseScreen.chatIcon = ResourceLoader.getImage("icon_chat");
         ResourceLoader.close();
      }
      if (currentScreen != null) {

         if (currentScreen == CharacterSelect.instance) {
            CharacterSelect.getInstance().relayout();
         }
         if (currentScreen == GameState.instance) {
            GameState.getInstance().relayout();
         }
         if (currentScreen == QuestScreen.getInstance()) {
            QuestScreen.getInstance().resize();
         }
         if (currentScreen == SaveScreen.getInstance()) {
            SaveScreen.getInstance().relayout();
         }
         // Any popup is dropped on relayout when a screen is current.
         popup = null;
      }
   }

   /**
    * Ignored while ChatMenu is active or when the text is empty. Otherwise the text is queued as a
    * bubble that starts off the right edge.
    */
   public static void showMessage(String message) {
      if (ChatMenu.active || message.equals("")) {
         return;
      }

      // The bubble gets minus the text's font1 width. run() drops the head bubble once its x falls
      // below its minX. On a 176 px screen the bubble starts at 186 and moves 2 px per frame, so
      // with minX -60 it is removed after 124 frames.
      ChatBubble bubble = new ChatBubble(message, -GameScreen.font1.stringWidth(message));
      bubble.x = screenWidth + 10;
      messages.addElement(bubble);
      // A messageY of 1 starts the bar sliding in; run() then grows it to the font1 height.
      if (messageY == 0) {
         messageY = 1;
      }

   }

   /**
    * Opens the game socket only when none is connected, then tells NetworkManager right after
    * connect returns.
    */
   public static void connect() {
      ConnectionManager cm = ConnectionManager.getInstance();
      if (!cm.isConnected()) {
         // The host column is the character-select page index minus 1, clamped to 0. The host and
         // port tables are indexed by options[4], the selected server and that column.
         int hostIndex = CharacterSelect.getInstance().pageIndex - 1;
         if (hostIndex < 0) {
            hostIndex = 0;
         }
         String url = "socket://"
               + GameMidlet.serverHosts[GameState.getInstance().options[4]][CharacterSelect.getInstance().selectedServer][hostIndex]
               + ":"
               + GameMidlet.serverPorts[GameState.getInstance().options[4]][CharacterSelect.getInstance().selectedServer][hostIndex];

         // On isBlackBerry the URL gains a transport suffix: wifi when GameState.useWifi,
         // otherwise deviceside=true.
         if (isBlackBerry) {
            if (GameState.useWifi) {
               url += ";interface=wifi";
            } else {
               url += ";deviceside=true";
            }
         }
         cm.connect(url);
         NetworkManager.getInstance().onConnected();
      }
   }

   /**
    * Only the first call starts the frame thread, but every call starts the connection manager's
    * thread.
    */
   public final void startGameLoop() {
      if (!threadStarted) {
         (new Thread(this)).start();
      }
      threadStarted = true;
      ConnectionManager.getInstance().startThread();
   }

   public final void run() {
      running = true;

      while (running) {
         // Any exception inside a frame is printed and the loop goes on to the next frame, so a
         // single failing update does not stop the game.
         try {

            // Counts the vibration down once per frame and stops it when the count reaches 0.
            if (vibrateTimer > 0) {
               vibrateTimer--;
               if (vibrateTimer == 0) {
                  Display.getDisplay(GameMidlet.instance).vibrate(0);
               }
            }

            long startTime = System.currentTimeMillis();
            frameCounter ++;
            // The counter is checked only after it passes 10000 and is then reset, so it never
            // exceeds 10001.
            if (frameCounter > 10000) {
               // quit when the clock has gone back since the last key press
               if (System.currentTimeMillis() - this.lastKeyTime < -5L
                     && currentScreen == SplashScreen2.instance) {
                  GameMidlet.instance.notifyDestroyed();
               }
               frameCounter = 0;
            }

            // When the state is 1, the gap grows until transitionRadius reaches centerY. Then both
            // the radius and the state reset, which ends the transition.
            if (transitionState != -1) {

               if (transitionState == 1) {
                  transitionRadius += 15;
               } else {
                  transitionFrame++;
                  if (transitionFrame >= 8) {
                     transitionFrame = 0;
                  }
               }

               if (transitionRadius >= centerY) {
                  transitionRadius = 0;
                  GameScreen.transitionState = -1;
               }
            }
            // When transitionState is 0, every update, input step, sprite step and key timeout is
            // skipped; only repaint and pacing run.
            if (GameScreen.transitionState != 0) {
               if (GameScreen.minimap != null) {
                  GameScreen.minimap.update();
               }
               // Cutscene input waits while an overlay is open.
               if (cutscene != null && overlay == null) {
                  cutscene.processInput();
               }

               if (effects.size() > 0) {

                  for (int i = 0; i < effects.size(); i++) {
                     ((Effect) effects.elementAt(i)).update();
                  }
               }

               if (currentScreen != null) {

                  // When Cursor is active it takes input before the screen updates, and below it
                  // stops currentScreen.processInput from running.
                  if (Cursor.active) {
                     Cursor.getInstance().processInput();
                  }

                  // The message bar slides 1 px per frame, down to font1Height while messages are
                  // queued and back up when the queue is empty. Only the head bubble scrolls, at 2
                  // px per frame, and it is dropped once fully past minX.
                  if (messages.size() <= 0) {
                     if (messageY > 0) {
                        messageY--;
                     }

                  } else {
                     ChatBubble c;

                     if (messageY < GameConfig.font1Height) {
                        messageY++;
                     }

                     c = (ChatBubble) messages.elementAt(0);

                     c.x = c.x - 2;
                     if (c.x < c.minX) {
                        messages.removeElementAt(0);
                     }
                  }
                  // The current screen updates every frame, even while an overlay or popup takes
                  // the input.
                  currentScreen.update();

                  // Camera inertia runs only while scrolling and with no overlay and no mapScene.
                  // Inside bounds, x moves by v/15 and v loses v/20: for v = 300, x gains 20 and v
                  // falls to 285. Out of bounds, v is first clamped to ±500 and cut by a fifth,
                  // and set to 0 once |v| is under 110. For v = 600 that gives 400, then x gains
                  // 26 and v falls to 380.
                  if (camera.scrolling) {
                     Camera cam = camera;
                     if (overlay == null && mapScene == null) {
                        if (cam.velocityX != 0) {
                           if (Camera.x < 0 || Camera.x > cam.maxX) {
                              if (cam.velocityX > 500) {
                                 cam.velocityX = 500;
                              } else if (cam.velocityX < -500) {
                                 cam.velocityX = -500;
                              }
                              cam.velocityX = cam.velocityX - (cam.velocityX / 5);
                              if (Math.abs(cam.velocityX / 10) <= 10) {
                                 cam.velocityX = 0;
                              }
                           }
                           Camera.x = Camera.x + (cam.velocityX / 15);
                           Camera.targetX = Camera.x;
                           cam.velocityX -= cam.velocityX / 20;
                        } else {
                           if (Camera.x < 0) {
                              Camera.targetX = 0;
                           } else if (Camera.x > cam.maxX) {
                              Camera.targetX = cam.maxX;
                           }

                        }
                        if (cam.velocityY != 0) {
                           if (Camera.y < 0 || Camera.y > cam.maxY) {
                              if (cam.velocityY > 500) {
                                 cam.velocityY = 500;
                              } else if (cam.velocityY < -500) {
                                 cam.velocityY = -500;
                              }
                              cam.velocityY = cam.velocityY - (cam.velocityY / 5);
                              if (Math.abs(cam.velocityY / 10) <= 10) {
                                 cam.velocityY = 0;
                              }
                           }
                           Camera.targetY = Camera.y = Camera.y + (cam.velocityY / 15);
                           cam.velocityY -= cam.velocityY / 20;
                        } else {
                           if (Camera.y < 0) {
                              Camera.targetY = 0;
                           } else if (Camera.y > cam.maxY) {
                              Camera.targetY = cam.maxY;

                           }
                        }

                        // Easing moves a quarter of the distance per frame and keeps the fraction
                        // in 4 low bits. From x 60 to target 100: step 160, x becomes 70,
                        // remainder 0. Next, step 120, x becomes 77, remainder 8.
                        if (Camera.x != Camera.targetX) {
                           cam.stepX = ((Camera.targetX - Camera.x) << 2);
                           cam.remainderX = cam.remainderX + cam.stepX;
                           Camera.x = Camera.x + (cam.remainderX >> 4);
                           cam.remainderX &= 0xf;
                        }
                        if (Camera.y != Camera.targetY) {
                           cam.stepY = ((Camera.targetY - Camera.y) << 2);
                           cam.remainderY = cam.remainderY + cam.stepY;
                           Camera.y = Camera.y + (cam.remainderY >> 4);
                           cam.remainderY &= 0xf;
                        }
                     }
                  }

                  // Input goes to one receiver, in this order: the overlay; else the popup, when
                  // no cutscene runs; else mapScene; else the current screen and the camera.
                  if (overlay != null) {
                     overlay.processInput();
                  } else if (popup != null) {
                     if (cutscene == null) {
                        popup.processInput();
                     }
                  } else {
                     if (mapScene != null) {

                        mapScene.processInput();
                        // Checked again because mapScene.processInput may set mapScene to null.
                        if (mapScene != null) {
                           mapScene.update();
                        }
                     } else {

                        if (popup == null && !Cursor.active) {
                           currentScreen.processInput();
                        }
                        if (camera.scrolling && popup == null) {
                           camera.processInput();
                        }
                     }
                  }
                  // Runs once every 20 frames: cleanup, data loading, and a garbage collection
                  // when free heap is under 100 KB.
                  if (frameCounter % 20 == 10) {
                     GameCleanup.cleanup();
                     DataLoader.update();
                     if (Runtime.getRuntime().freeMemory() / 1024 < 100) {
                        System.gc();
                     }
                  }
               }

               if (GameScreen.cutscene != null) {
                  GameScreen.cutscene.update();
               }
               // Cleared after every consumer has run, so a tap or release is seen during exactly
               // one update.
               GameScreen.pointerPressed = false;
               GameScreen.pointerUp = false;
               for (int i = 0; i < sprites.size(); i++) {
                  ((Sprite) sprites.elementAt(i)).update();
               }

               // release direction keys whose last press is older than the repeat delay
               if (GameScreen.isBlackBerry || GameScreen.isNX) {
                  for (int i = 0; i < 4; i++) {
                     // Age is counted in 100 ms ticks. With repeatDelay 2, a press at tick 500 is
                     // released at the first check at tick 503 or later. On these platforms the
                     // release handler leaves direction slots alone, so only this timeout clears
                     // them.
                     if (GameScreen.keyHeld[(i << 1) + 2]
                           && System.currentTimeMillis() / 100L
                           - GameScreen.keyPressTimes[i]
                           > GameScreen.repeatDelay) {
                        GameScreen.keyHeld[(i << 1) + 2] = false;
                     }
                  }
               }

            }
            this.repaint();
            // On BlackBerry the loop waits, for at most 1 s, until paintScreen has painted and
            // notified renderLock, so the next frame starts only after the last one was painted. Other
            // platforms block in serviceRepaints instead.
            if (GameScreen.isBlackBerry) {
               synchronized (GameScreen.renderLock) {
                  try {

                     if (!GameScreen.painted) {
                        GameScreen.renderLock.wait(1000L);
                     }
                     // Reset under the lock so the next frame waits for a new paint. A wait that
                     // times out after 1000 ms simply goes on.
                     GameScreen.painted = false;

                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
               }
            } else {
               this.serviceRepaints();
            }

            // The frame sleeps for whatever is left of MenuBuilder.frameDelay, and at least 1 ms.
            // With a delay of 50 ms and 30 ms of work it sleeps 20.
            long delta = System.currentTimeMillis() - startTime;

            try {
               if (delta < MenuBuilder.frameDelay) {
                  Thread.sleep(MenuBuilder.frameDelay - delta);
               } else {
                  Thread.sleep(1);
               }
            } catch (InterruptedException interruptedexception) {
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * All key presses are dropped during a transition. Otherwise platform-specific codes are
    * translated, the key is sent to the active receiver, and the matching slot is set.
    */
   public final void handleKeyPress(int keycode) {
      if (GameScreen.transitionState != -1) {
         return;
      }
      this.lastKeyTime = System.currentTimeMillis();

      // In this mode the five game actions set their slot and return, so no screen's handleKey
      // sees them. The alternate soft key codes are rewritten so the final switch puts them in
      // slots 12 and 13.
      if (softKeyAltMode) {
         switch (this.getGameAction(keycode)) {
            case Canvas.UP:
               keyHeld[2] = true;
               keyPressed[2] = true;
               return;
            case Canvas.DOWN:
               keyHeld[8] = true;
               keyPressed[8] = true;
               return;
            case Canvas.FIRE:
               keyHeld[5] = true;
               keyPressed[5] = true;
               return;
            case Canvas.LEFT:
               keyHeld[4] = true;
               keyPressed[4] = true;
               return;
            case Canvas.RIGHT:
               keyHeld[6] = true;
               keyPressed[6] = true;
               return;
         }
         if (keycode == -21) {
            keycode = -6;
         } else if (keycode == -22) {
            keycode = -7;
         }
      } else if (isBlackBerry) {
         // Directions here use codes 1, 2, 5 and 6 for up, left, right and down, and -8 for fire.
         // Each stores its press tick and returns before any screen's handleKey is called.
         long now = System.currentTimeMillis() / 100L;
         switch (keycode) {
            case -8:
               keyHeld[5] = true;
               keyPressed[5] = true;
               return;
            case 1:
               keyPressTimes[0] = now;
               keyHeld[2] = true;
               keyPressed[2] = true;
               return;
            case 2:
               keyPressTimes[1] = now;
               keyHeld[4] = true;
               keyPressed[4] = true;
               return;
            case 5:
               keyPressTimes[2] = now;
               keyHeld[6] = true;
               keyPressed[6] = true;
               return;
            case 6:
               keyPressTimes[3] = now;
               keyHeld[8] = true;
               keyPressed[8] = true;
               return;
         }
      }

      // Only one receiver gets the raw code. When mapScene is set, none does, and mapScene reads
      // the slots from run() instead.
      if (GameScreen.overlay != null) {
         GameScreen.overlay.handleKey(keycode);
      } else if (GameScreen.popup != null) {
         GameScreen.popup.handleKey(keycode);
      } else if (GameScreen.mapScene == null) {
         if (Cursor.active) {
            Cursor.getInstance().handleKey(keycode);
         } else {
            currentScreen.handleKey(keycode);
         }
      }
      // Press ticks for the four directions are stored so run() can release them later.
      if (isNX) {
         long now = System.currentTimeMillis() / 100L;
         switch (keycode) {
            case -39:
            case -2:
               keyPressTimes[3] = now;
               break;
            case -38:
            case -1:
               keyPressTimes[0] = now;
               break;
            case -4:
               keyPressTimes[2] = now;
               break;
            case -3:
               keyPressTimes[1] = now;
               break;
         }
      }

      // Pairs of codes map to the same slot. STAR returns where the others break, which has the
      // same effect since nothing follows the switch.
      switch (keycode) {
         case -39:
         case -2:
            keyHeld[8] = true;
            keyPressed[8] = true;
            break;
         case -38:
         case -1:
            keyHeld[2] = true;
            keyPressed[2] = true;
            break;
         case -22:
         case -7:
            keyHeld[13] = true;
            keyPressed[13] = true;
            break;
         case -21:
         case -6:
            keyHeld[12] = true;
            keyPressed[12] = true;
            break;
         case -5:
         case 10:
            keyHeld[5] = true;
            keyPressed[5] = true;
            break;
         case -4:
            keyHeld[6] = true;
            keyPressed[6] = true;
            break;
         case -3:
            keyHeld[4] = true;
            keyPressed[4] = true;
            break;
         case KEY_POUND:
            keyHeld[11] = true;
            keyPressed[11] = true;
            break;
         case KEY_STAR:
            keyHeld[10] = true;
            keyPressed[10] = true;
            return;
      }
   }

   /**
    * Takes a slot index from 0 to 13, not a raw key code. It is true once per press, because it
    * clears the flag, so a second caller in the same frame gets false.
    */
   public static boolean consumeKey(int keycode) {
      if (GameScreen.keyPressed[keycode]) {
         GameScreen.keyPressed[keycode] = false;
         return true;
      }
      return false;
   }

   /**
    * Releases are handled even during a transition. In the alternate mode a game-action release
    * clears keyHeld only and sets no keyReleased flag. On isBlackBerry, code 27 is treated as the
    * right soft key.
    */
   public final void handleKeyRelease(int keycode) {

      if (softKeyAltMode) {
         switch (this.getGameAction(keycode)) {
            case Canvas.UP:
               keyHeld[2] = false;
               return;
            case Canvas.DOWN:
               keyHeld[8] = false;
               return;
            case Canvas.FIRE:
               keyHeld[5] = false;
               return;
            case Canvas.LEFT:
               keyHeld[4] = false;
               return;
            case Canvas.RIGHT:
               keyHeld[6] = false;
               return;
         }
         if (keycode == -21) {
            keycode = -6;
         } else if (keycode == -22) {
            keycode = -7;
         }
      } else if (isBlackBerry) {
         if (keycode == 27) {
            keycode = -7;
         }

      }
      switch (keycode) {
         case -39:
         case -2:
            // Direction slots on isNX and isBlackBerry stay held until the run() timeout;
            // keyReleased is still set.
            if (!isNX && !isBlackBerry) {
               keyHeld[8] = false;
            }
            keyReleased[8] = true;
            return;
         case -38:
         case -1:
            if (!isNX && !isBlackBerry) {
               keyHeld[2] = false;
            }
            keyReleased[2] = true;
            return;
         case -22:
         case -7:
            keyHeld[13] = false;
            keyReleased[13] = true;
            return;
         case -21:
         case -6:
            keyHeld[12] = false;
            keyReleased[12] = true;
            return;
         case -5:
         case 10:
            keyHeld[5] = false;
            keyReleased[5] = true;
            return;
         case -4:
            if (!isNX && !isBlackBerry) {
               keyHeld[6] = false;
            }
            keyReleased[6] = true;
            break;
         case -3:
            if (!isNX && !isBlackBerry) {
               keyHeld[4] = false;
            }
            keyReleased[4] = true;
            return;
         case KEY_POUND:
            keyHeld[11] = false;
            keyReleased[11] = true;
            return;
         case KEY_STAR:
            keyHeld[10] = false;
            keyReleased[10] = true;
            return;
      }
   }

   /**
    * Each drag point is queued, and the current pointer position follows it.
    */
   protected final void handlePointerDragged(int x, int y) {
      pointerQueue.addElement(new Point(x, y));
      GameScreen.pointerX = x;
      GameScreen.pointerY = y;

   }

   /**
    * A press sets both the one-frame pressed flag and the held flag, and fixes the start point
    * used by the delta getters.
    */
   protected final void handlePointerPressed(int x, int y) {
      GameScreen.pointerPressed = true;
      GameScreen.pointerDown = true;
      GameScreen.pressX = x;
      GameScreen.pressY = y;
      GameScreen.pointerX = x;
      GameScreen.pointerY = y;
   }

   protected final void handlePointerReleased(int x, int y) {
      // A drag's points end with it.
      pointerQueue.removeAllElements();
      GameScreen.pointerDown = false;
      // pointerUp stays true until the end of the next updated frame in run().
      GameScreen.pointerUp = true;
      GameScreen.pointerX = x;
      GameScreen.pointerY = y;
   }

   /**
    * Clears every keyPressed slot and pointerUp; held and released state is kept.
    */
   public static void clearKeyPressed() {
      GameScreen.pointerUp = false;
      for (int i = 0; i < 14; i++) {
         GameScreen.keyPressed[i] = false;
      }
   }

   /**
    * Clears pointerUp, pointerDown and every keyHeld slot; keyPressed and keyReleased are left as
    * they are.
    */
   public static void clearPointerState() {
      int i;
      GameScreen.pointerUp = false;
      GameScreen.pointerDown = false;
      for (i = 0; i < 14; i++) {
         GameScreen.keyHeld[i] = false;
      }
   }

   /**
    * Clears pointerDown and every keyReleased slot.
    */
   public static void clearKeyReleased() {
      GameScreen.pointerDown = false;
      for (int i = 0; i < 14; i++) {
         GameScreen.keyReleased[i] = false;
      }
   }

   /**
    * Adds direction to each char code, so "ab" with 1 gives "bc". Calling it again with -direction
    * restores the text, because the char cast wraps modulo 65536.
    */
   public static String shiftChars(String shift, int direction) {
      String r = "";
      for (int i = 0; i < shift.length(); i++) {
         r += (char) (shift.charAt(i) + direction);
      }
      return r;
   }

   /**
    * The four sprite helpers differ only in which Sprite constructor and argument slots they fill.
    * Here cmd goes in the sixth argument; addSpriteWithOffset puts 0 there and cmd in the seventh.
    */
   public static void addSprite(int type, int x, int y, int cmd) {
      sprites.addElement(new Sprite(x, y, type, -1, null, cmd, -1, -1));
   }

   public static void addSpriteWithOffset(int type, int x, int y, int cmd) {
      sprites.addElement(new Sprite(x, y, type, -1, null, 0, cmd, -1));
   }

   public static void addImageSprite(int type, int x, int y, Image img, int cmd) {
      sprites.addElement(new Sprite(x, y, type, -1, img, cmd, -1, -1));
   }

   public static void addTextSprite(String s, int x, int y, int type, int spr) {
      sprites.addElement(new Sprite(x, y, s, -1, type, spr));
   }

   /**
    * Painting order, bottom to top: current screen, effects, cursor, popup, then the overlay or
    * else mapScene, cutscene, sprites, message bar, transition bands and loading sprite, and the
    * minimap. Screen layers are skipped while transitionState is 0.
    */
   protected final void paintScreen(Graphics g) {
      if (GameScreen.transitionState != 0) {
         if (GameScreen.currentScreen != null) {
            GameScreen.currentScreen.paint(g);
         }
         if (GameScreen.effects.size() > 0 && currentScreen != MenuScreen.instance && currentScreen != ChatScreen.instance) {
            for (int i = 0; i < effects.size(); i++) {
               ((Effect) effects.elementAt(i)).paint(g);
            }
         }

         if (Cursor.active) {
            Cursor.getInstance().paint(g);

         }
         if (GameScreen.popup != null) {
            GameScreen.popup.paint(g);
         }

         if (GameScreen.overlay == null) {
            if (GameScreen.mapScene != null) {
               GameScreen.mapScene.paint(g);
            }
         } else {
            GameScreen.overlay.paint(g);
         }
         if (GameScreen.cutscene != null) {
            GameScreen.cutscene.paint(g);
         }
         // The translation is reset first, so the map offset does not add to any translation left
         // by earlier layers.
         resetGraphics(g);
         g.translate(-MapManager.getInstance().offsetX, -MapManager.getInstance().offsetY);

         for (int i = 0; i < sprites.size(); i++) {
            ((Sprite) sprites.elementAt(i)).paint(g);
         }
         if (GameScreen.messageY > 0) {
            // The bar is drawn in screen coordinates. It tiles the 30 px background image across
            // the width; 176 px needs 6 tiles, covering 180. Each tile is drawn at messageY - 30,
            // so only its bottom messageY pixels show, with a 1 px line under them.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, screenWidth, screenHeight);
            for (int side = 0; side < (screenWidth / 30 + 1); side++) {
               g.drawImage(GameScreen.messageBackground, side * 30, messageY - 30, 0);
            }
            g.setColor(0);
            g.fillRect(0, GameScreen.messageY, screenWidth, 1);
            if (messages.size() > 0) {
               resetGraphics(g);
               // The text is centred in the bar's current height and clipped to one font1 line
               // plus 2 px.
               int y = GameScreen.messageY / 2 - GameConfig.font1Height / 2;
               g.setClip(0, y, screenWidth, GameConfig.font1Height + 2);
               ChatBubble c = (ChatBubble) GameScreen.messages.elementAt(0);
               font1.drawString(g, c.text, c.x, y, 0);
               resetGraphics(g);
            }
         }
      }
      // The bands cover the area above centerY - radius and below centerY + radius. The lower band
      // reaches 2 px plus extraBottom past the bottom. The loading sprite is drawn only when the
      // state is not 1.
      if (transitionState != -1) {
         resetGraphics(g);
         g.setColor(1);
         g.fillRect(0, 0, screenWidth, GameScreen.centerY - transitionRadius);
         g.fillRect(0, GameScreen.centerY + transitionRadius, screenWidth, GameScreen.centerY
               -
               transitionRadius + 2 + extraBottom);
         if (transitionState != 1) {
            DialogManager.loadingSprite.drawFrame(transitionFrame, GameScreen.centerX, GameScreen.centerY, 0, 3,
                  g);
         }
      }
      if (GameScreen.minimap != null) {
         GameScreen.minimap.paint(g);
      }

      resetGraphics(g);

      // Marks the frame as painted and wakes run(), which waits on renderLock after repaint.
      if (isBlackBerry) {
         synchronized (renderLock) {
            painted = true;
            renderLock.notify();
         }
      }

   }

   /**
    * Clears any translation and clips to screenWidth by clipHeight.
    */
   public static void resetGraphics(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, screenWidth, clipHeight);
   }

   /**
    * Hides the dialog and drops the overlay, so input goes back to the popup, mapScene or screen.
    */
   public static void closeDialog() {
      GameScreen.dialogManager.setVisible(false);
      GameScreen.overlay = null;
   }

   /**
    * One OK button with command -1 and no option list.
    */
   public static void showInfoDialog(String dialogText) {
      GameScreen.dialogManager.show(dialogText, new MenuItem(Strings.ok, -1), null);
   }

   /**
    * While ChatMenu is active, the dialog gets no first item; otherwise it gets an empty-label
    * item with command -1.
    */
   public static void showDialog(String diag, Vector options) {
      if (ChatMenu.active) {
         dialogManager.show(diag, null, options);
      } else {
         dialogManager.show(diag, new MenuItem("", -1), options);
      }
   }

   /**
    * Yes runs the callback; the shared cancelItem closes the dialog as no.
    */
   public static void showDialogWithCallback(String diag, Callback cb) {
      Vector opts = new Vector();
      opts.addElement(new MenuItem(Strings.yes, cb));

      opts.addElement(cancelItem);
      showDialog(diag, opts);
   }

   /**
    * Yes carries the count and the GameConfig command, followed by the shared cancelItem.
    */
   public static void showDialogWithCount(String diag, int count, GameConfig cmd) {
      Vector opts = new Vector();
      opts.addElement(new MenuItem(Strings.yes, count, cmd));

      opts.addElement(cancelItem);
      showDialog(diag, opts);
   }

   /**
    * Only an OK option is offered, with no cancel.
    */
   public static void showQuestion(String diag, Callback cb) {
      Vector opts = new Vector();
      opts.addElement(new MenuItem(Strings.ok, cb));
      showDialog(diag, opts);
   }

   /**
    * Yes carries the int command, followed by the shared cancelItem.
    */
   public static void showChoice(String diag, int cmd) {
      Vector opts = new Vector();
      opts.addElement(new MenuItem(Strings.yes, cmd));
      opts.addElement(cancelItem);
      showDialog(diag, opts);
   }

   /**
    * Only an OK option carrying the count and the GameConfig command.
    */
   public static void showQuestionWithCount(String diag, int count, GameConfig cmd) {
      Vector opts = new Vector();
      opts.addElement(new MenuItem(Strings.ok, count, cmd));
      showDialog(diag, opts);
   }

   /**
    * Same single-OK layout as showInfoDialog.
    */
   public static void showWarning(String msg) {
      dialogManager.show(msg, new MenuItem(Strings.ok, -1), null);
   }

   /**
    * Single button labelled with Strings.accept.
    */
   public static void showNotice(String msg) {
      dialogManager.show(msg, new MenuItem(Strings.accept, -1), null);
   }

   public static void showDefaultMessage() {
      showWarning(Strings.defaultMessage);
   }

   /**
    * Parts that are zero or negative are left out, so 0 and 0 give "". For a = 1500, b = 20 and
    * singular false, the result is "1.500", then Strings.unitPrimaryAlt, " - ", "20" and
    * Strings.unitSecondary.
    */
   public static String formatAmount(int a, int b, boolean singular) {
      String amt = "";
      if (a > 0) {
         amt += formatThousands(a) + ((singular) ? Strings.unitPrimary : Strings.unitPrimaryAlt);
      }
      if (b > 0) {
         if (a > 0) {
            amt += " - ";
         }
         amt += formatThousands(b) + Strings.unitSecondary;
      }
      return amt;
   }

   /**
    * Builds dot-separated groups of three from the right, padding inner groups with zeros: 1005
    * gives "1.005" and 1234567 gives "1.234.567". Any value under 1000, including 0 and every
    * negative value, is returned as plain digits. m only bounds the loop, which ends at the first
    * break.
    */
   public static String formatThousands(int a) {
      String s = "";
      int m = Math.abs(a / 1000) + 1;

      for (int i = 0; i < m; i++) {
         if (a < 1000) {
            s = a + s;
            break;
         }
         int mod = a % 1000;
         if (mod == 0) {
            s = ".000" + s;
         } else if (mod < 10) {
            s = ".00" + (mod) + s;
         } else if (mod < 100) {
            s = ".0" + (mod) + s;
         } else {
            s = "." + (mod) + s;
         }

         a /= 1000;
      }

      return s;
   }

   public final void commandAction(Command c, Displayable d) {
      if (c == null || c == List.SELECT_COMMAND) {
         if (((List) null).getSelectedIndex() != 0) {
            ChatMenu.active = true;
            ChatMenu.getInstance().show();
         }
         Display.getDisplay(GameMidlet.instance).setCurrent(this);
         this.setFullScreenMode(true);
      } else if (c == null) {
         if (GameScreen.currentScreen == SplashScreen.instance) {
            ChatMenu.getInstance().show();
         } else {
            PauseScreen.getInstance().show();
         }
         Display.getDisplay(GameMidlet.instance).setCurrent(this);
         this.setFullScreenMode(true);
      }
      // Soft-key Commands, added only on isBlackBerry, set keyPressed directly and never touch
      // keyHeld.
      if (c == leftSoftCommand) {
         GameScreen.keyPressed[12] = true;
      } else if (c == rightSoftCommand) {
         GameScreen.keyPressed[13] = true;
      }

   }

   /**
    * True only while the pointer is down or during the release frame, and only when the pointer
    * lies inside the rectangle.
    */
   public static boolean isTouchedIn(int x, int y, int width, int height) {

      if (!pointerDown && !pointerUp) {
         return false;
      }
      return isPointInRect(x, y, width, height);
   }

   public static boolean isPointInRect(int x, int y, int width, int height) {

      // Both edges are inclusive, so x 0 with width 10 accepts pointerX from 0 to 10.
      if (pointerX < x || pointerX > x + width || pointerY < y || pointerY > y + height) {
         return false;
      }
      return true;
   }

   /**
    * Each positive amount adds an option. It is labelled yes when it is the only one, else with
    * its unit. choice keeps the last positive amount. One option gives the single-price question;
    * zero or two options give the choice question listing both amounts. Cancel is cancelItem when
    * onNo is null, otherwise a no item bound to onNo.
    */
   public static void showChoiceDialog(int primary, int secondary, Callback onPrimary, Callback onSecondary, Callback onNo) {
      String choice = "";
      Vector options = new Vector();
      if (primary > 0) {
         options.addElement(new MenuItem((secondary <= 0) ? Strings.yes : Strings.unitPrimary, onPrimary));
         choice = " " + primary + Strings.unitPrimary;
      }
      if (secondary > 0) {
         options.addElement(new MenuItem((primary <= 0) ? Strings.yes : Strings.unitSecondary, onSecondary));
         choice = " " + secondary + Strings.unitSecondary;
      }
      String diag;
      if (options.size() == 1) {
         diag = Strings.payQuestion + choice + " " + Strings.no + " ?";
      } else {
         diag = Strings.payChoiceQuestion + " \n" + primary + Strings.unitPrimary + " - " + secondary + " " + Strings.unitSecondary;
      }
      if (onNo == null) {
         options.addElement(cancelItem);
      } else {
         options.addElement(new MenuItem(Strings.no, onNo));
      }
      showDialog(diag, options);
   }

   /**
    * Whole seconds since the epoch, narrowed to int.
    */
   public static int getTimeSeconds() {
      return (int) (System.currentTimeMillis() / 1000);
   }

   /**
    * Positive when the pointer has moved left of where the press began.
    */
   public static int getPressDeltaX() {
      return GameScreen.pressX - GameScreen.pointerX;
   }

   /**
    * Positive when the pointer has moved above where the press began.
    */
   public static int getPressDeltaY() {
      return GameScreen.pressY - GameScreen.pointerY;
   }

   /**
    * True only when there is no overlay or mapScene, none of the listed screens is current,
    * InputLock is neither locked nor waiting, and the battle screen is not current while
    * BattleScreen2 is waiting.
    */
   public static boolean isIdle() {
      if (GameScreen.overlay == null && GameScreen.mapScene == null
            && GameScreen.currentScreen != ActionMenu.instance
            && GameScreen.currentScreen != Tutorial.getInstance()
            && GameScreen.currentScreen != QuestScreen.instance
            && GameScreen.currentScreen != MenuScreen.instance
            && GameScreen.currentScreen != ChatScreen.instance
            && GameScreen.currentScreen != ShopScreen.instance
            && GameScreen.currentScreen != ChatMenu.instance
            && GameScreen.currentScreen != SubScreen.instance
            && GameScreen.currentScreen != SaveScreen.instance
            && !InputLock.locked
            && !InputLock.waiting
            && GameScreen.currentScreen != ScreenDialog.instance
            && (GameScreen.currentScreen != BattleScreen.instance || !BattleScreen2.waiting)) {
         return true;
      }
      return false;

   }

   /**
    * Clears both AutoPlayer flags and sends InputManager request 3 with zero arguments.
    */
   public static void resetSettingsFlags() {
      AutoPlayer.tb = false;
      AutoPlayer.ruong = false;
      InputManager.getInstance().request(3, 0, 0);
   }

   /**
    * Clears tb and sets ruong, with no request sent.
    */
   public static void setRuongFlags() {
      AutoPlayer.tb = false;
      AutoPlayer.ruong = true;
   }

}
