package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.GameMidlet;
import main.GameScreen;

public final class AutoPlayer extends Thread {

	public boolean draw = true;
	public static AutoPlayer instance;
	public byte lastCommand;
	public static int endi;
	public static byte st = -1;
	public static byte tsk = 75;
	public static int az3;
	public static int sMoi;
	public static String cnas = "null";
	public static int gxbi1;
	public static int gxbi2;
	public static int gxbi3;
	public static int scd;
	public static int enbi1;
	public static int enbi2;
	public static int pq;
	public static byte cnab;
	public static byte cnab1;
	public static byte cnab2;

	public static boolean ruong;
	public static boolean tb;
	public static boolean autobkc;
	public static boolean autoAn;
	public static boolean autoCuoc1;
	public static boolean autoCuoc2;
	public static boolean autoHS;
	public static boolean autoKill;
	public static boolean autoNext = true;
	public static boolean npc1 = true;
	public static boolean npc2 = true;
	public static boolean sanNPC;
	public static boolean blockChat = true;
	public char[] hoa = { 'A', 'B', 'C', 'D', 'E', 'F',
								'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
								'O', 'P', 'Q', 'R', 'S', 'T', 'U',
								'V', 'W', 'X', 'Y', 'Z' };
	public char[] thuong = { 'a', 'b', 'c', 'd', 'e', 'f',
								'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
								'o', 'p', 'q', 'r', 's', 't', 'u',
								'v', 'w', 'x', 'y', 'z' };
	
	
	public static AutoPlayer getInstance() {
		if (AutoPlayer.instance == null) {
			AutoPlayer.instance = new AutoPlayer();
		}
		return AutoPlayer.instance;
	}
	
	public void draw(Graphics g) {
		g.setColor(0xff0000);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		if(!draw) {
		g.drawString("LOAD ID: " + lastCommand, 10, 106, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("MAP ID: " + SpriteData.mapId, 10, 126, Graphics.BOTTOM | Graphics.LEFT);
		}
	}
	
	public AutoPlayer() {
		
	}
	
	public static long tcuoc = 2000;
	public static long tnpc = 3000;

	

	
	public void run() {
		while (true) {
			 if (autoCuoc1) autoFunc(1);
			 if (autoCuoc2) autoFunc(2);
			 if (autoHS) autoFunc(3);
			 if (autoAn) autoAn();
			 if (autoKill) autoFunc(4);
			 if (sanNPC) autoSanNPC();
			Sleep(1);
		}	
		
		
	}
	
	public void autoAn() {
		if (SpriteData.mapId == 17)
			return;
		if (GameMidlet.myChar.stamina < tsk) {
			GameMidlet.myChar.stamina += 25;
			InputManager.getInstance().useItem((short) 5);
			Sleep(300);
		}
	}
	
	public void onCommand(byte b) {
		lastCommand = b;
		if (b == -24){
			if(SpriteData.mapId >= 13 && SpriteData.mapId <= 16){
			sMoi++;}
			
			}
		
	}
	
	
	public void chuyenMap(int id) {
		GameScreen.showDefaultMessage();
		PauseScreen.reset();
		SpriteData.selectedIndex = -1;
		InputManager.getInstance().changeMap(id, -1);
		Sleep(2000);
	}
	
	public void autoFunc(int id){
		 switch (id) {
		 case 1: {
			NetworkManager.getInstance().sendRequest(23, -1);
			Sleep(tcuoc);
			break;
		}
		 case 2: {
				NetworkManager.getInstance().sendRequest(24, -1);
				Sleep(tcuoc);
				break;
			}
		 case 3: {
				NetworkManager.getInstance().sendRequest(25, -1);
				Sleep(300);									//auto hs
				break;
			 }
		 case 4: {
				PauseScreen.autoAttack();
				Sleep(2000);									//auto Kill
				break;
			 }
		 }
	}
	
	public static void Sleep(long l) {
		try {
			Thread.sleep(l);
		} catch (final Exception ex) {
		}
	}
	
	public final void checkList(final Vector vector) {
	}
	
	public final void checkSecondList(final Vector vector) {
	}
	

	
	public static void check(final String s) {
		if (s.indexOf("Bạn phải có") != -1 || s.indexOf("Bạn cần thuốc tạo đám mây") != -1) {
			autoHS = false;
			AutoCuocTimer.running = false;
			AutoCuocTimer2.running = false;
			AutoTaskSender.running = false;
			AutoTaskSender.active = false;
		}
		if (AutoRefresh.running && autoNext && (s.indexOf("Bạn không thể") != -1 || s.indexOf("Suỵt") != -1)) {
			GameScreen.instance.handleKeyPress(-7);
		} else {
			GameScreen.showInfoDialog(s);
		}
	}
	
	
	public final boolean isBlocked(final String s) {
		if (!blockChat) {
			return false;
		}
		final String lower = this.toLowerCase(s);
		new BlockedWords(-1);
		final String[] array = new String[BlockedWords.dsTu.length + BlockedWords.dsTu2.length];
		for (int i = 0; i < BlockedWords.dsTu.length; ++i) {
			array[i] = BlockedWords.dsTu[i];
		}
		for (int j = 0; j < BlockedWords.dsTu2.length; ++j) {
			array[BlockedWords.dsTu.length + j] = BlockedWords.dsTu2[j];
		}
		int n = 0;
		for (int k = 0; k < array.length; ++k) {
			if (lower.indexOf(array[k]) != -1) {
				++n;
			}
		}
		if (n != 0) {
			return true;
		}
		return false;
	}
	
	public final boolean chatCommand(final String s) {
		final String lower = this.toLowerCase(s);
		if (lower.indexOf(".pro") != -1 || lower.indexOf(". pro") != -1) {
			return true;
		}
		if (lower.length() <= 1) {
			return false;
		}
		if (this.isNumber(lower.substring(1, lower.length()))) {
			final int zone = Integer.parseInt(lower.substring(1, lower.length()));
			if (lower.charAt(0) == 'k') {
				InputManager.getInstance().changeMap(SpriteData.mapId, zone);
				return true;
			}
			return false;
		}
		else {
			return false;
		}
	}
	
	public boolean isNumber(final String s) {
		try {
			pq = 2 * Integer.parseInt(s);
			return true;
		}
		catch (final NumberFormatException ex) {
			return false;
		}
	}
	
	public final String toLowerCase(final String s) {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); ++i) {
			final char ch = s.charAt(i);
			int index = -1;
			for (int j = 0; j < this.hoa.length; ++j) {
				if (ch == this.hoa[j]) {
					index = j;
				}
			}
			if (index != -1) {
				sb.append(new String(new char[] { this.thuong[index] }));
			}
			else {
				sb.append(new String(new char[] { ch }));
			}
		}
		return sb.toString();
	}
	
	

	public static String stateText(final boolean b) {
		if (b) {
			return "Đã kích hoạt ";
		}
		return "Đã vô hiệu hóa ";
	}
	
	public int[] map = {1,2,3,5,7,8,9,11,13,14,15};
	public int khu = 0;
	public Random rd = new Random();
	public void autoSanNPC() {
		if (khu < 20) {
			InputManager.getInstance().sendChat("k" + khu);
			khu++;
		} else {
			chuyenMap(map[rd.nextInt(map.length)]);
			khu = 0;
		}
		Sleep(tnpc);
	}
	
	public static void findBoss(final Vector vector) {
		if (!sanNPC) {
			return;
		}
		for (int i = 0; i < vector.size(); ++i) {
			final GameChar gameChar = (GameChar) vector.elementAt(i);
			if (gameChar.id > 2000000000 && ((npc1 && gameChar.name.equals("xuong.kho")) || (npc2 && gameChar.name.equals("Le.hoi")))) {
				sanNPC = false;
				GameScreen.showMessage("Đã tìm thấy Boss xương khô ... pem thôi !");
				return;
			}
		}
	}
	
	
}
